/*
 * Checks the status bar's clickable labels while an eight-second clip plays. Clicking the file
 * name shows and then hides the clip information dialog, whose location, duration and progress
 * follow the clip. Clicking the time switches between a remaining time that counts down and the
 * elapsed time over the duration.
 */
package com.obteto.i_play_mp3_clips;

import static com.obteto.i_play_mp3_clips.ProgramUnderTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obteto.i_play_mp3_clips.kernel.gui.dialog.CurrentlyPlayingClipInfoDisplayerDialogBox;
import com.obteto.i_play_mp3_clips.kernel.gui.panel.StatusBarContainingPanel;
import com.obteto.i_play_mp3_clips.kernel.main.Main;

import java.awt.event.MouseEvent;

import javax.swing.JLabel;

import org.junit.Test;

/** The clip name opens and closes the clip information, the time switches its mode. */
public class StatusBarTest
{
    static void click(JLabel label)
    {
        // Sends a synthetic left click at (5, 5) on the event thread, so the test needs no real
        // mouse.
        onEdt(() -> label.dispatchEvent(new MouseEvent(label, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 1, false, MouseEvent.BUTTON1)));
    }

    @Test
    public void clicksOnTheNameAndTheTime() throws Exception
    {
        newHome();
        prepareLaterRun(true, clip("long.mp3"));
        start();
        waitPlaying(clip("long.mp3"));
        CurrentlyPlayingClipInfoDisplayerDialogBox info = Main.getCurrentlyPlayingClipInfoDisplayerDialogBox();

        click(StatusBarContainingPanel.getMP3FileNameDisplayingJLabel());
        waitFor("the clip information", () -> info.isShowing());
        assertEquals(clip("long.mp3").getPath(), info.getClipLocationContainerLabel().getText());
        assertEquals("00:08", info.getClipDurationContainerLabel().getText());
        // The progress bar moves above 0 only once the dialog follows playback.
        waitFor("the progress", () -> info.getProgressBar().getValue() > 0);
        click(StatusBarContainingPanel.getMP3FileNameDisplayingJLabel());
        assertFalse(info.isShowing());

        click(StatusBarContainingPanel.getMediaPositionDisplayingJLabel());
        // In remaining-time mode the duration label is empty, and the position label alone carries
        // the time.
        waitFor("the remaining time", () -> StatusBarContainingPanel.getMediaDurationDisplayingJLabel().getText().isEmpty());
        // Drops the first three characters and parses the rest, so a text such as 00:07 gives 7.
        // This works because minutes stay 00 in an eight-second clip.
        int remaining = Integer.parseInt(StatusBarContainingPanel.getMediaPositionDisplayingJLabel().getText().substring(3));
        // A lower number later shows that the countdown is running.
        waitFor("the count down", () -> Integer.parseInt(StatusBarContainingPanel.getMediaPositionDisplayingJLabel().getText().substring(3)) < remaining);
        click(StatusBarContainingPanel.getMediaDurationDisplayingJLabel());
        waitFor("the elapsed time", () -> " / 00:08".equals(StatusBarContainingPanel.getMediaDurationDisplayingJLabel().getText()));
        // The dialog's own position still reads under ten seconds.
        assertTrue(info.getCurrentPositionContainerLabel().getText().startsWith("00:0"));
    }
}
