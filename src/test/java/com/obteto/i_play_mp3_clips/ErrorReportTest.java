package com.obteto.i_play_mp3_clips;

import static com.obteto.i_play_mp3_clips.ProgramUnderTest.*;
import static org.junit.Assert.assertTrue;

import com.obteto.i_play_mp3_clips.kernel.gui.dialog.PlayListDialogBox;
import com.obteto.i_play_mp3_clips.kernel.gui.frame.RootFrame;
import com.obteto.i_play_mp3_clips.kernel.gui.panel.PlayListContainingPanel;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JDialog;
import javax.swing.text.JTextComponent;

import org.junit.Test;

/** Job 16: an exception that the program handles shows its stack trace in the Error Report. */
public class ErrorReportTest
{
    @Test
    public void aClipThatIsGoneIsReportedWithItsStackTrace() throws Exception
    {
        newHome();
        File gone = new File(home, "gone.mp3");
        Files.copy(clip("long.mp3").toPath(), gone.toPath());
        prepareLaterRun(true, gone);
        start();
        waitPlaying(gone);
        onEdt(() -> RootFrame.getStopMenuItem().doClick());
        assertTrue(gone.delete());

        later(() -> button(PlayListDialogBox.getPlayListContainingPanel(), "Play").doClick());
        JDialog report = dialog("Error Report");
        String trace = find(report, JTextComponent.class).getText();
        assertTrue(trace, trace.contains("Method Name: createPlayer"));
        assertTrue(PlayListContainingPanel.getTotalNoOfFiles() == 1);
    }
}
