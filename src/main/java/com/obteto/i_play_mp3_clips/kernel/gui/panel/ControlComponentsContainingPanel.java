/*
 * Builds the control strip and forwards each user action to the Controller that RootFrame hands
 * out: the position slider seeks, the six buttons call the Play actions, and the volume slider
 * passes its step on to the player. The components are static fields shared by every instance, so
 * each constructor call registers its listeners on the same objects. Controller also writes back
 * into them, resetting the position slider to 0 on stop and disabling the buttons while the list
 * is empty.
 */
package com.obteto.i_play_mp3_clips.kernel.gui.panel;

import com.obteto.i_play_mp3_clips.kernel.gui.frame.RootFrame;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Control strip under the status bar: the position slider (0 to 100 %), the buttons of the Play
 * menu and the volume slider (0 to 10). The components are static and reached through the static
 * getters.
 */
public final class ControlComponentsContainingPanel extends JPanel
{
  /**
   * Position in percent of the clip; Controller's rewind and forward steps clamp their target to
   * this 0 to 100 range before seeking.
   */
  private static final JSlider rfJSlider           = new JSlider(0, 100, 0);
  /**
   * Volume in ten steps, starting at the middle.
   */
  private static final JSlider volumeUDJSlider     = new JSlider(0, 10, 5);
  /**
   * One row of six equal cells, filled by addButton in the order in which the constructor calls
   * it.
   */
  private static final JPanel buttonsPanel         = new JPanel(new GridLayout(1, 6, 0, 0));
  private static final JButton playAndPauseButton  = new JButton("Play");
  private static final JButton stopButton          = new JButton("Stop");
  private static final JButton rewindBackButton    = new JButton("<<");
  private static final JButton fastForwardButton   = new JButton(">>");
  private static final JButton playPreviousButton  = new JButton("|<");
  private static final JButton playNextButton      = new JButton(">|");
  
  public ControlComponentsContainingPanel()
  {
    super(new BorderLayout());
    setBackground(new Color(230, 230, 230));
    
    rfJSlider.setToolTipText("Current Position : 0 %");
    // Moving the slider seeks; the changes that BasicPlayer makes during playback are ignored
    // there, so they do not seek.
    rfJSlider.addChangeListener(new ChangeListener()
    {
      public void stateChanged(ChangeEvent event)
      {
        // getValueIsAdjusting is true while the knob is being dragged, so a drag seeks once, on
        // release, rather than at every value it passes.
        if (!rfJSlider.getValueIsAdjusting()) { RootFrame.getController().rewindAndForwardEventsByJSlider(rfJSlider.getValue()); }
      }
    });
    add(rfJSlider, BorderLayout.NORTH);
    
    addButton(playAndPauseButton, "Play / Pause", new ActionListener() { public void actionPerformed(ActionEvent e) { RootFrame.getController().playAndPause(); } });
    addButton(stopButton, "Stop", new ActionListener() { public void actionPerformed(ActionEvent e) { RootFrame.getController().stop(); } });
    addButton(rewindBackButton, "Rewind Back", new ActionListener() { public void actionPerformed(ActionEvent e) { RootFrame.getController().rewindBack(); } });
    addButton(fastForwardButton, "Fast Forward", new ActionListener() { public void actionPerformed(ActionEvent e) { RootFrame.getController().fastForward(); } });
    addButton(playPreviousButton, "Play Previous Clip", new ActionListener() { public void actionPerformed(ActionEvent e) { RootFrame.getController().playPreviousClip(); } });
    addButton(playNextButton, "Play Next Clip", new ActionListener() { public void actionPerformed(ActionEvent e) { RootFrame.getController().playNextClip(); } });
    add(buttonsPanel, BorderLayout.CENTER);
    
    // Set before the listener exists, so the tip is right from the start: 5 reads "Volume : 50 %".
    volumeUDJSlider.setToolTipText("Volume : " + volumeUDJSlider.getValue() * 10 + " %");
    volumeUDJSlider.addChangeListener(new ChangeListener()
    {
      public void stateChanged(ChangeEvent event)
      {
        volumeUDJSlider.setToolTipText("Volume : " + volumeUDJSlider.getValue() * 10 + " %");
        // Each change, whether from a drag or from Controller's increaseVolume and decreaseVolume,
        // goes straight to the player, and Controller drops it while no clip has been played yet.
        // At the ends the slider's model clamps the +1 or -1, so 10 stays 10 and no change event
        // fires.
        RootFrame.getController().volumeUpAndVolumeDownEventsByJSlider(volumeUDJSlider.getValue());
      }
    });
    // Keeps the slider's own height but fixes its width at 80 pixels for the east edge.
    volumeUDJSlider.setPreferredSize(new Dimension(80, volumeUDJSlider.getPreferredSize().height));
    add(volumeUDJSlider, BorderLayout.EAST);
  }
  
  private final void addButton(final JButton button, final String toolTipText, final ActionListener listener)
  {
    button.setToolTipText(toolTipText);
    // Zero margins leave the whole cell to the label text.
    button.setMargin(new Insets(0, 0, 0, 0));
    button.addActionListener(listener);
    buttonsPanel.add(button);
  }
  
  public static final JSlider getRFJSlider()              { return rfJSlider;          }
  public static final JSlider getVolumeUDJSlider()        { return volumeUDJSlider;    }
  public static final JButton getPlayAndPauseButton()     { return playAndPauseButton; }
  
  public static final void setPlaybackButtonsEnabled(final boolean enabled)
  {
    playAndPauseButton.setEnabled(enabled);
    stopButton.setEnabled(enabled);
    rewindBackButton.setEnabled(enabled);
    fastForwardButton.setEnabled(enabled);
    playPreviousButton.setEnabled(enabled);
    playNextButton.setEnabled(enabled);
  }
}
