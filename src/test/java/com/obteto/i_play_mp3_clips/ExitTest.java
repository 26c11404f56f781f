/*
 * Runs the program three times in child JVMs that share one home folder, since exit ends the JVM.
 * The first run imports two clips, turns shuffle on and recent-clip saving off, picks Liquid and
 * exits from the menu. The second run prints what was restored to child.log and closes the window.
 * The third run deletes the settings folder and exits from the skin's title bar. The test starts
 * the runs in order, and each relies on the files the one before it left.
 */
package com.obteto.i_play_mp3_clips;

import static com.obteto.i_play_mp3_clips.ProgramUnderTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obteto.i_play_mp3_clips.kernel.application_settings.SecondaryConfigurationSettings;
import com.obteto.i_play_mp3_clips.kernel.business_logic.RecentlyImportedFilesUpdateManager;
import com.obteto.i_play_mp3_clips.kernel.business_logic.io.DirectoryDeletionManager;
import com.obteto.i_play_mp3_clips.kernel.gui.frame.RootFrame;
import com.obteto.i_play_mp3_clips.kernel.gui.panel.PlayListContainingPanel;
import com.obteto.i_play_mp3_clips.kernel.main.Main;

import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermission;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.UIManager;

import org.junit.Test;

/** Exit saves the settings, the clip list and the recent clips; the next start restores them. */
public class ExitTest
{
    /** Child program: args[0] is the run: first, second or skin. */
    public static void main(String[] args) throws Exception
    {
        // The child takes user.home from the -D option that child passes, so home is the parent's
        // temporary folder.
        home = new File(System.getProperty("user.home"));
        start();
        if ("first".equals(args[0])) {
            // No settings exist yet in this home, so the run waits for the Select MP3 Clips
            // chooser.
            JFileChooser chooser = find(dialog("Select MP3 Clips"), JFileChooser.class);
            onEdt(() -> {
                // The order chosen here, long.mp3 then first.mp3, is the order later expected in
                // the saved clip list.
                chooser.setSelectedFiles(new File[] {clip("long.mp3"), clip("first.mp3")});
                chooser.approveSelection();
            });
            waitPlaying(clip("long.mp3"));
            onEdt(() -> RootFrame.getShuffleCheckBoxMenuItem().doClick());
            JMenuItem options = menuItem("optionsMenuItem");
            // Options is modal, so its click is queued and the dialog is then found by its title.
            later(() -> options.doClick());
            JDialog dialog = dialog("Options");
            // The first check box in Options is the recent-clips saving switch, which starts on;
            // one click turns it off.
            onEdt(() -> find(dialog, JCheckBox.class).doClick());
            onEdt(() -> button(dialog, "Liquid").doClick());
            onEdt(() -> button(dialog, "Close").doClick());
            JMenuItem exit = menuItem("exitMenuItem");
            // Exit ends the child JVM, so the click is queued and main goes on to its final wait.
            later(() -> exit.doClick());
        }
        else if ("second".equals(args[0])) {
            // The second run is expected to start playing long.mp3 on its own, as the first clip
            // of the restored list.
            waitPlaying(clip("long.mp3"));
            // beside is true when the list's x equals the frame's x plus its width plus 5; for
            // example, a frame at x 100 that is 400 wide puts the list at 505.
            waitFor("the list beside the window", () -> Main.getPlayListDialogBox().isShowing());
            // falls back is true when the active look and feel is the system one while the saved
            // class name is still Liquid's.
            System.out.println("list: " + PlayListContainingPanel.getTotalNoOfFiles()
                    + ", recent: " + Main.getRootFrame().getRecentlyImportedMP3ClipsContainerSubMenu().getItem(0).getText()
                    + " " + Main.getRootFrame().getRecentlyImportedMP3ClipsContainerSubMenu().getItem(1).getText()
                    + ", shuffle: " + RootFrame.getShuffleCheckBoxMenuItem().getState()
                    + ", saving recent clips: " + RecentlyImportedFilesUpdateManager.isRecentlyImportedFilesSavingEnabled()
                    + ", look and feel: " + SecondaryConfigurationSettings.getLookAndFeelClassName()
                    + " falls back to " + UIManager.getLookAndFeel().getClass().getName().equals(UIManager.getSystemLookAndFeelClassName())
                    + ", beside: " + (Main.getPlayListDialogBox().getX() == Main.getRootFrame().getX() + Main.getRootFrame().getWidth() + 5));
            // WINDOW_CLOSING is the event a click on the window's close box sends, so the program
            // takes its own exit path.
            onEdt(() -> Main.getRootFrame().dispatchEvent(new WindowEvent(Main.getRootFrame(), WindowEvent.WINDOW_CLOSING)));
        }
        else {
            waitPlaying(clip("long.mp3"));
            JMenuItem skinMode = menuItem("skinModeMenuItem");
            onEdt(() -> skinMode.doClick());
            waitFor("the skin", () -> Main.getDefaultSkin().isShowing());
            // The title bar ends with Return, then Exit.
            java.awt.Container titleBar = find(Main.getDefaultSkin(), JButton.class).getParent();
            // The title bar is the parent of the first button found in the skin, and its last
            // child is Exit.
            JButton exit = (JButton) titleBar.getComponent(titleBar.getComponentCount() - 1);
            // Removed while the program runs, the settings folder is made again at exit.
            DirectoryDeletionManager.deleteDirectoryRecursively(settings(""));
            later(() -> exit.doClick());
        }
        // The child never returns by itself; the program is expected to end the JVM during this
        // wait, well inside the parent's 60 seconds.
        pause(30000);
    }

    @Test
    public void exitSavesAndTheNextStartRestores() throws Exception
    {
        newHome();
        // 0 is the status of the program's own exit; a child that hangs fails inside exitCode
        // after 60 seconds.
        assertEquals(0, exitCode(child(ExitTest.class, "first")));
        // prepareLaterRun writes this key as true for a run that did not end normally, so false
        // marks a clean end.
        assertTrue(Files.readAllLines(settings("Configuration Settings/Primary Configuration Settings").toPath()).contains("Application Running = false"));
        // The root and each subfolder must stay owner-writable; getPosixFilePermissions throws on
        // a file system without POSIX attributes.
        for (String folder : new String[] {"", "Configuration Settings", "MP3ClipsList", "Recently Imported Files"})
            assertTrue("writable: " + folder, Files.getPosixFilePermissions(settings(folder).toPath()).contains(PosixFilePermission.OWNER_WRITE));

        assertEquals(0, exitCode(child(ExitTest.class, "second")));
        String log = new String(Files.readAllBytes(new File(home, "child.log").toPath()));
        // The recent items are expected newest first, and the saving switch is still off from the
        // first run.
        assertTrue(log, log.contains("list: 2, recent: first.mp3 long.mp3, shuffle: true, saving recent clips: false, look and feel: com.birosoft.liquid.LiquidLookAndFeel falls back to true, beside: true"));

        assertEquals(0, exitCode(child(ExitTest.class, "skin")));
        // These files were written again at the skin exit, after the whole folder had been
        // deleted.
        assertTrue(Files.readAllLines(settings("Configuration Settings/Primary Configuration Settings").toPath()).contains("Application Running = false"));
        assertTrue(Files.readAllLines(settings("Configuration Settings/Secondary Configuration Settings").toPath()).contains("Shuffled Playback Enabled = true"));
        // The clip list keeps import order, one absolute path per line.
        assertEquals(Arrays.asList(clip("long.mp3").getPath(), clip("first.mp3").getPath()), Files.readAllLines(settings("MP3ClipsList/MP3ClipsList").toPath()));
        assertEquals(2, Files.readAllLines(settings("Recently Imported Files/Recently Imported MP3 Files").toPath()).size());
        // The manager's file holds the switch alone, still off.
        assertEquals(Arrays.asList("Recently Imported Files Saving Enabled = false"),
                Files.readAllLines(settings("Recently Imported Files/Recently Imported Files Update Manager Information").toPath()));
    }
}
