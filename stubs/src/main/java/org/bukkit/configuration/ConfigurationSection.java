// Stands in for the server's API: a section of a configuration, read and written by dot-separated paths.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection
{
	private final Map<String, Object> values = new LinkedHashMap<String, Object>();
	
	/**The keys in file order; with deep, the paths of the keys of the sections below too.
	 */
	public Set<String> getKeys(boolean deep)
	{
		Set<String> keys = new LinkedHashSet<String>();
		for(Map.Entry<String, Object> entry : values.entrySet())
		{
			keys.add(entry.getKey());
			if(deep && entry.getValue() instanceof ConfigurationSection)
				for(String key : ((ConfigurationSection) entry.getValue()).getKeys(true))
					keys.add(entry.getKey() + "." + key);
		}
		return keys;
	}
	
	private Object get(String path)
	{
		int dot = path.indexOf('.');
		if(dot < 0)
			return values.get(path);
		Object section = values.get(path.substring(0, dot));
		return section instanceof ConfigurationSection ? ((ConfigurationSection) section).get(path.substring(dot + 1)) : null;
	}
	
	/**Sets the value, making the sections on its path where they are missing.
	 */
	public void set(String path, Object value)
	{
		int dot = path.indexOf('.');
		if(dot < 0)
		{
			values.put(path, value);
			return;
		}
		Object section = values.get(path.substring(0, dot));
		if(!(section instanceof ConfigurationSection))
			values.put(path.substring(0, dot), section = new ConfigurationSection());
		((ConfigurationSection) section).set(path.substring(dot + 1), value);
	}
	
	/**The value as text when it is a string, number or boolean; def otherwise.
	 */
	public String getString(String path, String def)
	{
		Object value = get(path);
		return value instanceof String || value instanceof Number || value instanceof Boolean ? value.toString() : def;
	}
	
	public boolean getBoolean(String path, boolean def)
	{
		Object value = get(path);
		return value instanceof Boolean ? (Boolean) value : def;
	}
	
	/**The list's items as text; empty when there is no list at the path.
	 */
	public List<String> getStringList(String path)
	{
		List<String> list = new ArrayList<String>();
		Object value = get(path);
		if(value instanceof List)
			for(Object item : (List<?>) value)
				if(item != null)
					list.add(item.toString());
		return list;
	}
	
	/**The section at the path, or null when there is none.
	 */
	public ConfigurationSection getConfigurationSection(String path)
	{
		Object value = get(path);
		return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
	}
	
	/**Adds the entries of a map read from a file, each nested map as a section.
	 */
	protected void addAll(Map<?, ?> map)
	{
		for(Map.Entry<?, ?> entry : map.entrySet())
		{
			Object value = entry.getValue();
			if(value instanceof Map)
			{
				ConfigurationSection section = new ConfigurationSection();
				section.addAll((Map<?, ?>) value);
				value = section;
			}
			values.put(String.valueOf(entry.getKey()), value);
		}
	}
	
	/**The values, each section as a nested map, to be written to a file.
	 */
	protected Map<String, Object> toMap()
	{
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		for(Map.Entry<String, Object> entry : values.entrySet())
		{
			Object value = entry.getValue();
			map.put(entry.getKey(), value instanceof ConfigurationSection ? ((ConfigurationSection) value).toMap() : value);
		}
		return map;
	}
}
