/*
 * Shows information about the clip being played in a non-modal dialog. Right-aligned captions for
 * location, duration, current position and progress sit beside value labels and a 0 to 100
 * progress bar. The value labels start empty; the getters hand out the shared static labels and
 * bar so other code fills them while the dialog is open. Closing by button or by the window goes
 * through disposeAndRepositionDialog, which hands disposal to Main and recentres the dialog for
 * its next showing.
 */
package com.obteto.i_play_mp3_clips.kernel.gui.dialog;

import com.obteto.i_play_mp3_clips.kernel.main.Main;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;

public final class CurrentlyPlayingClipInfoDisplayerDialogBox extends JDialog implements WindowListener
{
    /**
     * All components are static, so every instance shows and updates the same labels and progress
     * bar.
     */
    private static final JPanel panel = new JPanel(new BorderLayout());
    
    private static final JPanel leftPanel = new JPanel(new GridLayout(4, 1, 10, 10));
    private static final JLabel clipLocationLabel = new JLabel("Clip Location:     ", SwingConstants.RIGHT);
    private static final JLabel clipDurationLabel = new JLabel("Clip Duration:     ", SwingConstants.RIGHT);
    private static final JLabel currentPositionLabel = new JLabel("Current Position:     ", SwingConstants.RIGHT);
    private static final JLabel progressLabel = new JLabel("Progress:     ", SwingConstants.RIGHT);
    
    private static final JPanel centerPanel = new JPanel(new GridLayout(4, 1, 10, 10));
    private static final JLabel clipLocationContainerLabel = new JLabel("");
    private static final JLabel clipDurationContainerLabel = new JLabel("");
    private static final JLabel currentPositionContainerLabel = new JLabel("");
    private static final JProgressBar progressBar = new JProgressBar(0, 100);
 
    private static final JPanel closeButtonContainerPanel = new JPanel();
    private static final JButton closeButton = new JButton("Close");    
    
    /**
     * One layout and one constraints object serve both rows, so each row sets every field again
     * instead of relying on values left by the row before.
     */
    private static GridBagLayout gridBagLayout = new GridBagLayout();
    private static GridBagConstraints gridBagConstraints = new GridBagConstraints();
    
    private static final Font font = new Font("Serif", Font.BOLD, 12);
    
    private static Dimension screenResolution = null;   
    
    
    public CurrentlyPlayingClipInfoDisplayerDialogBox(final JFrame parent)
    {
        super(parent);
        
        this.addWindowListener(this);
        
        // Configure the Dialog Box
        this.setTitle("Currently Playing MP3 Clip Information");
        this.setLayout(gridBagLayout);
        this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        // Non-modal, so the parent frame stays usable while the information is shown and updated.
        this.setModal(false);
        this.setResizable(false);        
        
        // Configure the 1st Row wherein the Actual Display Panel resides
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 1;
        // The info panel spans rows 0 to 8 and the close row sits at row 9, which puts the button
        // below the panel.
        gridBagConstraints.gridheight = 9;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.CENTER;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagLayout.setConstraints(panel, gridBagConstraints);
        this.add(panel);
        // The caption panel and the value panel are both four-row grids with equal gaps, so the
        // nth caption lines up with the nth value.
        this.configurePanel();
        
        // Configure the 10th Row wherein this Dialog Box's Close Button resides
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.CENTER;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;       
        gridBagLayout.setConstraints(closeButtonContainerPanel, gridBagConstraints);
        this.add(closeButtonContainerPanel);        
        this.configureCloseButtonContainerPanel();

        this.setBounds();
    }
    
    private final void configurePanel()
    {
        clipLocationLabel.setFont(font);
        leftPanel.add(clipLocationLabel);
        clipDurationLabel.setFont(font);
        leftPanel.add(clipDurationLabel);
        currentPositionLabel.setFont(font);
        leftPanel.add(currentPositionLabel);
        progressLabel.setFont(font);
        leftPanel.add(progressLabel);
        
        panel.add(leftPanel, BorderLayout.WEST);
        
        clipLocationContainerLabel.setFont(font);
        centerPanel.add(clipLocationContainerLabel);
        clipDurationContainerLabel.setFont(font);
        centerPanel.add(clipDurationContainerLabel);
        currentPositionContainerLabel.setFont(font);
        centerPanel.add(currentPositionContainerLabel);
        progressBar.setValue(0);
        // With the string painted, the bar shows its value as percentage text; for example, a
        // value of 37 in the 0 to 100 range reads 37%.
        progressBar.setStringPainted(true);
        progressBar.setBorderPainted(true);
        // Keeps the 0 to 100 range given at construction, so a value of 50 fills half the bar.
        progressBar.setMinimum(0);
        progressBar.setMaximum(100);
        centerPanel.add(progressBar);
        
        panel.add(centerPanel, BorderLayout.CENTER);
        
        panel.setBorder(BorderFactory.createTitledBorder("General"));
    }
    
    private final void configureCloseButtonContainerPanel()
    {
        closeButtonContainerPanel.setLayout(new GridBagLayout());
        closeButton.setToolTipText("Close");
        closeButtonContainerPanel.add(closeButton);        
        
        closeButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(final ActionEvent ae)
            {
                disposeAndRepositionDialog();
            }
        });
    }
    
    /**
     * Returns the shared static label itself, so text set through it appears in this dialog.
     */
    public final JLabel getClipLocationContainerLabel()
    {
        return clipLocationContainerLabel;
    }
    
    public final JLabel getClipDurationContainerLabel()
    {
        return clipDurationContainerLabel;
    }
    
    public final JLabel getCurrentPositionContainerLabel()
    {
        return currentPositionContainerLabel;
    }
    
    /**
     * Likewise returns the bar shown here, so updates made through it change this dialog's
     * display.
     */
    public final JProgressBar getProgressBar()
    {
        return progressBar;
    }
    
 /*********************************** Miscellaneous Statements *******************************/
 
    private final void setBounds()
    {
        screenResolution = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres a fixed 500 by 200 dialog; on a 1920 by 1080 screen, x = (1920 - 500) / 2 = 710
        // and y = (1080 - 200) / 2 = 440.
        int x = (((int)screenResolution.getWidth()) - 500) / 2;
        int y = (((int)screenResolution.getHeight()) - 200) / 2;
        this.setBounds(x, y, 500, 200);
    }
    
    private final void disposeAndRepositionDialog()
    {
        // Disposal is delegated to Main; setBounds then recentres, so the dialog reopens in the
        // middle of the screen even if it was moved.
        Main.disposeCurrentlyPlayingClipInfoDisplayerDialogBox();
        setBounds();
    }
    
 
 /************************* WindowListener Interface's Abstract Methods ***************************/
    
    public void windowOpened(final WindowEvent e) {}
    /**
     * Closing through the window frame follows the same path as the Close button.
     */
    public void windowClosing(final WindowEvent e) {disposeAndRepositionDialog();}
    public void windowClosed(final WindowEvent e) {}
    public void windowIconified(final WindowEvent e) {}
    public void windowDeiconified(final WindowEvent e) {}
    public void windowActivated(final WindowEvent e) {}
    public void windowDeactivated(final WindowEvent e) {}
}
