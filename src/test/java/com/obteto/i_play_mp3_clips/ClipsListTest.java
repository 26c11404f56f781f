/*
 * Drives the list dialog of a running program through its components in one long scenario, where
 * each step starts from the order the step before it left. It covers moves, removal, play, the
 * popup menu, a double click, the Enter and Delete keys, Add, Clear and Close. Steps that open a
 * dialog are started with later and the dialog is then answered; the rest run through onEdt.
 */
package com.obteto.i_play_mp3_clips;

import static com.obteto.i_play_mp3_clips.ProgramUnderTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obteto.i_play_mp3_clips.kernel.business_logic.playback.player.basic_player.BasicPlayer;
import com.obteto.i_play_mp3_clips.kernel.gui.dialog.PlayListDialogBox;
import com.obteto.i_play_mp3_clips.kernel.gui.frame.RootFrame;
import com.obteto.i_play_mp3_clips.kernel.gui.panel.PlayListContainingPanel;
import com.obteto.i_play_mp3_clips.kernel.main.Main;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import org.junit.Test;

/** The MP3 Clips List dialog, its buttons, popup menu, mouse and keys. */
public class ClipsListTest
{
    /**
     * Selection goes through onEdt because Swing components are to be changed only on the event
     * thread.
     */
    static void select(JList<?> list, int index)
    {
        onEdt(() -> list.setSelectedIndex(index));
    }

    @Test
    public void everyActionOfTheList() throws Exception
    {
        newHome();
        // A byte copy of long.mp3 under another name, so two rows of the list differ only by name.
        File other = new File(home, "other.mp3");
        Files.copy(clip("long.mp3").toPath(), other.toPath());
        prepareLaterRun(true, clip("long.mp3"), other, clip("first.mp3"));
        start();
        waitFor("the list dialog", () -> Main.getPlayListDialogBox().isShowing());
        PlayListContainingPanel panel = PlayListDialogBox.getPlayListContainingPanel();
        JList<?> list = PlayListContainingPanel.getPlayList();
        waitPlaying(clip("long.mp3"));

        // Moving row 0 down and back up checks both directions and restores the first order, with
        // the moved clip back on row 0, where Move Up is disabled.
        select(list, 0);
        onEdt(() -> button(panel, "Move Down").doClick());
        assertEquals("other.mp3 long.mp3 first.mp3", clipNames());
        onEdt(() -> button(panel, "Move Up").doClick());
        assertEquals("long.mp3 other.mp3 first.mp3", clipNames());
        assertFalse("Move Up on the first row", button(panel, "Move Up").isEnabled());
        // With no row selected, Remove and the moves leave the list as it is.
        onEdt(() -> {
            list.clearSelection();
            button(panel, "Remove").doClick();
            button(panel, "Move Up").doClick();
            button(panel, "Move Down").doClick();
        });
        assertEquals("long.mp3 other.mp3 first.mp3", clipNames());

        // After the moves, other.mp3 is on row 1, so Play starts it.
        select(list, 1);
        onEdt(() -> button(panel, "Play").doClick());
        waitPlaying(other);
        // Removing the playing clip plays the one that takes its row.
        onEdt(() -> button(panel, "Remove").doClick());
        assertEquals("long.mp3 first.mp3", clipNames());
        waitPlaying(clip("first.mp3"));
        // first.mp3 is the last row, so its end stops playback instead of starting another clip.
        waitFor("the end of the list", () -> BasicPlayer.isStopped());

        // The popup menu: a right click on the second row, then its Move Up.
        onEdt(() -> list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_PRESSED, 0, MouseEvent.BUTTON3_DOWN_MASK,
                5, list.getCellBounds(1, 1).y + 2, 1, true, MouseEvent.BUTTON3)));
        assertTrue(PlayListContainingPanel.getPopupMenu().isShowing());
        onEdt(() -> button(PlayListContainingPanel.getPopupMenu(), "Move Up").doClick());
        // Move Up from the popup acted on row 1, the row under the right click.
        assertEquals("first.mp3 long.mp3", clipNames());

        select(list, 1);
        // A click count of 2 makes this a double click. The click event alone does not change the
        // selection, so the selected row 1, long.mp3, plays even though the point (5, 5) lies in
        // row 0.
        onEdt(() -> list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false, MouseEvent.BUTTON1)));
        waitPlaying(clip("long.mp3"));
        select(list, 0);
        // A typed Enter plays the selected row 0, first.mp3.
        onEdt(() -> list.dispatchEvent(new KeyEvent(list, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, '\n')));
        waitPlaying(clip("first.mp3"));
        // first.mp3 is short, and when it ends the next row, long.mp3, plays.
        waitPlaying(clip("long.mp3"));
        select(list, 0);
        // A typed Delete character removes the selected row 0, first.mp3, not the playing
        // long.mp3.
        onEdt(() -> list.dispatchEvent(new KeyEvent(list, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, '\u007F')));
        assertEquals("long.mp3", clipNames());

        // Add asks whether to clear the list first; No appends.
        later(() -> button(panel, "Add").doClick());
        // The chooser is found inside the dialog titled Select MP3 Clips, and approveSelection
        // closes it as if Open had been pressed.
        JFileChooser chooser = find(dialog("Select MP3 Clips"), JFileChooser.class);
        onEdt(() -> {
            chooser.setSelectedFiles(new File[] {clip("third.mp3")});
            chooser.approveSelection();
        });
        answer("Add New MP3 Clip (s)", JOptionPane.NO_OPTION);
        waitFor("the added clip", () -> "long.mp3 third.mp3".equals(clipNames()));

        later(() -> button(panel, "Clear MP3 Clips List").doClick());
        answer("Clear the MP3 Clips List?", JOptionPane.YES_OPTION);
        waitFor("an empty list, stopped", () -> PlayListContainingPanel.getTotalNoOfFiles() == 0 && BasicPlayer.isStopped());
        onEdt(() -> {}); // the clear ends on the event thread after the player is let go
        assertFalse(RootFrame.getPlayAndPauseMenuItem().isEnabled());

        // Clearing an already empty list from the menu brings only an information message, with no
        // question asked.
        JMenuItem clear = menuItem("clearMP3ClipsListMenuItem");
        later(() -> clear.doClick());
        assertTrue(answer("Information", JOptionPane.OK_OPTION).contains("Empty"));

        onEdt(() -> button(panel, "Close").doClick());
        assertFalse(Main.getPlayListDialogBox().isShowing());
    }
}
