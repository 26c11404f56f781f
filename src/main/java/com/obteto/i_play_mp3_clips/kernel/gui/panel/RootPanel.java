/*
 * Builds the main window's content as one grid-bag column of three slots: a top slot that
 * stretches vertically and shows either the clickable title label or a swappable panel, a
 * status-bar slot, and a control slot below it. Each slot is a one-cell GridLayout wrapper, so the
 * static add/remove methods change what a slot shows without touching the outer layout. The
 * layout, constraints and child components are static fields, so every instance shares them. Files
 * dropped on the panel or on the title label are first added to the recent-files menu and then
 * passed to file-type detection. Clicking the title opens the about dialog.
 */
package com.obteto.i_play_mp3_clips.kernel.gui.panel;

import com.obteto.i_play_mp3_clips.kernel.business_logic.FileTypeDetector;
import com.obteto.i_play_mp3_clips.kernel.main.Main;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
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

public final class RootPanel extends JPanel implements DropTargetListener, MouseListener
{
  private static final GridBagLayout gridBagLayout                            = new GridBagLayout()                             ;
  /**
   * One constraints object is reused for all three slots; setConstraints stores a copy, so later
   * changes to it do not affect slots that are already placed.
   */
  private static final GridBagConstraints gridBagConstraints                  = new GridBagConstraints()                        ;
  private static final JPanel alcp                                            = new JPanel()                                    ;
  /**
   * A GridLayout(1, 1) wrapper makes its single child fill the whole slot, whatever is swapped
   * into it.
   */
  private static final JPanel alcpContainer                                   = new JPanel(new GridLayout(1, 1, 0, 0))          ;
  private static final StatusBarContainingPanel sbcp                          = new StatusBarContainingPanel()                  ;
  private static final JPanel sbcpContainer                                   = new JPanel(new GridLayout(1, 1, 0, 0))          ;
  private static final ControlComponentsContainingPanel cccp                  = new ControlComponentsContainingPanel()          ;
  private static final JPanel cccpContainer                                   = new JPanel(new GridLayout(1, 1, 0, 0))          ;
  private static final JLabel applicationLogo                                 = new JLabel(Main.getApplicationName(), SwingConstants.CENTER);
  
  public RootPanel()
  {
    super(gridBagLayout);
    setBackground(new Color(230, 230, 230));
    // The DropTarget registers itself with this panel and routes drag events to this object's
    // listener methods, so no reference to it needs to be kept.
    new DropTarget(this, this);
    
    gridBagConstraints.gridx      = 0;
    gridBagConstraints.gridy      = 0;
    gridBagConstraints.gridwidth  = 1;
    // This slot spans rows 0 to 6 and is the only one with weighty 1.0, so it takes all extra
    // height; the status and control slots keep their preferred heights.
    gridBagConstraints.gridheight = 7;
    gridBagConstraints.fill       = GridBagConstraints.BOTH;
    gridBagConstraints.anchor     = GridBagConstraints.CENTER;
    gridBagConstraints.weightx    = 1.0;
    gridBagConstraints.weighty    = 1.0;
    gridBagLayout.setConstraints(alcpContainer, gridBagConstraints);
    add(alcpContainer);
    // Fills the top slot with the title label right after the wrapper is added, so the label is
    // what shows first.
    addApplicationLogo();
    
    gridBagConstraints.gridx      = 0;
    gridBagConstraints.gridy      = 7;
    gridBagConstraints.gridwidth  = 1;
    gridBagConstraints.gridheight = 1;
    gridBagConstraints.fill       = GridBagConstraints.BOTH;
    gridBagConstraints.anchor     = GridBagConstraints.CENTER;
    gridBagConstraints.weightx    = 1.0;
    gridBagConstraints.weighty    = 0.0;
    gridBagLayout.setConstraints(sbcpContainer, gridBagConstraints);
    add(sbcpContainer);
    addStatusBarContainingPanel();
    
    gridBagConstraints.gridx      = 0;
    gridBagConstraints.gridy      = 8;
    gridBagConstraints.gridwidth  = 1;
    // Spans rows 8 and 9, below the status bar at row 7; with weighty 0 the extra span does not
    // make it grow.
    gridBagConstraints.gridheight = 2;
    gridBagConstraints.fill       = GridBagConstraints.BOTH;
    gridBagConstraints.anchor     = GridBagConstraints.CENTER;
    gridBagConstraints.weightx    = 1.0;
    gridBagConstraints.weighty    = 0.0;
    gridBagLayout.setConstraints(cccpContainer, gridBagConstraints);
    add(cccpContainer);
    addControlComponentsContainingPanel();
    
    applicationLogo.setFont(new Font("Serif", Font.BOLD, 30));
    applicationLogo.setBackground(Color.WHITE);
    applicationLogo.setForeground(Color.BLACK);
    applicationLogo.setCursor(new Cursor(Cursor.HAND_CURSOR));
    applicationLogo.setToolTipText("Click...");
    // This panel is the label's mouse listener, so mouseClicked and the hover handlers below react
    // to the label.
    applicationLogo.addMouseListener(this);
    // A second DropTarget on the label, which fills the top slot, so drops that land on it also
    // reach drop().
    new DropTarget(applicationLogo, this);
  }

  /**
   * removeAll comes first so the slot never holds more than one child; validate re-runs the
   * wrapper's layout so the swap shows at once.
   */
  public static final void addApplicationLogo()                          { alcpContainer.removeAll(); alcpContainer.add(applicationLogo); alcpContainer.validate(); }
  public static final void addApplicationLogoContainingPanel()           { alcpContainer.removeAll(); alcpContainer.add(alcp          ) ; alcpContainer.validate(); }
  /**
   * Leaves the top slot empty. It still takes the extra height because its weight belongs to the
   * wrapper, not to the child.
   */
  public static final void removeApplicationLogoContainingPanel()        { alcpContainer.removeAll();                                     alcpContainer.validate(); }
  public static final JPanel getApplicationLogoContainingPanel()         { return alcp; }
  
  /**
   * Unlike addApplicationLogo there is no removeAll here, because only this one panel is ever
   * added to this wrapper.
   */
  public static final void addStatusBarContainingPanel()                 { sbcpContainer.add(sbcp)             ; sbcpContainer.validate();       }
  public static final void removeStatusBarContainingPanel()              { sbcpContainer.removeAll()           ; sbcpContainer.validate();       }
  public static final StatusBarContainingPanel getStatusBarContainingPanel() { return sbcp; }
  
  public static final void addControlComponentsContainingPanel()    {  cccpContainer.add(cccp); cccpContainer.validate()               ; }
  public static final void removeControlComponentsContainingPanel() { cccpContainer.removeAll(); cccpContainer.validate()               ; }
  public static final ControlComponentsContainingPanel getControlComponentsContainingPanel() { return cccp; }
  
  public void dragEnter         (DropTargetDragEvent event) {} 
  public void dragExit          (DropTargetEvent event)     {} 
  public void dragOver          (DropTargetDragEvent event) {} 
  public void dropActionChanged (DropTargetDragEvent event) {} 
  
  /**
   * Accepts only file lists. The drop must be accepted before getTransferData is called. An
   * IOException shows an error dialog and reports failure. An UnsupportedFlavorException reports
   * failure without a dialog.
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
        
        // Tells the drag source that the transfer succeeded only when the list was actually read.
        event.getDropTargetContext().dropComplete(clipList != null); 
        if (clipList != null)
        {
          // The recent-files menu is updated before detection processes the same list.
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
   * Registered only on the title label, so a click with any button and any click count opens the
   * about dialog.
   */
  public void mouseClicked(MouseEvent event)
  { 
    Main.showAboutDialogBox();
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
   * Hovering turns the title red and leaving turns it black again, as a cue that it can be
   * clicked.
   */
  public void mouseEntered(MouseEvent event)
  {
    if(event.getSource() == applicationLogo) { applicationLogo.setForeground(Color.RED); }
  }
  
  public void mouseExited(MouseEvent event)
  {
    if(event.getSource() == applicationLogo) { applicationLogo.setForeground(Color.BLACK); }
  }
}
