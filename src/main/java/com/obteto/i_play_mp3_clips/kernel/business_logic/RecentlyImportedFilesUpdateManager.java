/*
 * Keeps a most-recent-first list of up to 25 imported MP3 files and mirrors it, item for item, in
 * the root frame's recently-imported submenu. receiveAndProcessRecentlyImportedMP3File removes the
 * oldest entry from both when the list is full, then inserts the new one at the top of both, so
 * Vector index i and menu item i name the same file. Clicking an item imports its file again
 * through FileTypeDetector, and clearRecentlyImportedFilesList empties both structures together.
 */
package com.obteto.i_play_mp3_clips.kernel.business_logic;

import com.obteto.i_play_mp3_clips.kernel.business_logic.file_type.MP3File;
import com.obteto.i_play_mp3_clips.kernel.main.Main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Vector;

import javax.swing.JMenuItem;

public final
class RecentlyImportedFilesUpdateManager {

    //----------------------------------------------------------------------
    //ATTRIBUTES
    private static boolean isRecentlyImportedFilesSavingEnabled = true;

    /**
     * The flag starts true; this class only stores it, through this setter and the getter below.
     */
    public final static
    void setRecentlyImportedFilesSavingEnabled(boolean b)
        {
            isRecentlyImportedFilesSavingEnabled = b;
        }

    public final static
    boolean isRecentlyImportedFilesSavingEnabled()
        {
            return isRecentlyImportedFilesSavingEnabled;
        }


    /**
     * The cap applies to both the Vector and the submenu, and eviction removes index 24, the last
     * slot.
     */
    private final static int numberOfRecentlyImportedMP3FilesToKeep = 25;
    private final static Vector recentlyImportedMP3FilesContainer = new Vector();

    //----------------------------------------------------------------------
    //CONSTRUCTOR
    private RecentlyImportedFilesUpdateManager()
        {
            //do nothing
        }



    //----------------------------------------------------------------------
    //METHODS

    public final static
    void receiveAndProcessRecentlyImportedMP3File(MP3File mp3FileToProcess)
        {
            // Removes by index from both structures at once, which works only while the submenu
            // holds exactly the Vector's items in the same order. Example: with 25 entries, index
            // 24 is dropped from each and the new file goes in at 0, leaving 25. There is no
            // duplicate check, so importing the same file twice fills two slots.
            if (recentlyImportedMP3FilesContainer.size() >= numberOfRecentlyImportedMP3FilesToKeep)
                {
                    recentlyImportedMP3FilesContainer.remove(numberOfRecentlyImportedMP3FilesToKeep-1);
                    Main.getRootFrame().getRecentlyImportedMP3ClipsContainerSubMenu().remove(numberOfRecentlyImportedMP3FilesToKeep-1);
                }

            recentlyImportedMP3FilesContainer.add(0,mp3FileToProcess);

            // The label comes from the entry just inserted at index 0, which is mp3FileToProcess
            // itself.
            JMenuItem menuItem = new JMenuItem(((MP3File) recentlyImportedMP3FilesContainer.get(0)).getMP3FileName());

            menuItem.addActionListener(new ActionListener()
                                            {
                                                @Override
                                                public
                                                void actionPerformed(ActionEvent event)
                                                    {
                                                        // The entry this item was made for is imported, so a file
                                                        // that shares its name with another is not imported in its
                                                        // place. Goes through the replacing overload, so the
                                                        // current play list is cleared and playback starts.
                                                        File[] files = new File[1];
                                                        files[0] = mp3FileToProcess.getMP3File();
                                                        FileTypeDetector.identifyMediaTypeOfMediaFilesAndThenProcess(files);

                                                    }//end of method actionPerformed


                                            });

            // Inserting at 0 matches the add at 0 above, so menu order stays equal to Vector
            // order.
            Main.getRootFrame().getRecentlyImportedMP3ClipsContainerSubMenu().insert(menuItem, 0);
        }

    public final static
    Vector getRecentlyImportedMP3FilesContainer()
        {
            // Returns the live Vector, not a copy; changes made through it do not reach the
            // submenu.
            return recentlyImportedMP3FilesContainer;
        }

    public final static
    void clearRecentlyImportedFilesList()
        {
            recentlyImportedMP3FilesContainer.clear();

            // Both structures are emptied together, so the next insert starts both at index 0
            // again.
            Main.getRootFrame().getRecentlyImportedMP3ClipsContainerSubMenu().removeAll();
        }




}//end of class 'RecentlyImportedFilesUpdateManager'
