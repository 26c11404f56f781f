package com.obteto.i_play_mp3_clips.kernel.business_logic.playback.player.basic_player;

import com.obteto.i_play_mp3_clips.kernel.business_logic.ExceptionAndErrorHandler;
import com.obteto.i_play_mp3_clips.kernel.gui.panel.ControlComponentsContainingPanel;
import com.obteto.i_play_mp3_clips.kernel.gui.panel.StatusBarContainingPanel;
import com.obteto.i_play_mp3_clips.kernel.main.Main;

import java.awt.Dimension;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import javax.media.AudioDeviceUnavailableEvent;
import javax.media.CachingControlEvent;
import javax.media.ConfigureCompleteEvent;
import javax.media.ConnectionErrorEvent;
import javax.media.ControllerClosedEvent;
import javax.media.ControllerErrorEvent;
import javax.media.ControllerEvent;
import javax.media.ControllerListener;
import javax.media.DataLostErrorEvent;
import javax.media.DeallocateEvent;
import javax.media.EndOfMediaEvent;
import javax.media.GainControl;
import javax.media.InternalErrorEvent;
import javax.media.Manager;
import javax.media.NoPlayerException;
import javax.media.Player;
import javax.media.PrefetchCompleteEvent;
import javax.media.RealizeCompleteEvent;
import javax.media.ResourceUnavailableEvent;
import javax.media.RestartingEvent;
import javax.media.StopAtTimeEvent;
import javax.media.StopByRequestEvent;
import javax.media.Time;
import javax.swing.JOptionPane;

/**
 * One class fills two roles. An instance built with a URL plays the clip, and one built with true
 * updates the GUI while the clip plays. All state is static, so both instances share it.
 */
public
final class BasicPlayer
extends Thread
implements
		ControllerListener
{
	/**
	 * These fields are static and shared between the playback instance and the updating thread, so
	 * a new clip resets them for both.
	 */
	private static File curClip;
	private static Player player;
	private static Time absLen;
	private static long curPos = 0;
	private static URL curClipURL;
	private static Time pausedAt;
	
	private static boolean supportingThreadStarted = false;
	private static boolean updatingMediaState = false;
	
	private static BasicPlayer playbackStateUpdatingThread;
	
	private static boolean isRealized = false;
	private static boolean isPaused = false;
	private static boolean isStopped = true;
	private static boolean isMuteYes = false;
	private static boolean isClockwise = true;
	
	
	public
	BasicPlayer(URL clip)
	throws Exception
	{
		try {
			// A player, realized or not, is torn down first. stopPlayback nulls player, which lets
			// the check below create a new one.
			if (player != null)
				this.stopPlayback();
			curClipURL = clip;
			if (player == null && isRealized == false)
				this.createPlayer(curClipURL);
		}
		catch (Exception e) {
			throw e;
		}
	}
	
	
	public
	BasicPlayer(boolean supportingThreadStateChanger)
	{
		supportingThreadStarted = supportingThreadStateChanger;
	}
	
	
	public
	synchronized void
	createPlayer(URL clip)
	throws Exception
	{
		try {
			this.sleep(800);
		}
		catch (InterruptedException e) {
			ExceptionAndErrorHandler.handleException(e);
		}
		
		
		if (clip == null)
			return;
		
		
		try {
			player = Manager.createPlayer(clip);
		}
		catch (MalformedURLException e) {
			ExceptionAndErrorHandler.handleException(e);
		}
		catch (IOException e) {
			ExceptionAndErrorHandler.handleException(e);
		}
		catch (NoPlayerException e) {
			ExceptionAndErrorHandler.handleException(e);
		}
		
		if (player == null)
			throw new Exception("Could not prepare a Player for the imported mp3 clip.");
		
		// Realization is reported through controllerUpdate; isRealized becomes true only when
		// RealizeCompleteEvent arrives.
		player.addControllerListener(this);
	}
	
	
	public
	synchronized void
	run()
	{
		// The flag picks this thread's role. It is reset at once so that the next
		// RealizeCompleteEvent can start a fresh updater.
		if (supportingThreadStarted) {
			supportingThreadStarted = false;
			
			// supporting tasks start here.
			try {
				this.updateTheMostRecentClipPosition();
			} catch (Exception e) {ExceptionAndErrorHandler.handleException(e);}
		}
		else {
			try {
				this.sleep(200);
			}
			catch (InterruptedException e) {
				ExceptionAndErrorHandler.handleException(e);
			}
			this.play();	// player playback starts here.
		}
	}
	
	
	public
	synchronized void
	updateTheMostRecentClipPosition()
	{
		// The updater does nothing until play() has cleared isStopped, and its loop ends once
		// stopPlayback sets it again. It keeps the player it started for, since stopPlayback
		// nulls the field while the loop may be between its flag checks and its player calls.
		Player player = BasicPlayer.player;
		if (isStopped || player == null)
			return;
		
		// absLen is set only here, and rewindAndForwardByJSlider reads it, so seeking relies on
		// this method having run.
		absLen = player.getDuration();
		long clipTime = absLen.getNanoseconds();
		double len = absLen.getSeconds();
		
		this.updateTheMostRecentClipPosition(len, true);
		
		double cur = 0.0;
		int percent = 0;
		this.updateTheMostRecentClipPosition(percent);
		int oldpercent = 0;
		
		for (;;) {
			if (isStopped)
				break;
			
			if (isRealized) {
				curPos = player.getMediaNanoseconds();
				
				// In clockwise mode the elapsed time is shown. Otherwise the remaining time is
				// shown, e.g. 200 s long at 50 s gives 150 s.
				if (isClockwise) {
					this.updateTheMostRecentClipPosition(len, true);
					cur = player.getMediaTime().getSeconds();
					this.updateTheMostRecentClipPosition(cur, false);
				}
				else {
					cur = player.getDuration().getSeconds() - player.getMediaTime().getSeconds();
					this.updateTheMostRecentClipPosition(cur, false);
				}
				
				// Example: at 30 s of a 120 s clip this gives 30e9 * 100 / 120e9 = 25 %. The
				// slider and progress bar are only touched when the whole percent changes.
				percent = (int) (curPos * 100 / clipTime);
				if (percent != oldpercent) {
					oldpercent = percent;
					// While this is true, rewindAndForwardByJSlider ignores slider changes, so
					// moving the slider here does not seek the player.
					updatingMediaState = true;
					/*
					 * Updating the state of the rew and ff Jslider and the Dialog Box progressbar.
					 */
					Main
					.getRootFrame()
					.getController()
					.updateRewindAndForwardJSlider(percent);
					
					Main
					.getCurrentlyPlayingClipInfoDisplayerDialogBox()
					.getProgressBar()
					.setValue(percent);
					
					this.updateTheMostRecentClipPosition(percent);
				}
			}
			
			// Each poll takes about 95 ms. The flag is cleared between the two sleeps, after the
			// slider event has been handled.
			try {
				this.sleep(45);
			}
			catch (InterruptedException e) {
				ExceptionAndErrorHandler.handleException(e);
			}
			updatingMediaState = false;
			try {
				this.sleep(50);
			}
			catch (InterruptedException e) {
				ExceptionAndErrorHandler.handleException(e);
			}
		}
	}
	
	
	public
	synchronized void
	updateTheMostRecentClipPosition(double t, boolean isNewClip)
	{
		if (isStopped)
			return;
		
		int hr = 0, min = 0, sec = 0;
		String hour = null, minute = null, second = null, time = null;
		// The cast applies to t before the division. Example: t = 3725.4 gives min 62, then hr 1,
		// min 2, sec 5, shown as "01:02:05". Hours appear only when nonzero.
		min = (int) t / 60;
		
		if (min > 59) {
			hr = min / 60;
			min = min % 60;
		}
		if (hr < 10)
			hour = "0" + hr;
		else
			hour = "" + hr;
		
		if (min < 10)
			minute = "0" + min;
		else
			minute = "" + min;
		
		sec = (int) t % 60;
		
		if (sec < 10)
			second = "0" + sec;
		else
			second = "" + sec;
		
		if (hr == 0)
			time = minute + ":" + second;
		else
			time = hour + ":" + minute + ":" + second;
		
		if (isNewClip) {
			// isNewClip true sets up a new clip: the total length, position "00:00", and the path
			// in the info dialog. isNewClip false shows the running position.
			curClip =
			Main
			.getRootFrame()
			.getController()
			.getCurrentlyPlayingClipFile();
			
			/*
			 * The following part is for the Clip Info Dialog.
			 * Set the current location of the clip in the Clip
			 * Location Container Label of the Dialog.
			 */
			Main
			.getCurrentlyPlayingClipInfoDisplayerDialogBox()
			.getClipLocationContainerLabel()
			.setText(curClip.getAbsolutePath());
			/*
			 * Since the length of the clip string changed, repack the
			 * dialog so that it gets resized according to its
			 * components' preferred size.
			 */
			Main
			.getCurrentlyPlayingClipInfoDisplayerDialogBox()
			.pack();
			
			
			StatusBarContainingPanel
			.getMediaPositionDisplayingJLabel()
			.setText("00:00");
			
			StatusBarContainingPanel
			.getMediaDurationDisplayingJLabel()
			.setText(" / " + time);
			
			Main
			.getCurrentlyPlayingClipInfoDisplayerDialogBox()
			.getClipDurationContainerLabel()
			.setText(time);
		}
		else {
			
			if (isPaused)
				StatusBarContainingPanel
				.getMP3FileNameDisplayingJLabel()
				.setText("Paused");
			else if (((int) t % 4 == 0)) {
				if (curClip != null)
					StatusBarContainingPanel
					.getMP3FileNameDisplayingJLabel()
					.setText("Playing MP3 Clip");
			}
			else if (((int) t % 2 == 0)) {
				String val = curClip.getName();
				// Long names are cut to 22 characters plus "...", so the shown text is at most 25
				// characters.
				if (val.length() > 25) {
					val = val.substring(0, 22) + "...";
				}
				StatusBarContainingPanel
				.getMP3FileNameDisplayingJLabel()
				.setText(val);
			}
			
			StatusBarContainingPanel
			.getMediaPositionDisplayingJLabel()
			.setText(time);
			
			/*
			 * The following part is for the Clip Info Dialog.
			 * Set the current position of the clip in the Current Position
			 * Container Label of the Dialog.
			 */
			Main
			.getCurrentlyPlayingClipInfoDisplayerDialogBox()
			.getCurrentPositionContainerLabel()
			.setText(time);
			
			// In remaining-time mode the " / total" label is cleared, since the position label
			// already counts down.
			if (isClockwise == false) {
				StatusBarContainingPanel
				.getMediaDurationDisplayingJLabel()
				.setText("");
			}
		}
		
	}
	
	
	public
	synchronized void
	updateTheMostRecentClipPosition(int idx)
	{
		ControlComponentsContainingPanel
		.getRFJSlider()
		.setToolTipText("Current Position : "  + idx + " %");
		
		// Example: slider value 7 shows "Volume : 70 %", which matches gain 0.7 in
		// volumeUpAndVolumeDownByJSlider.
		int v_idx = ControlComponentsContainingPanel.getVolumeUDJSlider().getValue() * 10;
		
		ControlComponentsContainingPanel
		.getVolumeUDJSlider()
		.setToolTipText("Volume : " + v_idx + " %");
		
	}
	
	
	public
	synchronized void
	play()
	{
		if (player != null) {
			try {
				player.start();
			}
			catch (java.lang.Error vme) {
				ExceptionAndErrorHandler.handleException(
						new Exception(vme.getMessage() +
						"\n\nProgram will now Exit."));
				System.exit(0);
			}
			isPaused = false;
			// Clearing isStopped is what lets the updating thread run its loop.
			isStopped = false;
		}
	}
	
	
	public
	void
	pause()
	{
		if (isRealized) {
			// isPaused is set before the stop, so the end of media that a pause near the clip's
			// end brings starts nothing; controllerUpdate then goes back to pausedAt.
			isPaused = true;
			pausedAt = player.getMediaTime();
			try {
				player.stop();
			} catch (java.lang.Error vme) {
				ExceptionAndErrorHandler.handleException(
						new Exception(vme.getMessage() +
						"\n\nProgram will now Exit."));
				System.exit(0);
			}
		}
	}
	
	
	public
	synchronized void
	resumePlayback()
	{
		if (isRealized) {
			isPaused = false;
			try {
				player.start();
			} catch (java.lang.Error vme) {
				ExceptionAndErrorHandler.handleException(
						new Exception(vme.getMessage() +
						"\n\nProgram will now Exit."));
				System.exit(0);
			}
		}
	}
	
	
	public
	void
	stopPlayback()
	{
		// Any player, realized or not, is let go. player is nulled and every flag, including mute,
		// is back at its initial value before the teardown, so the updater stops and the end of
		// media that a stop near the clip's end brings is ignored.
		Player stopped = player;
		if (stopped != null)	{
		player = null;
		curClipURL = null;
		curClip = null;
		isRealized = false;
		isPaused = false;
		isStopped = true;
		isMuteYes = false;
			try {
				stopped.stop();
				stopped.deallocate();
				stopped.close();
			} catch (java.lang.Error vme) {
				ExceptionAndErrorHandler.handleException(
						new Exception(vme.getMessage() +
						"\n\nProgram will now Exit."));
				System.exit(0);
			}
		}
	}
	
	
	public
	synchronized void
	mute(boolean mute)
	{
		if (player != null && isRealized) {
			GainControl gc = null;
			
			try {
				gc = player.getGainControl();
			} catch (java.lang.Error vme) {
				ExceptionAndErrorHandler.handleException(
						new Exception(vme.getMessage() +
						"\n\nProgram will now Exit."));
				System.exit(0);
			}
			
			if (mute)
				isMuteYes = true;
			else
				isMuteYes = false;
			
			if (gc != null)
				gc.setMute(mute);
			else
				ExceptionAndErrorHandler.handleException(new Exception("The MP3 clip doesn't have a Gain Control."));
		}
	}
	
	
	public
	void
	setRate(float rate)
	{
		if (player != null && isRealized) {
			try {
				player.setRate(rate);
			} catch (java.lang.Error vme) {
				ExceptionAndErrorHandler.handleException(
						new Exception(vme.getMessage() +
						"\n\nProgram will now Exit."));
				System.exit(0);
			}
		}
	}
	
	
	public
	synchronized void
	rewindAndForwardByJSlider(int idx)
	{
		if (isStopped == true)
			return;
		if (updatingMediaState)
			return;
		if (isRealized == false)
			return;
		
		long clipTime = absLen.getNanoseconds();
		
		// Example: a 200 s clip is 200e9 ns, so idx 50 seeks to 100e9 ns.
		long repos = clipTime * idx / 100;
		try	{
			player.setMediaTime(new Time(repos));
		}
		catch (java.lang.Error vme)	{
			ExceptionAndErrorHandler.handleException(
					new Exception(vme.getMessage() +
					"\n\nProgram will now Exit."));
			System.exit(0);
		}
	}
	
	
	public
	synchronized void
	adjustTheVolumeAtTheStartOfClipPlayback()
	{
		if (player != null) {
			int gain_index = ControlComponentsContainingPanel.getVolumeUDJSlider().getValue();
			this.volumeUpAndVolumeDownByJSlider(gain_index);
		}
	}
	
	
	public
	synchronized void
	volumeUpAndVolumeDownByJSlider(int slider_pos)
	{
		// A player that is not realized yet has no gain control; the realize step applies the
		// slider's value.
		if (player != null && player.getState() >= Player.Realized) {
			GainControl gc = null;
			boolean gotError = false;
			
			try {
				gc = player.getGainControl();
			} catch (java.lang.Error vme) {
				ExceptionAndErrorHandler.handleException(
						new Exception(vme.getMessage() +
						"\n\nProgram will now Exit."));
				System.exit(0);
			} catch (Exception e) {
				gotError = true;
				ExceptionAndErrorHandler.handleException(e);
			}
			
			if (!gotError) {
				// Example: slider 7 gives gain 0.7.
				float gain = (float) (slider_pos / 10.0);
				
				if (gc != null)
					gc.setLevel(gain);
				else
					ExceptionAndErrorHandler.handleException(new Exception("The MP3 clip doesn't have a Gain Control."));
				
				// Mute is applied again after the level changes, so a muted clip stays silent.
				if (isMuteYes)
					Main
					.getRootFrame()
					.getController()
					.mute();
			}
		}
	}
	
	
	public final static
	void
	setClockMode()
	{
		if (isClockwise)
			isClockwise = false;
		else
			isClockwise = true;
	}
	
	
	public final static
	boolean
	isRealized()
	{
		return isRealized;
	}
	
	
	public final static
	boolean
	isStopped()
	{
		return isStopped;
	}
	
	
	public final static
	boolean
	isPaused()
	{
		return isPaused;
	}
	
	
	public final static
	boolean
	isMuteYes()
	{
		return isMuteYes;
	}
	
	
	public
	synchronized void
	controllerUpdate(ControllerEvent evt)
	{
		// Events that arrive after stopPlayback has set player to null, or that come from a player
		// that was already replaced, are ignored.
		if (player == null || evt.getSourceController() != player)
			return;
		
		if (evt instanceof ConfigureCompleteEvent || evt instanceof PrefetchCompleteEvent) {
			
		}
		else if (evt instanceof RealizeCompleteEvent) {
			// start adjusting volume at the very start of the clip
			this.adjustTheVolumeAtTheStartOfClipPlayback();
			
			/*
			 * Set the media time to 0 and the rate to its default value
			 * on Realize complete.
			 */
			try {
				player.setMediaTime(new Time(0));
			}
			catch (java.lang.Error vme) {
				ExceptionAndErrorHandler.handleException(
						new Exception(vme.getMessage() +
						"\n\nProgram will now Exit."));
				System.exit(0);
			}
			try {
				player.setRate(1.0f);
			}
			catch (java.lang.Error vme) {
				ExceptionAndErrorHandler.handleException(
						new Exception(vme.getMessage() +
						"\n\nProgram will now Exit."));
				System.exit(0);
			}
			
			// start the thread here to keep the GUI updated to reflect the current
			// state of the player
			if (supportingThreadStarted == false) {
				playbackStateUpdatingThread = new BasicPlayer(true);
				playbackStateUpdatingThread.start();
			}
			
			// resize the player to 400x300
			Main
			.getRootFrame()
			.getController()
			.resizePlayer(new Dimension(400, 300));
			
			// isRealized is set last, after volume, media time, rate, the updater and the resize
			// are done. pause, resume, seek and mute all wait for it.
			isRealized = true;
		}
		else if (evt instanceof EndOfMediaEvent && isPaused) {
			player.setMediaTime(pausedAt);
		}
		else if (evt instanceof EndOfMediaEvent) {
			if (Main.getChangePlaybackRateDialogBox().isShowing()) {
				Main.getChangePlaybackRateDialogBox().disposeDialog();
				Main.getChangePlaybackRateDialogBox().setBounds();
				Main.getChangePlaybackRateDialogBox().reconfigureDialogBox();
			}
			
			// At end of media, shuffle is turned on and the next clip is played.
			Main.getRootFrame().getController().setDoShuffle(true);
			Main.getRootFrame().getController().playNextClip();
		}
		else if (evt instanceof RestartingEvent ||
				evt instanceof StopAtTimeEvent ||
				evt instanceof StopByRequestEvent ||
				evt instanceof DeallocateEvent)	{
			
		}
		else if (evt instanceof ConnectionErrorEvent) {
			Main.getRootFrame().getController().stop();
			JOptionPane.showMessageDialog(
					Main.getRootFrame(),
					"Can't continue MP3 clip playback." + "\n\n" +
					"An error occured while trying to connect" + "\n" +
					"to the MP3 clip source.",
					"Error",
					JOptionPane.ERROR_MESSAGE
			);
		}
		else if (evt instanceof InternalErrorEvent) {
			
		}
		else if (evt instanceof ResourceUnavailableEvent) {
			Main.getRootFrame().getController().stop();
			JOptionPane.showMessageDialog(
					Main.getRootFrame(),
					"Can't continue MP3 clip playback." + "\n\n" +
					"A fatal error occured.",
					"Error",
					JOptionPane.ERROR_MESSAGE
			);
		}
		else if (evt instanceof DataLostErrorEvent) {
			
		}
		else if (evt instanceof CachingControlEvent) {
			
		}
		else if (evt instanceof AudioDeviceUnavailableEvent) {
			Main.getRootFrame().getController().stop();
			JOptionPane.showMessageDialog(
					Main.getRootFrame(),
					Main.getApplicationName() + " - " + Main.getApplicationVersion() + " (" + Main.getApplicationVersionDescription() + ")" + " could not find" + "\n" +
					"any available audio device on your system." + "\n\n" +
					"Your system might not have one or some other" + "\n" +
					"program may be using the audio device." + "\n\n" +
					Main.getApplicationName() + " - " + Main.getApplicationVersion() + " (" + Main.getApplicationVersionDescription() + ")" + " will now terminate.",
					"Error",
					JOptionPane.ERROR_MESSAGE
			);
			// showMessageDialog is modal, so the program exits only after the user closes the
			// message.
			System.exit(0);
		}
		else if (evt instanceof ControllerErrorEvent) {
			// Comes after its subclasses' own branches, so it takes only the other errors.
			Main.getRootFrame().getController().stop();
			JOptionPane.showMessageDialog(
					Main.getRootFrame(),
					"The MP3 clip controller failed" + "\n" + "due to an unexpected error.",
					"Error",
					JOptionPane.ERROR_MESSAGE
			);
		}
		else if (evt instanceof ControllerClosedEvent) {
			
		}
	}
	
}
