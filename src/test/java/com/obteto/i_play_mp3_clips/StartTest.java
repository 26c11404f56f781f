/*
 * Starts the program in two ways. In this JVM, from an empty home, the test checks the main
 * window, its menus and the settings file, then picks two clips in the chooser, which shows
 * unasked, and expects them to be listed and the first to play. Over a home that records an
 * abnormal previous run, child processes answer the Problem Detected dialog instead. A no ends the
 * program before the main window appears, and a yes lets it appear.
 */
package com.obteto.i_play_mp3_clips;

import static com.obteto.i_play_mp3_clips.ProgramUnderTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obteto.i_play_mp3_clips.kernel.gui.panel.PlayListContainingPanel;
import com.obteto.i_play_mp3_clips.kernel.main.Main;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import org.junit.Test;

/** The first run, and a start after a run that did not end normally. */
public class StartTest
{
    @Test
    public void firstRunShowsTheWindowThenTheChooserThenTheListAndPlays() throws Exception
    {
        newHome();
        start();
        assertEquals("I Play MP3 Clips - 1.0.0 (Beta)", Main.getRootFrame().getTitle());
        assertEquals(6, Main.getRootFrame().getJMenuBar().getMenuCount());
        assertNull("the splash is gone", Main.getSplashScreen());
        // The settings file already exists on disk once start() has returned.
        assertTrue(settings("Configuration Settings/Secondary Configuration Settings").isFile());

        JFileChooser chooser = find(dialog("Select MP3 Clips"), JFileChooser.class);
        onEdt(() -> {
            chooser.setSelectedFiles(new File[] {clip("first.mp3"), clip("second.mp3")});
            // Setting the files and approving stands in for the user's choice in the dialog.
            chooser.approveSelection();
        });
        waitFor("the MP3 Clips List dialog", () -> Main.getPlayListDialogBox().isShowing());
        assertEquals(2, PlayListContainingPanel.getTotalNoOfFiles());
        waitPlaying(clip("first.mp3"));
    }

    /** Child program: answers "Problem Detected" with args[0] and reports whether the window came. */
    public static void main(String[] args)
    {
        home = new File(System.getProperty("user.home"));
        // The answer runs on its own thread because the dialog appears while the main thread is
        // still inside start().
        new Thread(() -> answer("Problem Detected", "yes".equals(args[0]) ? JOptionPane.YES_OPTION : JOptionPane.NO_OPTION)).start();
        start();
        // The test looks for this line in child.log to learn that start() returned with the main
        // window shown.
        System.out.println("main window shown");
        System.exit(0);
    }

    @Test
    public void afterARunThatDidNotEndNormallyYesGoesOnAndNoQuits() throws Exception
    {
        newHome();
        // The false argument prepares the earlier run that the child's start reports through the
        // Problem Detected dialog.
        prepareLaterRun(false, clip("first.mp3"));
        // Both answers exit with code 0, so only the log tells them apart.
        assertEquals(0, exitCode(child(StartTest.class, "no")));
        assertFalse(new String(Files.readAllBytes(new File(home, "child.log").toPath())).contains("main window shown"));

        assertEquals(0, exitCode(child(StartTest.class, "yes")));
        assertTrue(new String(Files.readAllBytes(new File(home, "child.log").toPath())).contains("main window shown"));
    }
}
