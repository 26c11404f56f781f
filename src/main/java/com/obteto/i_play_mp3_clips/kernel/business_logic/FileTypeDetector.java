/*
 * Splits the files a user asks to import into MP3 files and everything else, loads the MP3 files
 * into the play list and names the rest in one error dialog. Each public entry point creates the
 * shared static mp3FilesContainer and passes every accepted file to processMP3File, which wraps it
 * in an MP3File and adds it. It then hands the container to one of the two createNewPlayList
 * variants and drops it. The one-argument entry points replace the play list and start playback;
 * the two-argument ones add to it and keep the selection.
 */
package com.obteto.i_play_mp3_clips.kernel.business_logic;

import com.obteto.i_play_mp3_clips.kernel.business_logic.file_type.MP3File;
import com.obteto.i_play_mp3_clips.kernel.business_logic.io.FilesExtractorFromDirectoryManager;
import com.obteto.i_play_mp3_clips.kernel.business_logic.playback.control.Controller;
import com.obteto.i_play_mp3_clips.kernel.business_logic.playback.player.basic_player.BasicPlayer;
import com.obteto.i_play_mp3_clips.kernel.gui.dialog.PlayListDialogBox;
import com.obteto.i_play_mp3_clips.kernel.gui.dialog.file_chooser.mp3.UtilityClassForMP3FileChooser;
import com.obteto.i_play_mp3_clips.kernel.gui.panel.PlayListContainingPanel;
import com.obteto.i_play_mp3_clips.kernel.main.Main;

import java.io.File;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * This class identifies whether a media file is an '.mp3' audio file
 */
public final
class FileTypeDetector {

    //----------------------------------------------------------------------
    //ATTRIBUTES
    private static Vector mp3FilesContainer;

    //----------------------------------------------------------------------
    //CONSTRUCTOR of the 'FileTypeDetector' class
    private
    FileTypeDetector()
        {
            //do nothing
        }

    //----------------------------------------------------------------------
    //METHODS

    public final static
    void identifyMediaTypeOfMediaFilesAndThenProcess(List sourceList)
        {
            // A fresh container is made for each call; processMP3File adds to whatever this field
            // holds, so it works only between this line and the reset to null below.
            mp3FilesContainer = new Vector();

            int numberOfInvalidMediaFilesRequestedToImport = 0;
            String message = "";

            // Directories are flattened before any type check: each directory in sourceList is
            // replaced by the files FilesExtractorFromDirectoryManager returns for it, in that
            // order, and plain files pass through unchanged. The cast requires every element of
            // sourceList to be a File.
            Vector expandedSourceList = new Vector();

            Vector temporary = null;
            File temp = null;

                for (int i=0; i<sourceList.size(); i++)
                    {
                        temp = (File) sourceList.get(i);

                        if (temp.isDirectory())
                            {
                                temporary = FilesExtractorFromDirectoryManager.getExtractedFilesFromSourceDirectory(temp);

                                for (int j=0; j<temporary.size(); j++)
                                    {
                                        expandedSourceList.add(temporary.get(j));
                                    }
                            }
                        else
                            {
                                expandedSourceList.add(temp);
                            }
                    }

                temporary = null;
                temp = null;


                for (int i=0; i<expandedSourceList.size(); i++)
                    {
                        temp = (File) expandedSourceList.get(i);

                            // Only this overload skips hidden non-MP3 files without reporting
                            // them. For example, a dropped folder holding song.mp3, notes.txt and
                            // a hidden desktop.ini adds one MP3 and reports only notes.txt.
                            if (UtilityClassForMP3FileChooser.isMP3File(temp))
                                {
                                    processMP3File(temp);
                                }
                            else if (!temp.isHidden())
                                {
                                    numberOfInvalidMediaFilesRequestedToImport++;

                                    // Builds a numbered list with one line per rejected file:
                                    // rejects a.txt and b.jpg give the lines "1. a.txt" and "2.
                                    // b.jpg", each preceded by a newline, and a header is added in
                                    // front later.
                                    message += "\n" + numberOfInvalidMediaFilesRequestedToImport + ". " + temp.getName();
                                }
                    }

            // If no MP3 was found, the current play list is left untouched; otherwise it is
            // replaced and playback restarts before the error dialog below opens.
            if (mp3FilesContainer.size() > 0)
                {
                    createNewPlayList();
                }

                mp3FilesContainer = null;

                temp = null;

            if (numberOfInvalidMediaFilesRequestedToImport > 0)
                {
                    // Only the header differs between one rejected file and several; the numbered
                    // list is built the same way.
                    if (numberOfInvalidMediaFilesRequestedToImport == 1)
                        {
                            message = "The following file can't be imported" + "\n" + "because it is not supported by" + "\n" + Main.getApplicationName() + ":" + "\n" + message;
                        }
                    else
                        {
                            message = "The following files can't be imported" + "\n" + "because they are not supported by" + "\n" + Main.getApplicationName() + ":" + "\n" + message;
                        }

                    // The message dialog is modal, so this call returns only after the user closes
                    // it, and by then the play list has already been updated.
                    JOptionPane.showMessageDialog(Main.getRootFrame(), message, "Notification", JOptionPane.ERROR_MESSAGE);
                }

            // System.gc is only a request that the JVM may ignore, and nothing after it depends on
            // a collection having run.
            System.gc();

        }//end of method identifyMediaTypeOfMediaFilesAndThenProcess

    /**
     * Expands directories and reports rejects like the List overload above, but hidden non-MP3
     * files are counted and listed, and accepted MP3 files are added through
     * createNewPlayList(true) instead of replacing the list.
     */
    public final static
    void identifyMediaTypeOfMediaFilesAndThenProcess(List sourceList, boolean doAddAudiosAndVideos)
        {
            mp3FilesContainer = new Vector();

            int numberOfInvalidMediaFilesRequestedToImport = 0;
            String message = "";

            Vector expandedSourceList = new Vector();

            Vector temporary = null;
            File temp = null;

                for (int i=0; i<sourceList.size(); i++)
                    {
                        temp = (File) sourceList.get(i);

                        if (temp.isDirectory())
                            {
                                temporary = FilesExtractorFromDirectoryManager.getExtractedFilesFromSourceDirectory(temp);

                                for (int j=0; j<temporary.size(); j++)
                                    {
                                        expandedSourceList.add(temporary.get(j));
                                    }
                            }
                        else
                            {
                                expandedSourceList.add(temp);
                            }
                    }

                temporary = null;
                temp = null;


                for (int i=0; i<expandedSourceList.size(); i++)
                    {
                        temp = (File) expandedSourceList.get(i);

                            if (UtilityClassForMP3FileChooser.isMP3File(temp))
                                {
                                    processMP3File(temp);
                                }
                            else
                                {
                                    numberOfInvalidMediaFilesRequestedToImport++;

                                    message += "\n" + numberOfInvalidMediaFilesRequestedToImport + ". " + temp.getName();
                                }
                    }

            if (mp3FilesContainer.size() > 0)
                {
                    createNewPlayList(true);
                }

                // Cleared before the dialog, so the container does not outlive the call even while
                // the modal dialog is open.
                mp3FilesContainer = null;

                temp = null;

            if (numberOfInvalidMediaFilesRequestedToImport > 0)
                {
                    if (numberOfInvalidMediaFilesRequestedToImport == 1)
                        {
                            message = "The following file can't be imported" + "\n" + "because it is not supported by" + "\n" + Main.getApplicationName() + ":" + "\n" + message;
                        }
                    else
                        {
                            message = "The following files can't be imported" + "\n" + "because they are not supported by" + "\n" + Main.getApplicationName() + ":" + "\n" + message;
                        }

                    JOptionPane.showMessageDialog(Main.getRootFrame(), message, "Notification", JOptionPane.ERROR_MESSAGE);
                }

            System.gc();

        }//end of method identifyMediaTypeOfMediaFilesAndThenProcess

    /**
     * Works on an array with no directory expansion, so each element is passed straight to
     * isMP3File; accepted files are added without clearing the list. A null array throws
     * NullPointerException at files.length.
     */
    public final static
    void identifyMediaTypeOfMediaFilesAndThenProcess(File[] files, boolean doAddAudiosAndVideos)
        {
            mp3FilesContainer = new Vector();

            int numberOfInvalidMediaFilesRequestedToImport = 0;
            String message = "";

            File temp = null;

                for (int i=0;i<files.length;i++)
                    {
                        temp = files[i];

                            if (UtilityClassForMP3FileChooser.isMP3File(temp))
                                {
                                    processMP3File(temp);
                                }
                            else
                                {
                                    numberOfInvalidMediaFilesRequestedToImport++;

                                    message += "\n" + numberOfInvalidMediaFilesRequestedToImport + ". " + temp.getName();
                                }
                    }

            if (mp3FilesContainer.size() > 0)
                {
                    createNewPlayList(true);
                }

                mp3FilesContainer = null;

                temp = null;

            if (numberOfInvalidMediaFilesRequestedToImport > 0)
                {
                    if (numberOfInvalidMediaFilesRequestedToImport == 1)
                        {
                            message = "The following file can't be imported" + "\n" + "because it is not supported by" + "\n" + Main.getApplicationName() + ":" + "\n" + message;
                        }
                    else
                        {
                            message = "The following files can't be imported" + "\n" + "because they are not supported by" + "\n" + Main.getApplicationName() + ":" + "\n" + message;
                        }

                    JOptionPane.showMessageDialog(Main.getRootFrame(), message, "Notification", JOptionPane.ERROR_MESSAGE);
                }

            System.gc();

        }//end of method identifyMediaTypeOfMediaFilesAndThenProcess

    public final static
    void identifyMediaTypeOfMediaFilesAndThenProcess(File[] files)
        {
            // Returns before the container is created, so a null array leaves all state and the
            // play list unchanged and shows no dialog.
            if (files == null)
                {
                    return;
                }

            mp3FilesContainer = new Vector();

            int numberOfInvalidMediaFilesRequestedToImport = 0;
            String message = "";

            File temp = null;

                for (int i=0;i<files.length;i++)
                    {
                        temp = files[i];

                            if (UtilityClassForMP3FileChooser.isMP3File(temp))
                                {
                                    processMP3File(temp);
                                }
                            else
                                {
                                    numberOfInvalidMediaFilesRequestedToImport++;

                                    message += "\n" + numberOfInvalidMediaFilesRequestedToImport + ". " + temp.getName();
                                }
                    }

            if (mp3FilesContainer.size() > 0)
                {
                    // Replaces the current list; the recently-imported submenu calls this overload
                    // with a one-element array.
                    createNewPlayList();
                }

                mp3FilesContainer = null;

                temp = null;

            if (numberOfInvalidMediaFilesRequestedToImport > 0)
                {
                    if (numberOfInvalidMediaFilesRequestedToImport == 1)
                        {
                            message = "The following file can't be imported" + "\n" + "because it is not supported by" + "\n" + Main.getApplicationName() + ":" + "\n" + message;
                        }
                    else
                        {
                            message = "The following files can't be imported" + "\n" + "because they are not supported by" + "\n" + Main.getApplicationName() + ":" + "\n" + message;
                        }

                    JOptionPane.showMessageDialog(Main.getRootFrame(), message, "Notification", JOptionPane.ERROR_MESSAGE);
                }

            System.gc();

        }//end of method identifyMediaTypeOfMediaFilesAndThenProcess

    /**
     * Works like the one-argument array overload but over a Vector whose elements must all be
     * Files: no directory expansion, and the play list is replaced.
     */
    public final static
    void identifyMediaTypeOfMediaFilesAndThenProcess(Vector vector)
        {
            mp3FilesContainer = new Vector();

            int numberOfInvalidMediaFilesRequestedToImport = 0;
            String message = "";

            File temp = null;

                for (int i=0;i<vector.size();i++)
                    {
                        temp = (File) vector.get(i);

                            if (UtilityClassForMP3FileChooser.isMP3File(temp))
                                {
                                    processMP3File(temp);
                                }
                            else
                                {
                                    numberOfInvalidMediaFilesRequestedToImport++;

                                    message += "\n" + numberOfInvalidMediaFilesRequestedToImport + ". " + temp.getName();
                                }
                    }

            if (mp3FilesContainer.size() > 0)
                {
                    createNewPlayList();
                }

                mp3FilesContainer = null;

                temp = null;

            if (numberOfInvalidMediaFilesRequestedToImport > 0)
                {
                    if (numberOfInvalidMediaFilesRequestedToImport == 1)
                        {
                            message = "The following file can't be imported" + "\n" + "because it is not supported by" + "\n" + Main.getApplicationName() + ":" + "\n" + message;
                        }
                    else
                        {
                            message = "The following files can't be imported" + "\n" + "because they are not supported by" + "\n" + Main.getApplicationName() + ":" + "\n" + message;
                        }

                    JOptionPane.showMessageDialog(Main.getRootFrame(), message, "Notification", JOptionPane.ERROR_MESSAGE);
                }

            System.gc();

        }//end of method identifyMediaTypeOfMediaFilesAndThenProcess


    /**
     * Public, but it needs mp3FilesContainer to have been created by one of the identify methods;
     * called outside them, the field is null and this throws NullPointerException.
     */
    public final static
    void processMP3File(File findFile)
        {
            mp3FilesContainer.addElement(new MP3File(findFile));
        }//end of method processMP3File

    private final static
    void createNewPlayList()
        {
            // The list is cleared only when it already holds files. Index 0 is then selected
            // before playback starts, so playback begins from the first entry of the rebuilt list.
            if (PlayListContainingPanel.getTotalNoOfFiles() > 0)
                {
                    PlayListContainingPanel.clearPlayList(false);
                }

            PlayListContainingPanel.addMP3Files(mp3FilesContainer);

            PlayListContainingPanel.setSelectedIndex(0);

            PlayListDialogBox.getPlayListContainingPanel().repaint();

            Controller.startPlayback();

        }//end of method createNewPlayList

    private final static
    void createNewPlayList(boolean doNotClearCurrentlyPlayingList)
        {
            // The current index is read before the new files are added and selected again
            // afterwards, so adding files does not move the selection.
            int currentIndex = PlayListContainingPanel.getCurrentMediaFileIndex();

            PlayListContainingPanel.addMP3Files(mp3FilesContainer);

            PlayListContainingPanel.setSelectedIndex(currentIndex);

            // A stopped player stays stopped after files are added; playback starts only when the
            // player is neither stopped nor realized.
            if (BasicPlayer.isStopped()) {return;}

            if (!BasicPlayer.isRealized())
                {
                    Controller.startPlayback();
                }
        }//end of method createNewPlayList

}//end of class 'FileTypeDetector'
