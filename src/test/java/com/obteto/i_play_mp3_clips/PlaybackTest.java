/*
 * Drives one playback session over two saved clips through the Play menu and the control strip.
 * After each action it checks the player's state, the button and menu texts, the slider and the
 * status bar. The seek, fast forward and rewind run while paused, so slider values stay still
 * between checks. It then resumes, moves to the next and previous clip, stops, and plays again.
 */
package com.obteto.i_play_mp3_clips;

import static com.obteto.i_play_mp3_clips.ProgramUnderTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obteto.i_play_mp3_clips.kernel.business_logic.playback.control.Controller;
import com.obteto.i_play_mp3_clips.kernel.business_logic.playback.player.basic_player.BasicPlayer;
import com.obteto.i_play_mp3_clips.kernel.gui.frame.RootFrame;
import com.obteto.i_play_mp3_clips.kernel.gui.panel.ControlComponentsContainingPanel;
import com.obteto.i_play_mp3_clips.kernel.gui.panel.StatusBarContainingPanel;

import javax.swing.JSlider;

import org.junit.Test;

/** Playback from the Play menu and the control strip, and the status bar that follows it. */
public class PlaybackTest
{
    @Test
    public void playPauseStopSeekAndMoveBetweenClips() throws Exception
    {
        newHome();
        prepareLaterRun(true, clip("long.mp3"), clip("first.mp3"));
        start();
        waitPlaying(clip("long.mp3"));
        assertEquals("Pause", RootFrame.getPlayAndPauseMenuItem().getText());

        onEdt(() -> RootFrame.getPlayAndPauseMenuItem().doClick());
        // onEdt waits for the click to finish, so the paused state can be checked at once.
        assertTrue(BasicPlayer.isPaused());
        assertEquals("Play", ControlComponentsContainingPanel.getPlayAndPauseButton().getText());
        waitFor("\"Paused\"", () -> "Paused".equals(StatusBarContainingPanel.getMP3FileNameDisplayingJLabel().getText()));
        // long.mp3 lasts eight seconds, shown after a slash.
        assertEquals(" / 00:08", StatusBarContainingPanel.getMediaDurationDisplayingJLabel().getText());

        // While paused the position only moves when asked to. The program ignores a move of the
        // slider made while it moves the slider itself, so the test lets it settle first.
        JSlider slider = ControlComponentsContainingPanel.getRFJSlider();
        pause(500);
        // Value 50 is expected to show 00:04, half of the 00:08 clip.
        onEdt(() -> slider.setValue(50));
        waitFor("the seek to 00:04", () -> "00:04".equals(StatusBarContainingPanel.getMediaPositionDisplayingJLabel().getText()));
        onEdt(() -> RootFrame.getFastForwardMenuItem().doClick());
        // Fast forward moves the slider by 5, from 50 to 55; rewind back moves it 5 back to 50.
        waitFor("fast forward", () -> slider.getValue() == 55);
        onEdt(() -> RootFrame.getRewindBackMenuItem().doClick());
        waitFor("rewind back", () -> slider.getValue() == 50);

        onEdt(() -> ControlComponentsContainingPanel.getPlayAndPauseButton().doClick());
        assertFalse(BasicPlayer.isPaused());
        // Once resumed, the slider passes 50 as the position moves on.
        waitFor("playback to go on", () -> slider.getValue() > 50);

        onEdt(() -> RootFrame.getPlayNextClipMenuItem().doClick());
        waitPlaying(clip("first.mp3"));
        // Previous is asked for while first.mp3 is paused, and long.mp3 must still start playing.
        onEdt(() -> RootFrame.getPlayAndPauseMenuItem().doClick());
        onEdt(() -> RootFrame.getPlayPreviousClipMenuItem().doClick());
        waitPlaying(clip("long.mp3"));

        onEdt(() -> RootFrame.getStopMenuItem().doClick());
        assertTrue(Controller.isStopped());
        // Stop leaves no current clip, and the next Play from the control strip is expected to
        // start long.mp3 again.
        assertNull(Controller.getCurrentlyPlayingClipFile());
        assertEquals(0, slider.getValue());
        assertEquals("Play", RootFrame.getPlayAndPauseMenuItem().getText());

        onEdt(() -> ControlComponentsContainingPanel.getPlayAndPauseButton().doClick());
        waitPlaying(clip("long.mp3"));
    }
}
