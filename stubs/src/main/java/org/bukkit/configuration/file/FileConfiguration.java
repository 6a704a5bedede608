/*
 * Unlike Bukkit's abstract FileConfiguration, which is saved to a given file, this stub reads
 * config.yml once when built, and save rewrites that file, adding the defaults only after
 * copyDefaults(true).
 */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

// Stand-in for the Bukkit API: a plugin's saved config.yml over the defaults its jar ships.
public class FileConfiguration {

	final File file;
	final Map<String, Object> defaults;
	Map<String, Object> values;
	boolean copyDefaults;

	public FileConfiguration(File file, InputStream defaults) {
		this.file = file;
		try (defaults; InputStream in = file.exists() ? new FileInputStream(file) : null) {
			this.defaults = read(defaults);
			values = read(in);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	static Map<String, Object> read(InputStream in) {
		Map<String, Object> map = in == null ? null : new Yaml().load(in);
		return map == null ? new LinkedHashMap<>() : map;
	}

	// The options and the configuration are one object here.
	public FileConfiguration options() {
		return this;
	}

	public void copyDefaults(boolean value) {
		copyDefaults = value;
	}

	Object get(String key) {
		return values.getOrDefault(key, defaults.get(key));
	}

	public boolean getBoolean(String key) {
		return get(key) instanceof Boolean value && value;
	}

	public int getInt(String key) {
		return get(key) instanceof Integer value ? value : 0;
	}

	public void save() {
		if (copyDefaults) {
			defaults.forEach(values::putIfAbsent);
		}
		file.getParentFile().mkdirs();
		try (Writer out = new FileWriter(file)) {
			new Yaml().dump(values, out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
