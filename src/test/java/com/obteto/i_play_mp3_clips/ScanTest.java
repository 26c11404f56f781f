/*
 * Covers the Scan All Storage Devices wizard in three parts. The test steps through its pages,
 * then runs its private walk by reflection over a small folder tree. It also answers the wait
 * box's Cancel Scan question in a child JVM, because Yes ends the program. The walk fills a static
 * vector that the test reads back and compares as a set. The child prints whether the wait box
 * still shows after No, and the parent looks for that line in child.log.
 */
package com.obteto.i_play_mp3_clips;

import static com.obteto.i_play_mp3_clips.ProgramUnderTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obteto.i_play_mp3_clips.kernel.gui.dialog.ScanForMP3FilesDialogBox;
import com.obteto.i_play_mp3_clips.kernel.main.Main;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import org.junit.Test;

/** The scan wizard, its walk and its wait box. */
public class ScanTest
{
    @Test
    public void theWizardListsTheRootsAndItsWalkEndsWithTheNonEmptyClips() throws Exception
    {
        newHome();
        prepareLaterRun(true, clip("long.mp3"));
        start();
        JMenuItem scan = menuItem("scanStorageDevicesMenuItem");
        // The wizard is modal, so the click is queued and the wizard found by title.
        later(() -> scan.doClick());
        JDialog wizard = dialog("Scan All Storage Devices for MP3 Clips");
        onEdt(() -> button(wizard, "Next >").doClick());
        // The second page lists the file system roots in HTML, each after a <br>; only the first
        // root is checked.
        assertTrue(find(wizard, JLabel.class).getText().contains("<br>" + File.listRoots()[0].getPath()));
        onEdt(() -> button(wizard, "Next >").doClick());
        // The third page describes the scan; Back then Close leave it without starting one.
        assertTrue(find(wizard, JLabel.class).getText().contains("This wizard is going to scan"));
        onEdt(() -> button(wizard, "< Back").doClick());
        onEdt(() -> button(wizard, "Close").doClick());
        assertFalse(wizard.isShowing());

        // The wizard's walk, over a folder made here in place of the whole disk: a link back to
        // a parent folder is not followed, and empty clips are left out.
        File folder = new File(home, "disk"), inner = new File(folder, "inner");
        inner.mkdirs();
        Files.copy(clip("first.mp3").toPath(), new File(folder, "a.mp3").toPath());
        Files.copy(clip("third.mp3").toPath(), new File(inner, "b.mp3").toPath());
        // empty.mp3 has zero bytes and notes.txt the wrong extension, so neither may be found.
        new File(folder, "empty.mp3").createNewFile();
        Files.write(new File(folder, "notes.txt").toPath(), "notes".getBytes());
        // inner/loop points back at disk, so following it would visit the same folders again;
        // createSymbolicLink throws where links cannot be made.
        Files.createSymbolicLink(new File(inner, "loop").toPath(), folder.toPath());
        ScanForMP3FilesDialogBox box = Main.getScanAllStorageDevicesForMP3FilesDialogBox();
        Method walk = ScanForMP3FilesDialogBox.class.getDeclaredMethod("scanAndImportSimultaneously", File[].class);
        walk.setAccessible(true);
        // The array is cast to Object so that invoke passes it as the one argument instead of as
        // the argument list.
        walk.invoke(box, (Object) new File[] {folder});
        Field found = ScanForMP3FilesDialogBox.class.getDeclaredField("vector");
        found.setAccessible(true);
        // Only a.mp3 and inner/b.mp3 are expected; as sets, the order of the walk does not matter.
        assertEquals(new HashSet<Object>(java.util.Arrays.asList(new File(folder, "a.mp3"), new File(inner, "b.mp3"))),
                new HashSet<Object>((Vector<?>) found.get(null)));
    }

    /** Child program: opens the scan's wait box and answers Yes to Cancel Scan. */
    public static void main(String[] args) throws Exception
    {
        home = new File(System.getProperty("user.home"));
        start();
        Method wait = ScanForMP3FilesDialogBox.class.getDeclaredMethod("requestTheUserToWait");
        wait.setAccessible(true);
        // invoke throws checked exceptions, which a Runnable cannot throw, so they are rethrown
        // unchecked.
        onEdt(() -> { try { wait.invoke(Main.getScanAllStorageDevicesForMP3FilesDialogBox()); } catch (Exception e) { throw new RuntimeException(e); } });
        JDialog box = dialog("Please wait...");
        // Cancel Scan opens a modal question, so the click is queued.
        later(() -> button(box, "Cancel Scan").doClick());
        answer("Cancel the Scan Operation Right Now?", JOptionPane.NO_OPTION);
        // The pause gives the box time to hide if No had closed it, before its state is printed.
        pause(300);
        // The parent reads this line from child.log; true means No kept the box open.
        System.out.println("still waiting: " + box.isShowing());
        later(() -> button(box, "Cancel Scan").doClick());
        // Yes is expected to end the JVM during the final wait.
        answer("Cancel the Scan Operation Right Now?", JOptionPane.YES_OPTION);
        pause(30000);
    }

    @Test
    public void cancelScanAsksAndYesQuits() throws Exception
    {
        newHome();
        prepareLaterRun(true, clip("long.mp3"));
        assertEquals(0, exitCode(child(ScanTest.class)));
        assertTrue(new String(Files.readAllBytes(new File(home, "child.log").toPath())).contains("still waiting: true"));
    }
}
