/*
 * Registers itself on the chooser for selected-file changes only. On each change it either shows
 * the clip's icon with its name and size, or clears both, so a folder, a non-MP3 file or an empty
 * selection leaves the box blank.
 */
package com.obteto.i_play_mp3_clips.kernel.gui.dialog.file_chooser.mp3;

import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * The chooser's accessory: follows the chooser's selection and shows the selected MP3 clip's icon,
 * name and size.
 */
public final class MP3IconPreview extends JLabel implements PropertyChangeListener {
	
	public MP3IconPreview(JFileChooser fileChooser) {
		super("", SwingConstants.CENTER);
		setPreferredSize(new Dimension(150, 100));
		setVerticalTextPosition(SwingConstants.BOTTOM);
		setHorizontalTextPosition(SwingConstants.CENTER);
		setBorder(BorderFactory.createTitledBorder("Preview"));
		fileChooser.addPropertyChangeListener(JFileChooser.SELECTED_FILE_CHANGED_PROPERTY, this);
	}
	
	public void propertyChange(PropertyChangeEvent event) {
		File file = (File) event.getNewValue();
		
		if (file != null && UtilityClassForMP3FileChooser.isMP3File(file)) {
			setIcon(MP3FileIconView.mp3Icon);
			// The size is rounded up to whole kilobytes: a 1025-byte clip gives (1025 + 1023) /
			// 1024 = 2 KB, and an empty file gives 0 KB.
			setText("<html><center>" + file.getName() + "<br>" + (file.length() + 1023) / 1024 + " KB</center></html>");
		}
		else {
			setIcon(null);
			setText("");
		}
	}
}
