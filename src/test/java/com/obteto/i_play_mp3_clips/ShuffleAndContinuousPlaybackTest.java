/*
 * Runs one session over a list of first.mp3 and third.mp3. With continuous playback off, both
 * clips play and the list then stops with no current clip. After continuous playback is switched
 * on, play resumes at third.mp3 and wraps to first.mp3. Two more clips are then added, shuffle is
 * switched on, and next-clip steps must leave plain list order at least once.
 */
package com.obteto.i_play_mp3_clips;

import static com.obteto.i_play_mp3_clips.ProgramUnderTest.*;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.obteto.i_play_mp3_clips.kernel.business_logic.playback.control.Controller;
import com.obteto.i_play_mp3_clips.kernel.business_logic.playback.player.basic_player.BasicPlayer;
import com.obteto.i_play_mp3_clips.kernel.gui.frame.RootFrame;
import com.obteto.i_play_mp3_clips.kernel.gui.panel.PlayListContainingPanel;

import org.junit.Test;

/** The next clip at the end of each, the end of the list, Continuous Playback and Shuffle. */
public class ShuffleAndContinuousPlaybackTest
{
    @Test
    public void theListPlaysThroughStopsAtItsEndOrStartsAgainAndShuffles() throws Exception
    {
        newHome();
        prepareLaterRun(true, clip("first.mp3"), clip("third.mp3"));
        start();
        waitPlaying(clip("first.mp3"));
        waitPlaying(clip("third.mp3"));
        // Continuous playback is still off here, so the list must end after its last clip rather
        // than wrap.
        waitFor("playback to stop at the end of the list", () -> BasicPlayer.isStopped() && Controller.getCurrentlyPlayingClipFile() == null);

        onEdt(() -> RootFrame.getContinuousPlaybackCheckBoxMenuItem().doClick());
        onEdt(() -> RootFrame.getPlayAndPauseMenuItem().doClick());
        waitPlaying(clip("third.mp3"));
        // first.mp3 following third.mp3 shows the list going from its end back to its start.
        waitPlaying(clip("first.mp3"));

        // Shuffle: of six steps through four clips, at least one is not to the next clip.
        onEdt(() -> PlayListContainingPanel.addMP3Files(new java.util.Vector<Object>(java.util.Arrays.asList(
                new com.obteto.i_play_mp3_clips.kernel.business_logic.file_type.MP3File(clip("long.mp3")),
                new com.obteto.i_play_mp3_clips.kernel.business_logic.file_type.MP3File(clip("second.mp3"))))));
        onEdt(() -> RootFrame.getShuffleCheckBoxMenuItem().doClick());
        boolean shuffled = false;
        // The loop ends at the first step out of order, so the test fails only if six steps in a
        // row each land on the next clip.
        for (int i = 0; i < 6 && !shuffled; i++) {
            int before = PlayListContainingPanel.getCurrentMediaFileIndex();
            onEdt(() -> RootFrame.getPlayNextClipMenuItem().doClick());
            // With four clips, plain order from index 3 is (3 + 1) % 4 = 0, and any other index
            // counts as a shuffled step.
            shuffled = PlayListContainingPanel.getCurrentMediaFileIndex() != (before + 1) % 4;
        }
        assertTrue(shuffled);
        // A clip must still be current after the steps.
        assertNotEquals(null, Controller.getCurrentlyPlayingClipFile());
    }
}
