package dormerix.system;

import java.io.InputStream;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequencer;
import dormerix.core.ErrorLog;

/**
 * The game's music: a MIDI tune played through the sequencer while the sound is enabled.
 */
public final class SoundSettings {
	public static int defaultVolume = 100;
	/**
	 * Shared by all instances. Strings sets it to 0 when the sound is switched off, which keeps
	 * play silent.
	 */
	public static int volume = defaultVolume;
	private final Sequencer sequencer;
	private String tune;
	private boolean enabled;
	private boolean muted;

	/** The sound through a sequencer, or none (null) where no sequencer opens. */
	public SoundSettings(Sequencer sequencer) {
		this.sequencer = sequencer;
	}

	/** Plays the tune from its start, looping, when the sound is on; else keeps it for later. */
	public void play(String path) {
		// Kept even when nothing plays, so enable can start it later.
		tune = path;
		if (!enabled || muted || volume == 0 || sequencer == null) {
			return;
		}
		try (InputStream in = ResourceLoader.open(path)) {
			// The running tune is stopped before the new sequence replaces it.
			sequencer.stop();
			sequencer.setSequence(MidiSystem.getSequence(in));
			sequencer.setLoopCount(Sequencer.LOOP_CONTINUOUSLY);
			sequencer.start();
		} catch (Exception e) {
			ErrorLog.report(3, "cannot play " + path);
		}
	}

	public void enable() {
		enabled = true;
		if (tune != null) {
			play(tune);
		}
	}

	public void disable() {
		enabled = false;
		stop();
	}

	/** No sound can be played here. */
	public void mute() {
		// Nothing here clears muted, so once muted, play never sounds again.
		muted = true;
		stop();
	}

	public void stop() {
		if (sequencer != null && sequencer.isRunning()) {
			sequencer.stop();
		}
	}
}
