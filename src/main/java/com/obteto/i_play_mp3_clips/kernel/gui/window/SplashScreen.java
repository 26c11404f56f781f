/*
 * A fixed 400 by 200, always-on-top window that shows a splash image from the class's image
 * folder, centered on the default screen and made visible as soon as it is constructed.
 */
package com.obteto.i_play_mp3_clips.kernel.gui.window;

import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JWindow;

public final class SplashScreen extends JWindow {

	private static final URL splashScreenImageURL = SplashScreen.class
			.getResource("image/splash.png");

	private static final ImageIcon splashScreenImageIcon = new ImageIcon(
			splashScreenImageURL);

	private static final JLabel splashScreenLabel = new JLabel(
			splashScreenImageIcon);

	private static Dimension screenResolution = null;

	// ------------------------------CONSTRUCTOR------------------------------//
	public SplashScreen() {
		setAlwaysOnTop(true);
		setLayout(new GridBagLayout());
		add(splashScreenLabel);
		screenResolution = Toolkit.getDefaultToolkit().getScreenSize();
		// For example, a 1920x1080 screen gives x = 760 and y = 440, which center the 400x200
		// bounds set below.
		int x = (int) (screenResolution.getWidth() - 400) / 2;
		int y = (int) (screenResolution.getHeight() - 200) / 2;
		setBounds(x, y, 400, 200);
		setVisible(true);

	}// End of SplashScreen().
}// End of class SplashScreen.
