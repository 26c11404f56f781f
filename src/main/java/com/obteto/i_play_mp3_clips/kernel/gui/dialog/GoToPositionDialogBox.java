package com.obteto.i_play_mp3_clips.kernel.gui.dialog;

import com.obteto.i_play_mp3_clips.kernel.business_logic.ExceptionAndErrorHandler;
import com.obteto.i_play_mp3_clips.kernel.business_logic.playback.player.basic_player.BasicPlayer;
import com.obteto.i_play_mp3_clips.kernel.gui.frame.RootFrame;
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
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

/**
 * Modal, fixed-size dialog for jumping to a playback position given as a percentage. Its panels,
 * spinner and buttons are static, so every instance shares the same components.
 */
public final class GoToPositionDialogBox extends JDialog implements WindowListener
 {
  private static Dimension screenResolution = null;


  private static final JPanel rootPanel =  new JPanel(new GridBagLayout());
   private static final JPanel centerPanel =  new JPanel(new GridBagLayout());
   /**
    * The spinner starts at 0, accepts 0 to 100 in steps of 1, and holds int values, which is why
    * the Go handler can cast its value to Integer.
    */
   private static final SpinnerModel spinnerModel     =  new SpinnerNumberModel(0, 0, 100, 1);

    private static JSpinner spinner = null;


   private static final JButton goButton =  new JButton("Go");
 
    private static final JPanel closeButtonContainerPanel = new JPanel(new GridBagLayout());

     private static final JButton closeButton = new JButton("Close");

   

    public GoToPositionDialogBox(final JFrame parent)
     {

       super(parent);

       this.addWindowListener(this);


       this.setTitle("Go To Position");

       this.setLayout(new BorderLayout());
       // The title-bar close is routed through windowClosing so that it does the same
       // dispose-and-recentre work as the Close button.
       setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

       this.setModal(true);

       this.setResizable(false);


       // Sizing and centring happen before any content is added. The no-argument overload
       // recomputes the position from the current screen size.
       setBounds();

       /* ****************************************************
        * Now create the GUI components of this DialogBox.
       */  //*****************************************************

       // Go to the Root Panel.

         this.getContentPane().add(rootPanel,BorderLayout.CENTER);
       
         this.getContentPane().add(closeButtonContainerPanel, BorderLayout.SOUTH);
       
      configureRootPanel();


      configureCloseButtonContainingPanel();


     }
     
   // end constructor GoToPositionDialogBox(final JFrame parent)



    
    private final void configureRootPanel()
     {

       centerPanel.add(new JLabel("Go To Position:   ", SwingConstants.CENTER));

       // The static spinner is assigned here, and the Go handler reads it later. It stays null
       // until this method has run.
       spinner = new JSpinner(spinnerModel);

       centerPanel.add(spinner);

       centerPanel.add(new JLabel(" %     ", SwingConstants.LEFT));


      rootPanel.add(centerPanel);

      goButton.setToolTipText("Go To Position...");
      
      rootPanel.add(goButton);

      // add an Action Listener to the Go Button.

      goButton.addActionListener(new ActionListener()
        {
            // The chosen percentage is used only while playback is not stopped.
            public void actionPerformed(ActionEvent ae)
            {
                // If Playback is stopped, then obviously repositioning can't be done.

                if(BasicPlayer.isStopped())
                 {
                   JOptionPane.showMessageDialog(Main.getRootFrame(), "Can't reposition playback while\nplayback is stopped!",
                                                                     "Information", JOptionPane.INFORMATION_MESSAGE);
                   // Returning leaves the dialog open, so the user can start playback and press Go
                   // again.
                   return;
                 }


                // OK, so now obviously Playback is not stopped.

                // Now, get the Relative Position Entered by the User.

                try
                 {

                  // The value is always within 0..100 because the spinner model clamps it.
                  final int position = ((Integer)(spinner.getValue())).intValue();

                  // Now call the Controller Method for Rewinding/Forwarding Events by JSlider.
                  RootFrame.getController().rewindAndForwardEventsByJSlider(position);


                 }

                 catch(Throwable t)
                  {
                   // Any Throwable, including one raised by the controller, goes to the shared
                   // handler, and the dialog stays open.
                   ExceptionAndErrorHandler.handleException(t);
                  }

            } // end actionPerformed() of ActionListener

        });  // end addActionListener(new ActionListener())


      rootPanel.setBorder(BorderFactory.createTitledBorder("Select Position"));


     }// end configureRootPanel()



   private final void configureCloseButtonContainingPanel()
    {

      closeButton.setToolTipText("Close");


      this.closeButtonContainerPanel.add(closeButton);


      closeButton.addActionListener(new ActionListener()
        {
          public void actionPerformed(ActionEvent ae)
           {
             // The dialog is disposed through Main. It is then recentred so the next time it is
             // shown it fits the screen as it is at that moment.
             disposeDialog();
             setBounds();
           } // end actionPerformed() of ActionListener

        }); // end closeButton.addActionListener(new ActionListener())


    }// end configureCloseButtonContainingPanel()


   /**
    * Centres a 350x120 dialog on the screen. For example, 1920x1080 gives x = (1920-350)/2 = 785
    * and y = (1080-120)/2 = 480. Integer division drops any odd pixel, and a screen narrower than
    * 350 gives a negative x.
    */
   public final void setBounds()
    {
     screenResolution = Toolkit.getDefaultToolkit().getScreenSize();
      
     final int x = ((int)screenResolution.getWidth() - 350)/2;
     final int y = ((int)screenResolution.getHeight() - 120)/2;

     this.setBounds(x, y, 350, 120);

   }// end setBounds()


   /**
    * This method is static and holds no reference to the dialog. Main performs the actual
    * disposal.
    */
   public static final void disposeDialog()
    {
       // Dispose the Dialog Box.
       Main.disposeGoToPositionDialogBox();
    }


           /**
           *Invoked the first time a window is made visible.
           */
          public void windowOpened(WindowEvent e)
           {

           }



          /**
           *Invoked when a window is in the process of being closed.
           *The close operation can be overridden at this point.
           */
          public void windowClosing(WindowEvent e)
           {
             // The title-bar close behaves exactly like the Close button.
             disposeDialog();
             setBounds();
           }


          /**
           *Invoked when a window has been closed as the result
           *of calling dispose on the window.
           */
          public void windowClosed(WindowEvent e)
           {

           }




          /**
           *Invoked when a window is changed from a normal to a
           *minimized state. For many platforms, a minimized window
           *is displayed as the icon specified in the window's
           *iconImage property.
           */
          public void windowIconified(WindowEvent e)
           {

           }



          /**
           *Invoked when a window is changed from a minimized
           * to a normal state.
           */
          public void windowDeiconified(WindowEvent e)
           {

           }




          /**
           *Invoked when the Window is set to be the active Window. Only a Frame or
           *a Dialog can be the active Window. The native windowing system may denote
           *the active Window or its children with special decorations, such as a highlighted
           *title bar. The active Window is always either the focused Window, or the first
           *Frame or Dialog that is an owner of the focused Window.
           */
           public void windowActivated(WindowEvent e)
            {

            }



          /**
           *Invoked when a Window is no longer the active Window.
           *Only a Frame or a Dialog can be the active Window.
           *The native windowing system may denote the active Window
           *or its children with special decorations, such as a highlighted
           *title bar. The active Window is always either the focused Window,
           *or the first Frame or Dialog that is an owner of the focused Window.
           */
          public void windowDeactivated(WindowEvent e)
           {

           }

 }// end class GoToPositionDialogBox
