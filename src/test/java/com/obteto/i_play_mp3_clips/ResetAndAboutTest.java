/*
 * Checks Help > About and its three tabs, and that a click on the logo label opens the same dialog
 * again. It runs Help > Reset in a child JVM, because a confirmed reset ends the program. The
 * child answers the Confirmation question with Yes and the Success message with OK. The parent
 * then checks that the versioned settings folder is gone while its parent folder stays.
 */
package com.obteto.i_play_mp3_clips;

import static com.obteto.i_play_mp3_clips.ProgramUnderTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obteto.i_play_mp3_clips.kernel.main.Main;

import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;

import org.junit.Test;

/** Help > About (also from the logo) and Help > Reset ... settings. */
public class ResetAndAboutTest
{
    @Test
    public void aboutHasItsThreeTabsAndOpensFromTheLogo() throws Exception
    {
        newHome();
        prepareLaterRun(true, clip("long.mp3"));
        start();
        JMenuItem about = menuItem("aboutMenuItem");
        later(() -> about.doClick());
        // The title must match exactly, version and stage included.
        JDialog dialog = dialog("About I Play MP3 Clips - 1.0.0 (Beta)");
        JTabbedPane tabs = find(dialog, JTabbedPane.class);
        assertEquals("About Credits Patent", tabs.getTitleAt(0) + " " + tabs.getTitleAt(1) + " " + tabs.getTitleAt(2));
        onEdt(() -> button(dialog, "Close").doClick());
        assertFalse(dialog.isShowing());

        // The first JLabel under the root panel is expected to be the logo.
        JLabel logo = find(Main.getRootFrame().getRootPanel(), JLabel.class);
        assertEquals("I Play MP3 Clips", logo.getText());
        // A synthetic single click at (5, 5), queued with later because About is modal.
        later(() -> logo.dispatchEvent(new MouseEvent(logo, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1)));
        // The dialog object found before is awaited, so the logo shows that same window again.
        waitFor("About from the logo", () -> dialog.isShowing());
    }

    /** Child program: Help > Reset, answered Yes. */
    public static void main(String[] args) throws Exception
    {
        // user.home comes from the -D option that the parent passes.
        home = new File(System.getProperty("user.home"));
        start();
        JMenuItem reset = menuItem("resetPlayerSettingsMenuItem");
        later(() -> reset.doClick());
        answer("Confirmation", JOptionPane.YES_OPTION);
        answer("Success", JOptionPane.OK_OPTION);
        // The program is expected to end the JVM during this wait.
        pause(30000);
    }

    @Test
    public void resetAsksRemovesTheSettingsAndQuits() throws Exception
    {
        newHome();
        prepareLaterRun(true, clip("long.mp3"));
        assertEquals(0, exitCode(child(ResetAndAboutTest.class)));
        // settings("") is .I Play MP3 Clips/1.0.0/Beta; only Beta is removed, and 1.0.0 remains.
        assertFalse(settings("").exists());
        assertTrue(settings("").getParentFile().exists());
    }
}
