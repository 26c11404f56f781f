package com.obteto.i_play_mp3_clips.kernel.gui.dialog;

import com.obteto.i_play_mp3_clips.kernel.business_logic.ExceptionAndErrorHandler;
import com.obteto.i_play_mp3_clips.kernel.business_logic.FileTypeDetector;
import com.obteto.i_play_mp3_clips.kernel.gui.panel.GeneralSettingsPanel;
import com.obteto.i_play_mp3_clips.kernel.gui.panel.LookAndFeelChooserPanel;
import com.obteto.i_play_mp3_clips.kernel.main.Main;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.IOException;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.WindowConstants;

/**
 * Modal Options dialog with two tabs. It also accepts dropped files, passing them to the same
 * import path used by the playlist.
 */
public final class OptionsDialogBox extends JDialog implements WindowListener, DropTargetListener
 {
   /**
    * All components are static and shared by every instance.
    */
   private static final JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.TOP, JTabbedPane.SCROLL_TAB_LAYOUT);


  private static final GeneralSettingsPanel generalSettingsPanel = new GeneralSettingsPanel();
  private static final LookAndFeelChooserPanel lookAndFeelChooserPanel = new LookAndFeelChooserPanel();
 
    private static final JPanel closeButtonContainerPanel = new JPanel();
    
     private static final JButton closeButton = new JButton("Close");


     /**
      * One constraints object is reused for both children. This works because
      * GridBagLayout.setConstraints stores a copy, so each setConstraints call must come before
      * the fields are changed for the next component.
      */
     private static GridBagLayout gridBagLayout = new GridBagLayout();
     private static GridBagConstraints gridBagConstraints = new GridBagConstraints();

    private static Dimension screenResolution = null;


    public OptionsDialogBox(final JFrame parent)
     {

       super(parent);

       // Separate drop targets are also registered on the tab pane, the close panel and the
       // button, so a drop is handled wherever it lands.
       new DropTarget(this,this);

       this.addWindowListener(this);


       this.setTitle("Options");

       this.setLayout(gridBagLayout);
       setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

       this.setModal(true);

       this.setResizable(false);


       /* ****************************************************
        * Now create the GUI components of this DialogBox.
       */  //*****************************************************

       // Begin With the Options Tabbed Pane.

       // Put a Rectangular Area 9 ROWS high and 1 COLUMN wide at 0th ROW
       // of the 0th COLUMN; then place the tabbedPane in the middle of this
       // Rectangular Area and resize it to fit in this Rectangular Area. So
       // the ENTIRE Area will be covered (and NO placement constraints)
       // because the Grid Extents are the same: 9 ROWS x 1 COLUMN
       // at 0th ROW of the 0th COLUMN.


       // Add the JTabbedPane stored in tabbedPane to this JDialog ('Options' Dialog)

       gridBagConstraints.gridx = 0;  // Place in the 0th COLUMN.
       // The tab pane occupies rows 0 to 8. The close panel starts at row 9, directly below it.
       gridBagConstraints.gridy = 0;  // Start from the 0th ROW.
       gridBagConstraints.gridwidth = 1;  // Component placed in a new COLUMN
                                          // (ACROSS only ONE COLUMN).

       gridBagConstraints.gridheight = 9;  // Component placed in the NEXT 9 ROWS (DOWN only 9 ROWS).

       gridBagConstraints.fill = GridBagConstraints.BOTH;  // Resize Component in BOTH Dimensions
                                                           // to fill up the Newly Covered Area.

       gridBagConstraints.anchor = GridBagConstraints.CENTER;  // Align Component in the CENTRE
                                                               // of this Component's Display Area

       gridBagConstraints.weightx = 1.0;  // Use the ENTIRE EXTRA HORIZONTAL SPACE.

       // The tab pane takes all extra vertical space.
       gridBagConstraints.weighty = 1.0;  // Use the ENTIRE EXTRA VERTICAL SPACE.


       gridBagLayout.setConstraints(tabbedPane, gridBagConstraints); // Make all these Settings for here.

       this.add(tabbedPane);  // ADD the JTabbedPane to this JDialog ('Options' Dialog).


       // Sub Area: Each Panel contained in this TabbedPane will now be linked to this TabbedPane.
      configureTabbedPane();

     gridBagConstraints.gridx = 0;  // Place in the 0th COLUMN.
     gridBagConstraints.gridy = 9;  // Start from the 9th ROW.
     gridBagConstraints.gridwidth = 1;  // Component placed in a new COLUMN
                                        // (ACROSS only ONE COLUMN).

     gridBagConstraints.gridheight = 1;  // Component placed in the NEXT 1 ROW (DOWN only 1 ROW).

     gridBagConstraints.fill = GridBagConstraints.BOTH;  // Resize Component in BOTH Dimensions
                                                         // to fill up the Newly Covered Area.

     gridBagConstraints.anchor = GridBagConstraints.CENTER;  // Align Component in the CENTRE
                                                             // of this Component's Display Area

     gridBagConstraints.weightx = 1.0;  // Use the ENTIRE EXTRA HORIZONTAL SPACE.

     // A weight of 0 keeps the close row at its preferred height, leaving the extra height to the
     // tabs.
     gridBagConstraints.weighty = 0.0;  // Use NO EXTRA VERTICAL SPACE.


     gridBagLayout.setConstraints(closeButtonContainerPanel, gridBagConstraints); // Make all these Settings for here.


     this.add(closeButtonContainerPanel);  // ADD the closeButtonContainerPanel to this JDialog ('Options' Dialog).


     // Sub Area: Fire Event when closeButton is pressed (clicked)
     configureCloseButtonContainerPanel();


     setBounds();

     }// end constructor OptionsDialogBox(final JFrame parent)
     

    private final void configureTabbedPane()
     {
      // Add Drop Support.
     new DropTarget(tabbedPane,this);


      // create Panels being used within this TabbedPane.
     tabbedPane.addTab("General Settings", null, generalSettingsPanel, "View and Change General Settings");

     // Tab order matters, because both close paths reset the selection to index 0, General
     // Settings.
     tabbedPane.addTab("Look and Feel", null, lookAndFeelChooserPanel, "Choose a Look and Feel to use");


     }// end configureTabbedPane()



   private final void configureCloseButtonContainerPanel()
    {
     // Now get the Close button Containing Panel ready...

      // ADD the Drop Support.
      new DropTarget(closeButtonContainerPanel, this);


      // A GridBagLayout with a single child centres the Close button within the panel.
      closeButtonContainerPanel.setLayout(new GridBagLayout());


      new DropTarget(closeButton, this);

      closeButton.setToolTipText("Close");


      closeButtonContainerPanel.add(closeButton);


      // Fire Event when closeButton is pressed (clicked)
      closeButton.addActionListener(new ActionListener()
        {
          public void actionPerformed(ActionEvent ae)
           {

            // Dispose this 'Options' Dialog Box.
            disposeAndRepositionDialog();

            // Return the Selected Index of the 'Options' tabbedPane to
            // the General Settings Panel (tab)

            tabbedPane.setSelectedIndex(0);
          
           } // end actionPerformed() of ActionListener

        }); // end closeButton.addActionListener(new ActionListener())

    } // end configureCloseButtonContainerPanel()


   private final void setBounds()
    {
     screenResolution = Toolkit.getDefaultToolkit().getScreenSize();
      
     final int x = ((int)screenResolution.getWidth() - 500)/2;
     final int y = ((int)screenResolution.getHeight() - 375)/2;

     this.setBounds(x, y, 500, 375);

    } // end setBounds()


   /**
    * Disposal goes through Main, then the bounds are recomputed against the current screen size.
    */
   private final void disposeAndRepositionDialog()
    {
       // Dispose the Dialog Box.
       Main.disposeOptionsDialogBox();

       // Set the bounds once more.
       setBounds();

    }


    // Window Listener Methods Implementation.
   
    public void windowOpened(WindowEvent e) { }


    public void windowClosing(WindowEvent e)
     {
       disposeAndRepositionDialog();
       
       // The dialog always reopens on the first tab, whichever tab was last selected.
       tabbedPane.setSelectedIndex(0);// First Tab.

     } // end windowClosing(WindowEvent e)


    public void windowClosed(WindowEvent e) { }


    public void windowIconified(WindowEvent e) { }


    public void windowDeiconified(WindowEvent e) { }


    public void windowActivated(WindowEvent e) { }

    public void windowDeactivated(WindowEvent e) { }
    // end Window Listener Methods' Implementation.





   // Drop Target Listener Methods Implementation.
   public void dragEnter(DropTargetDragEvent dtde) { }
   public void dragExit(DropTargetEvent dte) { }
   public void dragOver(DropTargetDragEvent dtde) { }
   public void dropActionChanged(DropTargetDragEvent dtde) { }


    public void drop(DropTargetDropEvent dtde)
     {

        try
         {
          Transferable tr = dtde.getTransferable();

          if(tr.isDataFlavorSupported(DataFlavor.javaFileListFlavor))
           {
             // The drop must be accepted before getTransferData is called. Only file lists reach
             // this point.
             dtde.acceptDrop(DnDConstants.ACTION_COPY);


             List clipList = null;

             try
              {
               // For javaFileListFlavor the transfer data is a java.util.List of File.
               clipList = (List)tr.getTransferData(DataFlavor.javaFileListFlavor);

              }

              catch(IOException ioe)
               {
                 // After an IOException, clipList stays null. The drop is reported as failed,
                 // and nothing is imported.
                 ExceptionAndErrorHandler.handleException(ioe);

               }


              // The drag source is released before the possibly lengthy import below runs.
              dtde.getDropTargetContext().dropComplete(clipList != null);


             // Not only {FileTypeDetector.identifyMediaTypeOfMediaFilesAndThenProcess(clipList)}
             // but also the Files which have just been imported should appear
             // in the Recently Imported Files Menu Items.

              if(clipList != null)
               {
                 // FIRST update the 'Recently Imported Files' Menu Items,
                 // THEN (LATER) call the method
                // {FileTypeDetector.identifyMediaTypeOfMediaFilesAndThenProcess(clipList)}


                Main.addMenuItemsForRecentlyImportedFiles(clipList);

                // This runs only after the recently-imported menu has been updated with the same
                // list.
                FileTypeDetector.identifyMediaTypeOfMediaFilesAndThenProcess(clipList);

               } // end if(clipList != null

           } // if(tr.isDataFlavorSupported(DataFlavor.javaFileListFlavor))


          else
           {
            // Drops that carry no file list are refused.
            dtde.rejectDrop();

           }

        }// try

        catch(UnsupportedFlavorException ufe)
         {
            // The drop is reported as failed and the exception is also reported.
            dtde.dropComplete(false);
            ExceptionAndErrorHandler.handleException(ufe);

         }

     } // end drop()




 }// end class OptionsDialogBox
