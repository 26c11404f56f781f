/*
 * Starts the program with recent clips written newest first, two of them named long.mp3 in
 * different folders. It checks that the submenu keeps that order. Playing a recent clip is
 * expected to leave one clip in the list, and each same-named item plays its own path. The test
 * then overfills the submenu, clears it through its Information message, and turns saving off to
 * see the placeholder.
 */
package com.obteto.i_play_mp3_clips;

import static com.obteto.i_play_mp3_clips.ProgramUnderTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.obteto.i_play_mp3_clips.kernel.business_logic.RecentlyImportedFilesUpdateManager;
import com.obteto.i_play_mp3_clips.kernel.gui.panel.PlayListContainingPanel;
import com.obteto.i_play_mp3_clips.kernel.main.Main;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import org.junit.Test;

/** File > Recently Imported Clips, clearing it, and the placeholder while saving is off. */
public class RecentClipsTest
{
    @Test
    public void recentClipsComeBackInOrderPlayAndClear() throws Exception
    {
        newHome();
        // A second long.mp3 in a folder of its own gives two items with one label, told apart only
        // by path.
        File other = new File(home, "other/long.mp3");
        other.getParentFile().mkdirs();
        Files.copy(clip("long.mp3").toPath(), other.toPath());
        prepareLaterRun(true, clip("first.mp3"));
        // Kept newest first.
        write("Recently Imported Files/Recently Imported MP3 Files", other.getPath(), clip("long.mp3").getPath(), clip("third.mp3").getPath());
        start();
        JMenu recent = Main.getRootFrame().getRecentlyImportedMP3ClipsContainerSubMenu();
        assertEquals("long.mp3", recent.getItem(0).getText());
        assertEquals("long.mp3", recent.getItem(1).getText());
        assertEquals("third.mp3", recent.getItem(2).getText());

        // Item 1 is the shipped long.mp3, the second line of the file.
        onEdt(() -> recent.getItem(1).doClick());
        waitPlaying(clip("long.mp3"));
        assertEquals(1, PlayListContainingPanel.getTotalNoOfFiles());
        // The newer of two clips of one name plays its own file.
        onEdt(() -> recent.getItem(0).doClick());
        waitPlaying(other);
        assertEquals(1, PlayListContainingPanel.getTotalNoOfFiles());

        // At most 25 are kept, the newest on top.
        File[] many = new File[26];
        // These clips are never created on disk; adding them only updates the menu.
        for (int i = 0; i < many.length; i++) many[i] = new File(home, "clip" + i + ".mp3");
        onEdt(() -> Main.addMenuItemsForRecentlyImportedFiles(many));
        // 26 names go in and the oldest drops out, so 25 remain, with clip25, the last in the
        // array, on top.
        assertEquals(25, recent.getItemCount());
        assertEquals("clip25.mp3", recent.getItem(0).getText());

        JMenuItem clear = menuItem("clearRecentlyImportedClipsListMenuItem");
        // Clear shows a modal Information message, so the click is queued and the message answered
        // with OK.
        later(() -> clear.doClick());
        answer("Information", JOptionPane.OK_OPTION);
        assertEquals(0, recent.getItemCount());
        // Clearing empties both the submenu and the manager's list.
        assertEquals(0, RecentlyImportedFilesUpdateManager.getRecentlyImportedMP3FilesContainer().size());

        onEdt(() -> {
            // The switch is set directly and the submenu rebuilt by hand, both on the event
            // thread.
            RecentlyImportedFilesUpdateManager.setRecentlyImportedFilesSavingEnabled(false);
            Main.getRootFrame().updateRecentlyImportedClipsContainerSubMenu();
        });
        JMenuItem placeholder = Main.getRootFrame().getRecentlyImportedClipsContainerSubMenu().getItem(0);
        assertEquals("Recently Imported Clips List Saving is not Enabled...", placeholder.getText());
        assertFalse(placeholder.isEnabled());
    }
}
