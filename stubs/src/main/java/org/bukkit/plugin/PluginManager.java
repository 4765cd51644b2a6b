// Stand-in for the Bukkit API, which no registry here serves. It keeps the @EventHandler methods of each listener.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	
	List<Map.Entry<Listener, Method>> handlers = new ArrayList<Map.Entry<Listener, Method>>();
	
	public void registerEvents(Listener listener, JavaPlugin plugin){
		for(Method m : listener.getClass().getMethods()){
			if(m.isAnnotationPresent(EventHandler.class)){
				handlers.add(Map.entry(listener, m));
			}
		}
		handlers.sort(Comparator.comparing(h -> h.getValue().getAnnotation(EventHandler.class).priority()));
	}
	
	public void callEvent(Object event){
		for(Map.Entry<Listener, Method> h : handlers){
			if(h.getValue().getParameterTypes()[0].isInstance(event)){
				try{
					h.getValue().invoke(h.getKey(), event);
				} catch(ReflectiveOperationException ex){
					// A handler's exception leaves callEvent here and skips later handlers; Bukkit
					// logs it and goes on.
					throw new RuntimeException(ex);
				}
			}
		}
	}

}
