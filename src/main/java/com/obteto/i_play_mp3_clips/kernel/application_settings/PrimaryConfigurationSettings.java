/*
 * Holds the main window's state for the whole application as static fields behind a private
 * constructor: first-run and running flags, maximization, position, size and a run counter. Static
 * initializers set the defaults when the class is first loaded, centring a 400 by 300 window on
 * the current screen. resetPrimaryConfigurationSettingsToDefaults later restores only the window
 * fields. Every value is read and written through the static getters and setters, and none of the
 * setters check ranges.
 */
package com.obteto.i_play_mp3_clips.kernel.application_settings;

import java.awt.Dimension;
import java.awt.Toolkit;

public final
class PrimaryConfigurationSettings {
    //----------------------------------------------------------------------
    //ATTRIBUTES

    //----------------------------------------------------------------------
    //ROOTFRAMEMAXIMIZATIONSTATE-PROPERTY
    /**
     * Do not initialize this attribute.
     */
    private static boolean isFirstRun;
    /**
     * Static blocks run in source order the first time the class is used, so every default below
     * is in place before any getter can return.
     */
    static
        {
            isFirstRun = true;
        }

    private static boolean isApplicationRunning;
    static
        {
            isApplicationRunning = false;
        }

    /**
     * Do not initialize this attribute.
     */
    private static boolean isRootFrameMaximized;
    static
        {
            isRootFrameMaximized = false;
        }


    //----------------------------------------------------------------------
    //ROOTFRAMESIZE-PROPERTY
    /**
     * Do not initialize this attribute.
     */
    private static
    int
        x_CoordinateOfRootFrame,
        y_CoordinateOfRootFrame;
    /**
     * Loading the class queries the screen here, so the first use of this class needs a display;
     * in a headless environment Toolkit.getScreenSize throws HeadlessException.
     */
    static
        {
            x_CoordinateOfRootFrame = getInitial_X_CoordinateOfRootFrame();
            y_CoordinateOfRootFrame = getInitial_Y_CoordinateOfRootFrame();
        }


    /**
     * Do not initialize this attribute.
     */
    private static
    int
        widthOfRootFrame,
        heightOfRootFrame;
    static
        {
            // These literals must match the 400 and 300 subtracted in the two centring helpers
            // below, or the default window is no longer centred.
            widthOfRootFrame = 400; //a default value
            heightOfRootFrame = 300; //a default value
        }

    //----------------------------------------------------------------------
    //NUMBER-OF-TIMES-THIS-APPLICATION-HAS-BEEN-USED-PROPERTY
    /**
     * Do not initialize this attribute.
     */
    private static long numberOfTimesThisApplicationHasRun;
    static
        {
            numberOfTimesThisApplicationHasRun = 0;
        }

    //----------------------------------------------------------------------

    private static Dimension screenResolution;

    /**
     * Centres the default 400-pixel width: a 1920-pixel-wide screen gives (1920 - 400) / 2 = 760.
     * screenResolution is only scratch space and is set back to null before returning. A screen
     * narrower than 400 pixels gives a negative x.
     */
    private final static
    int getInitial_X_CoordinateOfRootFrame()
        {
            screenResolution = Toolkit.getDefaultToolkit().getScreenSize();
            int x = ((int) screenResolution.getWidth() - 400) / 2; //a default value
            screenResolution = null;

            return x;
        }

    /**
     * Centres the default 300-pixel height the same way: a 1080-pixel-high screen gives (1080 -
     * 300) / 2 = 390.
     */
    private final static
    int getInitial_Y_CoordinateOfRootFrame()
        {
            screenResolution = Toolkit.getDefaultToolkit().getScreenSize();
            int y = ((int) screenResolution.getHeight() - 300) / 2; //a default value
            screenResolution = null;

            return y;
        }

    //----------------------------------------------------------------------
    //METHODS

    //ROOTFRAMEMAXIMIZATIONSTATE-PROPERTY

    public final static
    void setFirstRun(boolean isFirstRun)
        {
            PrimaryConfigurationSettings.isFirstRun = isFirstRun;
        }

    public final static
    boolean isFirstRun()
        {
            return isFirstRun;
        }

    public final static
    void setApplicationRunning(boolean b)
        {
            PrimaryConfigurationSettings.isApplicationRunning = b;
        }

    public final static
    boolean isApplicationRunning()
        {
            return PrimaryConfigurationSettings.isApplicationRunning;
        }


    public final static
    void setRootFrameMaximized(boolean isRootFrameMaximized)
        {
            PrimaryConfigurationSettings.isRootFrameMaximized = isRootFrameMaximized;
        }

    public final static
    boolean isRootFrameMaximized()
        {
            return isRootFrameMaximized;
        }

    //----------------------------------------------------------------------
    //ROOTFRAMESIZE-PROPERTY
    public final static
    void set_X_CoordinateOfRootFrame(int x)
        {
            x_CoordinateOfRootFrame = x;
        }

    public final static
    int get_X_CoordinateOfRootFrame()
        {
            return x_CoordinateOfRootFrame;
        }


    public final static
    void set_Y_CoordinateOfRootFrame(int y)
        {
            y_CoordinateOfRootFrame = y;
        }

    public final static
    int get_Y_CoordinateOfRootFrame()
        {
            return y_CoordinateOfRootFrame;
        }

    public final static
    void setWidthOfRootFrame(int width)
        {
            widthOfRootFrame = width;
        }

    public final static
    int getWidthOfRootFrame()
        {
            return widthOfRootFrame;
        }

    public final static
    void setHeightOfRootFrame(int height)
        {
            heightOfRootFrame = height;
        }

    public final static
    int getHeightOfRootFrame()
        {
            return heightOfRootFrame;
        }

    //----------------------------------------------------------------------
    //NUMBER-OF-TIMES-THIS-APPLICATION-HAS-BEEN-USED-PROPERTY
    public final static
    void setNumberOfTimesThisApplicationHasRun(long number)
        {
            // The stored count is one more than the argument, so passing the count from the
            // previous run, say 4, leaves 5 here; a caller that adds one before the call counts
            // this run twice.
            numberOfTimesThisApplicationHasRun = number;
            numberOfTimesThisApplicationHasRun++;
        }

    public final static
    long getNumberOfTimesThisApplicationHasRun()
        {
            return numberOfTimesThisApplicationHasRun;
        }

    //----------------------------------------------------------------------

    public final static
    void resetPrimaryConfigurationSettingsToDefaults()
        {
            // Restores maximization, the screen-centred position and the 400 by 300 size.
            // isFirstRun, isApplicationRunning and the run count keep their values. The screen is
            // queried again, so the new position follows the current resolution.
            isRootFrameMaximized = false;

            x_CoordinateOfRootFrame = getInitial_X_CoordinateOfRootFrame();
            y_CoordinateOfRootFrame = getInitial_Y_CoordinateOfRootFrame();

            widthOfRootFrame = 400; //a default value
            heightOfRootFrame = 300; //a default value
        }//end of method resetPrimaryConfigurationSettingsToDefaults


    //----------------------------------------------------------------------
    //CONSTRUCTORS of the 'PrimaryConfigurationSettings' class

    private
    PrimaryConfigurationSettings()
        {
            //do nothing
        }


}//end of class 'PrimaryConfigurationSettings'
