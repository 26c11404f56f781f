package com.obteto.i_play_mp3_clips;

import static com.obteto.i_play_mp3_clips.ProgramUnderTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obteto.i_play_mp3_clips.kernel.gui.frame.RootFrame;

import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;

import org.junit.Test;

/** Change Playback Speed and Go To Position, both refused while stopped. */
public class SpeedAndPositionTest
{
    @Test
    public void speedAndPositionChangeThePlayingClipAndAreRefusedWhileStopped() throws Exception
    {
        newHome();
        prepareLaterRun(true, clip("long.mp3"));
        start();
        waitPlaying(clip("long.mp3"));

        JDialog speed = dialogFromMenu("changePlaybackSpeedMenuItem");
        onEdt(() -> button(speed, "Faster Playback").doClick());
        // A switch of mode and back leaves one listener on a rate, so a click sets it once.
        onEdt(() -> button(speed, "Slower Playback").doClick());
        onEdt(() -> button(speed, "Faster Playback").doClick());
        assertEquals(1, button(speed, "200% of normal playback speed").getItemListeners().length);
        onEdt(() -> button(speed, "200% of normal playback speed").doClick());
        assertEquals(2.0f, player().getRate(), 0.001f);
        double before = player().getMediaTime().getSeconds();
        pause(1000);
        double advanced = player().getMediaTime().getSeconds() - before;
        assertTrue("two seconds of the clip in one: " + advanced, advanced > 1.6 && advanced < 2.6);
        onEdt(() -> button(speed, "Close").doClick());

        // Paused, so that the program's own moves of the position slider (every few
        // milliseconds with a short clip at double speed) do not cover the request.
        onEdt(() -> RootFrame.getPlayAndPauseMenuItem().doClick());
        pause(300);
        JDialog position = dialogFromMenu("goToPositionMenuItem");
        onEdt(() -> find(position, JSpinner.class).setValue(25));
        onEdt(() -> button(position, "Go").doClick());
        double at = player().getMediaTime().getSeconds();
        assertTrue("a quarter into an eight second clip: " + at, at >= 2.0 && at < 2.6);
        onEdt(() -> button(position, "Close").doClick());

        onEdt(() -> RootFrame.getStopMenuItem().doClick());
        JMenuItem speedItem = menuItem("changePlaybackSpeedMenuItem"), positionItem = menuItem("goToPositionMenuItem");
        later(() -> speedItem.doClick());
        assertTrue(answer("Information", JOptionPane.OK_OPTION).contains("while playback is stopped"));
        later(() -> positionItem.doClick());
        assertTrue(answer("Information", JOptionPane.OK_OPTION).contains("while playback is stopped"));
    }

    private static JDialog dialogFromMenu(String field) throws Exception
    {
        JMenuItem item = menuItem(field);
        later(() -> item.doClick());
        return dialog(item.getText());
    }
}
