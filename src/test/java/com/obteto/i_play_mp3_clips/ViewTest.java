/*
 * Drives the View menu of a running session with an eight-second clip. The menu bar is hidden and
 * restored through window deactivation and activation. Always On Top is toggled on the frame and
 * in the secondary settings. The list and clip information dialogs are toggled from their menu
 * items. Skin Mode is entered, the skin is dragged by its title label, and Skin Mode is left
 * again. The shared status bar and control panels must be in whichever window is shown.
 */
package com.obteto.i_play_mp3_clips;

import static com.obteto.i_play_mp3_clips.ProgramUnderTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.obteto.i_play_mp3_clips.kernel.application_settings.SecondaryConfigurationSettings;
import com.obteto.i_play_mp3_clips.kernel.gui.frame.RootFrame;
import com.obteto.i_play_mp3_clips.kernel.gui.panel.RootPanel;
import com.obteto.i_play_mp3_clips.kernel.gui.window.DefaultSkin;
import com.obteto.i_play_mp3_clips.kernel.main.Main;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;

import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** The View menu: Always On Top, Skin Mode and the two dialogs it toggles; the menu bar. */
public class ViewTest
{
    @Test
    public void viewMenu() throws Exception
    {
        newHome();
        prepareLaterRun(true, clip("long.mp3"));
        start();
        // The list dialog shows by itself at start, so the first click on its menu item below
        // hides it.
        waitFor("the list dialog", () -> Main.getPlayListDialogBox().isShowing());

        // The menu bar leaves with the window's focus and comes back laid out above the content.
        RootFrame frame = Main.getRootFrame();
        onEdt(() -> {
            frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_DEACTIVATED));
            // Laying out while the bar is away means the check below fails unless the return of
            // the bar lays out the content again.
            frame.validate();
            frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_ACTIVATED));
        });
        // The content pane must begin exactly at the bar's preferred height, so the bar sits above
        // the content rather than over it.
        assertEquals(frame.getJMenuBar().getPreferredSize().height, frame.getContentPane().getY());

        onEdt(() -> RootFrame.getAlwaysOnTopCheckBoxMenuItem().doClick());
        assertTrue(Main.getRootFrame().isAlwaysOnTop());
        // The choice is also held in the secondary settings, not only on the frame.
        assertTrue(SecondaryConfigurationSettings.isAlwaysOnTopSelected());
        onEdt(() -> RootFrame.getAlwaysOnTopCheckBoxMenuItem().doClick());
        assertFalse(Main.getRootFrame().isAlwaysOnTop());

        // Menu items are looked up by the name of the RootFrame field that holds them.
        JMenuItem list = menuItem("mp3ClipsListMenuItem"), info = menuItem("currentlyPlayingMP3ClipInfoMenuItem");
        onEdt(() -> list.doClick());
        assertFalse(Main.getPlayListDialogBox().isShowing());
        onEdt(() -> list.doClick());
        waitFor("the list dialog again", () -> Main.getPlayListDialogBox().isShowing());
        onEdt(() -> info.doClick());
        waitFor("the clip information", () -> Main.getCurrentlyPlayingClipInfoDisplayerDialogBox().isShowing());
        onEdt(() -> info.doClick());
        assertFalse(Main.getCurrentlyPlayingClipInfoDisplayerDialogBox().isShowing());

        JMenuItem skinMode = menuItem("skinModeMenuItem");
        onEdt(() -> skinMode.doClick());
        DefaultSkin skin = Main.getDefaultSkin();
        // Skin mode replaces the main frame with the skin window rather than showing both.
        waitFor("the skin", () -> skin.isShowing() && !Main.getRootFrame().isShowing());
        // The status bar and the controls are moved into the skin, so they have exactly one window
        // at a time.
        assertSame(skin, SwingUtilities.getWindowAncestor(RootPanel.getStatusBarContainingPanel()));
        assertSame(skin, SwingUtilities.getWindowAncestor(RootPanel.getControlComponentsContainingPanel()));

        // Dragged by its title.
        JLabel title = find(skin, JLabel.class);
        Point before = skin.getLocation();
        onEdt(() -> {
            // Press at (10, 5) and drag to (60, 25): the pointer moves 50 right and 20 down, and
            // the skin must move by the same amount.
            title.dispatchEvent(new MouseEvent(title, MouseEvent.MOUSE_PRESSED, 0, MouseEvent.BUTTON1_DOWN_MASK, 10, 5, 1, false, MouseEvent.BUTTON1));
            title.dispatchEvent(new MouseEvent(title, MouseEvent.MOUSE_DRAGGED, 0, MouseEvent.BUTTON1_DOWN_MASK, 60, 25, 1, false, MouseEvent.BUTTON1));
        });
        waitFor("the skin to move", () -> skin.getX() == before.x + 50 && skin.getY() == before.y + 20);

        // The button that find returns from the skin leads back to the main window.
        onEdt(() -> find(skin, javax.swing.JButton.class).doClick());
        waitFor("the main window again", () -> Main.getRootFrame().isShowing() && !skin.isShowing());
        assertSame(Main.getRootFrame(), SwingUtilities.getWindowAncestor(RootPanel.getStatusBarContainingPanel()));
        assertSame(Main.getRootFrame(), SwingUtilities.getWindowAncestor(RootPanel.getControlComponentsContainingPanel()));
        // After the move back, the controls' parent holds exactly one component, so leaving skin
        // mode does not stack a second copy there.
        assertEquals(1, ((java.awt.Container) RootPanel.getControlComponentsContainingPanel().getParent()).getComponentCount());
    }
}
