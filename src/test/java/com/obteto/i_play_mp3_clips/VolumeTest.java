/*
 * Checks that the volume menu items and the slider steer the JMF player's gain in tenths, so
 * slider value 6 means level 0.6. Mute, once set, survives a volume change and ends only when
 * toggled off.
 */
package com.obteto.i_play_mp3_clips;

import static com.obteto.i_play_mp3_clips.ProgramUnderTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obteto.i_play_mp3_clips.kernel.gui.frame.RootFrame;
import com.obteto.i_play_mp3_clips.kernel.gui.panel.ControlComponentsContainingPanel;

import javax.media.GainControl;
import javax.swing.JSlider;

import org.junit.Test;

/** Volume up and down, the volume slider and Mute, which a volume change keeps. */
public class VolumeTest
{
    @Test
    public void volumeFollowsTheSliderAndAMutedClipStaysMuted() throws Exception
    {
        newHome();
        prepareLaterRun(true, clip("long.mp3"));
        start();
        waitPlaying(clip("long.mp3"));
        JSlider volume = ControlComponentsContainingPanel.getVolumeUDJSlider();
        GainControl gain = player().getGainControl();

        onEdt(() -> RootFrame.getIncreaseVolumeMenuItem().doClick());
        assertEquals(6, volume.getValue());
        assertEquals("Volume : 60 %", volume.getToolTipText());
        assertEquals(0.6f, gain.getLevel(), 0.001f);

        // Setting the slider directly, not through a menu item, also reaches the gain: 2 gives
        // 0.2.
        onEdt(() -> volume.setValue(2));
        assertEquals(0.2f, gain.getLevel(), 0.001f);

        onEdt(() -> RootFrame.getMuteCheckBoxMenuItem().doClick());
        assertTrue(gain.getMute());
        onEdt(() -> RootFrame.getDecreaseVolumeMenuItem().doClick());
        // One step down from 2 gives slider value 1, which is level 0.1.
        assertEquals(0.1f, gain.getLevel(), 0.001f);
        assertTrue("still muted after a volume change", gain.getMute());

        onEdt(() -> RootFrame.getMuteCheckBoxMenuItem().doClick());
        assertFalse(gain.getMute());
    }
}
