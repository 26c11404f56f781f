package com.obteto.i_play_mp3_clips;

import static com.obteto.i_play_mp3_clips.ProgramUnderTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
import java.util.Arrays;

import javax.swing.JOptionPane;

import org.junit.Test;

/** Job 3: files and folders dropped onto the windows of the program. */
public class DropTest
{
    /** A drop of these files, as the desktop hands it to a drop target. */
    static DropTargetDropEvent dropOf(File... files)
    {
        Transferable transferable = new Transferable()
        {
            public DataFlavor[] getTransferDataFlavors() { return new DataFlavor[] {DataFlavor.javaFileListFlavor}; }
            public boolean isDataFlavorSupported(DataFlavor flavor) { return DataFlavor.javaFileListFlavor.equals(flavor); }
            public Object getTransferData(DataFlavor flavor) { return Arrays.asList(files); }
        };
        return new DropTargetDropEvent(new DropTarget().getDropTargetContext(), new Point(1, 1), DnDConstants.ACTION_COPY, DnDConstants.ACTION_COPY)
        {
            public Transferable getTransferable() { return transferable; }
        };
    }

    @Test
    public void droppedFoldersAreExpandedAndADropOnTheListAsksFirst() throws Exception
    {
        newHome();
        prepareLaterRun(true, clip("long.mp3"));
        File folder = new File(home, "dropped"), inner = new File(folder, "inner");
        inner.mkdirs();
        Files.copy(clip("long.mp3").toPath(), new File(folder, "a.mp3").toPath());
        Files.copy(clip("long.mp3").toPath(), new File(inner, "b.mp3").toPath());
        Files.write(new File(folder, "notes.txt").toPath(), "notes".getBytes());
        start();
        waitPlaying(clip("long.mp3"));

        later(() -> Main.getRootFrame().drop(dropOf(folder)));
        assertTrue(answer("Notification", JOptionPane.OK_OPTION).contains("notes.txt"));
        waitFor("the dropped folder's clips", () -> clipNames().matches("(a|b)\\.mp3 (a|b)\\.mp3"));

        later(() -> PlayListDialogBox.getPlayListContainingPanel().drop(dropOf(clip("third.mp3"))));
        answer("Add New MP3 Clip (s)", JOptionPane.NO_OPTION);
        waitFor("the added clip", () -> clipNames().endsWith(" third.mp3") && clipNames().split(" ").length == 3);
        later(() -> Main.getPlayListDialogBox().drop(dropOf(clip("second.mp3"))));
        answer("Add New MP3 Clip (s)", JOptionPane.YES_OPTION);
        waitFor("a list of the dropped clip", () -> "second.mp3".equals(clipNames()));

        // Every other window takes a drop the same way: it replaces the list.
        DropTargetListener[] targets = {RootPanel.getStatusBarContainingPanel(), Main.getDefaultSkin(), Main.getOptionsDialogBox(),
                Main.getAboutDialogBox(), Main.getExceptionAndErrorHandlerDialogBox(), Main.getRootFrame().getRootPanel()};
        String[] clips = {"first.mp3", "third.mp3", "long.mp3", "first.mp3", "third.mp3", "long.mp3"};
        for (int i = 0; i < targets.length; i++) {
            DropTargetListener target = targets[i];
            File clip = clip(clips[i]);
            onEdt(() -> target.drop(dropOf(clip)));
            assertEquals(target.getClass().getSimpleName(), clips[i], clipNames());
        }
        waitPlaying(clip("long.mp3"));
    }
}
