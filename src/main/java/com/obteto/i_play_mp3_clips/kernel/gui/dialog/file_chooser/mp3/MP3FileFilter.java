package com.obteto.i_play_mp3_clips.kernel.gui.dialog.file_chooser.mp3;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Shows folders, so the user can move through them, and MP3 files.
 */
public final class MP3FileFilter extends FileFilter {
	
	public boolean accept(File file) {
		return file.isDirectory() || UtilityClassForMP3FileChooser.isMP3File(file);
	}
	
	public String getDescription() {
		return "MP3 Clips (*.mp3)";
	}
}
