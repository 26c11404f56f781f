package com.obteto.i_play_mp3_clips.kernel.gui.dialog;

import com.obteto.i_play_mp3_clips.kernel.business_logic.FileTypeDetector;
import com.obteto.i_play_mp3_clips.kernel.gui.panel.PlayListContainingPanel;
import com.obteto.i_play_mp3_clips.kernel.main.Main;

import java.awt.BorderLayout;
import java.awt.Dimension;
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
import java.io.IOException;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.WindowConstants;

/**
 * Non-modal playlist window. Dropped files are added to the shared clips list, optionally after
 * clearing it.
 */
public final class PlayListDialogBox extends JDialog implements DropTargetListener
 {

  /**
   * A single static panel is shared by every instance and exposed through the getter below.
   */
  private static final PlayListContainingPanel playListContainingPanel = new PlayListContainingPanel();


  public static final PlayListContainingPanel getPlayListContainingPanel() {return playListContainingPanel;}


  private static Dimension screenResolution = null;


    public PlayListDialogBox(final JFrame parent)
     {

       super(parent);

       this.setTitle("MP3 Clips List");

       this.setLayout(new BorderLayout());
       // Closing disposes the window directly, because no window listener is registered here.
       setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

       // Non-modal, so the main window stays usable while the list is open.
       this.setModal(false);

       this.setResizable(false);


       // Add Drop Support.
       new DropTarget(this,this);


       this.add(playListContainingPanel,BorderLayout.CENTER);


       // Add Drop Support.
       new DropTarget(playListContainingPanel,this);


       // Centres a 300x300 window. For example, 1920x1080 gives x = 810 and y = 390.
       screenResolution = Toolkit.getDefaultToolkit().getScreenSize();
      
       final int x = ((int)screenResolution.getWidth() - 300)/2;
       final int y = ((int)screenResolution.getHeight() - 300)/2;

       this.setBounds(x, y, 300, 300);


     }// end constructor PlayListDialogBox(final JFrame parent)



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
             // The drop must be accepted before the transfer data is read.
             dtde.acceptDrop(DnDConstants.ACTION_COPY);


             List clipList = null;

             try
              {
               clipList = (List)tr.getTransferData(DataFlavor.javaFileListFlavor);

              }

              catch(IOException ioe)
               {
                // After an error is shown, clipList stays null, so the steps below import nothing.
                JOptionPane.showMessageDialog(Main.getRootFrame(), "An unexpected exception occured!", "Error", JOptionPane.ERROR_MESSAGE);
                 
               }


              // The drop is reported complete before any confirmation prompt, so the drag source
              // is not held while the user decides.
              dtde.getDropTargetContext().dropComplete(clipList != null);


             // Not only {FileTypeDetector.identifyMediaTypeOfMediaFilesAndThenProcess(clipList)}
             // but also the Files which have just been imported should appear
             // in the Recently Imported Files Menu Items.

              if(clipList != null)
               {
                 // FIRST update the 'Recently Imported Files' Menu Items,
                 // THEN (LATER) call the method
                // {FileTypeDetector.identifyMediaTypeOfMediaFilesAndThenProcess(clipList)}


                 // BUT NOTE THAT BEFORE PROCEEDING, CHECK WHETHER THERE IS
                 // ANY MP3 Clip (s) IN THE CURRENT CLIPS LIST AND IF YES,
                 // THEN ASK THE USER WHETHER THEY WANT TO CLEAR THAT LIST
                 // BEFORE ADDING THESE NEW MP3 Clip (s) TO THAT LIST.

                 if(PlayListContainingPanel.getTotalNoOfFiles() > 0)
                  {
                     // The question is asked only when the list already has clips. Yes uses the
                     // one-argument call. No, or closing the prompt, takes the branch that passes
                     // true.
                     int condition = JOptionPane.showConfirmDialog(this, "Would you like to clear the\nMP3 Clips List first?",
                     "Add New MP3 Clip (s)", JOptionPane.YES_NO_OPTION);

                     if(condition == JOptionPane.YES_OPTION)
                      {
                        // Add Item/Items to Current Files Opened Items Menu.
                         Main.addMenuItemsForRecentlyImportedFiles(clipList);


                         // Now, process the dropped MP3 Clip (s).

                         FileTypeDetector.identifyMediaTypeOfMediaFilesAndThenProcess(clipList);

                      }

                     else // No
                      {
                        // Add Item/Items to Current Files Opened Items Menu.
                         Main.addMenuItemsForRecentlyImportedFiles(clipList);

                        // Now, process the dropped MP3 Clip (s).

                        FileTypeDetector.identifyMediaTypeOfMediaFilesAndThenProcess(clipList, true);
                      }


                    } // end if(PlayListContainingPanel.getTotalNoOfFiles() > 0)


                  else
                   {

                     // An empty list needs no prompt.
                     Main.addMenuItemsForRecentlyImportedFiles(clipList);

                     FileTypeDetector.identifyMediaTypeOfMediaFilesAndThenProcess(clipList);

                   } // end if(PlayListContainingPanel.getTotalNoOfFiles() > 0) else


               } // end if(clipList != null

           } // if(tr.isDataFlavorSupported(DataFlavor.javaFileListFlavor))


          else
           {
            dtde.rejectDrop();

           }

        }// try

        catch(UnsupportedFlavorException ufe)
         {
            // Unlike OptionsDialogBox, this failure is silent and nothing is reported.
            dtde.dropComplete(false);

         }

     } // end drop()


 }// end class PlayListDialogBox
