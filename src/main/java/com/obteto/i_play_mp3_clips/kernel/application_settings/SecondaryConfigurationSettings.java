/*
 * Keeps the remaining user preferences as static fields behind a private constructor: the Swing
 * look-and-feel class name, the folder last used to open MP3 files, and flags for always-on-top,
 * shuffled and continuous playback. Static initializers fill in the defaults on first use, taking
 * the look and feel from Main and the folder from the user's home directory as given by
 * InformationProvider. resetSecondaryConfigurationSettingsToDefaults restores only the look and
 * feel and the folder.
 */
package com.obteto.i_play_mp3_clips.kernel.application_settings;

import com.obteto.i_play_mp3_clips.kernel.business_logic.information_provider.InformationProvider;
import com.obteto.i_play_mp3_clips.kernel.main.Main;

import java.io.File;

public final
class SecondaryConfigurationSettings {
    //----------------------------------------------------------------------
    //ATTRIBUTES

    //-----------------------------------
    //LOOKANDFEELCLASSNAME-PROPERTY
    /**
     * Do not initialize this attribute.
     */
    private static String lookAndFeelClassName;
    static
        {
            // Evaluated the first time this class is used, so loading it calls into Main.
            lookAndFeelClassName = Main.getNimbusLookAndFeelClassName();
        }

    //-----------------------------------
    //LASTDIRECTORYVISITEDFOROPENINGMP3FILES-PROPERTY
    /**
     * Do not initialize this attribute.
     */
    private static File lastDirectoryVisitedForOpeningMP3Files;
    static
        {
            // Wrapping the home path in a File means the getter has a folder to report even if no
            // setter was ever called; nothing checks that the folder exists.
            lastDirectoryVisitedForOpeningMP3Files = new File(InformationProvider.getUserHome());
        }

    //-----------------------------------
    //IS-ALWAYS-ON-TOP-SELECTED-PROPERTY
    /**
     * Do not initialize this attribute.
     */
    private static boolean isAlwaysOnTopSelected;
    static
        {
            isAlwaysOnTopSelected = false;
        }

    //-----------------------------------
    //IS-SHUFFLED-PLAYBACK-ENABLED-PROPERTY
    /**
     * Do not initialize this attribute.
     */
    private static boolean isShuffledPlaybackEnabled;
    static
        {
            isShuffledPlaybackEnabled = false;
        }

    //-----------------------------------
    //IS-CONTINUOUS-PLAYBACK-ENABLED-PROPERTY
    /**
     * Do not initialize this attribute.
     */
    private static boolean isContinuousPlaybackEnabled;
    static
        {
            isContinuousPlaybackEnabled = false;
        }

    //----------------------------------------------------------------------
    //METHODS

    //LOOKANDFEELCLASSNAME-PROPERTY
    public final static
    void setLookAndFeelClassName(String look_and_feel_class_name)
        {
            // Nothing checks that the name refers to a loadable look and feel; null is stored as
            // given.
            lookAndFeelClassName = look_and_feel_class_name;
        }

    public final static
    String getLookAndFeelClassName()
        {
            return lookAndFeelClassName;
        }


    //-----------------------------------

    //LASTDIRECTORYVISITEDFOROPENINGMP3FILES-PROPERTY
    public final static
    void setLastDirectoryVisitedForOpeningMP3Files(String fullPathOfTheLastDirectoryVisited)
        {
            // A relative path stays relative here and is resolved against the working directory
            // only when the getter calls getAbsolutePath; a null String makes the File constructor
            // throw NullPointerException.
            lastDirectoryVisitedForOpeningMP3Files = new File(fullPathOfTheLastDirectoryVisited);
        }

    public final static
    void setLastDirectoryVisitedForOpeningMP3Files(File lastDirVisited)
        {
            lastDirectoryVisitedForOpeningMP3Files = lastDirVisited;
        }

    /**
     * Returns a String rather than the stored File; if a null File was set through the other
     * overload, this call throws NullPointerException.
     */
    public final static
    String getLastDirectoryVisitedForOpeningMP3Files()
        {
            return lastDirectoryVisitedForOpeningMP3Files.getAbsolutePath();
        }

    //-----------------------------------

    //IS-ALWAYS-ON-TOP-SELECTED
    public final static
    void setAlwaysOnTopSelected(boolean b)
        {
            isAlwaysOnTopSelected = b;
        }

    public final static
    boolean isAlwaysOnTopSelected()
        {
            return isAlwaysOnTopSelected;
        }

    //-----------------------------------

    //IS-SHUFFLED-PLAYBACK-ENABLED-PROPERTY
    public final static
    void setShuffledPlaybackEnabled(boolean b)
        {
            isShuffledPlaybackEnabled = b;
        }

    public final static
    boolean isShuffledPlaybackEnabled()
        {
            return isShuffledPlaybackEnabled;
        }

    //-----------------------------------

    //IS-CONTINUOUS-PLAYBACK-ENABLED-PROPERTY
    public final static
    void setContinuousPlaybackEnabled(boolean b)
        {
            isContinuousPlaybackEnabled = b;
        }

    public final static
    boolean isContinuousPlaybackEnabled()
        {
            return isContinuousPlaybackEnabled;
        }

    //----------------------------------------------------------------------
    //CONSTRUCTORS of the 'SecondaryConfigurationSettings' class

    private
    SecondaryConfigurationSettings()
        {
            //do nothing
        }

    public final static
    void resetSecondaryConfigurationSettingsToDefaults()
        {
            // The always-on-top, shuffle and continuous playback flags are not touched, so they
            // keep their current values across a reset.
            lookAndFeelClassName = Main.getNimbusLookAndFeelClassName();

            lastDirectoryVisitedForOpeningMP3Files = new File(InformationProvider.getUserHome());
        }//end of method resetSecondaryConfigurationSettingsToDefaults


}//end of class 'SecondaryConfigurationSettings'
