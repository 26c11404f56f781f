/*
 * Builds a modal, fixed-size dialog with About, Credits and Patent tabs above a Close button.
 * Every component is a static field created once when the class loads, and the constructor lays
 * them out on a shared GridBagLayout. Each container and label also registers this dialog as its
 * DropTarget listener, so files dropped anywhere on the dialog go through drop(). They are added
 * to Main's recently-imported menu items and then passed to FileTypeDetector. Both the Close
 * button and the window's close control go through disposeAndRepositionDialog() and then reselect
 * the first tab, so the dialog reopens centred on About.
 */
package com.obteto.i_play_mp3_clips.kernel.gui.dialog;

import com.obteto.i_play_mp3_clips.kernel.business_logic.ExceptionAndErrorHandler;
import com.obteto.i_play_mp3_clips.kernel.business_logic.FileTypeDetector;
import com.obteto.i_play_mp3_clips.kernel.business_logic.information_provider.InformationProvider;
import com.obteto.i_play_mp3_clips.kernel.main.Main;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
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

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.WindowConstants;

/**
   A class for GUI-based showing the information of about dialog box
*/

@SuppressWarnings({"serial", "cast", "unchecked"})

final public class AboutDialogBox extends JDialog implements WindowListener, DropTargetListener
{
  // Tabs sit along the top and scroll in a single row instead of wrapping into several rows.
  private static final JTabbedPane                  tabbedPane            = new JTabbedPane(JTabbedPane.TOP, JTabbedPane.SCROLL_TAB_LAYOUT);

  private static final JPanel                       aboutPanel            = new JPanel(new BorderLayout());

  // Seven rows, one column, 10 px gaps. It matches aboutPanelCenterPart, so the n-th caption added
  // here lines up with the n-th value added there.
  private static final JPanel                       aboutPanelLeftPart    = new JPanel(new GridLayout(7,1,10,10));
  // Right alignment plus trailing spaces pushes each caption against the value column while
  // keeping a gap before it.
  private static final JLabel                       softwareNameLabel     = new JLabel("Software Name:     ",JLabel.RIGHT);
  private static final JLabel                       softwareVersionLabel  = new JLabel("Software Version:     ",JLabel.RIGHT);
  private static final JLabel                       operatingSystemNameLabel   = new JLabel("OS Name:     ",JLabel.RIGHT);
  private static final JLabel                       operatingSystemArchLabel   = new JLabel("OS Architecture:     ",JLabel.RIGHT);
  private static final JLabel                       operatingSystemVersionLabel   = new JLabel("OS Version:     ",JLabel.RIGHT);
  private static final JLabel                       authorNameLabel       = new JLabel("Author:     ",JLabel.RIGHT);
  private static final JLabel                       copyRightLabel        = new JLabel("Copyright:     ",JLabel.RIGHT);

  private static final JPanel                       aboutPanelCenterPart  = new JPanel(new GridLayout(7,1,10,10));
  // The values are read from Main and InformationProvider once, at class load. They are not
  // refreshed when the dialog is shown again.
  private static final JLabel                       softwareName          = new JLabel(Main.getApplicationName());
  private static final JLabel                       softwareVersion       = new JLabel(Main.getApplicationVersion() + " (" + Main.getApplicationVersionDescription() + ")");
  private static final JLabel                       operatingSystemName   = new JLabel(InformationProvider.getOSName());
  private static final JLabel                       operatingSystemArch   = new JLabel(InformationProvider.getOSArch());
  private static final JLabel                       operatingSystemVersion   = new JLabel(InformationProvider.getOSVersion());
  private static final JLabel                       authorName            = new JLabel(Main.getAuthorName());
  private static final JLabel                       copyRight             = new JLabel(Main.getCopyrightOwnerName());

  private static final JPanel                       creditsPanel          = new JPanel(new BorderLayout());

  private static final JPanel                       creditsPanelLeftPart  = new JPanel(new GridLayout(7,1,10,10));
  private static final JLabel                       ideaLabel             = new JLabel("Idea:     ",JLabel.RIGHT);
  private static final JLabel                       designedByLabel       = new JLabel("Designed by:     ",JLabel.RIGHT);
  private static final JLabel                       writtenByLabel        = new JLabel("Written by:     ",JLabel.RIGHT);
  private static final JLabel                       websiteLabel          = new JLabel("Website:     ",JLabel.RIGHT);
  private static final JLabel                       qualityAssuranceLabel = new JLabel("Quality Assurance:     ",JLabel.RIGHT);
  private static final JLabel                       graphicsDesignLabel   = new JLabel("Graphics Design:     ",JLabel.RIGHT);
  private static final JLabel                       marketingLabel        = new JLabel("Marketing:     ",JLabel.RIGHT);

  // Same seven-row grid as creditsPanelLeftPart, so each credit value lines up with the caption
  // added in the same position.
  private static final JPanel                       creditsPanelCenterPart= new JPanel(new GridLayout(7,1,10,10));
  private static final JLabel                       idea                  = new JLabel("Jane Doe");
  private static final JLabel                       designedBy            = new JLabel("Jane Doe");
  // The html markup lets one label show the author name and the e-mail line on two lines within a
  // single grid row.
  private static final JLabel                       writtenBy             = new JLabel("<html>" + Main.getAuthorName() + "<br>" + "E-mail: " + Main.getEmailAddressOfAuthor() + "</html>");
  private static final JLabel                       website               = new JLabel("Jane Doe");
  private static final JLabel                       qualityAssurance      = new JLabel("Jane Doe");
  private static final JLabel                       graphicDesign         = new JLabel("Jane Doe");
  private static final JLabel                       marketing             = new JLabel("Jane Doe");

  private static final JPanel                       patentPanel           = new JPanel(new BorderLayout());
  // GridBagLayout with a single child and default constraints keeps pendingLabel centred in the
  // tab.
  private static final JPanel                       patentPanelCenterPart = new JPanel(new GridBagLayout());
  private static final JLabel                       pendingLabel          = new JLabel("Pending...");

  private static final JPanel                       closeButtonContainerPanel = new JPanel();
  private static final JButton                      closeButton           = new JButton("Close");

  // One layout and one constraints object are shared by the dialog's top-level components. The
  // constraints object is refilled for each component before setConstraints, which stores its own
  // copy.
  private static       GridBagLayout                gridBagLayout         = new GridBagLayout();
  private static       GridBagConstraints           gridBagConstraints    = new GridBagConstraints();

  // Refreshed on every setBounds() call, so recentring follows the current screen size.
  private static       Dimension                    screenResolution      = null;

  /**
     Creates a dialog for the specified parent frame
  */

  public
  AboutDialogBox (JFrame parent)
  {
    // The parent frame becomes the owner the modal dialog is attached to.
    super(parent);

    /********************* component start *******************************/
    new DropTarget(this, this);
    // Listens to its own window events, mainly so windowClosing can route closing through Main.
    addWindowListener(this);
    setTitle("About " + Main.getApplicationName() + " - " + Main.getApplicationVersion() + " (" + Main.getApplicationVersionDescription() + ")");
    setLayout(gridBagLayout);
    // The window's close control does nothing by itself. Closing happens only through
    // windowClosing below.
    setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    // Being modal, setVisible(true) blocks the caller until the dialog is disposed.
    setModal(true);
    setResizable(false);
    /********************* component end ********************************/

    /************** tabbedPane start ***********************************/
    gridBagConstraints.gridx       = 0;
    // The tabbed pane spans grid rows 0 to 8 and the close-button panel takes row 9 beneath it.
    // Both fill their cells with weight 1.0 each way.
    gridBagConstraints.gridy       = 0;
    gridBagConstraints.gridwidth   = 1;
    gridBagConstraints.gridheight  = 9;
    gridBagConstraints.fill        = GridBagConstraints.BOTH;
    gridBagConstraints.anchor      = GridBagConstraints.CENTER;
    gridBagConstraints.weightx     = 1.0;
    gridBagConstraints.weighty     = 1.0;
    gridBagLayout.setConstraints(tabbedPane,gridBagConstraints);
    add(tabbedPane);

    // Tabs are added after the pane is placed. Their order fixes the indices: 0 About, 1 Credits,
    // 2 Patent.
    configureTabbedPane();
    /************** tabbedPane end ***********************************/

    /*********************** closeButtonContainerPanel start ******************************/
    gridBagConstraints.gridx       = 0;
    // Row 9 places this panel directly below the nine rows given to the tabbed pane.
    gridBagConstraints.gridy       = 9;
    gridBagConstraints.gridwidth   = 1;
    gridBagConstraints.gridheight  = 1;
    gridBagConstraints.fill        = GridBagConstraints.BOTH;
    gridBagConstraints.anchor      = GridBagConstraints.CENTER;
    gridBagConstraints.weightx     = 1.0;
    gridBagConstraints.weighty     = 1.0;
    gridBagLayout.setConstraints(closeButtonContainerPanel, gridBagConstraints);
    add(closeButtonContainerPanel);

    configureCloseButtonContainerPanel();
    /*********************** closeButtonContainerPanel end ******************************/

    setBounds();
  }

  /**
      A method that configures the tabbedPane
  */

  final private void
  configureTabbedPane ()
  {
    new DropTarget(tabbedPane, this);
    // The tooltip repeats the full application name and version text used in the dialog title.
    tabbedPane.addTab("About", null, aboutPanel, "About " + Main.getApplicationName() + " - " + Main.getApplicationVersion() + " (" + Main.getApplicationVersionDescription() + ")");
    configure_GUI_OfTheAboutPanel();

    tabbedPane.addTab("Credits", null, creditsPanel, "Credits");
    configure_GUI_OfTheCreditsPanel();

    tabbedPane.addTab("Patent", null, patentPanel, "Patent");
    configure_GUI_OfThePatentPanel();
  }

  /**
      A private method that configures the GUI of the aboutPanel
  */

  final private void
  configure_GUI_OfTheAboutPanel ()
  {
    aboutPanel.setBorder(BorderFactory.createTitledBorder(""));
    // The panel and each child get their own DropTarget with this dialog as listener, so a drop is
    // handled whichever component is under the pointer.
    new DropTarget(aboutPanel, this);

    new DropTarget(aboutPanelLeftPart, this);
    // Captions go in the WEST column, sized to their widest text, and values take the remaining
    // CENTER space.
    aboutPanel.add(aboutPanelLeftPart,BorderLayout.WEST);

    new DropTarget(softwareNameLabel, this);
    // The add order sets the row order. Reordering captions here without reordering the values
    // below misaligns the pairs.
    aboutPanelLeftPart.add(softwareNameLabel);

    new DropTarget(softwareVersionLabel, this);
    aboutPanelLeftPart.add(softwareVersionLabel);

    new DropTarget(operatingSystemNameLabel, this);
    aboutPanelLeftPart.add(operatingSystemNameLabel);

    new DropTarget(operatingSystemArchLabel, this);
    aboutPanelLeftPart.add(operatingSystemArchLabel);

    new DropTarget(operatingSystemVersionLabel, this);
    aboutPanelLeftPart.add(operatingSystemVersionLabel);

    new DropTarget(authorNameLabel, this);
    aboutPanelLeftPart.add(authorNameLabel);

    new DropTarget(copyRightLabel, this);
    aboutPanelLeftPart.add(copyRightLabel);

    new DropTarget(aboutPanelCenterPart, this);
    aboutPanel.add(aboutPanelCenterPart,BorderLayout.CENTER);

    new DropTarget(softwareName, this);
    // These values must be added in the same order as their captions in aboutPanelLeftPart.
    aboutPanelCenterPart.add(softwareName);

    new DropTarget(softwareVersion, this);
    aboutPanelCenterPart.add(softwareVersion);

    new DropTarget(operatingSystemName, this);
    aboutPanelCenterPart.add(operatingSystemName);

    new DropTarget(operatingSystemArch, this);
    aboutPanelCenterPart.add(operatingSystemArch);

    new DropTarget(operatingSystemVersion, this);
    aboutPanelCenterPart.add(operatingSystemVersion);

    new DropTarget(authorName, this);
    aboutPanelCenterPart.add(authorName);

    new DropTarget(copyRight, this);
    aboutPanelCenterPart.add(copyRight);
  }

  /**
      A private method that configures the GUI of the creditsPanel
  */

  final private void
  configure_GUI_OfTheCreditsPanel ()
  {
    creditsPanel.setBorder(BorderFactory.createTitledBorder(""));
    new DropTarget(creditsPanel, this);

    new DropTarget(creditsPanelLeftPart, this);
    // Same two-column caption/value arrangement as the About tab.
    creditsPanel.add(creditsPanelLeftPart, BorderLayout.WEST);

    new DropTarget(ideaLabel, this);
    creditsPanelLeftPart.add(ideaLabel);

    new DropTarget(designedByLabel, this);
    creditsPanelLeftPart.add(designedByLabel);

    new DropTarget(writtenByLabel, this);
    creditsPanelLeftPart.add(writtenByLabel);

    new DropTarget(websiteLabel, this);
    creditsPanelLeftPart.add(websiteLabel);

    new DropTarget(qualityAssuranceLabel, this);
    creditsPanelLeftPart.add(qualityAssuranceLabel);

    new DropTarget(graphicsDesignLabel, this);
    creditsPanelLeftPart.add(graphicsDesignLabel);

    new DropTarget(marketingLabel, this);
    creditsPanelLeftPart.add(marketingLabel);

    new DropTarget(creditsPanelCenterPart, this);
    creditsPanel.add(creditsPanelCenterPart, BorderLayout.CENTER);

    new DropTarget(idea, this);
    // These credit values must follow the caption order used in creditsPanelLeftPart above.
    creditsPanelCenterPart.add(idea);

    new DropTarget(designedBy, this);
    creditsPanelCenterPart.add(designedBy);

    new DropTarget(writtenBy, this);
    creditsPanelCenterPart.add(writtenBy);

    new DropTarget(website, this);
    creditsPanelCenterPart.add(website);

    new DropTarget(qualityAssurance, this);
    creditsPanelCenterPart.add(qualityAssurance);

    new DropTarget(graphicDesign, this);
    creditsPanelCenterPart.add(graphicDesign);

    new DropTarget(marketing, this);
    creditsPanelCenterPart.add(marketing);
  }

  /**
      A private method that configures the GUI of the patentPanel
  */

  final private void
  configure_GUI_OfThePatentPanel ()
  {
    patentPanel.setBorder(BorderFactory.createTitledBorder(""));
    new DropTarget(patentPanel, this);

    new DropTarget(patentPanelCenterPart, this);
    patentPanel.add(patentPanelCenterPart,BorderLayout.CENTER);

    new DropTarget(pendingLabel, this);
    // A 48-point bold serif font makes the single label fill the otherwise empty tab.
    pendingLabel.setFont(new Font("Serif", Font.BOLD, 48));
    patentPanelCenterPart.add(pendingLabel);
  }

  /**
     A method that configures the closeButtonContainerPanel
  */

  final private void
  configureCloseButtonContainerPanel ()
  {
    new DropTarget(closeButtonContainerPanel, this);
    // A GridBagLayout with one child keeps the button centred in its row regardless of the
    // dialog's width.
    closeButtonContainerPanel.setLayout(new GridBagLayout());

    new DropTarget(closeButton, this);
    closeButton.setToolTipText("Close");
    closeButtonContainerPanel.add(closeButton);

    closeButton.addActionListener
    (
      new ActionListener ()
      {
        @Override
        public void
        actionPerformed (ActionEvent ae)
        {
          // Same steps as windowClosing: close through Main, recentre, then return to the About
          // tab for the next showing.
          disposeAndRepositionDialog();
          tabbedPane.setSelectedIndex(0);
        }
      }
    );
  }

  /**
      A method that sets the bounds of the dialog
  */

  final private void
  setBounds ()
  {
    // Centres a 520 x 390 dialog on the screen. For example, on a 1920 x 1080 screen x = (1920 -
    // 520) / 2 = 700 and y = (1080 - 390) / 2 = 345. A screen narrower than 520 gives a negative
    // x.
    screenResolution = Toolkit.getDefaultToolkit().getScreenSize();
    int x = ((int)screenResolution.getWidth() - 520) / 2;
    int y = ((int)screenResolution.getHeight() - 390) / 2;
    setBounds(x, y, 520, 390);
  }

  /**
    Disposes the dialog and repositions it to the middle of the screen
  */

  final private void
  disposeAndRepositionDialog ()
  {
    // Disposal is delegated to Main. The bounds are then recomputed so the next showing is centred
    // on the screen as it is at that time.
    Main.disposeAboutDialogBox();
    setBounds();
  }

  @Override
  public void
  windowOpened (WindowEvent e)
  {
  }

  // Reached when the user uses the window's close control, because the default close operation
  // does nothing.
  @Override
  public void
  windowClosing (WindowEvent e)
  {
    disposeAndRepositionDialog();
    // Selects the About tab so the dialog reopens on it rather than on the last tab viewed.
    tabbedPane.setSelectedIndex(0);
  }

  @Override
  public void
  windowClosed (WindowEvent e)
  {
  }

  @Override
  public void
  windowIconified (WindowEvent e)
  {
  }

  @Override
  public void
  windowDeiconified (WindowEvent e)
  {
  }

  @Override
  public void
  windowActivated (WindowEvent e)
  {
  }

  @Override
  public void
  windowDeactivated (WindowEvent e)
  {
  }

  // The drag callbacks do nothing. Acceptance or rejection is decided only in drop().
  @Override
  public void
  dragEnter (DropTargetDragEvent event)
  {
  }

  @Override
  public void
  dragExit (DropTargetEvent event)
  {
  }

  @Override
  public void
  dragOver (DropTargetDragEvent event)
  {
  }

  @Override
  public void
  dropActionChanged (DropTargetDragEvent event)
  {
  }

  /**
    Imports the dropped files if they are a file list, otherwise rejects the drop
       param : event
                    The DropTargetDropEvent carrying the dropped data
  */

  @Override
  public void
  drop (DropTargetDropEvent event)
  {
    try
    {
      Transferable tr = event.getTransferable();

      // Only a list of files is accepted. Text, images or any other flavor is rejected below.
      if (tr.isDataFlavorSupported(DataFlavor.javaFileListFlavor))
      {
        // The drop must be accepted before getTransferData is called to read the list.
        event.acceptDrop(DnDConstants.ACTION_COPY);

        List clipList = null;

        try
        {
          // javaFileListFlavor yields a List of File objects. The raw cast leaves the element type
          // unchecked.
          clipList = (List) tr.getTransferData(DataFlavor.javaFileListFlavor);
        }
        catch (IOException ioException)
        {
          // On an IOException the error goes to the shared handler and clipList stays null.
          ExceptionAndErrorHandler.handleException(ioException);
        }

        // This is reported as failed when reading the data failed. In that case clipList stays
        // null and nothing is imported.
        event.getDropTargetContext().dropComplete(clipList != null);

        if (clipList != null)
        {
          // The same list is first recorded in Main's recently-imported menu and then passed on
          // for media-type detection and processing. An empty list still reaches both calls.
          Main.addMenuItemsForRecentlyImportedFiles(clipList);

          FileTypeDetector.identifyMediaTypeOfMediaFilesAndThenProcess(clipList);
        }
      }
      else
      {
        // A drop without a file list is refused outright, so no data is read and dropComplete is
        // not called.
        event.rejectDrop();
      }
    }
    catch (UnsupportedFlavorException ufe)
    {
      // getTransferData can throw this even after the flavor check passed. The drop was already
      // accepted, so it is reported as failed.
      event.dropComplete(false);

      // The exception is reported only after the drag-and-drop system has been told the drop
      // failed.
      ExceptionAndErrorHandler.handleException(ufe);
    }
  }
}
