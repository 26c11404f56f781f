/*
 * Builds three radio buttons in one shared group, each tied to a look and feel class name taken
 * from Main. The button whose name equals the stored name starts selected, and choosing a button
 * stores its name at once.
 */
package com.obteto.i_play_mp3_clips.kernel.gui.panel;

import com.obteto.i_play_mp3_clips.kernel.application_settings.SecondaryConfigurationSettings;
import com.obteto.i_play_mp3_clips.kernel.main.Main;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * The "Look and Feel" tab of the Options dialog. The choice is stored by class name, and
 * Main.setLookAndFeel applies it at the next start.
 */
public final class LookAndFeelChooserPanel extends JPanel
{
  /**
   * Static, so every instance adds its buttons to the same group, and within that group at most
   * one button is selected.
   */
  private static final ButtonGroup buttonGroup = new ButtonGroup();
  
  public LookAndFeelChooserPanel()
  {
    // Four rows: the three choices and the note.
    super(new GridLayout(4, 1, 10, 10));
    setBorder(BorderFactory.createTitledBorder("Choose a Look and Feel to use"));
    
    addChoice("Nimbus", Main.getNimbusLookAndFeelClassName());
    addChoice("Substance", Main.getSubstanceLookAndFeelClassName());
    addChoice("Liquid", Main.getLiquidLookAndFeelClassName());
    add(new JLabel("The chosen Look and Feel is used from the next start on."));
  }
  
  private final void addChoice(final String name, final String lookAndFeelClassName)
  {
    // If the stored name matches none of the three, no button starts selected.
    final JRadioButton radioButton = new JRadioButton(name, lookAndFeelClassName.equals(SecondaryConfigurationSettings.getLookAndFeelClassName()));
    radioButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent event)
      {
        SecondaryConfigurationSettings.setLookAndFeelClassName(lookAndFeelClassName);
      }
    });
    buttonGroup.add(radioButton);
    add(radioButton);
  }
}
