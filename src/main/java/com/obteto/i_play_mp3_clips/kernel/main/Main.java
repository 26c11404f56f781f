/*
 * Starts the MP3 clip player and keeps, in static fields, the main window, a skin and the dialogs
 * that other classes reach through static getters and show or dispose methods. main gathers JVM
 * information and loads the stored settings and recently imported file data. It then applies a
 * look and feel and, if another instance seems to be running, asks the user whether to go on. Next
 * it builds the GUI behind a splash screen, saves settings and registers a shutdown hook, then
 * creates or loads the clip and recent-file lists depending on whether this is the first run, and
 * finally shows the window and the play list. The dialog fields stay null until prepareDialogBoxes
 * runs, so their show, dispose and get methods only work after prepareGUI.
 * resetApplicationSettings deletes the per-user settings directory and exits. The
 * addMenuItemsForRecentlyImportedFiles overloads expand directories and pass each MP3 file to
 * RecentlyImportedFilesUpdateManager.
 */
package com.obteto.i_play_mp3_clips.kernel.main;

import com.obteto.i_play_mp3_clips.kernel.application_settings.PrimaryConfigurationSettings;
import com.obteto.i_play_mp3_clips.kernel.application_settings.SecondaryConfigurationSettings;
import com.obteto.i_play_mp3_clips.kernel.business_logic.ExceptionAndErrorHandler;
import com.obteto.i_play_mp3_clips.kernel.business_logic.RecentlyImportedFilesUpdateManager;
import com.obteto.i_play_mp3_clips.kernel.business_logic.file_type.MP3File;
import com.obteto.i_play_mp3_clips.kernel.business_logic.information_provider.InformationProvider;
import com.obteto.i_play_mp3_clips.kernel.business_logic.io.DirectoryDeletionManager;
import com.obteto.i_play_mp3_clips.kernel.business_logic.io.FilesExtractorFromDirectoryManager;
import com.obteto.i_play_mp3_clips.kernel.business_logic.io.InputOutputPerformerForMP3ClipsList;
import com.obteto.i_play_mp3_clips.kernel.business_logic.io.InputOutputPerformerForPrimaryConfigurationSettings;
import com.obteto.i_play_mp3_clips.kernel.business_logic.io.InputOutputPerformerForRecentlyImportedFilesUpdateManager;
import com.obteto.i_play_mp3_clips.kernel.business_logic.io.InputOutputPerformerForRecentlyImportedMP3Files;
import com.obteto.i_play_mp3_clips.kernel.business_logic.io.InputOutputPerformerForSecondaryConfigurationSettings;
import com.obteto.i_play_mp3_clips.kernel.business_logic.shutdown_hook.ShutdownHook;
import com.obteto.i_play_mp3_clips.kernel.gui.dialog.AboutDialogBox;
import com.obteto.i_play_mp3_clips.kernel.gui.dialog.ChangePlaybackRateDialogBox;
import com.obteto.i_play_mp3_clips.kernel.gui.dialog.CurrentlyPlayingClipInfoDisplayerDialogBox;
import com.obteto.i_play_mp3_clips.kernel.gui.dialog.ExceptionAndErrorHandlerDialogBox;
import com.obteto.i_play_mp3_clips.kernel.gui.dialog.GoToPositionDialogBox;
import com.obteto.i_play_mp3_clips.kernel.gui.dialog.OptionsDialogBox;
import com.obteto.i_play_mp3_clips.kernel.gui.dialog.PlayListDialogBox;
import com.obteto.i_play_mp3_clips.kernel.gui.dialog.ScanForMP3FilesDialogBox;
import com.obteto.i_play_mp3_clips.kernel.gui.dialog.file_chooser.mp3.UtilityClassForMP3FileChooser;
import com.obteto.i_play_mp3_clips.kernel.gui.frame.RootFrame;
import com.obteto.i_play_mp3_clips.kernel.gui.window.DefaultSkin;
import com.obteto.i_play_mp3_clips.kernel.gui.window.SplashScreen;

import java.io.File;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 *        Class Type       : Utility Class (NonInstantiable)
 */
public final class Main
{
    /**
     * Name, version and description are joined throughout this class as "name - version
     * (description)", which gives "I Play MP3 Clips - 1.0.0 (Beta)". They also form the settings
     * directory path that resetApplicationSettings deletes, so changing any of them changes that
     * path.
     */
    private static final String applicationName                       = "I Play MP3 Clips";
    private static final String applicationVersion                    = "1.0.0";
    private static final String applicationVersionDescription         = "Beta";
    /**
     * Read only through the getters below; nothing else in this class uses these three values.
     */
    private static final String authorName                            = "Alex Sample";
    private static final String emailAddressOfAuthor                  = "alex.sample@mail.example";
    private static final String copyrightOwnerName                    = "Alex Sample";
    
    /**
     * These fixed class names are only handed out through getters; the look and feel applied at
     * startup comes from SecondaryConfigurationSettings instead.
     */
    private static final String nimbusLookAndFeelClassName     = "com.sun.java.swing.plaf.nimbus.NimbusLookAndFeel";
    private static final String substanceLookAndFeelClassName  = "org.jvnet.substance.SubstanceLookAndFeel";
    private static final String liquidLookAndFeelClassName     = "com.birosoft.liquid.LiquidLookAndFeel";
    
    /**
     * Created first in prepareDialogBoxes with the root frame as owner, and null before prepareGUI
     * has run.
     */
    private static ExceptionAndErrorHandlerDialogBox  exceptionAndErrorHandlerDialogBox;
    
    /**
     *  The splash screen displayed at the very beginning.
     */
    private static SplashScreen splashScreen;
    /**
     * Kept so that disposeSplashScreen can join it, which makes the thread's assignment of
     * splashScreen visible to the main thread before the splash is disposed.
     */
    private static Thread splashScreenThread;
    
    /**
     * The main window of the application.
     */
    private static RootFrame rootFrame;
    /**
     * Assigned once by prepareDefaultSkin during prepareGUI and read through getDefaultSkin.
     */
    private static DefaultSkin defaultSkin;
    
    /**
     * Each of these dialogs is assigned in prepareDialogBoxes with the root frame as owner;
     * calling its show or dispose method before that throws NullPointerException.
     */
    private static ScanForMP3FilesDialogBox scanAllStorageDevicesForMP3FilesDialogBox;
    private static ChangePlaybackRateDialogBox changePlaybackRateDialogBox;    
    private static GoToPositionDialogBox goToPositionDialogBox;
    
    private static PlayListDialogBox playListDialogBox;
    private static CurrentlyPlayingClipInfoDisplayerDialogBox currentlyPlayingClipInfoDisplayerDialogBox;
   
    
    /**
     * The first three getters supply the parts of every "name - version (description)" string
     * built below.
     */
    public static final String getApplicationName()
    {
        return Main.applicationName;
    }
    
    public static final String getApplicationVersion()
    {
        return Main.applicationVersion;
    }
    
    public static final String getApplicationVersionDescription()
    {
        return Main.applicationVersionDescription;
    }
    
    public static final String getAuthorName()
    {
        return Main.authorName;
    }
    
    public static final String getEmailAddressOfAuthor()
    {
        return Main.emailAddressOfAuthor;
    }
    
    public static final String getCopyrightOwnerName()
    {
        return Main.copyrightOwnerName;
    }
    
    
    /**
     * Returns a constant class name; setLookAndFeel does not consult it.
     */
    public static final String getNimbusLookAndFeelClassName()
    {
        return Main.nimbusLookAndFeelClassName;
    }
    
    public static final String getSubstanceLookAndFeelClassName()
    {
        return Main.substanceLookAndFeelClassName;		
    }
    
    
    public static final String getLiquidLookAndFeelClassName()
    {
        return Main.liquidLookAndFeelClassName;
    }
    

    /**
     * Returns null until prepareDialogBoxes has run, so callers during early startup get no
     * dialog.
     */
    public static final ExceptionAndErrorHandlerDialogBox getExceptionAndErrorHandlerDialogBox()
    {
        return Main.exceptionAndErrorHandlerDialogBox;
    }
    
    /**
     * Instantiates and shows the Splash Screen in a separate thread.
     *
     */
    private static final void showSplashScreen()
    {
        // The splash is built on its own thread so that building the rest of the GUI does not wait
        // for it. splashScreen stays null until that thread has assigned it; disposeSplashScreen
        // waits for the thread first.
        Main.splashScreenThread = new Thread()
        {
            public void run()
            {
                Main.splashScreen = new SplashScreen();
            }
        };
        
        // start returns at once, so the main thread goes on to build the skin, frame and dialogs
        // while the splash is still being constructed.
        Main.splashScreenThread.start();
    }
    
    /**
     * Disposes the Splash Screen.
     *
     */
    private static final void disposeSplashScreen()
    {
        try
        {
            // Waits a fixed 3000 ms (3 seconds) after the GUI is built, then for the splash thread
            // to have made the splash. An interrupt cuts the wait
            // short and is reported through ExceptionAndErrorHandler, and the splash is closed
            // anyway.
            Thread.sleep(3000L);	            //Sleeps for 3 Seconds
            Main.splashScreenThread.join();
        }
        catch (InterruptedException exception)
        {
            ExceptionAndErrorHandler.handleException(exception);
        }
        
        // Disposing releases the splash window's native resources, and clearing the field lets
        // getSplashScreen report null from now on.
        Main.splashScreen.dispose();
        Main.splashScreen = null;
		
        // Only a request to the JVM to collect garbage; it carries no guarantee that the splash is
        // reclaimed right away.
        System.gc();
    }
    
    /**
     * Returns null both before the splash thread has assigned the field and after
     * disposeSplashScreen has cleared it.
     */
    public static final SplashScreen getSplashScreen()
    {
        return Main.splashScreen;
    }
    
    /**
     * Prepares the root frame.
     *
     */
    private static final void prepareRootFrame()
    {
        // Title example from the current constants: "I Play MP3 Clips - 1.0.0 (Beta)".
        Main.rootFrame = new RootFrame(Main.getApplicationName() + " - " + Main.getApplicationVersion() + " (" + Main.getApplicationVersionDescription() + ")");
    }
    
    /**
     * Shows the root frame.
     *
     */
    private static final void showRootFrame()
    {
        // Visibility is queued on the Swing event dispatch thread rather than set from the calling
        // thread, so the frame appears after queued GUI work ahead of it.
        SwingUtilities.invokeLater
        (
            new Runnable()
            {
                public void run()
                {
                    Main.rootFrame.setVisible(true);
                }
            }
        );
    }
    
    /**
     * Disposes the root frame.
     *
     */
    public static final void disposeRootFrame()
    {
        // Only releases the window; the RootFrame object and its controller stay reachable through
        // getRootFrame, which terminate relies on right after calling this.
        Main.rootFrame.dispose();
    }
    
    /**
     * Gets the root frame.
     */
    public static final RootFrame getRootFrame()
    {
        return Main.rootFrame;
    }
    
    private static final void prepareDefaultSkin()
    {
        // Passes whatever getRootFrame currently returns as the skin's frame argument.
        Main.defaultSkin = new DefaultSkin(Main.getRootFrame());
    }
    
    public static final DefaultSkin getDefaultSkin()
    {
        return Main.defaultSkin;
    }
    
    /**
     * Each show method makes its dialog visible and each dispose method releases its native
     * resources; a disposed Swing dialog can be shown again with setVisible(true).
     */
    public static final void showScanAllStorageDevicesForMP3FilesDialogBox()
    {
        Main.scanAllStorageDevicesForMP3FilesDialogBox.setVisible(true);
    }
    
    public static final void disposeScanAllStorageDevicesForMP3FilesDialogBox()
    {
        Main.scanAllStorageDevicesForMP3FilesDialogBox.dispose();
    }
    
    public static final ScanForMP3FilesDialogBox getScanAllStorageDevicesForMP3FilesDialogBox()
    {
        return Main.scanAllStorageDevicesForMP3FilesDialogBox;
    }
    
    /**
     * Like the other dialog pairs, this needs prepareDialogBoxes to have run first.
     */
    public static final void showChangePlaybackRateDialogBox()
    {
        Main.changePlaybackRateDialogBox.setVisible(true);
    }
    
    public static final void disposeChangePlaybackRateDialogBox()
    {
        Main.changePlaybackRateDialogBox.dispose();
    }
    
    public static final ChangePlaybackRateDialogBox getChangePlaybackRateDialogBox()
    {
        return Main.changePlaybackRateDialogBox;
    }
    
    public static final void showGoToPositionDialogBox()
    {
        Main.goToPositionDialogBox.setVisible(true);
    }
    
    public static final void disposeGoToPositionDialogBox()
    {
        Main.goToPositionDialogBox.dispose();
    }
    
    public static final GoToPositionDialogBox getGoToPositionDialogBox()
    {
        return Main.goToPositionDialogBox;
    }
    
    /**
     * Called from main's worker threads after startup, so the play list dialog must already exist
     * when main reaches its final step.
     */
    public static final void showPlayListDialogBox()
    {
        Main.playListDialogBox.setVisible(true);
    }
    
    public static final void disposePlayListDialogBox()
    {
        Main.playListDialogBox.dispose();
    }
    
    public static final PlayListDialogBox getPlayListDialogBox()
    {
        return Main.playListDialogBox;
    }
    
    public static final void showCurrentlyPlayingClipInfoDisplayerDialogBox()
    {
        Main.currentlyPlayingClipInfoDisplayerDialogBox.setVisible(true);
    }
    
    public static final void disposeCurrentlyPlayingClipInfoDisplayerDialogBox()
    {
        Main.currentlyPlayingClipInfoDisplayerDialogBox.dispose();
    }
    
    public static final CurrentlyPlayingClipInfoDisplayerDialogBox getCurrentlyPlayingClipInfoDisplayerDialogBox()
    {
        return Main.currentlyPlayingClipInfoDisplayerDialogBox;
    }
    
    // Start : Options Dialog Box
    private static OptionsDialogBox optionsDialogBox;
    
    /**
     * The Options and About dialogs follow the same lifecycle as the other dialogs and are created
     * last in prepareDialogBoxes.
     */
    public static final void showOptionsDialogBox()
    {
        Main.optionsDialogBox.setVisible(true);
    }
    
    public static final void disposeOptionsDialogBox()
    {
        Main.optionsDialogBox.dispose();
    }
    
    public static final OptionsDialogBox getOptionsDialogBox()
    {
        return Main.optionsDialogBox;
    }
    // End   : Options Dialog Box
    
    // Start : About Dialog Box
    private static AboutDialogBox aboutDialogBox;
    
    /**
     * Shows the About dialog, which is owned by the root frame.
     */
    public static final void showAboutDialogBox()
    {
        Main.aboutDialogBox.setVisible(true);
    }
    
    public static final void disposeAboutDialogBox()
    {
        Main.aboutDialogBox.dispose();
    }
    
    public static final AboutDialogBox getAboutDialogBox()
    {
        return Main.aboutDialogBox;
    }
    // End   : About Dialog Box
    
    private static final ShutdownHook shutdownHook = new ShutdownHook("Shutdown Hook");
    
    /**
     * The registered hook thread runs when the JVM shuts down, including through System.exit in
     * terminate.
     */
    private static final void addShutdownHook()
    {
        Runtime.getRuntime().addShutdownHook(Main.shutdownHook);
    }
	
    private static final void removeShutdownHook()
    {
        // Called only from resetApplicationSettings, just before terminate, so the hook does not
        // run on that exit, which comes after the settings directory has been deleted.
        Runtime.getRuntime().removeShutdownHook(Main.shutdownHook);
    }
	
    /**
     * Collects information from the JVM.
     *
     */
    private static final void collectInformationFromJVM()
    {
        // Runs first in main; resetApplicationSettings later builds its path from
        // InformationProvider.getUserHome and getFileSeparator.
        InformationProvider.setInformation();
    }
	
    private static final void loadConfigurationSettingsFromStorageDevice()
    {
        // Primary settings load before secondary ones. main wraps both calls in one try block, so
        // if the primary load throws, the secondary load is skipped here and is tried again only
        // in setLookAndFeel when this is not the first run.
        InputOutputPerformerForPrimaryConfigurationSettings.loadPrimaryConfigurationSettingsFromStorageDevice();
        InputOutputPerformerForSecondaryConfigurationSettings.loadSecondaryConfigurationSettingsFromStorageDevice();
    }
	
    private static final void loadRecentlyImportedFilesUpdateManagerInformationFromStorageDevice()
    {
        // A failure is printed by main and startup goes on with whatever values the manager
        // already holds in memory.
        InputOutputPerformerForRecentlyImportedFilesUpdateManager.loadRecentlyImportedFilesUpdateManagerInformationFromStorageDevice();
    }
	
    /**
     * Selects the look and feel.
     *
     */
    private static final void setLookAndFeel()
    {
        // On the first run there is no secondary settings file to read, so one is created and the
        // in-memory settings are written into it. On any later run the settings are read again
        // from storage.
        if(Main.isFirstRun())
        {
            // The application is ran for the first time.
            if(InputOutputPerformerForSecondaryConfigurationSettings.createSecondaryConfigurationSettingsFile())
            {
                System.out.println("'Secondary Configuration Settings' file was created successfully.");
                InputOutputPerformerForSecondaryConfigurationSettings.updateSecondaryConfigurationSettingsIntoStorageDevice(false);
            }
        }
        else
        {
            InputOutputPerformerForSecondaryConfigurationSettings.loadSecondaryConfigurationSettingsFromStorageDevice();
        }
        
        try
        {
            // Any Throwable, such as a missing class or an unsupported look and feel, falls back
            // to the platform's system look and feel. If that also fails, only the stack trace is
            // printed and Swing keeps its current look and feel.
            UIManager.setLookAndFeel(SecondaryConfigurationSettings.getLookAndFeelClassName());
        }
        catch(Throwable throwable)
        {
            try
            {
                UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            }
            catch(Throwable throwable2)
            {
                throwable2.printStackTrace();
            }
        }
    }

    /**
     * Checks whether another instance of the application
     * appears to be running.
     *
     */
    private static final boolean isAnotherInstanceOfApplicationRunning()
    {
        // The flag comes from the primary settings loaded earlier in main, so a true value only
        // reflects what was stored; the warning text itself allows that a previous session did not
        // end normally.
        return PrimaryConfigurationSettings.isApplicationRunning();
    }
    
    /**
     * Warning message that is displayed to the user when it is detected that
     * another instance of this application is probably running.
     */
    private static final String warningMessageDisplayedWhenMultipleInstancesSeemsToBeFound =
                                                                                            new StringBuilder()
                                                                                            .append("\n\n\n")
                                                                                            .append("It appears that another instance of").append("\n")
                                                                                            .append(getApplicationName())
                                                                                            .append(" - ")
                                                                                            .append(getApplicationVersion())
                                                                                            .append(" (")
                                                                                            .append(getApplicationVersionDescription())
                                                                                            .append(")")
                                                                                            .append(" is running on this computer.")
                                                                                            .append("\n")
                                                                                            .append("One probable reason ")
                                                                                            .append("could be that a")
                                                                                            .append("\n")
                                                                                            .append("previous session of ")
                                                                                            .append(getApplicationName())
                                                                                            .append(" - ")
                                                                                            .append(getApplicationVersion())
                                                                                            .append(" (")
                                                                                            .append(getApplicationVersionDescription())
                                                                                            .append(")")
                                                                                            .append(" did not end normally.")
                                                                                            .append("\n\n")
                                                                                            .append("It is strongly recommended ")
                                                                                            .append("that you do not run multiple instances")
                                                                                            .append("\n")
                                                                                            .append("of the program at ").append("the same time.")
                                                                                            .append("\n\n\n")
                                                                                            .append("Do you want to continue with this ")
                                                                                            .append("session ?")
                                                                                            .append("\n\n\n")
                                                                                            .toString();
    
    /**
     * Asks the user whether to continue although another instance
     * of this application seems to be running.
     * Any answer other than Yes counts as not wanting to continue.
     */
    private static final boolean userDoesNotWantToRunMultipleInstancesOfApplication()
    {
        // rootFrame is still null at this point because prepareGUI has not run, so JOptionPane
        // centres the dialog using its default parent frame.
        int condition = JOptionPane.showConfirmDialog(Main.rootFrame, Main.warningMessageDisplayedWhenMultipleInstancesSeemsToBeFound, "Problem Detected", JOptionPane.YES_NO_OPTION);
		
        // Closing the dialog returns CLOSED_OPTION (-1), and NO_OPTION is 1; neither equals
        // YES_OPTION (0), so both give true and main exits.
        return condition != JOptionPane.YES_OPTION;
    }
    
    /**
     * Forces Exit.
     *
     */
    public static final void terminate()
    {
        // The window is disposed first, then the controller's pre-exit tasks run, and
        // System.exit(0) then also starts any registered shutdown hooks.
        Main.disposeRootFrame();        
        Main.getRootFrame().getController().performAllTheRequiredTasksBeforeExit();
		
        System.exit(0);
    }
    
    /**
     * Prepares the GUI.
     *
     */
    private static final void prepareGUI()
    {
        // The splash thread starts first and the rest is built on the calling thread. The frame
        // must exist before prepareDialogBoxes because every dialog takes it as owner.
        // disposeSplashScreen then blocks for at least 3 seconds, so the whole method takes at
        // least that long.
        Main.showSplashScreen();
        Main.prepareDefaultSkin();
        Main.prepareRootFrame();
        Main.prepareDialogBoxes();
        Main.disposeSplashScreen();
    }
    
    private static final void prepareDialogBoxes()
    {
        // All eight dialogs are owned by the root frame; the error dialog is created first, before
        // the others.
        Main.exceptionAndErrorHandlerDialogBox = new ExceptionAndErrorHandlerDialogBox(Main.getRootFrame());
        Main.scanAllStorageDevicesForMP3FilesDialogBox = new ScanForMP3FilesDialogBox(Main.getRootFrame());
        Main.changePlaybackRateDialogBox = new ChangePlaybackRateDialogBox(Main.getRootFrame());
        Main.goToPositionDialogBox = new GoToPositionDialogBox(Main.getRootFrame());
        Main.playListDialogBox = new PlayListDialogBox(Main.getRootFrame());
        Main.currentlyPlayingClipInfoDisplayerDialogBox = new CurrentlyPlayingClipInfoDisplayerDialogBox(Main.getRootFrame());
        Main.optionsDialogBox = new OptionsDialogBox(Main.getRootFrame());
        Main.aboutDialogBox = new AboutDialogBox(Main.getRootFrame());
    }

    private static final void updateConfigurationSettingsIntoStorageDevice()
    {
        // The primary settings are written before the secondary ones, with the same false argument
        // that main's other store calls pass.
        InputOutputPerformerForPrimaryConfigurationSettings.updatePrimaryConfigurationSettingsIntoStorageDevice(false);
        InputOutputPerformerForSecondaryConfigurationSettings.updateSecondaryConfigurationSettingsIntoStorageDevice(false);
    }
    
    private static final void updateRecentlyImportedFilesUpdateManagerInformationIntoStorageDevice()
    {
        InputOutputPerformerForRecentlyImportedFilesUpdateManager.updateRecentlyImportedFilesUpdateManagerInformationIntoStorageDevice(false);
    }
    
    private static final void createCurrentlyPlayingListContainerFile()
    {
        // A false return is silent; only a successful creation is reported on standard output.
        if(InputOutputPerformerForMP3ClipsList.createMP3ClipsListFile())
        {
            System.out.println("'MP3 Clips List' file was created successfully.");
        }
    }
    
    private static final void createRecentlyImportedAudioFilesContainerFile()
    {
        // Called only on the first run, next to createCurrentlyPlayingListContainerFile, and in
        // its own try block in main.
        if(InputOutputPerformerForRecentlyImportedMP3Files.createRecentlyImportedMP3FilesFile())
        {
            System.out.println("'Recently Imported MP3 Files' file was created successfully.");
        }
    }
    
    private static final void loadMP3ClipsList()
    {
        // Used only on runs after the first, when the list file is expected to exist already.
        InputOutputPerformerForMP3ClipsList.loadMP3ClipsList();
    }
    
    private static final void loadRecentlyImportedMP3Files()
    {
        InputOutputPerformerForRecentlyImportedMP3Files.loadRecentlyImportedMP3Files();
    }
    
    private static final boolean isFirstRun()
    {
        // main reads this flag in three places: in setLookAndFeel, when choosing between creating
        // and loading the lists, and when choosing which play-list thread to start.
        return PrimaryConfigurationSettings.isFirstRun();
    }
    
    private static final void updateStatus()
    {
        // Copies the stored shuffle, continuous playback and always-on-top choices into both the
        // menu check boxes and the controller or frame. It needs the frame from prepareGUI and
        // runs before showRootFrame, so the window opens in the stored state.
        Main.getRootFrame().getShuffleCheckBoxMenuItem().setState(SecondaryConfigurationSettings.isShuffledPlaybackEnabled());
        Main.getRootFrame().getController().enableShuffledPlayback(SecondaryConfigurationSettings.isShuffledPlaybackEnabled());
        Main.getRootFrame().getContinuousPlaybackCheckBoxMenuItem().setState(SecondaryConfigurationSettings.isContinuousPlaybackEnabled());
        Main.getRootFrame().getController().enableContinuousPlayback(SecondaryConfigurationSettings.isContinuousPlaybackEnabled());
        Main.getRootFrame().getAlwaysOnTopCheckBoxMenuItem().setState(SecondaryConfigurationSettings.isAlwaysOnTopSelected());
        Main.getRootFrame().setAlwaysOnTop(SecondaryConfigurationSettings.isAlwaysOnTopSelected());
    }
    
    /**
     * No object of this class is/can be created.
     */
    private Main()
    {
    }
    
    /**
     * This is the entry-point method of the program.
     * Execution starts from here. All other helper methods are invoked from this method.
     */
    public static void main(String[] arguments)
    {
        // Each storage step below has its own try block, so a failure only prints the exception
        // message (which can be "null") and startup continues.
        Main.collectInformationFromJVM();
        
        try
        {
            Main.loadRecentlyImportedFilesUpdateManagerInformationFromStorageDevice();
        }
        catch(Throwable throwable)
        {
            System.out.println(throwable.getMessage());
        }
        
        try
        {
            Main.loadConfigurationSettingsFromStorageDevice();
        }
        catch(Throwable throwable)
        {
            System.out.println(throwable.getMessage());
        }
        
        Main.setLookAndFeel();
        
        // The check runs after the settings load, because the flag comes from them, and before any
        // window is built.
        if(Main.isAnotherInstanceOfApplicationRunning())
        {
            if(userDoesNotWantToRunMultipleInstancesOfApplication() == true)
            {
                // The user does not want to run multiple instances of the application. No window
                // exists yet, so the program simply exits.
                System.exit(0);
            }
        }
        
        try
        {
            // Stores the recently imported files manager data before the GUI is built; a failure
            // is only printed.
            Main.updateRecentlyImportedFilesUpdateManagerInformationIntoStorageDevice();
        }
        catch(Throwable throwable)
        {
            System.out.println(throwable.getMessage());
        }
        
        // Blocks the main thread for at least the 3-second splash wait.
        Main.prepareGUI();
        
        try
        {
            // Settings are written back only after the GUI exists.
            Main.updateConfigurationSettingsIntoStorageDevice();
        }
        catch(Throwable throwable)
        {
            System.out.println(throwable.getMessage());
        }
        
        // Registered only after the GUI is built, so the earlier exit on the multiple-instance
        // prompt never runs the hook.
        Main.addShutdownHook();
        
        // On the first run, empty container files are created; otherwise the stored lists are
        // loaded. Here only Exception is caught, so an Error thrown by these steps propagates,
        // unlike the Throwable catches above.
        if(Main.isFirstRun() == true)
        {
            try
            {
                Main.createCurrentlyPlayingListContainerFile();
            }
            catch(Exception exception)
            {
                System.out.println(exception.getMessage());
            }
            
            try
            {
                Main.createRecentlyImportedAudioFilesContainerFile();
            }
            catch(Exception exception)
            {
                System.out.println(exception.getMessage());
            }
        }
        else
        {
            try
            {
                Main.loadMP3ClipsList();
            }
            catch(Exception exception)
            {
                System.out.println(exception.getMessage());
            }
            
            try
            {
                Main.loadRecentlyImportedMP3Files();
            }
            catch(Exception exception)
            {
                System.out.println(exception.getMessage());
            }
        }
        
        // Must come after the lists are loaded or created and before showRootFrame.
        Main.updateStatus();
        
        Main.showRootFrame();
        
        // The first run opens the file chooser and then the play list; later runs place the play
        // list beside the frame.
        if(Main.isFirstRun() == true)
        {
            Main.showMP3FileChooserAndThenShowPlayListDialogBox();
        }
        else
        {
            Main.setBoundsOfPlayListDialogBoxAndThenShowPlayListDialogBox();
        }
    }
    
    private static final void showMP3FileChooserAndThenShowPlayListDialogBox()
    {
        // Runs on its own thread so main can return; the play list is shown only after
        // showMultimediaFileChooser has returned.
        Thread showMP3FileChooserAndThenShowPlayListDialogBoxThread = new Thread()
        {
            public void run()
            {
                Main.getRootFrame().getController().showMultimediaFileChooser();
                Main.showPlayListDialogBox();
            }
        };
        
        showMP3FileChooserAndThenShowPlayListDialogBoxThread.start();
    }
    
    private static final void setBoundsOfPlayListDialogBoxAndThenShowPlayListDialogBox()
    {
        Thread setBoundsOfPlayListDialogBoxAndThenShowPlayListDialogBoxThread = new Thread()
        {
            public void run()
            {
                // Places the dialog 5 pixels to the right of the frame, top-aligned with it. For a
                // frame at x=100, y=50 that is 400 wide, the dialog gets x=505, y=50 and a size of
                // 300 by 300.
                int x = Main.getRootFrame().getX() + Main.getRootFrame().getSize().width + 5;
                int y = Main.getRootFrame().getY();
                
                Main.getPlayListDialogBox().setBounds(x, y, 300, 300);
                Main.showPlayListDialogBox();
            }
        };
        
        setBoundsOfPlayListDialogBoxAndThenShowPlayListDialogBoxThread.start();
    }
    
    /**
     * Resets the application settings & preferences for the user.
     * Everything which is required to run the application will be
     * deleted. A new instance will have to be started after the
     * settings are deleted.
     */
    public static final void resetApplicationSettings()
    {
        // Stays false unless a deletion below returns true.
        boolean success = false;
        int confirmation = JOptionPane.showConfirmDialog
        (
                Main.getRootFrame(),
                new StringBuilder()
                .append("Are you sure that you want to reset")
                .append("\n")
                .append("the ")
                .append(Main.getApplicationName())
                .append(" - ")
                .append(Main.getApplicationVersion())
                .append(" (")
                .append(Main.getApplicationVersionDescription())
                .append(")")
                .append(" settings for you?")
                .append("\n")
                .append("All the settings that you have")
                .append("\n")
                .append("Customized will be lost ")
                .append("if you choose Yes!")
                .append("\n\n")
                .append("Would you like to proceed?")
                .toString(),
                "Confirmation",
                JOptionPane.YES_NO_OPTION
        );
        
        if(confirmation == JOptionPane.YES_OPTION)
        {
            // On a Unix-like system with home /home/u, the current constants give "/home/u/.I Play
            // MP3 Clips/1.0.0/Beta".
            File applicationSettingsDirectory = new File
                    (
                            InformationProvider.getUserHome()
                            + InformationProvider.getFileSeparator()
                            + "."
                            + Main.getApplicationName()
                            + InformationProvider.getFileSeparator()
                            + Main.getApplicationVersion()
                            + InformationProvider.getFileSeparator()
                            + Main.getApplicationVersionDescription()
                    );
            
            if(applicationSettingsDirectory.exists() == true)
            {
                if(applicationSettingsDirectory.isDirectory() == true)
                {
                    // An empty directory is removed with File.delete directly; a non-empty one
                    // needs the recursive deletion, because File.delete fails on a directory that
                    // still has entries.
                    if(applicationSettingsDirectory.list().length == 0)
                    {
                        success = applicationSettingsDirectory.delete();
                    }
                    else
                    {
                        success = DirectoryDeletionManager.deleteDirectoryRecursively(applicationSettingsDirectory);
                    }
                    
                    // On failure the error dialog is shown and the method returns, leaving the
                    // application running.
                    if(success != true)
                    {
                        JOptionPane.showMessageDialog
                        (
                                Main.getRootFrame(),
                                new StringBuilder()
                                .append("There was a fatal error encountered")
                                .append("\n")
                                .append("while trying to reset the ")
                                .append(Main.getApplicationName())
                                .append(" - ")
                                .append(Main.getApplicationVersion())
                                .append(" (")
                                .append(Main.getApplicationVersionDescription())
                                .append(")")
                                .append(" settings for you.")
                                .append("\n")
                                .append("The operation was not ended successfully.")
                                .toString(),
                                "Error",
                                JOptionPane.ERROR_MESSAGE
                        );
                        
                        return;
                    }
                    else
                    {
                        JOptionPane.showMessageDialog
                        (
                                Main.getRootFrame(),
                                new StringBuilder()
                                .append(Main.getApplicationName())
                                .append(" - ")
                                .append(Main.getApplicationVersion())
                                .append(" (")
                                .append(Main.getApplicationVersionDescription())
                                .append(")")
                                .append(" settings for you were reset")
                                .append("\n")
                                .append("successfully.")
                                .append("\n")
                                .append(Main.getApplicationName())
                                .append(" - ").append(Main.getApplicationVersion())
                                .append(" (").append(Main.getApplicationVersionDescription())
                                .append(")")
                                .append(" will now Exit.")
                                .append("\n\n")
                                .append("Please restart ").append(Main.getApplicationName())
                                .append(" - ").append(Main.getApplicationVersion())
                                .append(" (").append(Main.getApplicationVersionDescription())
                                .append(")").append(".")
                                .toString(),
                                "Success",
                                JOptionPane.INFORMATION_MESSAGE
                        );
                        
                        // After a successful reset the hook is removed and the application exits,
                        // so the user has to start it again.
                        Main.removeShutdownHook();
                        Main.terminate();
                    }
                }
            }
            else
            {
                // Reached only when the settings directory does not exist at all.
                JOptionPane.showMessageDialog
                (
                        Main.getRootFrame(),
                        new StringBuilder()
                        .append("There was a fatal error encountered")
                        .append("\n")
                        .append("while trying to reset the")
                        .append("\n")
                        .append(Main.getApplicationName())
                        .append(" - ")
                        .append(Main.getApplicationVersion())
                        .append(" (")
                        .append(Main.getApplicationVersionDescription())
                        .append(")")
                        .append(" settings.")
                        .append("\n")
                        .append("The operation was not ended successfully.")
                        .toString(),
                        "Failure",
                        JOptionPane.ERROR_MESSAGE
                );
            }
        }
    }

    /**
     * Files that fail isMP3File are skipped without notice, and each accepted file is wrapped in a
     * new MP3File. An empty array does nothing.
     */
    public static final void addMenuItemsForRecentlyImportedFiles(File[] mp3Files)
    {
        for(int i=0;i<mp3Files.length;i++)
        {
            if(UtilityClassForMP3FileChooser.isMP3File(mp3Files[i]) == true)
            {
                RecentlyImportedFilesUpdateManager.receiveAndProcessRecentlyImportedMP3File(new MP3File(mp3Files[i]));
            }
        }
    }
    
    /**
     * Every element is cast to File, so any other element type throws ClassCastException. Each
     * directory is replaced, in order, by the files FilesExtractorFromDirectoryManager returns for
     * it, and the array overload then filters out non-MP3 files. For example, [a.mp3, d] where the
     * extractor returns b.mp3 and c.txt for d gives [a.mp3, b.mp3, c.txt], of which a.mp3 and
     * b.mp3 are passed on.
     */
    public static final void addMenuItemsForRecentlyImportedFiles(List mp3Files)
    {
        Vector expandedList = new Vector();
        Vector temporary = null;
        File t = null;
        
        for(int i=0;i<mp3Files.size();i++)
        {
            t = (File) mp3Files.get(i);
            
            if(t.isDirectory())
            {
                temporary = FilesExtractorFromDirectoryManager.getExtractedFilesFromSourceDirectory(t);
                
                for(int j=0;j<temporary.size();j++)
                {
                    expandedList.add(temporary.get(j));
                }
            }
            else
            {
                expandedList.add(t);
            }
        }
        
        temporary = null;
        t = null;
        
        // The expanded list is copied into an array so the File[] overload can do the MP3
        // filtering and the hand-off.
        File[] temp = new File[expandedList.size()];
        
        for(int i=0;i<expandedList.size();i++)
        {
            temp[i] = (File) expandedList.get(i);
        }
        
        Main.addMenuItemsForRecentlyImportedFiles(temp);
    }
    
    /**
     * Does the same as the List overload. For an argument declared as Vector, Java picks this
     * overload because it is more specific than List.
     */
    public static final void addMenuItemsForRecentlyImportedFiles(Vector mp3Files)
    {
        Vector expandedList = new Vector();
        Vector temporary = null;
        File t = null;
        
        for(int i=0;i<mp3Files.size();i++)
        {
            t = (File) mp3Files.get(i);
            
            if(t.isDirectory())
            {
                temporary = FilesExtractorFromDirectoryManager.getExtractedFilesFromSourceDirectory(t);
                
                for(int j=0;j<temporary.size();j++)
                {
                    expandedList.add(temporary.get(j));
                }
            }
            else
            {
                expandedList.add(t);
            }
        }
        
        temporary = null;
        t = null;
        
        File[] temp = new File[expandedList.size()];
        
        // The bound is the array length, which equals the expanded list's size, so every element
        // is copied.
        for(int i=0;i<temp.length;i++)
        {
            temp[i] = (File) expandedList.get(i);
        }
        
        Main.addMenuItemsForRecentlyImportedFiles(temp);
    }
}
