/*
 * Checks the test that decides what an import counts as an MP3 clip. A name passes only when some
 * base name comes before a final .mp3, in any letter case. A folder named album.mp3 does not pass.
 * Apart from that folder, the names are never created as files.
 */
package com.obteto.i_play_mp3_clips;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obteto.i_play_mp3_clips.kernel.gui.dialog.file_chooser.mp3.UtilityClassForMP3FileChooser;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/** The rule every import rests on: what counts as an MP3 clip. */
public class MP3FileRecognitionTest
{
    @Test
    public void anMP3ClipIsAFileNamedWithTheMp3ExtensionInAnyCase() throws Exception
    {
        File folder = Files.createTempDirectory(new File("target").toPath(), "names").toFile();
        assertTrue(UtilityClassForMP3FileChooser.isMP3File(new File(folder, "Song.MP3")));
        assertTrue(UtilityClassForMP3FileChooser.isMP3File(new File(folder, "a.b.mp3")));
        // A bare .mp3 has nothing before the dot, so it is refused.
        assertFalse(UtilityClassForMP3FileChooser.isMP3File(new File(folder, ".mp3")));
        assertFalse(UtilityClassForMP3FileChooser.isMP3File(new File(folder, "song.")));
        // Only the last extension counts, so .mp3.txt is refused.
        assertFalse(UtilityClassForMP3FileChooser.isMP3File(new File(folder, "song.mp3.txt")));
        assertFalse(UtilityClassForMP3FileChooser.isMP3File(new File(folder, "mp3")));
        File directory = new File(folder, "album.mp3");
        directory.mkdir();
        // The folder exists and ends in .mp3, yet it must still be refused.
        assertFalse(UtilityClassForMP3FileChooser.isMP3File(directory));
    }
}
