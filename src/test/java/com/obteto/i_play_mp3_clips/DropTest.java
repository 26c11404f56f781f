/*
 * Feeds synthetic drop events straight to the program's drop target listeners, without a real
 * drag, and checks which clips the list then holds. dropOf wraps the files in a transferable that
 * offers only the Java file list flavor and records each acceptDrop action. The first test drops a
 * folder on the main window, drops clips on the list panel and dialog, which ask first, and drops
 * on the other windows, which replace the list. The second runs folder expansion in a child JVM
 * without root's file access overrides.
 */
package com.obteto.i_play_mp3_clips;

import static com.obteto.i_play_mp3_clips.ProgramUnderTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obteto.i_play_mp3_clips.kernel.business_logic.io.FilesExtractorFromDirectoryManager;
import com.obteto.i_play_mp3_clips.kernel.gui.dialog.PlayListDialogBox;
import com.obteto.i_play_mp3_clips.kernel.gui.panel.RootPanel;
import com.obteto.i_play_mp3_clips.kernel.main.Main;

import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetListener;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import javax.swing.JOptionPane;

import org.junit.Test;

/** Files and folders dropped onto the windows of the program. */
public class DropTest
{
    /** The actions with which the drop targets accepted their drops. */
    static final List<Integer> accepted = new ArrayList<Integer>();

    /** A drop of these files, as the desktop hands it to a drop target. */
    static DropTargetDropEvent dropOf(File... files)
    {
        // getTransferData ignores the flavor asked for and returns the files as a list, since the
        // file list is the only flavor offered.
        Transferable transferable = new Transferable()
        {
            public DataFlavor[] getTransferDataFlavors() { return new DataFlavor[] {DataFlavor.javaFileListFlavor}; }
            public boolean isDataFlavorSupported(DataFlavor flavor) { return DataFlavor.javaFileListFlavor.equals(flavor); }
            public Object getTransferData(DataFlavor flavor) { return Arrays.asList(files); }
        };
        // A DropTarget made here, attached to no component, supplies the context; copy is both the
        // user's drop action and the only action the source allows.
        return new DropTargetDropEvent(new DropTarget().getDropTargetContext(), new Point(1, 1), DnDConstants.ACTION_COPY, DnDConstants.ACTION_COPY)
        {
            // Returns the files directly, as the context of an unattached DropTarget has no
            // transfer of its own.
            public Transferable getTransferable() { return transferable; }
            // Records the action before passing it on, so the test can check that every drop was
            // accepted as a copy.
            public void acceptDrop(int action) { accepted.add(action); super.acceptDrop(action); }
        };
    }

    @Test
    public void droppedFoldersAreExpandedAndADropOnTheListAsksFirst() throws Exception
    {
        newHome();
        prepareLaterRun(true, clip("long.mp3"));
        // The folder holds a.mp3, a nested folder with b.mp3, and a text file, so expansion must
        // descend into inner and report notes.txt as left out.
        File folder = new File(home, "dropped"), inner = new File(folder, "inner");
        inner.mkdirs();
        Files.copy(clip("long.mp3").toPath(), new File(folder, "a.mp3").toPath());
        Files.copy(clip("long.mp3").toPath(), new File(inner, "b.mp3").toPath());
        Files.write(new File(folder, "notes.txt").toPath(), "notes".getBytes());
        start();
        waitPlaying(clip("long.mp3"));

        later(() -> Main.getRootFrame().drop(dropOf(folder)));
        assertTrue(answer("Notification", JOptionPane.OK_OPTION).contains("notes.txt"));
        // The pattern takes a.mp3 and b.mp3 in either order, since nothing here fixes the order of
        // the folder walk.
        waitFor("the dropped folder's clips", () -> clipNames().matches("(a|b)\\.mp3 (a|b)\\.mp3"));

        // A clip dropped on the list panel asks first; No appends it to the two clips already
        // there.
        later(() -> PlayListDialogBox.getPlayListContainingPanel().drop(dropOf(clip("third.mp3"))));
        answer("Add New MP3 Clip (s)", JOptionPane.NO_OPTION);
        waitFor("the added clip", () -> clipNames().endsWith(" third.mp3") && clipNames().split(" ").length == 3);
        // A clip dropped on the list dialog itself also asks; Yes clears the list, leaving only
        // the dropped clip.
        later(() -> Main.getPlayListDialogBox().drop(dropOf(clip("second.mp3"))));
        answer("Add New MP3 Clip (s)", JOptionPane.YES_OPTION);
        waitFor("a list of the dropped clip", () -> "second.mp3".equals(clipNames()));

        // Every other window takes a drop the same way: it replaces the list.
        DropTargetListener[] targets = {RootPanel.getStatusBarContainingPanel(), Main.getDefaultSkin(), Main.getOptionsDialogBox(),
                Main.getAboutDialogBox(), Main.getExceptionAndErrorHandlerDialogBox(), Main.getRootFrame().getRootPanel()};
        // Paired with the targets by index; each clip differs from the list's content before it,
        // so the assertion tells a replacement from a leftover.
        String[] clips = {"first.mp3", "third.mp3", "long.mp3", "first.mp3", "third.mp3", "long.mp3"};
        for (int i = 0; i < targets.length; i++) {
            DropTargetListener target = targets[i];
            File clip = clip(clips[i]);
            // Each drop runs on the event thread with no dialog, so the list is checked right
            // after, and the target's class name labels a failing assertion.
            onEdt(() -> target.drop(dropOf(clip)));
            assertEquals(target.getClass().getSimpleName(), clips[i], clipNames());
        }
        // After this wait, accepted holds nine entries: the folder drop, the two list drops and
        // the six window drops.
        waitPlaying(clip("long.mp3"));
        // The files are imported, never moved away from where they were.
        assertEquals(Collections.nCopies(9, DnDConstants.ACTION_COPY), accepted);
    }

    /** Child program: expands the folder args[0] as a drop of it does. */
    public static void main(String[] args)
    {
        // Prints the expansion so the parent test can find it in the child's output.
        System.out.println("expanded: " + FilesExtractorFromDirectoryManager.getExtractedFilesFromSourceDirectory(new File(args[0])));
    }

    @Test
    public void aFolderThatCannotBeReadIsLeftOut() throws Exception
    {
        newHome();
        File folder = new File(home, "dropped"), locked = new File(folder, "locked");
        locked.mkdirs();
        Files.copy(clip("first.mp3").toPath(), new File(folder, "a.mp3").toPath());
        // An empty permission set takes every right from the locked folder, so listing it fails
        // for a user without root's overrides.
        Files.setPosixFilePermissions(locked.toPath(), new HashSet<PosixFilePermission>());
        // Run without the rights by which root reads any folder, as any other user is.
        Process child = new ProcessBuilder("setpriv", "--bounding-set", "-dac_override,-dac_read_search",
                System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"), DropTest.class.getName(), folder.getPath())
                .redirectErrorStream(true).start();
        // redirectErrorStream merged the child's errors into this stream, and readAllBytes returns
        // at the child's end of output.
        String output = new String(child.getInputStream().readAllBytes());
        // The output is the assertion message, so a failing child shows what it printed, and exit
        // code 0 shows the expansion did not fail.
        assertEquals(output, 0, exitCode(child));
        // Only a.mp3 is listed: the unreadable folder is left out rather than stopping the
        // expansion.
        assertTrue(output, output.contains("expanded: [" + new File(folder, "a.mp3") + "]"));
    }
}
