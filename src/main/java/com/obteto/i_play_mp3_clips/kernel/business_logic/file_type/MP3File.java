package com.obteto.i_play_mp3_clips.kernel.business_logic.file_type;

import java.io.File;

/**
 * This class is used by the <b>InputOutputPerformerForMP3ClipsList</b>.<br>
 * @see <b>InputOutputPerformerForMP3ClipsList</b>.<br>*/
public final class MP3File {

	    // INSTANCE VARIABLES DECLARATIONS.
		private File mp3File = null;
		private String mp3FileName = null;

		// CONSTRUCTOR.
		public MP3File(File mp3File) {
			this.mp3File = mp3File;
						     
			// The name is read once here, so a null file fails at construction and the getter
			// never recomputes it.
			mp3FileName = mp3File.getName();
		}
		
		public File getMP3File() {
			return mp3File;
		}
		
		public String getMP3FileName() {		
			return mp3FileName;
		}
		
} // end of MP3File(class).
