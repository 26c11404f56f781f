/*
 * Lets the user pick a playback speed in two steps: a mode (slower, normal or faster), then one of
 * that mode's rates. Picking a mode clears every rate group and rebuilds the Speed panel so it
 * holds only that mode's rate buttons. Picking a rate calls changePlaybackRate, which maps the
 * mode and rate pair to a float and passes it to RootFrame.getController().setRate. All components
 * and groups are static, so every instance shares one selection state. Closing by button or by the
 * window runs disposeDialog, setBounds and reconfigureDialogBox in that order, so the next opening
 * starts with no mode chosen and an empty Speed panel.
 */
package com.obteto.i_play_mp3_clips.kernel.gui.dialog;

import com.obteto.i_play_mp3_clips.kernel.gui.frame.RootFrame;
import com.obteto.i_play_mp3_clips.kernel.main.Main;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public final class ChangePlaybackRateDialogBox extends JDialog implements WindowListener
{
    /**
     * Refreshed on every setBounds call, so the centring follows the current screen size.
     */
    private static Dimension screenResolution = null;
    
    private static final JPanel rootPanel = new JPanel(new BorderLayout());
    
    private static final JPanel modeListContainer = new JPanel(new GridBagLayout());
    
    /**
     * Makes the three mode buttons mutually exclusive; reconfigureDialogBox clears it so no mode
     * is preselected on the next opening.
     */
    private static final ButtonGroup buttonGroup = new ButtonGroup();
    private static final JRadioButton slowerPlaybackRadioButton = new JRadioButton("Slower Playback");
    private static final JRadioButton normalPlaybackRadioButton = new JRadioButton("Normal Playback");
    private static final JRadioButton fasterPlaybackRadioButton = new JRadioButton("Faster Playback");   
    
    private static final JPanel optionsListContainer = new JPanel(new GridBagLayout());
    
    /**
     * Three rows for the three slower rates with 10-pixel gaps; the faster panel below uses four
     * rows for its four rates.
     */
    private static final JPanel slowerOptionsListContainer = new JPanel(new GridLayout(3, 1, 10, 10));
    /**
     * One group per mode keeps a single rate chosen within that mode; all three groups are cleared
     * whenever the mode changes.
     */
    private static final ButtonGroup buttonGroupOne = new ButtonGroup();
    private static final JRadioButton rate_0_25 = new JRadioButton("25% of normal playback speed");
    private static final JRadioButton rate_0_50 = new JRadioButton("50% of normal playback speed"); 
    private static final JRadioButton rate_0_75 = new JRadioButton("75% of normal playback speed");    
    
    private static final JPanel normalOptionsListContainer = new JPanel(new GridLayout(1, 1, 0, 0));
    private static final ButtonGroup buttonGroupTwo = new ButtonGroup();
    private static final JRadioButton rate_normal = new JRadioButton("100% of normal playback speed");    
    
    private static final JPanel fasterOptionsListContainer = new JPanel(new GridLayout(4, 1, 10, 10));
    private static final ButtonGroup buttonGroupThree = new ButtonGroup();
    private static final JRadioButton rate_1_25 = new JRadioButton("125% of normal playback speed");
    private static final JRadioButton rate_1_50 = new JRadioButton("150% of normal playback speed");
    private static final JRadioButton rate_1_75 = new JRadioButton("175% of normal playback speed");   
    private static final JRadioButton rate_2_00 = new JRadioButton("200% of normal playback speed");
       
    private static final JPanel closeButtonContainerPanel = new JPanel(new GridBagLayout());
    private static final JButton closeButton = new JButton("Close");
    
    
    public ChangePlaybackRateDialogBox(final JFrame parent)
    {
        super(parent);
        
        this.addWindowListener(this);
        
        // Configure the Change Playback Rate Dialog Box
        this.setTitle("Change Playback Speed");
        this.setLayout(new BorderLayout());
        this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        // Modal: while the dialog is visible, the parent frame receives no input.
        this.setModal(true);
        this.setResizable(false);
        this.setBounds();
        
        rootPanel.setBorder(BorderFactory.createTitledBorder(""));
        this.getContentPane().add(rootPanel, BorderLayout.CENTER);
        this.getContentPane().add(closeButtonContainerPanel, BorderLayout.SOUTH);       
        
        // configureOptionsListContainer runs from configureRootPanel while no mode is selected
        // yet, so the Speed panel starts empty except for its titled border.
        this.configureRootPanel();
        this.configureCloseButtonContainingPanel();
    }    
    
    private final void configureRootPanel()
    {
        modeListContainer.setBorder(BorderFactory.createTitledBorder("Mode"));
        
        // Each mode button gets its own handler instance, but every instance does the same work,
        // so which button fired does not matter.
        slowerPlaybackRadioButton.addItemListener(new RadioButtonHandlerForModeSelection());
        modeListContainer.add(slowerPlaybackRadioButton);
        buttonGroup.add(slowerPlaybackRadioButton);
        
        normalPlaybackRadioButton.addItemListener(new RadioButtonHandlerForModeSelection());
        modeListContainer.add(normalPlaybackRadioButton);
        buttonGroup.add(normalPlaybackRadioButton);
        
        fasterPlaybackRadioButton.addItemListener(new RadioButtonHandlerForModeSelection());
        modeListContainer.add(fasterPlaybackRadioButton);
        buttonGroup.add(fasterPlaybackRadioButton);
        
        rootPanel.add(modeListContainer, BorderLayout.NORTH);
        
        // The rate buttons get their listener once here, not on every switch of mode.
        rate_0_25.addItemListener(new RadioButtonHandlerForRateSelection());
        rate_0_50.addItemListener(new RadioButtonHandlerForRateSelection());
        rate_0_75.addItemListener(new RadioButtonHandlerForRateSelection());
        rate_normal.addItemListener(new RadioButtonHandlerForRateSelection());
        rate_1_25.addItemListener(new RadioButtonHandlerForRateSelection());
        rate_1_50.addItemListener(new RadioButtonHandlerForRateSelection());
        rate_1_75.addItemListener(new RadioButtonHandlerForRateSelection());
        rate_2_00.addItemListener(new RadioButtonHandlerForRateSelection());
        
        this.configureOptionsListContainer();
        rootPanel.add(optionsListContainer, BorderLayout.CENTER);
    }
    
    /**
     * Runs for any item change of a mode button, deselection as well as selection, because the
     * event's state is not checked. Clearing all three rate groups first means a rate picked under
     * the previous mode is not left selected while another mode's options are shown.
     */
    private class RadioButtonHandlerForModeSelection implements ItemListener
    {
        public void itemStateChanged(final ItemEvent event)
        {
            buttonGroupOne.clearSelection();
            buttonGroupTwo.clearSelection();
            buttonGroupThree.clearSelection();
            
            // The rebuild reads whichever mode is selected when the event arrives; for example,
            // switching from Slower to Faster leaves the panel holding rate_1_25 through
            // rate_2_00.
            configureOptionsListContainer();
        }
    }      
    
    /**
     * Empties the Speed panel and refills it from the currently selected mode button. If no mode
     * is selected, as after construction or after reconfigureDialogBox, no branch runs and the
     * panel stays empty.
     */
    private final void configureOptionsListContainer()
    {
        optionsListContainer.setBorder(BorderFactory.createTitledBorder("Speed"));
        
        optionsListContainer.removeAll();
        System.gc();
        
        if(slowerPlaybackRadioButton.isSelected())
        {
            slowerOptionsListContainer.add(rate_0_25);
            buttonGroupOne.add(rate_0_25);
            slowerOptionsListContainer.add(rate_0_50);
            buttonGroupOne.add(rate_0_50);
            slowerOptionsListContainer.add(rate_0_75);
            buttonGroupOne.add(rate_0_75);            
    	    optionsListContainer.add(slowerOptionsListContainer);
    		// repaint and validate make the newly added child panel appear, since the children
    		// change after the dialog may already be on screen.
    		optionsListContainer.repaint();
    		optionsListContainer.validate();
        }
   	    else if(normalPlaybackRadioButton.isSelected())
   	    {
   	        normalOptionsListContainer.add(rate_normal);
   	        buttonGroupTwo.add(rate_normal);
   	        optionsListContainer.add(normalOptionsListContainer);
   			optionsListContainer.repaint();
   			optionsListContainer.validate();
   	    }
   	    else if(fasterPlaybackRadioButton.isSelected())
   	    {
            fasterOptionsListContainer.add(rate_1_25);
            buttonGroupThree.add(rate_1_25);
            fasterOptionsListContainer.add(rate_1_50);
            buttonGroupThree.add(rate_1_50);
            fasterOptionsListContainer.add(rate_1_75);
            buttonGroupThree.add(rate_1_75);
            fasterOptionsListContainer.add(rate_2_00);
            buttonGroupThree.add(rate_2_00);            
    		optionsListContainer.add(fasterOptionsListContainer);
    		optionsListContainer.repaint();
    		optionsListContainer.validate();
    	}
    }
    
    /**
     * Calls changePlaybackRate on every rate item change, including deselections; when no matching
     * mode and rate pair is selected, that method makes no call.
     */
    private class RadioButtonHandlerForRateSelection implements ItemListener
    {
        public void itemStateChanged(final ItemEvent event)
        {
        	changePlaybackRate();
        }
    }      
    
    private final void configureCloseButtonContainingPanel()
    {
        closeButton.setToolTipText("Close");
        closeButtonContainerPanel.add(closeButton);        
        
        closeButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(final ActionEvent ae)
            {
                // The dialog is released through Main first, then recentred, and only then are its
                // static selections reset for the next opening.
                disposeDialog();
                setBounds();
                reconfigureDialogBox();
            }
        });   
    }
    
 /*********************************** Miscellaneous Statements *******************************/
    
    public final void setBounds()
    {
        // Centres a fixed 400 by 300 dialog using integer division; on a 1920 by 1080 screen, x =
        // (1920 - 400) / 2 = 760 and y = (1080 - 300) / 2 = 390.
        screenResolution = Toolkit.getDefaultToolkit().getScreenSize();
        int x = (((int)screenResolution.getWidth()) - 400) / 2;
        int y = (((int)screenResolution.getHeight()) - 300) / 2;
        this.setBounds(x, y, 400, 300);
    }
    
    public static final void disposeDialog()
    {
        // Disposal goes through Main rather than this.dispose(); both the Close button and
        // windowClosing reach it here.
        Main.disposeChangePlaybackRateDialogBox();
    }
    
    /**
     * Each branch needs both the mode and the rate selected, so a rate button belonging to a mode
     * that is not current cannot apply. Example: Faster mode with 150% selected matches the sixth
     * branch and calls setRate(1.50F). With no rate selected, no branch matches and the controller
     * is not called.
     */
    private final void changePlaybackRate()
    {
        if(slowerPlaybackRadioButton.isSelected() && rate_0_25.isSelected()) {RootFrame.getController().setRate(0.25F);}
        else if(slowerPlaybackRadioButton.isSelected() && rate_0_50.isSelected()) {RootFrame.getController().setRate(0.50F);}
        else if(slowerPlaybackRadioButton.isSelected() && rate_0_75.isSelected()) {RootFrame.getController().setRate(0.75F);}
        else if(normalPlaybackRadioButton.isSelected() && rate_normal.isSelected()) {RootFrame.getController().setRate(1.00F);}
        else if(fasterPlaybackRadioButton.isSelected() && rate_1_25.isSelected()) {RootFrame.getController().setRate(1.25F);}
        else if(fasterPlaybackRadioButton.isSelected() && rate_1_50.isSelected()) {RootFrame.getController().setRate(1.50F);}
        else if(fasterPlaybackRadioButton.isSelected() && rate_1_75.isSelected()) {RootFrame.getController().setRate(1.75F);}
        else if(fasterPlaybackRadioButton.isSelected() && rate_2_00.isSelected()) {RootFrame.getController().setRate(2.00F);}
    }
    
    /**
     * Resets the shared static state to no mode, no rate in any group and an empty Speed panel, so
     * the next showing looks freshly built.
     */
    public static final void reconfigureDialogBox()
    {
        buttonGroup.clearSelection();
        optionsListContainer.removeAll();
        buttonGroupOne.clearSelection();
        buttonGroupTwo.clearSelection();
        buttonGroupThree.clearSelection();        
    }   
 
 /************************* WindowListener Interface's Abstract Methods ***************************/
    
    public void windowOpened(final WindowEvent e) {}
    /**
     * Closing through the window frame takes the same three steps as the Close button, in the same
     * order.
     */
    public void windowClosing(final WindowEvent e) {disposeDialog(); setBounds(); reconfigureDialogBox();}
    public void windowClosed(final WindowEvent e) {}
    public void windowIconified(final WindowEvent e) {}
    public void windowDeiconified(final WindowEvent e) {}
    public void windowActivated(final WindowEvent e) {}
    public void windowDeactivated(final WindowEvent e) {}
}
