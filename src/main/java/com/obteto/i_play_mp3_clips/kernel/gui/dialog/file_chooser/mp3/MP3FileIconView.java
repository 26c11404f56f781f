package com.obteto.i_play_mp3_clips.kernel.gui.dialog.file_chooser.mp3;

import java.io.File;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.filechooser.FileView;

/**
 * Gives MP3 files their own type description and icon; other files keep the look and feel's.
 */
public final class MP3FileIconView extends FileView {
	
	public static final ImageIcon mp3Icon = new ImageIcon(MP3FileIconView.class.getResource("image/mp3.png"));
	
	public String getTypeDescription(File file) {
		return UtilityClassForMP3FileChooser.isMP3File(file) ? "MP3 Clip" : null;
	}
	
	public Icon getIcon(File file) {
		return UtilityClassForMP3FileChooser.isMP3File(file) ? mp3Icon : null;
	}
}
