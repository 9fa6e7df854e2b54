// Stand-in for the Bukkit API: a plugin's config.yml over the defaults of the jar's config.yml, through SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final File file;
	private final Map<String, Object> defaults;
	private final Map<String, Object> values;
	private boolean copyDefaults;

	public FileConfiguration(File file, InputStream defaults) {
		this.file = file;
		this.defaults = new Yaml().load(defaults);
		try (InputStream in = file.exists() ? Files.newInputStream(file.toPath()) : null) {
			Map<String, Object> values = in == null ? null : new Yaml().load(in);
			this.values = values == null ? new LinkedHashMap<>() : values;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public String getString(String path) {
		Object value = get(values, path);
		if (value == null)
			value = get(defaults, path);
		return value == null ? null : value.toString();
	}

	private static Object get(Object value, String path) {
		for (String key : path.split("\\."))
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		return value;
	}

	public FileConfiguration options() {
		return this;
	}

	public void copyDefaults(boolean copyDefaults) {
		this.copyDefaults = copyDefaults;
	}

	/**
	 * Writes back to the file given at construction; Bukkit's FileConfiguration has no
	 * argument-less save and takes the target in save(File) or save(String).
	 */
	public void save() {
		if (copyDefaults)
			fill(values, defaults);
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		try (Writer out = Files.newBufferedWriter(file.toPath())) {
			new Yaml(options).dump(values, out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	@SuppressWarnings("unchecked")
	private static void fill(Map<String, Object> values, Map<String, Object> defaults) {
		defaults.forEach((key, value) -> {
			Object have = values.putIfAbsent(key, value);
			if (have instanceof Map && value instanceof Map)
				fill((Map<String, Object>) have, (Map<String, Object>) value);
		});
	}
}
