/*
 * Checks that a clip deleted from disk after import makes the program show a stack trace in the
 * Error Report dialog. The test copies a shipped clip into the fresh home and saves both clips in
 * the list. It deletes the copy once the first clip plays, then plays the copy from the clip list.
 * After Close it checks the dialog and the main window.
 */
package com.obteto.i_play_mp3_clips;

import static com.obteto.i_play_mp3_clips.ProgramUnderTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obteto.i_play_mp3_clips.kernel.gui.dialog.PlayListDialogBox;
import com.obteto.i_play_mp3_clips.kernel.gui.frame.RootFrame;
import com.obteto.i_play_mp3_clips.kernel.gui.panel.PlayListContainingPanel;
import com.obteto.i_play_mp3_clips.kernel.gui.panel.StatusBarContainingPanel;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JDialog;
import javax.swing.text.JTextComponent;

import org.junit.Test;

/** An exception that the program handles shows its stack trace in the Error Report, once. */
public class ErrorReportTest
{
    @Test
    public void aClipThatIsGoneIsReportedWithItsStackTrace() throws Exception
    {
        newHome();
        File gone = new File(home, "gone.mp3");
        // The copy has to exist while the saved list is read at start; it is deleted only after
        // playback has begun, so the failure comes when the copy is played.
        Files.copy(clip("long.mp3").toPath(), gone.toPath());
        prepareLaterRun(true, clip("long.mp3"), gone);
        start();
        waitPlaying(clip("long.mp3"));
        assertTrue(gone.delete());

        // Index 1 is the copy, the second path that prepareLaterRun wrote.
        onEdt(() -> PlayListContainingPanel.getPlayList().setSelectedIndex(1));
        // Queued with later, because the click may open the modal report and would not return
        // until the report is closed.
        later(() -> button(PlayListDialogBox.getPlayListContainingPanel(), "Play").doClick());
        JDialog report = dialog("Error Report");
        String trace = find(report, JTextComponent.class).getText();
        assertTrue(trace, trace.contains("Method Name: createPlayer"));

        // One report; then the window shows the stopped state and the list is kept.
        onEdt(() -> button(report, "Close").doClick());
        // Half a second gives any further report time to show before the check.
        pause(500);
        assertFalse("a second report", report.isShowing());
        assertEquals("Play", RootFrame.getPlayAndPauseMenuItem().getText());
        // Three spaces is the label text expected when nothing is playing.
        assertEquals("   ", StatusBarContainingPanel.getMP3FileNameDisplayingJLabel().getText());
        // Both entries stay in the list, the missing file included.
        assertTrue(PlayListContainingPanel.getTotalNoOfFiles() == 2);
    }
}
