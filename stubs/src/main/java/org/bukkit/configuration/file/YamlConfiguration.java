// Stand-in for the Bukkit API, which no registry here serves. Parsing is handed on to SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {
	
	Map<String, Object> map;
	
	// A missing file gives an empty configuration.
	public static YamlConfiguration loadConfiguration(File file){
		YamlConfiguration cfg = new YamlConfiguration();
		try(Reader in = new FileReader(file, StandardCharsets.UTF_8)){
			cfg.map = new Yaml().load(in);
		} catch(IOException ex){
		}
		if(cfg.map == null){
			cfg.map = new LinkedHashMap<String, Object>();
		}
		return cfg;
	}
	
	public Set<String> getKeys(boolean deep){
		return map.keySet();
	}
	
	// A dotted path such as "staff.format" goes down one map a part.
	Object get(String path){
		Object value = map;
		for(String key : path.split("\\.")){
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value;
	}
	
	public String getString(String path){
		Object value = get(path);
		return value == null ? null : value.toString();
	}
	
	public boolean contains(String path){
		return get(path) != null;
	}

}
