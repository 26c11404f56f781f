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
import com.obteto.i_play_mp3_clips.kernel.main.Main;

import org.junit.Test;

/**
 * Playback, volume and the next clip at a clip's edges: the short clips are wholly in the audio
 * line after a second, so Pause and Stop there are followed by the player's end of media; and a
 * clip that is still starting (its player not realized) when the next clip or a volume change is
 * asked for.
 */
public class ClipStartAndEndTest
{
    @Test
    public void pauseAndStopNearTheEndAndChangesWhileAClipStarts() throws Exception
    {
        newHome();
        prepareLaterRun(true, clip("first.mp3"), clip("second.mp3"), clip("third.mp3"), clip("long.mp3"));
        start();
        waitPlaying(clip("first.mp3"));

        onEdt(() -> RootFrame.getPlayAndPauseMenuItem().doClick());
        pause(1500);
        assertTrue("still paused", BasicPlayer.isPaused());
        assertEquals(clip("first.mp3"), Controller.getCurrentlyPlayingClipFile());
        onEdt(() -> RootFrame.getPlayAndPauseMenuItem().doClick());
        waitPlaying(clip("second.mp3"));

        onEdt(() -> RootFrame.getStopMenuItem().doClick());
        pause(1500);
        assertTrue("still stopped", Controller.isStopped());
        assertNull(Controller.getCurrentlyPlayingClipFile());

        // Next twice, as fast as the event thread takes them: the second clip asked for plays.
        onEdt(() -> {
            RootFrame.getPlayNextClipMenuItem().doClick();
            RootFrame.getPlayNextClipMenuItem().doClick();
        });
        waitPlaying(clip("long.mp3"));
        assertEquals(" / 00:08", StatusBarContainingPanel.getMediaDurationDisplayingJLabel().getText());

        // The volume moved while the previous clip starts.
        later(() -> {
            RootFrame.getPlayPreviousClipMenuItem().doClick();
            ControlComponentsContainingPanel.getVolumeUDJSlider().setValue(3);
        });
        waitPlaying(clip("third.mp3"));
        assertFalse(Main.getExceptionAndErrorHandlerDialogBox().isShowing());
        assertEquals(0.3f, player().getGainControl().getLevel(), 0.001f);
    }
}
