/*
 * Builds the status strip: a centred file-name label and, beside it, a pair of time labels for
 * position and duration, padded with blank labels inside a BorderLayout. The labels are static and
 * exposed through getters, so other code can write the current clip's name and times into them.
 * While playback is not stopped, a single left click on the name label toggles the clip-info
 * dialog, and a click on either time label switches the time display mode. Hovering turns the name
 * label red, or both time labels red together. Dropped files follow the same route as in
 * RootPanel.
 */
package com.obteto.i_play_mp3_clips.kernel.gui.panel;

import com.obteto.i_play_mp3_clips.kernel.business_logic.FileTypeDetector;
import com.obteto.i_play_mp3_clips.kernel.business_logic.playback.player.basic_player.BasicPlayer;
import com.obteto.i_play_mp3_clips.kernel.main.Main;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.GridLayout;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.IOException;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public final class StatusBarContainingPanel extends JPanel implements DropTargetListener, MouseListener
{
  /**
   * Right-aligned so the position text sits against the duration label in the cell beside it, and
   * the two read as one pair.
   */
  private static final JLabel mediaPositionDisplayingJLabel = new JLabel("   ", SwingConstants.RIGHT);
  private static final JLabel mediaDurationDisplayingJLabel = new JLabel("   ");
  private static final JPanel panel                         = new JPanel()   ;
  private static final JLabel mp3FileNameDisplayingJLabel   = new JLabel("   ", SwingConstants.CENTER);
  private static final JPanel statusBar                     = new JPanel()   ;
  
  /**
   * Matches the background of the root panel; fgColor is also the colour that mouseExited
   * restores.
   */
  private static Color bgColor = new Color(230, 230, 230);
  private static Color fgColor = Color.BLACK;
   
  public StatusBarContainingPanel()
  { 
    super(new BorderLayout());
    setBackground(bgColor);
    // Each DropTarget registers itself with its component. Drops on this panel, statusBar and panel
    // all reach drop().
    new DropTarget (this, this);
    
    // Two equal columns with a 10-pixel gap: the file name on the left and the time pair on the
    // right.
    statusBar.setLayout(new GridLayout(1, 2, 10, 10));
    statusBar.setBackground(bgColor);
    new DropTarget (statusBar, this);
        
    mp3FileNameDisplayingJLabel.setBackground(bgColor);
    mp3FileNameDisplayingJLabel.setForeground(fgColor);
    mp3FileNameDisplayingJLabel.setCursor(new Cursor(Cursor.HAND_CURSOR));
    mp3FileNameDisplayingJLabel.setToolTipText("Click...");
    mp3FileNameDisplayingJLabel.addMouseListener(this);
    statusBar.add(mp3FileNameDisplayingJLabel);
    
    // Two equal columns with no gap, so the right-aligned position and the left-aligned duration
    // meet in the middle.
    panel.setLayout(new GridLayout(1, 2, 0, 0));
    panel.setBackground(bgColor);
      new DropTarget (panel, this);
    
      mediaPositionDisplayingJLabel.setBackground(bgColor);
      mediaPositionDisplayingJLabel.setForeground(fgColor);
      mediaPositionDisplayingJLabel.setCursor(new Cursor(Cursor.HAND_CURSOR));
      mediaPositionDisplayingJLabel.setToolTipText("Click...");
      mediaPositionDisplayingJLabel.addMouseListener(this);
      panel.add(mediaPositionDisplayingJLabel);
    
      mediaDurationDisplayingJLabel.setBackground(bgColor);
      mediaDurationDisplayingJLabel.setForeground(fgColor);
      mediaDurationDisplayingJLabel.setCursor(new Cursor(Cursor.HAND_CURSOR));
      mediaDurationDisplayingJLabel.setToolTipText("Click...");
      mediaDurationDisplayingJLabel.addMouseListener(this);
      panel.add(mediaDurationDisplayingJLabel);
    statusBar.add(panel);
  
    // Blank three-space labels pad the top, left and right edges; the south edge has no padding.
    add("Center", statusBar);
    add("North" , new JLabel("   "));
    add("East"  , new JLabel("   "));
    add("West"  , new JLabel("   "));
  } 
  
  public static final JLabel getMediaPositionDisplayingJLabel() { return mediaPositionDisplayingJLabel; }
  public static final JLabel getMediaDurationDisplayingJLabel() { return mediaDurationDisplayingJLabel; } 
  public static final JLabel getMP3FileNameDisplayingJLabel  () { return mp3FileNameDisplayingJLabel;   } 
  
  public void dragEnter(DropTargetDragEvent event) {} 
  public void dragExit(DropTargetEvent event)      {} 
  public void dragOver(DropTargetDragEvent event)  {} 
  public void dropActionChanged(DropTargetDragEvent event) {} 
  
  /**
   * Accepts only file lists and accepts the drop before reading the data. A failed read shows an
   * error dialog and reports failure, and a successful read updates the recent-files menu and then
   * starts type detection.
   */
  public void drop(DropTargetDropEvent event) 
  { 
    try 
    { 
      Transferable transferable = event.getTransferable(); 
      if (transferable.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) 
      { 
        event.acceptDrop (DnDConstants.ACTION_COPY); 
        List clipList = null;
        try
        {
          clipList = (List)transferable.getTransferData(DataFlavor.javaFileListFlavor);  
        }
        catch (IOException exception)
        {
          JOptionPane.showMessageDialog (this, "An unexpected exception occured!", "Error", JOptionPane.ERROR_MESSAGE);
        }
        
        // Reports success to the drag source only when the file list was read.
        event.getDropTargetContext().dropComplete(clipList != null); 
        if (clipList != null)
        {
          Main.addMenuItemsForRecentlyImportedFiles(clipList);
          FileTypeDetector.identifyMediaTypeOfMediaFilesAndThenProcess(clipList); 
        }
      } 
      else 
      {
        event.rejectDrop(); 
      }
    } 
    catch (UnsupportedFlavorException exception) 
    {
      event.dropComplete(false);   
    } 
  }
  
  /**
   * Returns at once while playback is stopped, so the labels react only while a clip is loaded and
   * not stopped.
   */
  public void mouseClicked(MouseEvent event)
  { 
    if (BasicPlayer.isStopped()) { return; }
    
    // Only a single left click counts; the second click of a double click has a click count of 2
    // and is ignored.
    if (event.getButton() == MouseEvent.BUTTON1 && event.getClickCount() == 1)
    { 
      if (event.getSource() == mp3FileNameDisplayingJLabel)
      {
        // Toggles the dialog: it is closed if it is on screen and opened otherwise.
        if (Main.getCurrentlyPlayingClipInfoDisplayerDialogBox().isShowing())
        {
          Main.disposeCurrentlyPlayingClipInfoDisplayerDialogBox();
        }
        else
        {
          Main.showCurrentlyPlayingClipInfoDisplayerDialogBox();
        }
      }
      else if (event.getSource() == mediaPositionDisplayingJLabel || event.getSource() == mediaDurationDisplayingJLabel)
      {
        // Both time labels trigger the same action, so clicking either one switches the display
        // mode.
        Main.getRootFrame().getController().adjustMediaTimeDisplayingMode();
      }
    }
  } 
  
  public void mousePressed(MouseEvent event)
  {
    if (event.isPopupTrigger())
    {
      
    }
  }
  
  public void mouseReleased(MouseEvent event)
  {
    if (event.isPopupTrigger())
    { 
      
    } 
  }
  
  /**
   * The position and duration labels are highlighted together, so the pair behaves as one control.
   */
  public void mouseEntered(MouseEvent event)
  {
    if (event.getSource() == mp3FileNameDisplayingJLabel) 
    { 
      mp3FileNameDisplayingJLabel.setForeground(Color.RED);
    } 
    else
    if (event.getSource() == mediaPositionDisplayingJLabel) 
    { 
      mediaPositionDisplayingJLabel.setForeground(Color.RED);
      mediaDurationDisplayingJLabel.setForeground(Color.RED);
    } 
    else
    if (event.getSource() == mediaDurationDisplayingJLabel) 
    { 
      mediaPositionDisplayingJLabel.setForeground(Color.RED);
      mediaDurationDisplayingJLabel.setForeground(Color.RED);
    } 
  }
  
  /**
   * Restores fgColor rather than a fixed colour, which keeps it in step with the colour the labels
   * were given in the constructor.
   */
  public void mouseExited(MouseEvent event) 
  {
    if (event.getSource() == mp3FileNameDisplayingJLabel) 
    { 
      mp3FileNameDisplayingJLabel.setForeground(fgColor);
    } 
    else
    if (event.getSource() == mediaPositionDisplayingJLabel) 
    { 
      mediaPositionDisplayingJLabel.setForeground(fgColor);
      mediaDurationDisplayingJLabel.setForeground(fgColor);
    } 
    else
    if (event.getSource() == mediaDurationDisplayingJLabel) 
    { 
      mediaPositionDisplayingJLabel.setForeground(fgColor);
      mediaDurationDisplayingJLabel.setForeground(fgColor);
    } 
  }
}
