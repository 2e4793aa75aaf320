// Plain stand-in of the Minecraft server (see README): only what BossBar calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

// Top-level keys of a YAML file, read and written through SnakeYAML
public abstract class FileConfiguration {

	private final Map<String,Object> values = new LinkedHashMap<String,Object>();
	private final Map<String,Object> defaults = new LinkedHashMap<String,Object>();
	private final FileConfigurationOptions options = new FileConfigurationOptions();

	public FileConfigurationOptions options(){
		return options;
	}

	public void addDefault(String path,Object value){
		defaults.put(path, value);
	}

	public void save(File file) throws IOException{
		Map<String,Object> all = new LinkedHashMap<String,Object>();
		if(options.copyDefaults){
			all.putAll(defaults);
		}
		all.putAll(values);
		StringBuilder text = new StringBuilder();
		if(options.header!=null){
			for(String line : options.header.split("\n")){
				text.append(("# "+line).trim()).append("\n");
			}
			text.append("\n");
		}
		DumperOptions dumper = new DumperOptions();
		dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		text.append(new Yaml(dumper).dump(all));
		file.getAbsoluteFile().getParentFile().mkdirs();
		Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
	}

	public void load(File file) throws IOException{
		Map<String,Object> map = new Yaml().load(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
		values.clear();
		if(map!=null){
			values.putAll(map);
		}
	}

	private Object get(String path){
		// A dotted path is looked up here as one flat key, unlike Bukkit, which walks nested
		// sections.
		return values.containsKey(path) ? values.get(path) : defaults.get(path);
	}

	public String getString(String path){
		Object value = get(path);
		return value==null ? null : value.toString();
	}

	public List<String> getStringList(String path){
		List<String> list = new ArrayList<String>();
		Object value = get(path);
		if(value instanceof List){
			for(Object item : (List<?>)value){
				list.add(String.valueOf(item));
			}
		}
		return list;
	}

	public double getDouble(String path){
		Object value = get(path);
		return value instanceof Number ? ((Number)value).doubleValue() : 0;
	}

	public int getInt(String path){
		Object value = get(path);
		return value instanceof Number ? ((Number)value).intValue() : 0;
	}

	public boolean getBoolean(String path){
		return Boolean.TRUE.equals(get(path));
	}
}
