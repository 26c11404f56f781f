/*
 * Tests whether a file is an MP3 by its lowercased name extension; isMP3File treats a null
 * extension as not MP3.
 */
package com.obteto.i_play_mp3_clips.kernel.gui.dialog.file_chooser.mp3;

import java.io.File;

public final class UtilityClassForMP3FileChooser {
	
	public final static String mp3 = "mp3";
	
	public static final boolean isMP3File(File fileToExamine) {
		String extension = getExtension(fileToExamine);
		if (extension==null) {
			return false;
		}
		if (extension.compareTo(mp3)==0) {
			return true;
		}
		else {
			return false;
		}
	}
	
    public static String getExtension(File file) {
        String ext = null;
        if (file.isDirectory()) {
        	return ext;
        }
        String s = file.getName();
        int i = s.lastIndexOf('.');

        // Needs a dot that is neither first nor last: ".mp3" (i=0) and "song." give null,
        // "Song.MP3" gives "mp3".
        if (i > 0 &&  i < s.length() - 1) {
            ext = s.substring(i+1).toLowerCase();
        }
        return ext;
    }
}
