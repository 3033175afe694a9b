package dormerix.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;
import dormerix.system.ResourceLoader;

/**
 * The game's texts in one language. The file holds a line a key: the key and its text in
 * each language (English, German, Spanish, Italian, French, Portuguese), separated by tabs.
 */
public final class TextPack {
	private final Hashtable texts = new Hashtable();

	public static TextPack load(String path, int language) {
		TextPack pack = new TextPack();
		InputStream in = ResourceLoader.open(path);
		if (in == null) {
			ErrorLog.report(1, "missing texts " + path);
			return pack;
		}
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
			String line;
			while ((line = reader.readLine()) != null) {
				String[] columns = line.split("\t");
				if (columns.length > language + 1) {
					pack.texts.put(columns[0], columns[language + 1]);
				}
			}
		} catch (IOException e) {
			ErrorLog.report(1, "unreadable texts " + path);
		}
		return pack;
	}

	/**
	 * The text of a key; an unknown key stands for itself. The table the callers name is the
	 * chosen language (Strings.languageId), the one this pack was loaded with.
	 */
	public String getText(int table, String key) {
		String text = (String) texts.get(key);
		return text != null ? text : key;
	}
}
