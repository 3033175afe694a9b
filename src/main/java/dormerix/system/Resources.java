/*
 * Loads the menu images from the shipped resources into static fields that menu code reads
 * directly, so load must run before any of them is drawn. Each field comes from one
 * ImageLoader.load call. A missing or unreadable file is reported with code 2 and leaves that
 * field null, and Graphics.drawImage skips null images.
 */
package dormerix.system;

import dormerix.graphics.GameImage;
import dormerix.graphics.ImageLoader;

/**
 * The menu images: soft keys, arrows, buttons, tiles, logo and banners.
 */
public final class Resources {
	/**
	 * Most images come in pairs: a plain file and one ending in _s, which holds the pressed or
	 * selected look.
	 */
	public static GameImage softKeyLeft;
	public static GameImage softKeyLeftPressed;
	public static GameImage softKeyRight;
	public static GameImage softKeyRightPressed;
	public static GameImage pauseKeyImage;
	public static GameImage arrowLeft;
	public static GameImage arrowLeftPressed;
	public static GameImage arrowRight;
	public static GameImage arrowRightPressed;
	public static GameImage buttonImage;
	public static GameImage buttonSelectedImage;
	public static GameImage backgroundTile;
	public static GameImage[] headerTiles;
	public static GameImage logo;
	public static GameImage[] banners;

	public static void load() {
		softKeyLeft = ImageLoader.load("/menu/softkey_left.png");
		softKeyLeftPressed = ImageLoader.load("/menu/softkey_left_s.png");
		softKeyRight = ImageLoader.load("/menu/softkey_right.png");
		softKeyRightPressed = ImageLoader.load("/menu/softkey_right_s.png");
		pauseKeyImage = ImageLoader.load("/menu/softkey_pause.png");
		arrowLeft = ImageLoader.load("/menu/arrow_left.png");
		arrowLeftPressed = ImageLoader.load("/menu/arrow_left_s.png");
		arrowRight = ImageLoader.load("/menu/arrow_right.png");
		arrowRightPressed = ImageLoader.load("/menu/arrow_right_s.png");
		buttonImage = ImageLoader.load("/menu/button.png");
		buttonSelectedImage = ImageLoader.load("/menu/button_s.png");
		backgroundTile = ImageLoader.load("/menu/bg_tile.png");
		// This array holds one tile, and banners below holds two, in the order banner_1, banner_2.
		headerTiles = new GameImage[] { ImageLoader.load("/menu/header_tile.png") };
		logo = ImageLoader.load("/menu/logo.png");
		banners = new GameImage[] { ImageLoader.load("/menu/banner_1.png"), ImageLoader.load("/menu/banner_2.png") };
	}
}
