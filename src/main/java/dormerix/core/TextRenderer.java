package dormerix.core;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.image.BufferedImage;
import java.util.Vector;
import dormerix.graphics.Graphics;

/**
 * The game's font (Game.font), and the drawing and wrapping of text with it.
 */
public final class TextRenderer {
	private final Font awtFont;
	private final FontMetrics metrics;

	public TextRenderer(Font awtFont) {
		this.awtFont = awtFont;
		this.metrics = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics().getFontMetrics(awtFont);
	}

	public int getHeight() {
		return metrics.getHeight();
	}

	public int stringWidth(String text) {
		return metrics.stringWidth(text);
	}

	/** The text with the characters the font cannot show replaced by '?'. */
	public String format(String text) {
		StringBuffer shown = new StringBuffer(text);
		for (int i = 0; i < shown.length(); ++i) {
			if (!awtFont.canDisplay(shown.charAt(i))) {
				shown.setCharAt(i, '?');
			}
		}
		return shown.toString();
	}

	/** Draws text in white at the anchor point (the anchors of Graphics.drawImage). */
	public static void drawString(String text, int x, int y, int anchor, int font) {
		if (text == null) {
			return;
		}
		TextRenderer renderer = Game.font;
		int width = renderer.stringWidth(text);
		if ((anchor & Graphics.HCENTER) != 0) {
			x -= width / 2;
		} else if ((anchor & Graphics.RIGHT) != 0) {
			x -= width;
		}
		if ((anchor & Graphics.VCENTER) != 0) {
			y -= renderer.getHeight() / 2;
		} else if ((anchor & Graphics.BOTTOM) != 0) {
			y -= renderer.getHeight();
		}
		Graphics.target.setFont(renderer.awtFont);
		Graphics.setColor(0xFFFFFF);
		Graphics.target.drawString(text, x, y + renderer.metrics.getAscent());
	}

	/** Minutes and seconds of a time in milliseconds, as m:ss. */
	public static String formatTime(int millis) {
		int seconds = millis / 1000;
		return seconds / 60 + ":" + (seconds % 60 < 10 ? "0" : "") + seconds % 60;
	}

	/** The lines of a text: broken at each separator, and between words to fit the width. */
	public static Vector wrap(String text, String separator, int width, int font) {
		Vector lines = new Vector();
		int start = 0;
		while (start <= text.length()) {
			int end = text.indexOf(separator, start);
			if (end < 0) {
				end = text.length();
			}
			String line = "";
			String[] words = text.substring(start, end).split(" ");
			for (int i = 0; i < words.length; ++i) {
				String longer = line.length() == 0 ? words[i] : line + " " + words[i];
				if (line.length() > 0 && Game.font.stringWidth(longer) > width) {
					lines.addElement(line);
					longer = words[i];
				}
				line = longer;
			}
			lines.addElement(line);
			start = end + separator.length();
		}
		return lines;
	}
}
