/*
 * Runs the game in a desktop window. The constructor opens a MIDI sequencer if it can and starts
 * Game. main then loops about every 20 ms, running step while it holds the lock on the screen
 * image, and then repaints. Keys, mouse and minimising arrive on Swing threads and are only queued
 * as KeyEvent, TouchEvent or Boolean objects, so the game handles them inside step on the loop
 * thread. The panel paints the screen scaled by ZOOM under the same lock, so a paint cannot
 * overlap a step.
 */
package dormerix.system;

import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.event.MouseAdapter;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.util.concurrent.ConcurrentLinkedQueue;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequencer;
import javax.swing.JFrame;
import javax.swing.JPanel;
import dormerix.board.GameController;
import dormerix.board.LevelEngine;
import dormerix.core.Game;
import dormerix.core.KeyEvent;
import dormerix.core.TouchEvent;
import dormerix.graphics.Graphics;
import dormerix.screens.ContinueDialog;
import dormerix.ui.SceneManager;

/**
 * The start: a window showing the game's 240 x 320 screen enlarged, its keys and mouse turned
 * into the phone's key and pointer events, and the loop that updates and draws the game.
 */
public final class GameApplication extends Application {
	private static final int FRAME_MS = 20;
	private static final int ZOOM = 2;
	public boolean soundSupported;
	/**
	 * The drawing target of Graphics, and the lock shared by the loop and paintComponent.
	 */
	public final BufferedImage screen = new BufferedImage(Game.screenWidth, Game.screenHeight, BufferedImage.TYPE_INT_RGB);
	/**
	 * Swing threads add to it and the loop thread drains it, which is why it is a concurrent
	 * queue.
	 */
	private final ConcurrentLinkedQueue events = new ConcurrentLinkedQueue();
	private JFrame window;

	public GameApplication() {
		instance = this;
		// Set before Game.init, so a drawing target exists when the game starts.
		Graphics.target = screen.createGraphics();
		Sequencer sequencer = null;
		try {
			// Any failure here leaves sequencer null and soundSupported false, and SoundSettings
			// then plays nothing.
			sequencer = MidiSystem.getSequencer();
			sequencer.open();
			soundSupported = true;
		} catch (Exception e) {
			sequencer = null;
		}
		Game.init(new LevelEngine(), new SoundSettings(sequencer));
	}

	public static void main(String[] args) throws InterruptedException {
		GameApplication application = new GameApplication();
		// With no display the loop still runs; window stays null, so repaint is skipped.
		if (!GraphicsEnvironment.isHeadless()) {
			application.openWindow();
		}
		while (application.running) {
			long start = System.currentTimeMillis();
			synchronized (application.screen) {
				application.step(FRAME_MS);
			}
			if (application.window != null) {
				application.window.repaint();
			}
			// Sleeps for what remains of the frame: a 7 ms step sleeps 13 ms, and a 25 ms step
			// sleeps 1 ms. step is still given 20 ms each time.
			Thread.sleep(Math.max(1, FRAME_MS - (System.currentTimeMillis() - start)));
		}
		// Reached once Game.quit clears running; it also ends the Swing threads.
		System.exit(0);
	}

	/** One frame: the input that came, the updates and the drawing. */
	public void step(int millis) {
		Object event;
		// All queued input is handled in arrival order before the frame's update.
		while ((event = events.poll()) != null) {
			if (event instanceof Boolean) {
				visibilityChanged(((Boolean) event).booleanValue());
			} else if (event instanceof KeyEvent) {
				SceneManager.keyEvent((KeyEvent) event);
			} else {
				TouchEvent touch = (TouchEvent) event;
				SceneManager.touchEvent(touch);
				// The engine only gets a touch that no scene consumed, and only in game state 4.
				if (!touch.consumed && Game.gameState == 4) {
					Game.getEngine().handleTouch(touch);
				}
			}
		}
		if (Game.gameState == 4) {
			Game.getEngine().update(millis);
		}
		// Seconds for the scenes: 20 ms gives 0.02.
		SceneManager.updateScreen(millis / 1000.0F);
		Graphics.setColor(0);
		// Clears to black each frame before anything is drawn.
		Graphics.fillRect(0, 0, Game.screenWidth, Game.screenHeight);
		if (Game.gameState == 4) {
			// draws the board and, while the level runs, the screen over it
			Game.getEngine().render();
		}
		// This also covers state 4 when GameController.running is false: the scenes are drawn
		// here, over the board.
		if (Game.gameState != 4 || !GameController.running) {
			SceneManager.drawScreen();
		}
	}

	/**
	 * The platform hides the game (the window is minimised): a level pauses; when the game is
	 * shown again, a level that was in play is left through the continue dialog.
	 */
	private void visibilityChanged(boolean shown) {
		if (!shown) {
			// Hiding opens the current scene's pause menu in every game state.
			SceneManager.getCurrent().openPauseMenu();
		} else if (Game.gameState == 4 && GameController.running) {
			SceneManager.setScene(new ContinueDialog());
		}
	}

	public void visibilityEvent(boolean shown) {
		// step tells this apart from key and touch events by its type.
		events.add(Boolean.valueOf(shown));
	}

	public void keyEvent(int keyCode, boolean pressed) {
		events.add(new KeyEvent(keyCode, pressed));
	}

	public void touchEvent(int action, int x, int y) {
		events.add(new TouchEvent(action, x, y));
	}

	/** The phone's code of a key of the keyboard, or 0 for a key the game does not use. */
	static int phoneKey(int awtKey) {
		switch (awtKey) {
		case java.awt.event.KeyEvent.VK_UP:
			return 50;
		case java.awt.event.KeyEvent.VK_DOWN:
			return 56;
		case java.awt.event.KeyEvent.VK_LEFT:
			return 52;
		case java.awt.event.KeyEvent.VK_RIGHT:
			return 54;
		case java.awt.event.KeyEvent.VK_ENTER:
			return 53;
		case java.awt.event.KeyEvent.VK_F1:
			return Game.leftSoftKey;
		case java.awt.event.KeyEvent.VK_F2:
		case java.awt.event.KeyEvent.VK_ESCAPE:
			return Game.rightSoftKey;
		}
		// The digit keys pass through unchanged, because their codes 48 to 57 are the phone's
		// keypad codes; VK_2 gives 50, which is the same code as up.
		return awtKey >= java.awt.event.KeyEvent.VK_0 && awtKey <= java.awt.event.KeyEvent.VK_9 ? awtKey : 0;
	}

	private void openWindow() {
		JPanel panel = new JPanel() {
			protected void paintComponent(java.awt.Graphics g) {
				synchronized (screen) {
					// Drawn at 480 x 640 while ZOOM is 2.
					g.drawImage(screen, 0, 0, Game.screenWidth * ZOOM, Game.screenHeight * ZOOM, null);
				}
			}
		};
		panel.setPreferredSize(new Dimension(Game.screenWidth * ZOOM, Game.screenHeight * ZOOM));
		MouseAdapter mouse = new MouseAdapter() {
			public void mousePressed(java.awt.event.MouseEvent e) {
				// Divided back to screen pixels: a press at (101, 57) becomes (50, 28).
				touchEvent(1, e.getX() / ZOOM, e.getY() / ZOOM);
			}

			public void mouseDragged(java.awt.event.MouseEvent e) {
				touchEvent(2, e.getX() / ZOOM, e.getY() / ZOOM);
			}

			public void mouseReleased(java.awt.event.MouseEvent e) {
				touchEvent(0, e.getX() / ZOOM, e.getY() / ZOOM);
			}
		};
		panel.addMouseListener(mouse);
		panel.addMouseMotionListener(mouse);
		window = new JFrame("Dormerix");
		KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(new KeyEventDispatcher() {
			public boolean dispatchKeyEvent(java.awt.event.KeyEvent e) {
				int code = phoneKey(e.getKeyCode());
				// Press and release become pressed true and false; typed events and unused keys
				// are dropped.
				if (code != 0 && e.getID() != java.awt.event.KeyEvent.KEY_TYPED) {
					keyEvent(code, e.getID() == java.awt.event.KeyEvent.KEY_PRESSED);
				}
				// Returning false leaves Swing to deliver the key as usual.
				return false;
			}
		});
		window.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				// Saves and clears running; the loop then exits.
				Game.quit();
			}

			public void windowIconified(WindowEvent e) {
				visibilityEvent(false);
			}

			public void windowDeiconified(WindowEvent e) {
				visibilityEvent(true);
			}
		});
		// Closing does not end the program by itself; it ends through Game.quit and System.exit in
		// main.
		window.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		window.add(panel);
		window.pack();
		window.setResizable(false);
		window.setVisible(true);
	}
}
