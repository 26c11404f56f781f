/*
 * Opens Tools > Options in a program started with one saved clip, and checks that each control
 * changes the program's state at once. The saving switch swaps the recent-clips submenu for a
 * disabled placeholder and back. The Substance button sets the stored look-and-feel class name.
 * Close hides the dialog and selects its first tab again.
 */
package com.obteto.i_play_mp3_clips;

import static com.obteto.i_play_mp3_clips.ProgramUnderTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obteto.i_play_mp3_clips.kernel.application_settings.SecondaryConfigurationSettings;
import com.obteto.i_play_mp3_clips.kernel.business_logic.RecentlyImportedFilesUpdateManager;
import com.obteto.i_play_mp3_clips.kernel.main.Main;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;

import org.junit.Test;

/** Tools > Options, its two tabs and Close. */
public class OptionsTest
{
    @Test
    public void optionsChangeTheSettingsThatTheProgramUses() throws Exception
    {
        newHome();
        prepareLaterRun(true, clip("long.mp3"));
        start();
        JMenuItem options = menuItem("optionsMenuItem");
        // Options is modal, so the click is queued and the dialog awaited by title.
        later(() -> options.doClick());
        JDialog dialog = dialog("Options");
        JTabbedPane tabs = find(dialog, JTabbedPane.class);
        assertEquals("General Settings", tabs.getTitleAt(0));
        assertEquals("Look and Feel", tabs.getTitleAt(1));

        JCheckBox saving = find(dialog, JCheckBox.class);
        // prepareLaterRun writes no recent-clips settings, and the switch is expected on.
        assertTrue(saving.isSelected());
        onEdt(() -> saving.doClick());
        assertFalse(RecentlyImportedFilesUpdateManager.isRecentlyImportedFilesSavingEnabled());
        // With saving off, the first item of the submenu is a disabled placeholder instead of the
        // recent MP3 clips submenu.
        JMenuItem placeholder = Main.getRootFrame().getRecentlyImportedClipsContainerSubMenu().getItem(0);
        assertEquals("Recently Imported Clips List Saving is not Enabled...", placeholder.getText());
        assertFalse(placeholder.isEnabled());
        onEdt(() -> saving.doClick());
        // Saving on again puts the MP3 clips submenu back as the first item.
        assertEquals(Main.getRootFrame().getRecentlyImportedMP3ClipsContainerSubMenu(), Main.getRootFrame().getRecentlyImportedClipsContainerSubMenu().getItem(0));

        onEdt(() -> tabs.setSelectedIndex(1));
        onEdt(() -> button(dialog, "Substance").doClick());
        assertEquals(Main.getSubstanceLookAndFeelClassName(), SecondaryConfigurationSettings.getLookAndFeelClassName());

        onEdt(() -> button(dialog, "Close").doClick());
        assertFalse(dialog.isShowing());
        // Close selects tab 0 again, so the dialog next opens on General Settings.
        assertEquals(0, tabs.getSelectedIndex());
    }
}
