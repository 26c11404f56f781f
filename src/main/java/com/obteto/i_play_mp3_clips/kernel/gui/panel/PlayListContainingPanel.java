/*
 * Builds the playlist panel: a Swing list of clip names backed by a parallel vector of MP3File
 * objects, a column of action buttons, a bottom bar with Clear and Close buttons, and a
 * right-click popup menu that repeats the same actions. All state is static, so the one shared
 * playlist is reached by other code through static methods such as addMP3Files, getMP3File and
 * clearPlayList. The list model and mp3FilesContainer are kept index-aligned, with totalNoOfFiles
 * counting their entries, and every edit here changes both at the same index. After each change,
 * enableAllButtons followed by disableInvalidButtons recomputes which controls are usable. New
 * files arrive from a file chooser or from drag-and-drop onto the panel, the list or any button,
 * and are handed to FileTypeDetector.
 */
package com.obteto.i_play_mp3_clips.kernel.gui.panel;

import com.obteto.i_play_mp3_clips.kernel.business_logic.FileTypeDetector;
import com.obteto.i_play_mp3_clips.kernel.business_logic.file_type.MP3File;
import com.obteto.i_play_mp3_clips.kernel.business_logic.playback.control.Controller;
import com.obteto.i_play_mp3_clips.kernel.gui.dialog.file_chooser.FileChooserProvider;
import com.obteto.i_play_mp3_clips.kernel.gui.frame.RootFrame;
import com.obteto.i_play_mp3_clips.kernel.main.Main;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public final class PlayListContainingPanel extends JPanel implements ListSelectionListener, DropTargetListener, MouseListener, KeyListener {
    /**
     * Static but reassigned by each constructor call, so the static methods always work on the
     * model of the most recently built panel.
     */
    private static DefaultListModel defaultListModel;
    private static JList playList;
    /**
     * A single-cell grid, so the scroll pane holding the list fills the whole centre area.
     */
    private static final JPanel playListContainer = new JPanel(new GridLayout(1, 1, 0, 0));
    /**
     * Holds the MP3File objects at the same indices as their names in defaultListModel; readers
     * check instanceof MP3File before casting.
     */
    private static final Vector mp3FilesContainer = new Vector();
    private static final JPopupMenu popupMenu = new JPopupMenu();
    private static final JMenuItem playMenuItem = new JMenuItem("Play");
    private static final JMenuItem addMenuItem = new JMenuItem("Add");
    private static final JMenuItem removeMenuItem = new JMenuItem("Remove");
    private static final JMenuItem moveUpMenuItem = new JMenuItem("Move Up");
    private static final JMenuItem moveDownMenuItem = new JMenuItem("Move Down");
    private static final JMenuItem clearMP3ClipsListMenuItem = new JMenuItem("Clear MP3 Clips List");
    /**
     * Five rows in one column with 20-pixel gaps, one row per side button, filled in the order
     * configureTheButtonsContainer adds them.
     */
    private static final JPanel buttonsContainer = new JPanel(new GridLayout(5, 1, 20, 20));
    private static final JButton playButton = new JButton("Play");
    private static final JButton addButton = new JButton("Add");
    private static final JButton removeButton = new JButton("Remove");
    private static final JButton moveUpButton = new JButton("Move Up");
    private static final JButton moveDownButton = new JButton("Move Down");
    private static final JPanel southPanel = new JPanel(new GridBagLayout());
    private static final JButton clearMP3ClipsListButton = new JButton("Clear MP3 Clips List");
    private static final JButton closeButton = new JButton("Close");
    /**
     * Number of entries currently in both the model and mp3FilesContainer; it is the emptiness
     * test for every action and the range for shuffled picks.
     */
    private static int totalNoOfFiles = 0;
    /**
     * Index of the clip to play next, or -1 when nothing is selected or the list was cleared;
     * moved by getMP3File and overwritten by every settled selection change.
     */
    private static int currentMediaFileSelector = -1;
    /**
     * Read only by getMP3File; set from outside through setShuffledPlaybackEnabled.
     */
    private static boolean isShuffledPlaybackEnabled = false;
    /**
     * Decides whether getMP3File wraps from the last clip back to the first or returns null.
     */
    private static boolean isContinuousPlaybackEnabled = false;


    public PlayListContainingPanel() {
        super(new BorderLayout());

        setBackground(Color.BLACK);

        // The panel, the list and each button get their own DropTarget, so a file drop anywhere on
        // this panel reaches drop().
        new DropTarget(this, this);

        // The list model holds the clip names; the matching MP3File objects live in 'mp3FilesContainer'.
        defaultListModel = new DefaultListModel();
        // Reserves room for 10000 names up front; the model can still grow past that.
        defaultListModel.ensureCapacity(10000);

        playList = new JList(defaultListModel);
        playList.addListSelectionListener(this);
        playList.addMouseListener(this);
        playList.addKeyListener(this);
        new DropTarget(playList, this);
        playList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // With the model still empty this selects nothing, because JList ignores an index at or
        // past the model size.
        playList.setSelectedIndex(0);
        playList.setVisibleRowCount(8);
        playList.setBackground(new Color(230, 230, 230));
        playList.setSelectionBackground(Color.blue);
        playList.setSelectionForeground(Color.white);
        playList.setToolTipText("MP3 Clips List is empty.");

        playListContainer.add(new JScrollPane(playList));
        playListContainer.setBorder(BorderFactory.createTitledBorder(""));
        add(playListContainer, BorderLayout.CENTER);

        add(buttonsContainer, BorderLayout.EAST);
        // The buttons container is added first and filled afterwards; its grid order follows the
        // add calls inside the configure method.
        configureTheButtonsContainer();

        add(southPanel, BorderLayout.SOUTH);
        configureTheSouthPanel();

        configureThePopupMenu();
    }


    private final void configureTheButtonsContainer() {
        buttonsContainer.setBorder(BorderFactory.createTitledBorder(""));

        playButton.setToolTipText("Play the Selected Clip...");
        // Starts disabled because the list is empty; only Add and Close begin enabled.
        playButton.setEnabled(false);
        new DropTarget(playButton, this);
        buttonsContainer.add(playButton);
        // Every button handler calls the same private action method as the matching popup menu
        // item, so both paths behave identically.
        playButton.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent ae) {
                    play();
                }
            }
        );

        addButton.setToolTipText("Add MP3 Clips to the MP3 Clips List...");
        new DropTarget(addButton, this);
        buttonsContainer.add(addButton);
        addButton.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent ae) {
                    add();
                }
            }
        );

        removeButton.setToolTipText("Remove the Selected MP3 Clip from the MP3 Clips List...");
        removeButton.setEnabled(false);
        new DropTarget(removeButton, this);
        buttonsContainer.add(removeButton);
        removeButton.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent ae) {
                    remove();
                }
            }
        );

        moveUpButton.setToolTipText("Move Up");
        moveUpButton.setEnabled(false);
        new DropTarget(moveUpButton, this);
        buttonsContainer.add(moveUpButton);
        moveUpButton.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent ae) {
                    moveUp();
                }
            }
        );

        moveDownButton.setToolTipText("Move Down");
        moveDownButton.setEnabled(false);
        new DropTarget(moveDownButton, this);
        buttonsContainer.add(moveDownButton);
        moveDownButton.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent ae) {
                    moveDown();
                }
            }
        );
    }


    private final void configureTheSouthPanel() {
        southPanel.add(new JLabel("   "));
        clearMP3ClipsListButton.setToolTipText("Clear MP3 Clips List");
        clearMP3ClipsListButton.setEnabled(false);
        new DropTarget(clearMP3ClipsListButton, this);
        southPanel.add(clearMP3ClipsListButton);
        clearMP3ClipsListButton.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent ae) {
                    // Clears only while the button is enabled, which disableInvalidButtons allows
                    // only when the list holds at least one clip; the user is still asked to
                    // confirm.
                    if (clearMP3ClipsListButton.isEnabled()) {
                        clearPlayList(true);
                    }
                }
            }
        );

        southPanel.add(new JLabel("   "));
        closeButton.setToolTipText("Close the MP3 Clips List Dialog Box");

        new DropTarget(closeButton, this);

        southPanel.add(closeButton);

        closeButton.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent ae) {
                    // Closing is left to Main, which owns the dialog that contains this panel.
                    Main.disposePlayListDialogBox();
                }
            }
        );

        southPanel.setBorder(BorderFactory.createTitledBorder(""));
    }

    
    public static final JList getPlayList() {
        return playList;
    }


    private final void configureThePopupMenu() {
        // Every menu item starts disabled; showPopupWindow enables them all and then prunes the
        // invalid ones just before the menu appears.
        playMenuItem.setEnabled(false);
        popupMenu.add(playMenuItem);
        playMenuItem.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent newEvent) {
                    // The isEnabled guards make a disabled item's handler a no-op.
                    if (playMenuItem.isEnabled()) {
                        play();
                    }
                }
            }
        );

        addMenuItem.setEnabled(false);
        popupMenu.addSeparator();
        popupMenu.add(addMenuItem);
        addMenuItem.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent newEvent) {
                    if (addMenuItem.isEnabled()) {
                        add();
                    }
                }
            }
        );

        removeMenuItem.setEnabled(false);
        popupMenu.add(removeMenuItem);
        removeMenuItem.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent newEvent) {
                    if (removeMenuItem.isEnabled()) {
                        remove();
                    }
                }
            }
        );

        moveUpMenuItem.setEnabled(false);
        popupMenu.addSeparator();
        popupMenu.add(moveUpMenuItem);
        moveUpMenuItem.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent newEvent) {
                    if (moveUpMenuItem.isEnabled()) {
                        moveUp();
                    }
                }
            }
        );

        moveDownMenuItem.setEnabled(false);
        popupMenu.add(moveDownMenuItem);
        moveDownMenuItem.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent newEvent) {
                    if (moveDownMenuItem.isEnabled()) {
                        moveDown();
                    }
                }
            }
        );

        clearMP3ClipsListMenuItem.setEnabled(false);
        popupMenu.addSeparator();
        popupMenu.add(clearMP3ClipsListMenuItem);
        clearMP3ClipsListMenuItem.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent newEvent) {
                    if (clearMP3ClipsListMenuItem.isEnabled()) {
                        clearPlayList(true);
                    }
                }
            }
        );
    }


    /**
     * Appends each MP3File's name to the model and the object itself to mp3FilesContainer; other
     * entries are skipped so the two stay aligned. The index ++totalNoOfFiles - 1 is the old
     * count, which equals the current end of the vector while the count stays in step with it:
     * with 3 clips the new object goes to index 3 and the count becomes 4. The controller is then
     * told to refresh and the buttons are recomputed for the new size.
     */
    public static final void addMP3Files(Vector container) {
        for (int i=0; i<container.size(); i++) {
            if (container.get(i) instanceof MP3File) {
                defaultListModel.addElement(((MP3File)container.get(i)).getMP3FileName());
                mp3FilesContainer.add(++totalNoOfFiles - 1, container.get(i));
            }
        }

        Controller.updateRootFrameComponentsAfterMoveUpOrMoveDownEvent();
        enableAllButtons();
        disableInvalidButtons();
        playList.setToolTipText("Double Click on a Clip name to start playing that Clip.");
    }

    
    /**
     * Moves currentMediaFileSelector by directionIndicator, keeps it inside the list, optionally
     * replaces it with a random pick, then selects that row and returns its File, or null when
     * there is nothing to play.
     */
    public static final File getMP3File(int directionIndicator) {
        // if (directionIndicator == 1), play the next MP3
        // if (directionIndicator == -1), play the previous MP3
        // if (directionIndicator == 0), just play the MP3 currently located at 'currentMediaFileSelector' index

        currentMediaFileSelector += directionIndicator;

        // Stepping back from the first clip stays on the first clip, for example 0 + -1 = -1
        // becomes 0.
        if (currentMediaFileSelector < 0) {
            currentMediaFileSelector = 0;
        }
        else if (currentMediaFileSelector >= defaultListModel.getSize()) {
            currentMediaFileSelector = 0;

            playList.setSelectedIndex(currentMediaFileSelector);

            // if 'Continuous Playback' is not enabled, we just return...
            if (!isContinuousPlaybackEnabled) {
                // A null result with continuous playback off marks the end of the list, even
                // though row 0 is already selected for the next start.
                return null;
            }
        }

        // is 'Shuffled Playback' enabled?
        if (isShuffledPlaybackEnabled) {
            // 'Shuffle' request applies ONLY for 'Previous' or 'Next' clip request from the user.
            if ((Main.getRootFrame().getController().isCurrentlyExecutingActionPlayPreviousClip() || Main.getRootFrame().getController().isCurrentlyExecutingActionPlayNextClip()) && Main.getRootFrame().getController().doShuffle()) {
                // Math.random() lies in [0, 1), so the cast gives 0 to totalNoOfFiles - 1; with 5
                // clips the pick is one of 0, 1, 2, 3 or 4.
                currentMediaFileSelector = (int)(Math.random() * totalNoOfFiles);
            }
        }

        File temp = null;

        // On an empty list the selector was clamped to 0 above, so this check is what keeps get(0)
        // from running on an empty vector.
        if (mp3FilesContainer.size() == 0) {
            return temp;
        }

        if (mp3FilesContainer.get(currentMediaFileSelector) instanceof MP3File) {
            temp = ((MP3File)mp3FilesContainer.get(currentMediaFileSelector)).getMP3File();
        }

        // Selecting the row fires valueChanged, which copies the same index back into
        // currentMediaFileSelector and refreshes the controls.
        playList.setSelectedIndex(currentMediaFileSelector);

        return temp;
    }


    public static final JPopupMenu getPopupMenu() {
        return popupMenu;
    }


    /**
     * Returns the shared vector itself, so changes made by a caller affect the playlist directly
     * and must keep it aligned with the list model.
     */
    public static final Vector getMP3FilesContainer() {
        return mp3FilesContainer;
    }


    public static final int getTotalNoOfFiles() {
        return totalNoOfFiles;
    }
    
    
    public static final int getCurrentMediaFileIndex() {
    	return currentMediaFileSelector;
    }


    /**
     * A new selection fires valueChanged, which updates currentMediaFileSelector and the button
     * states.
     */
    public static final void setSelectedIndex(final int index) {
        playList.setSelectedIndex(index);
    }


    public static final void setShuffledPlaybackEnabled(final boolean flag) {
        isShuffledPlaybackEnabled = flag;
    }


    public static final void setContinuousPlaybackEnabled(final boolean flag) {
        isContinuousPlaybackEnabled = flag;
    }


    private final boolean isPlayListEmpty() {
        return getTotalNoOfFiles() == 0;
    }


    /**
     * Shows the context menu only for a non-empty list, so the Add item is reachable from the
     * popup only when clips are already loaded. The row under the pointer is selected between the
     * enable and disable steps so the pruning rules judge the row the user clicked.
     */
    private final void showPopupWindow(final MouseEvent event) {
        if (getTotalNoOfFiles() == 0) {
            return;
        }

        enableAllPopupMenuItems();
        enableAllButtons();

        // locationToIndex maps the click point to a row index, so a right click also moves the
        // selection to that row.
        playList.setSelectedIndex(playList.locationToIndex(new Point(event.getX(), event.getY())));

        disableInvalidMenuItems();
        disableInvalidButtons();

        popupMenu.show(playList, event.getX(), event.getY());
    }


    private final void enableAllPopupMenuItems() {
        playMenuItem.setEnabled(true);
        addMenuItem.setEnabled(true);
        removeMenuItem.setEnabled(true);
        moveUpMenuItem.setEnabled(true);
        moveDownMenuItem.setEnabled(true);
        clearMP3ClipsListMenuItem.setEnabled(true);
    }


    /**
     * The checks form one if/else chain, so exactly one rule applies: with one clip both moves are
     * off, otherwise only the first row loses Move Up and only the last row loses Move Down.
     */
    private final void disableInvalidMenuItems() {
        // We disallow the 'Move Up MenuItem' and 'Move Down MenuItem' from getting executed...
        // i) if there are only one file in the play list.
        // ii) if the first file is selected.
        // iii) if the last file is selected.

        if (getTotalNoOfFiles() == 1) {
            moveUpMenuItem.setEnabled(false);
            moveDownMenuItem.setEnabled(false);
        }
        else if (playList.getSelectedIndex() == 0) {
            moveUpMenuItem.setEnabled(false);
        }
        else if (playList.getSelectedIndex() == defaultListModel.size() - 1) {
            moveDownMenuItem.setEnabled(false);
        }
    }


    /**
     * Always paired with disableInvalidButtons, which turns off whatever does not fit the current
     * list size and selection.
     */
    private static final void enableAllButtons() {
        playButton.setEnabled(true);
        addButton.setEnabled(true);
        removeButton.setEnabled(true);
        moveUpButton.setEnabled(true);
        moveDownButton.setEnabled(true);
        clearMP3ClipsListButton.setEnabled(true);
    }


    /**
     * Add is never disabled here, so clips can always be added.
     */
    private static final void disableInvalidButtons() {
        // We disallow the 'Play Button', 'Remove Button', 'Move Up Button', 'Move Down Button' and 'Clear MP3 Clips List Button'...
        // from getting enabled if there is no files in the play list.

        if (getTotalNoOfFiles() == 0) {
            playButton.setEnabled(false);
            removeButton.setEnabled(false);
            moveUpButton.setEnabled(false);
            moveDownButton.setEnabled(false);
            clearMP3ClipsListButton.setEnabled(false);
        }

        // We disallow the 'Move Up Button' and 'Move Down Button' from getting enabled...
        // i) if there are only one file in the play list.
        // ii) if the first file is selected.
        // iii) if the last file is selected.

        if (getTotalNoOfFiles() == 1) {
            moveUpButton.setEnabled(false);
            moveDownButton.setEnabled(false);
        }
        else if (playList.getSelectedIndex() == 0) {
            moveUpButton.setEnabled(false);
        }
        else if (playList.getSelectedIndex() == defaultListModel.size() - 1) {
            moveDownButton.setEnabled(false);
        }
    }


    /**
     * Returns silently on an empty list; otherwise starting playback is left entirely to the
     * controller.
     */
    private final void play() {
        // play Selected PLay List Item

        if (isPlayListEmpty()) {
            return;
        }

        Main.getRootFrame().getController().startPlayback();
    }


    /**
     * A null result from the chooser skips everything. With clips already loaded the user is asked
     * whether to clear first: Yes uses the same one-argument call as the empty-list case, while No
     * passes true as an extra argument. Each branch records the files in the recent-files menu
     * before processing them.
     */
    private final void add() {
        // Import (a) mp3 media file(s)...

        final File[] files = FileChooserProvider.returnTheSelectedMP3Files();

        if (files != null) {
            if (getTotalNoOfFiles() > 0) {
                final int condition = JOptionPane.showConfirmDialog(this, "Would you like to clear the\nMP3 Clips List first?", "Add New MP3 Clip (s)", JOptionPane.YES_NO_OPTION);

                if (condition == JOptionPane.YES_OPTION) {
                    Main.addMenuItemsForRecentlyImportedFiles(files);
                    FileTypeDetector.identifyMediaTypeOfMediaFilesAndThenProcess(files);
                }
                else {
                    Main.addMenuItemsForRecentlyImportedFiles(files);
                    FileTypeDetector.identifyMediaTypeOfMediaFilesAndThenProcess(files, true);
                }
            }
            else {
                Main.addMenuItemsForRecentlyImportedFiles(files);
                FileTypeDetector.identifyMediaTypeOfMediaFilesAndThenProcess(files);
            }
        }
    }


    /**
     * Removes the selected clip from both containers at the same index and decrements the count.
     * The File is read before removal so it can afterwards be compared with the clip the
     * controller is playing.
     */
    private final void remove() {
        if (isPlayListEmpty() || playList.isSelectionEmpty()) {
            return;
        }

        final int index = playList.getSelectedIndex();
        File file = null;

        if (mp3FilesContainer.get(index) instanceof MP3File) {
            file = ((MP3File)mp3FilesContainer.get(index)).getMP3File();
        }

        mp3FilesContainer.removeElementAt(index);
        defaultListModel.removeElementAt(index);

        --totalNoOfFiles;

        if (defaultListModel.size() > 0) {
            // Removing the last row leaves the index past the new end, so the selection wraps to
            // row 0 and a playing removed clip is stopped. Example: with 3 clips, removing row 2
            // leaves size 2 and selects row 0.
            if (index > defaultListModel.size()-1) {
                playList.setSelectedIndex(0);

                if (file.equals(Controller.getCurrentlyPlayingClipFile()) && !Controller.isStopped()) {
                    Main.getRootFrame().getController().stop();
                }
            }
            else {
                // Otherwise the same index now holds the following clip; example: with 3 clips,
                // removing row 1 selects the former row 2. If the removed clip was playing,
                // playback is started again from the controller.
                playList.setSelectedIndex(index);

                if (file.equals(Controller.getCurrentlyPlayingClipFile()) && !Controller.isStopped()) {
                    Controller.startPlayback();
                }
            }
        }
        else {
            // The list is now empty, so the selector returns to -1, playback is stopped and the
            // tooltip is reset.
            currentMediaFileSelector = -1;
            
            Main.getRootFrame().getController().stop();

            Controller.updateRootFrameComponentsAfterClearPlayListEvent();
            
            playList.setToolTipText("MP3 Clips List is empty.");
        }

        file = null;

        enableAllButtons();
        disableInvalidButtons();
    }


    /**
     * Expects a selected index of at least 1, since the Move Up controls are disabled for the
     * first row. Example: [A, B, C] with row 2 selected becomes [A, C, B] with row 1 selected.
     */
    private final void moveUp() {
        if (isPlayListEmpty() || playList.isSelectionEmpty()) {
            return;
        }

        final int index = playList.getSelectedIndex();

        // The object is taken out and reinserted one slot earlier in both containers, so names and
        // MP3File entries stay aligned.
        Object object = mp3FilesContainer.remove(index);
        mp3FilesContainer.add(index - 1, object);

        object = defaultListModel.remove(index);
        defaultListModel.add(index - 1, object);

        object = null;

        // Keeps the selection on the moved clip; the resulting valueChanged updates
        // currentMediaFileSelector to its new index.
        playList.setSelectedIndex(index - 1);

        Controller.updateRootFrameComponentsAfterMoveUpOrMoveDownEvent();

        enableAllButtons();
        disableInvalidButtons();
    }


    /**
     * Mirror of moveUp; expects a selected index no higher than size - 2, since the Move Down
     * controls are disabled for the last row. Example: [A, B, C] with row 0 selected becomes [B,
     * A, C] with row 1 selected.
     */
    private final void moveDown() {
        if (isPlayListEmpty() || playList.isSelectionEmpty()) {
            return;
        }

        final int index = playList.getSelectedIndex();

        Object object = mp3FilesContainer.remove(index);
        mp3FilesContainer.add(index + 1, object);

        object = defaultListModel.remove(index);
        defaultListModel.add(index + 1, object);

        object = null;

        playList.setSelectedIndex(index + 1);

        Controller.updateRootFrameComponentsAfterMoveUpOrMoveDownEvent();

        enableAllButtons();
        disableInvalidButtons();
    }


    /**
     * Empties both containers, resets the count and the selector, stops playback and returns every
     * control to its empty-list state.
     */
    private static final void clearPlayList() {
        mp3FilesContainer.clear();
        defaultListModel.clear();

        totalNoOfFiles = 0;
        currentMediaFileSelector = -1;

        Main.getRootFrame().getController().stop();

        Controller.updateRootFrameComponentsAfterClearPlayListEvent();

        enableAllButtons();
        disableInvalidButtons();
        
        playList.setToolTipText("MP3 Clips List is empty.");
    }


    /**
     * With confirmation the dialog is parented on the playlist dialog box, and anything but Yes
     * leaves the list untouched; without it the list is cleared at once.
     */
    public static final void clearPlayList(final boolean isConfirmationRequired) {
        if (isConfirmationRequired) {
            final int confirmation = JOptionPane.showConfirmDialog(Main.getPlayListDialogBox(), "Do you really want to clear the\nMP3 Clips List?", "Clear the MP3 Clips List?", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
    
            if (confirmation == JOptionPane.YES_OPTION) {
                clearPlayList();
            }
        }
        else {
            clearPlayList();
        }
    }


    public void valueChanged(final ListSelectionEvent event) {
        // Intermediate events fired while the user is still dragging the selection are skipped;
        // only the settled selection is handled.
        if (! event.getValueIsAdjusting()) {
            // Takes -1 when the selection becomes empty, as it does when the list is cleared.
            currentMediaFileSelector = playList.getSelectedIndex();

            Controller.updateRootFrameComponentsAfterMoveUpOrMoveDownEvent();

            // Finally, enable/disable buttons as usual...
            enableAllButtons();
            disableInvalidButtons();
        }
    }


    /**
     * Drag feedback is not customised; only the final drop is handled.
     */
    public void dragEnter(final DropTargetDragEvent event) {
    }


    public void dragExit(final DropTargetEvent event) {
    }


    public void dragOver(final DropTargetDragEvent event) {
    }


    public void dropActionChanged(final DropTargetDragEvent event) {
    }


    /**
     * Accepts only a drop that carries a Java file list; any other drop is rejected. The drop is
     * accepted as a copy before the data is read, as the drag-and-drop API requires.
     */
    public void drop(final DropTargetDropEvent event) {
        try {
            final Transferable transferable = event.getTransferable();

            if (transferable.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
                event.acceptDrop(DnDConstants.ACTION_COPY);

                List clipList = null;
                try {
                    // An IOException here shows an error dialog and leaves clipList null.
                    clipList = (List)transferable.getTransferData(DataFlavor.javaFileListFlavor);
                }
                catch (IOException exception) {
                    // Report that some error has been encountered...
                    JOptionPane.showMessageDialog(Main.getRootFrame(), "An unexpected exception occured!", "Error", JOptionPane.ERROR_MESSAGE);
                }

                // Reported as failed when reading the file list failed. In that case clipList
                // stays null and nothing is added.
                event.getDropTargetContext().dropComplete(clipList != null);

                // Mirrors add(): an empty list takes the files directly, otherwise the user
                // chooses whether to clear first.
                if (clipList != null) {
                    if (getTotalNoOfFiles() > 0) {
                        final int condition = JOptionPane.showConfirmDialog(this, "Would you like to clear the\nMP3 Clips List first?", "Add New MP3 Clip (s)", JOptionPane.YES_NO_OPTION);

                        if (condition == JOptionPane.YES_OPTION) {
                            Main.addMenuItemsForRecentlyImportedFiles(clipList);
                            FileTypeDetector.identifyMediaTypeOfMediaFilesAndThenProcess(clipList);
                        }
                        else {
                            Main.addMenuItemsForRecentlyImportedFiles(clipList);
                            FileTypeDetector.identifyMediaTypeOfMediaFilesAndThenProcess(clipList, true);
                        }
                    }
                    else {
                        Main.addMenuItemsForRecentlyImportedFiles(clipList);
                        FileTypeDetector.identifyMediaTypeOfMediaFilesAndThenProcess(clipList);
                    }
                }
             }
            else {
                event.rejectDrop();
            }
        }
        catch (UnsupportedFlavorException exception) {
            // Reached when getTransferData rejects the flavor it advertised; the drop is reported
            // as failed.
            event.dropComplete(false);
        }
    }


    /**
     * Only a left-button double click starts playback; the first click of the pair selects the
     * row, so currentMediaFileSelector already points at it.
     */
    public void mouseClicked(final MouseEvent event) {
        // If we have a left double click on a clip name...
        if ((event.getButton() == MouseEvent.BUTTON1) && (event.getClickCount() == 2)) {
            Main.getRootFrame().getController().startPlayback();
        }
    }


    public void mousePressed(final MouseEvent event) {
        // The popup trigger is checked on both press and release because platforms differ in which
        // of the two events counts as the trigger.
        if (event.isPopupTrigger()) {
            showPopupWindow(event);
        }
    }


    public void mouseReleased(final MouseEvent event) {
        if (event.isPopupTrigger()) {
            showPopupWindow(event);
        }
    }


    public void mouseEntered(final MouseEvent event) {
    }


    public void mouseExited(final MouseEvent event) {
    }


    public void keyTyped(KeyEvent e) {
        // Enter plays the selected clip, and the Delete key's character removes it.
        if (e.getKeyChar() == '\n') {
            play();
        }
        else if (e.getKeyChar() == '\u007F') {
            remove();
        }
    }


    public void keyPressed(KeyEvent e) {
    }


    public void keyReleased(KeyEvent e) {
    }
}
