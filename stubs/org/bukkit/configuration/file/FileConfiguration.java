// Stand-in for the Bukkit API of a Minecraft server: a YAML file read over its defaults, with dotted paths.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration
{
	private final Options options = new Options();
	private Map<?, ?> values;
	private Map<?, ?> defaults;
	
	public class Options
	{
		private boolean copyDefaults;
		
		public Options copyDefaults(boolean value)
		{
			copyDefaults = value;
			return this;
		}
	}
	
	public FileConfiguration(File file, InputStream defaults)
	{
		try
		{
			values = read(file.exists() ? new FileInputStream(file) : null);
			this.defaults = read(defaults);
		}
		catch(IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}
	
	private static Map<?, ?> read(InputStream in) throws IOException
	{
		if(in == null) return new LinkedHashMap<Object, Object>();
		try(Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8))
		{
			Map<?, ?> map = new Yaml().load(reader);
			return map == null ? new LinkedHashMap<Object, Object>() : map;
		}
	}
	
	public Options options()
	{
		return options;
	}
	
	public String getString(String path)
	{
		Object value = get(path);
		return value == null ? null : value.toString();
	}
	
	public boolean contains(String path)
	{
		return get(path) != null;
	}
	
	private Object get(String path) //The file's value, else the default
	{
		Object value = values, def = defaults;
		for(String key : path.split("[.]"))
		{
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
			def = def instanceof Map ? ((Map<?, ?>) def).get(key) : null;
		}
		return value != null ? value : def;
	}
	
	public Set<String> getKeys(boolean deep)
	{
		Set<String> keys = new LinkedHashSet<String>();
		addKeys(keys, "", shown(), deep);
		return keys;
	}
	
	private static void addKeys(Set<String> keys, String prefix, Map<?, ?> map, boolean deep)
	{
		for(Map.Entry<?, ?> entry : map.entrySet())
		{
			keys.add(prefix + entry.getKey());
			if(deep && entry.getValue() instanceof Map) addKeys(keys, prefix + entry.getKey() + ".", (Map<?, ?>) entry.getValue(), true);
		}
	}
	
	private Map<?, ?> shown() //The file's values, with the defaults copied in under copyDefaults(true)
	{
		return options.copyDefaults ? merge(defaults, values) : values;
	}
	
	private static Map<?, ?> merge(Map<?, ?> under, Map<?, ?> over)
	{
		Map<Object, Object> merged = new LinkedHashMap<Object, Object>(under);
		for(Map.Entry<?, ?> entry : over.entrySet())
		{
			Object old = merged.get(entry.getKey());
			boolean both = old instanceof Map && entry.getValue() instanceof Map;
			merged.put(entry.getKey(), both ? merge((Map<?, ?>) old, (Map<?, ?>) entry.getValue()) : entry.getValue());
		}
		return merged;
	}
	
	/**
	 * Throws UncheckedIOException; Bukkit's save(File) declares the checked IOException.
	 */
	public void save(File file)
	{
		file.getParentFile().mkdirs();
		DumperOptions dump = new DumperOptions();
		dump.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try(Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8))
		{
			new Yaml(dump).dump(shown(), writer);
		}
		catch(IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}
}
