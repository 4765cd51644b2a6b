// Stand-in for the Bukkit API, which no registry here serves. It reads plugin.yml.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
	
	Map<String, Object> yml;
	
	public PluginDescriptionFile(InputStream in){
		yml = new Yaml().load(in);
	}
	
	public String getName(){
		return (String) yml.get("name");
	}
	
	public String getMain(){
		return (String) yml.get("main");
	}
	
	@SuppressWarnings("unchecked")
	public Map<String, Object> getCommands(){
		return (Map<String, Object>) yml.getOrDefault("commands", Map.of());
	}

}
