/*
 * Shows one check box set from RecentlyImportedFilesUpdateManager's current value. Each toggle
 * writes the new value back and then has the root frame rebuild its recently imported clips
 * submenu, so the menu follows the box at once.
 */
package com.obteto.i_play_mp3_clips.kernel.gui.panel;

import com.obteto.i_play_mp3_clips.kernel.business_logic.RecentlyImportedFilesUpdateManager;
import com.obteto.i_play_mp3_clips.kernel.main.Main;

import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * The "General Settings" tab of the Options dialog. The shutdown hook keeps the setting.
 */
public final class GeneralSettingsPanel extends JPanel
{
  private static final JCheckBox recentlyImportedFilesSavingCheckBox = new JCheckBox("Save the Recently Imported Clips List");
  
  public GeneralSettingsPanel()
  {
    super(new GridBagLayout());
    setBorder(BorderFactory.createTitledBorder("View and Change General Settings"));
    
    // Read before the listener is added, so setting the initial state writes nothing back and does
    // not rebuild the menu.
    recentlyImportedFilesSavingCheckBox.setSelected(RecentlyImportedFilesUpdateManager.isRecentlyImportedFilesSavingEnabled());
    recentlyImportedFilesSavingCheckBox.addItemListener(new ItemListener()
    {
      public void itemStateChanged(ItemEvent event)
      {
        RecentlyImportedFilesUpdateManager.setRecentlyImportedFilesSavingEnabled(recentlyImportedFilesSavingCheckBox.isSelected());
        Main.getRootFrame().updateRecentlyImportedClipsContainerSubMenu();
      }
    });
    add(recentlyImportedFilesSavingCheckBox);
  }
}
