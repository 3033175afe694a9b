package dormerix.system;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * A saved record of the game: a file of its name in the folder that the system property
 * dormerix.save.dir names (by default .dormerix in the user's home). What is written reaches
 * the file on close.
 */
public final class SaveStore {
	private final File file;
	private DataInputStream input;
	private ByteArrayOutputStream bytes;
	private DataOutputStream output;

	private SaveStore(String name) {
		file = new File(System.getProperty("dormerix.save.dir", System.getProperty("user.home") + File.separator + ".dormerix"), name);
	}

	/** The record to read, or null where none was saved. */
	public static SaveStore openForRead(String name) {
		SaveStore store = new SaveStore(name);
		try {
			store.input = new DataInputStream(new ByteArrayInputStream(Files.readAllBytes(store.file.toPath())));
			return store;
		} catch (IOException e) {
			return null;
		}
	}

	public static SaveStore openForWrite(String name) {
		SaveStore store = new SaveStore(name);
		store.bytes = new ByteArrayOutputStream();
		store.output = new DataOutputStream(store.bytes);
		return store;
	}

	public DataInputStream getInputStream() {
		return input;
	}

	public DataOutputStream getOutputStream() {
		return output;
	}

	public void close() throws IOException {
		if (output != null) {
			file.getParentFile().mkdirs();
			Files.write(file.toPath(), bytes.toByteArray());
		}
	}
}
