// Stand-in for the Bukkit API (not served by any registry here): only what the plugin calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** Top-level keys of a YAML file. */
public class FileConfiguration {
	private Map<String, Object> values = new LinkedHashMap<String, Object>();

	public FileConfiguration(File file) {
		if (!file.exists())
			return;
		try (Reader in = new FileReader(file)) {
			Map<String, Object> read = new Yaml().load(in);
			if (read != null)
				values = read;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * Dotted paths are not split into sections here, unlike Bukkit.
	 */
	public boolean contains(String path) {
		return values.containsKey(path);
	}

	public boolean isList(String path) {
		return values.get(path) instanceof List;
	}

	/**
	 * Any item type becomes a string here; Bukkit keeps only strings and primitive wrappers.
	 */
	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<String>();
		if (isList(path))
			for (Object value : (List<?>) values.get(path))
				list.add(String.valueOf(value));
		return list;
	}

	public void set(String path, Object value) {
		values.put(path, value);
	}

	public void save(File file) {
		file.getParentFile().mkdirs();
		try (Writer out = new FileWriter(file)) {
			new Yaml().dump(values, out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
