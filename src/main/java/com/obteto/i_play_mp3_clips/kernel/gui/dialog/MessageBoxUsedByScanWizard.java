/*
 * Shows a modal, fixed-size message window while a scan runs, whose only action is to abort the
 * scan, which ends the whole application once the user confirms. The constructor puts the message
 * label in a bordered center panel and the Cancel Scan button in a south panel, then sizes and
 * centers the window. The button and the window's close control both call cancelScanIfConfirmed,
 * so the window cannot be dismissed by closing it; it stays up unless the user agrees to
 * terminate.
 */
package com.obteto.i_play_mp3_clips.kernel.gui.dialog;

import com.obteto.i_play_mp3_clips.kernel.main.Main;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

public final class MessageBoxUsedByScanWizard extends JDialog implements WindowListener
 {


    private Dimension screenResolution;
    
  private final JPanel centerPanel = new JPanel(new GridBagLayout());
   private JLabel messageDisplayer;

   private final JPanel southPanel = new JPanel(new GridBagLayout());
   private final JButton cancelScanButton = new JButton("Cancel Scan");
   


    /**
     * Constructor.
    */
    public MessageBoxUsedByScanWizard(final String title, final String message)
     {

       // Owned by the application's root frame, so the dialog stays above that frame.
       super(Main.getRootFrame());

       this.addWindowListener(this);


       this.setTitle(title);

       this.setLayout(new BorderLayout());
       // The default close handling is turned off, so windowClosing alone decides what the close
       // control does.
       setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

       // Modal, so input to the owner frame is blocked while this box is showing.
       this.setModal(true);

       this.setResizable(false);


       /* ****************************************************
        * Now create the GUI components of this DialogBox.
       */  //*****************************************************

       // Begin With the Center Panel.

       messageDisplayer = new JLabel(message, SwingConstants.CENTER);
       centerPanel.add(messageDisplayer);

       // A titled border with an empty title draws only a frame around the message.
       centerPanel.setBorder(BorderFactory.createTitledBorder(""));

       
       this.add(centerPanel, BorderLayout.CENTER);


      cancelScanButton.setToolTipText("Cancel Scan...");
      
      southPanel.add(cancelScanButton);

      // add an Action Listener to the Cancel Scan Button.

      cancelScanButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent ae)
            {
                cancelScanIfConfirmed();

            } // end actionPerformed() of ActionListener

        });  // end addActionListener(new ActionListener())


      this.add(southPanel,BorderLayout.SOUTH);

      setBounds();


     }// end constructor MessageBoxUsedByScanWizard(final String title, final String message)


   /**
    * Only YES_OPTION calls Main.terminate; choosing No, or closing the confirmation
    * (CLOSED_OPTION), returns without touching the scan or this box.
    */
   public final void cancelScanIfConfirmed()
    {
       // Display a JOptionPane Confirmation Dialog.

       final int condition = JOptionPane.showConfirmDialog(this,
                                  "Do you really want to cancel the Scan Operation right now?\n\n" +
                                  "If you want to Cancel right now, then click Yes and\n" +
                                  Main.getApplicationName() + " will exit. And therefore you have to Restart " +
                                  Main.getApplicationName() + ".",
                                   "Cancel the Scan Operation Right Now?", JOptionPane.YES_NO_OPTION);

      // If Yes is pressed, then terminate the application.

      if(condition == JOptionPane.YES_OPTION)
       {

         Main.terminate();

       }

    }




   /**
    * Centers a 300x250 window on the screen. For example, on a 1920x1080 screen, x = (1920 - 300)
    * / 2 = 810 and y = (1080 - 250) / 2 = 415.
    */
   private final void setBounds()
    {
       screenResolution = Toolkit.getDefaultToolkit().getScreenSize();

       final int x = ((int)screenResolution.getWidth() - 300)/2;
       final int y = ((int)screenResolution.getHeight() - 250)/2;

       this.setBounds(x, y, 300, 250);

    }// end setBounds()



    public void windowOpened(WindowEvent e) { }



    /**
     * The close control runs the same confirmation as the Cancel Scan button instead of hiding the
     * window.
     */
    public void windowClosing(WindowEvent e)
     {
       cancelScanIfConfirmed();
     }


    public void windowClosed(WindowEvent e) { }




    public void windowIconified(WindowEvent e) { }



    public void windowDeiconified(WindowEvent e) { }




    public void windowActivated(WindowEvent e) { }



    public void windowDeactivated(WindowEvent e) { }


 }// end class MessageBoxUsedByScanWizard
