/*
 * Shows one shared multi-select Swing file chooser limited to MP3 files and returns the chosen
 * files. The chooser is built on the first call, opening in the last directory stored in
 * SecondaryConfigurationSettings, and is reused afterwards. Both the approve and cancel paths
 * write the chooser's current directory back to those settings, so the next session starts where
 * the user left off.
 */
package com.obteto.i_play_mp3_clips.kernel.gui.dialog.file_chooser;

import com.obteto.i_play_mp3_clips.kernel.application_settings.SecondaryConfigurationSettings;
import com.obteto.i_play_mp3_clips.kernel.gui.dialog.file_chooser.mp3.MP3FileFilter;
import com.obteto.i_play_mp3_clips.kernel.gui.dialog.file_chooser.mp3.MP3FileIconView;
import com.obteto.i_play_mp3_clips.kernel.gui.dialog.file_chooser.mp3.MP3IconPreview;
import com.obteto.i_play_mp3_clips.kernel.main.Main;

import java.io.File;

import javax.swing.JFileChooser;

public final class FileChooserProvider {
	
	private static JFileChooser mp3FileSelector;
	private static File[] mp3Files;
	
	private FileChooserProvider() {
		// class can not be instantiated
	}
	
	public static final File[] returnTheSelectedMP3Files() {
		// the chooser is created once and reused on later calls
		if (mp3FileSelector==null) {
			mp3FileSelector = new JFileChooser();
			mp3FileSelector.setDialogTitle("Select MP3 Clips");
			mp3FileSelector.setDragEnabled(true);
			mp3FileSelector.setFileHidingEnabled(true);
			mp3FileSelector.setMultiSelectionEnabled(true);
			mp3FileSelector.setFileSelectionMode(JFileChooser.FILES_ONLY);
			mp3FileSelector.addChoosableFileFilter(new MP3FileFilter());
			// Turning off the accept-all filter leaves the MP3 filter as the only one offered.
			mp3FileSelector.setAcceptAllFileFilterUsed(false);
			mp3FileSelector.setFileView(new MP3FileIconView());
			mp3FileSelector.setAccessory(new MP3IconPreview(mp3FileSelector));
			mp3FileSelector.setCurrentDirectory(new File(SecondaryConfigurationSettings.getLastDirectoryVisitedForOpeningMP3Files()));	
		}
		// Blocks until the user closes the dialog, which is centred on the application's root
		// frame.
		int result = mp3FileSelector.showDialog(Main.getRootFrame(), "Open");

		if (result==JFileChooser.APPROVE_OPTION) {
			mp3Files = mp3FileSelector.getSelectedFiles();
			// Clears the selection so the reused chooser does not show the previous picks when
			// opened again.
			mp3FileSelector.setSelectedFiles(null);
			SecondaryConfigurationSettings.setLastDirectoryVisitedForOpeningMP3Files(mp3FileSelector.getCurrentDirectory());
			return mp3Files;
		}
		else {
			// Cancel results in null being returned.
			SecondaryConfigurationSettings.setLastDirectoryVisitedForOpeningMP3Files(mp3FileSelector.getCurrentDirectory());
			return null;
		}
	}
}
