/*
 * Loads the text pack once per language and reads a text in that language; an unknown id comes
 * back as the id itself.
 */
package dormerix.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TextPackTest {
	@Test
	public void readsTheTextsOfTheLanguageItIsLoadedWith() {
		assertEquals("Play", TextPack.load("/gameTexts.EEE", 0).getText(0, "TID_PLAY"));
		assertEquals("Spielen", TextPack.load("/gameTexts.EEE", 1).getText(1, "TID_PLAY"));
		assertEquals("Português", TextPack.load("/gameTexts.EEE", 5).getText(5, "TID_POR"));
		assertEquals("TID_NO_SUCH_TEXT", TextPack.load("/gameTexts.EEE", 2).getText(2, "TID_NO_SUCH_TEXT"));
	}
}
