package com.obteto.i_play_mp3_clips.kernel.business_logic.playback.control;

import com.obteto.i_play_mp3_clips.kernel.business_logic.FileTypeDetector;
import com.obteto.i_play_mp3_clips.kernel.business_logic.playback.player.basic_player.BasicPlayer;
import com.obteto.i_play_mp3_clips.kernel.gui.dialog.file_chooser.FileChooserProvider;
import com.obteto.i_play_mp3_clips.kernel.gui.frame.RootFrame;
import com.obteto.i_play_mp3_clips.kernel.gui.panel.ControlComponentsContainingPanel;
import com.obteto.i_play_mp3_clips.kernel.gui.panel.PlayListContainingPanel;
import com.obteto.i_play_mp3_clips.kernel.gui.panel.StatusBarContainingPanel;
import com.obteto.i_play_mp3_clips.kernel.main.Main;

import java.awt.Dimension;
import java.io.File;

import javax.swing.JSlider;

/**
 * Carries out the playback actions of the menus, the control strip and the clips list through
 * BasicPlayer. RootFrame creates the one instance; the state is static, so the members that other
 * classes call on the class itself see the same state.
 */
public final class Controller
{
    /**
     * The player of the current clip, null until a clip was first played.
     */
    private static BasicPlayer basicPlayer;
    private static File currentlyPlayingClipFile;
    
    private static boolean doShuffle = true;
    private static boolean isCurrentlyExecutingActionPlayNextClip = false;
    private static boolean isCurrentlyExecutingActionPlayPreviousClip = false;
    
    
    /**
     * Plays the clip selected in the MP3 Clips List.
     */
    public static final void startPlayback()
    {
        Controller.playClip(PlayListContainingPanel.getMP3File(0));
    }
    
    /**
     * Stops the current clip and plays the given one; null, the end of the list, stops playback.
     */
    private static final synchronized void playClip(final File clip)
    {
        if(clip == null)
        {
            Main.getRootFrame().getController().stop();
            return;
        }
        
        try
        {
            // A new player stops the clip playing before it, which unmutes it too.
            RootFrame.getMuteCheckBoxMenuItem().setState(false);
            Controller.currentlyPlayingClipFile = clip;
            Controller.basicPlayer = new BasicPlayer(clip.toURI().toURL());
            Controller.basicPlayer.start();
            Controller.setPlayAndPauseText("Pause");
        }
        catch(Exception exception)
        {
            // BasicPlayer has already reported why the clip could not be played.
            Main.getRootFrame().getController().stop();
        }
    }
    
    public final void stop()
    {
        if(Controller.basicPlayer != null)
        {
            Controller.basicPlayer.stopPlayback();
        }
        
        Controller.currentlyPlayingClipFile = null;
        RootFrame.getMuteCheckBoxMenuItem().setState(false);
        Controller.setPlayAndPauseText("Play");
        
        StatusBarContainingPanel.getMP3FileNameDisplayingJLabel().setText("   ");
        StatusBarContainingPanel.getMediaPositionDisplayingJLabel().setText("   ");
        StatusBarContainingPanel.getMediaDurationDisplayingJLabel().setText("   ");
        ControlComponentsContainingPanel.getRFJSlider().setValue(0);
    }
    
    /**
     * Starts the selected clip while stopped, and otherwise pauses or resumes the current one.
     */
    public final void playAndPause()
    {
        if(BasicPlayer.isStopped())
        {
            if(PlayListContainingPanel.getTotalNoOfFiles() > 0)
            {
                Controller.startPlayback();
            }
        }
        else if(BasicPlayer.isPaused())
        {
            Controller.basicPlayer.resumePlayback();
            Controller.setPlayAndPauseText("Pause");
        }
        else
        {
            Controller.basicPlayer.pause();
            Controller.setPlayAndPauseText("Play");
        }
    }
    
    private static final void setPlayAndPauseText(final String text)
    {
        RootFrame.getPlayAndPauseMenuItem().setText(text);
        ControlComponentsContainingPanel.getPlayAndPauseButton().setText(text);
    }
    
    /**
     * Moves the position back by 5 % of the clip.
     */
    public final void rewindBack()
    {
        this.rewindAndForwardEventsByJSlider(Math.max(0, ControlComponentsContainingPanel.getRFJSlider().getValue() - 5));
    }
    
    /**
     * Moves the position on by 5 % of the clip.
     */
    public final void fastForward()
    {
        this.rewindAndForwardEventsByJSlider(Math.min(100, ControlComponentsContainingPanel.getRFJSlider().getValue() + 5));
    }
    
    public final void playPreviousClip()
    {
        if(PlayListContainingPanel.getTotalNoOfFiles() == 0) {return;}
        
        Controller.isCurrentlyExecutingActionPlayPreviousClip = true;
        final File clip = PlayListContainingPanel.getMP3File(-1);
        Controller.isCurrentlyExecutingActionPlayPreviousClip = false;
        
        Controller.playClip(clip);
    }
    
    public final void playNextClip()
    {
        if(PlayListContainingPanel.getTotalNoOfFiles() == 0) {return;}
        
        Controller.isCurrentlyExecutingActionPlayNextClip = true;
        final File clip = PlayListContainingPanel.getMP3File(1);
        Controller.isCurrentlyExecutingActionPlayNextClip = false;
        
        Controller.playClip(clip);
    }
    
    public final void increaseVolume()
    {
        final JSlider slider = ControlComponentsContainingPanel.getVolumeUDJSlider();
        slider.setValue(slider.getValue() + 1);
    }
    
    public final void decreaseVolume()
    {
        final JSlider slider = ControlComponentsContainingPanel.getVolumeUDJSlider();
        slider.setValue(slider.getValue() - 1);
    }
    
    /**
     * Called on every change of the Mute check box, and again by BasicPlayer after a volume
     * change, so the clip is muted exactly while the box is checked.
     */
    public final void mute()
    {
        if(Controller.basicPlayer != null)
        {
            Controller.basicPlayer.mute(RootFrame.getMuteCheckBoxMenuItem().getState());
        }
    }
    
    public final void volumeUpAndVolumeDownEventsByJSlider(final int value)
    {
        if(Controller.basicPlayer != null)
        {
            Controller.basicPlayer.volumeUpAndVolumeDownByJSlider(value);
        }
    }
    
    public final void enableShuffledPlayback(final boolean flag)
    {
        PlayListContainingPanel.setShuffledPlaybackEnabled(flag);
    }
    
    public final void enableContinuousPlayback(final boolean flag)
    {
        PlayListContainingPanel.setContinuousPlaybackEnabled(flag);
    }
    
    public final void setDoShuffle(final boolean flag)
    {
        Controller.doShuffle = flag;
    }
    
    public final boolean doShuffle()
    {
        return Controller.doShuffle;
    }
    
    public final boolean isCurrentlyExecutingActionPlayNextClip()
    {
        return Controller.isCurrentlyExecutingActionPlayNextClip;
    }
    
    public final boolean isCurrentlyExecutingActionPlayPreviousClip()
    {
        return Controller.isCurrentlyExecutingActionPlayPreviousClip;
    }
    
    public final void setRate(final float rate)
    {
        if(Controller.basicPlayer != null)
        {
            Controller.basicPlayer.setRate(rate);
        }
    }
    
    /**
     * Seeks to the given percentage of the clip.
     */
    public final void rewindAndForwardEventsByJSlider(final int percent)
    {
        if(Controller.basicPlayer != null)
        {
            Controller.basicPlayer.rewindAndForwardByJSlider(percent);
        }
    }
    
    public final void updateRewindAndForwardJSlider(final int percent)
    {
        ControlComponentsContainingPanel.getRFJSlider().setValue(percent);
    }
    
    public final void resizePlayer(final Dimension dimension)
    {
        Main.getRootFrame().setBounds(dimension.width, dimension.height);
    }
    
    /**
     * Switches the status bar between elapsed and remaining time.
     */
    public final void adjustMediaTimeDisplayingMode()
    {
        BasicPlayer.setClockMode();
    }
    
    public static final File getCurrentlyPlayingClipFile()
    {
        return Controller.currentlyPlayingClipFile;
    }
    
    public static final boolean isStopped()
    {
        return BasicPlayer.isStopped();
    }
    
    /**
     * The playback actions are enabled only while the MP3 Clips List holds clips.
     */
    private static final void setPlaybackComponentsEnabled(final boolean enabled)
    {
        RootFrame.getPlayAndPauseMenuItem().setEnabled(enabled);
        RootFrame.getStopMenuItem().setEnabled(enabled);
        RootFrame.getRewindBackMenuItem().setEnabled(enabled);
        RootFrame.getFastForwardMenuItem().setEnabled(enabled);
        RootFrame.getPlayPreviousClipMenuItem().setEnabled(enabled);
        RootFrame.getPlayNextClipMenuItem().setEnabled(enabled);
        ControlComponentsContainingPanel.setPlaybackButtonsEnabled(enabled);
    }
    
    public final void fixStatusOfMenuItemsAtProgramStartup()
    {
        Controller.updateRootFrameComponentsAfterMoveUpOrMoveDownEvent();
    }
    
    public static final void updateRootFrameComponentsAfterClearPlayListEvent()
    {
        Controller.setPlaybackComponentsEnabled(false);
    }
    
    public static final void updateRootFrameComponentsAfterMoveUpOrMoveDownEvent()
    {
        Controller.setPlaybackComponentsEnabled(PlayListContainingPanel.getTotalNoOfFiles() > 0);
    }
    
    public final void performAllTheRequiredTasksBeforeExit()
    {
        this.stop();
    }
    
    /**
     * File > Open: the chosen clips go to the recently imported clips and replace the list.
     */
    public final void showMultimediaFileChooser()
    {
        final File[] files = FileChooserProvider.returnTheSelectedMP3Files();
        
        if(files != null)
        {
            Main.addMenuItemsForRecentlyImportedFiles(files);
            FileTypeDetector.identifyMediaTypeOfMediaFilesAndThenProcess(files);
        }
    }
}
