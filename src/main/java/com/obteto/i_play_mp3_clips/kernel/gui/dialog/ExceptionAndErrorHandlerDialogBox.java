/*
 * Shows a modal error report and also accepts files dropped onto it. show takes a Throwable,
 * writes one text line per stack frame into a read-only text area on the single Stack Trace tab,
 * and then makes the dialog visible. Drop targets on the dialog and its inner components all route
 * to drop. drop takes a dropped file list and passes it first to Main for the recent-import menu,
 * then to FileTypeDetector for processing. The Close button and the window frame both dispose the
 * dialog.
 */
package com.obteto.i_play_mp3_clips.kernel.gui.dialog;

import com.obteto.i_play_mp3_clips.kernel.business_logic.ExceptionAndErrorHandler;
import com.obteto.i_play_mp3_clips.kernel.business_logic.FileTypeDetector;
import com.obteto.i_play_mp3_clips.kernel.main.Main;

import java.awt.Dimension;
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
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

public final class ExceptionAndErrorHandlerDialogBox extends JDialog implements WindowListener, DropTargetListener
{
    private static final JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.TOP, JTabbedPane.SCROLL_TAB_LAYOUT);
    
    private static final JPanel printStackTraceTab = new JPanel(new GridLayout(1, 1, 20, 20));
    /**
     * Replaced by a new text area on every show call; it is the only component in the Stack Trace
     * tab.
     */
    private static JTextArea textArea;
    
    private static final JPanel closeButtonContainerPanel = new JPanel();
    private static final JButton closeButton = new JButton("Close");
    
    private static GridBagLayout gridBagLayout = new GridBagLayout();
    private static GridBagConstraints gridBagConstraints = new GridBagConstraints();
    
    private static Dimension screenResolution = null;
    
    
    public ExceptionAndErrorHandlerDialogBox(final JFrame parent)
    {
        super(parent);
        
        // Targets are also placed on the tabbed pane, the tab, the button panel and the button, so
        // a drop anywhere on the dialog reaches drop().
        new DropTarget(this, this);
        
        this.addWindowListener(this); 
        
       // Configure the Dialog Box
        this.setTitle("Error Report");
        this.setLayout(gridBagLayout);
        // The frame's close button does nothing by default; windowClosing does the disposal
        // itself.
        this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        this.setModal(true);
        this.setResizable(false);   

        // Configure the 1st Row wherein the Tabbed Pane Resides
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridheight = 9;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.CENTER;
        gridBagConstraints.weightx = 1.0;
        // Rows 0 to 8 get weighty 1.0 while the close row below gets 0.0, so extra height goes to
        // the tabbed pane and the button row keeps its preferred height.
        gridBagConstraints.weighty = 1.0;
        gridBagLayout.setConstraints(tabbedPane, gridBagConstraints);
        this.add(tabbedPane);
        this.configureTabbedPane();
        
        // Configure the 10th Row wherein this Dialog Box's Close Button resides
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.CENTER;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0.0;       
        gridBagLayout.setConstraints(closeButtonContainerPanel, gridBagConstraints);
        this.add(closeButtonContainerPanel);        
        this.configureCloseButtonContainerPanel();         
        
        this.setBounds();
    }
    
    /**
     * The tab is filled before setVisible because the dialog is modal, and setVisible(true) does
     * not return until the dialog is closed.
     */
    public final void show(final Throwable t)
    {
        this.configure_GUI_OfThePrintStackTraceTab(t);
        this.setVisible(true);
    }    
    
    private final void configureTabbedPane()
    {
        new DropTarget(tabbedPane, this); 
        
        tabbedPane.addTab("Stack Trace", null, printStackTraceTab, "Stack Trace of the Error Report");
         new DropTarget(printStackTraceTab, this);
        printStackTraceTab.setBorder(BorderFactory.createTitledBorder("Stack Trace of the Error Report"));
    }  

    /**
     * Builds the report by string concatenation, one line per frame in the order getStackTrace
     * returns them, innermost call first. Example line: "Line Number: 42, Method Name: run, Class
     * Name: ..., File Name: ...". A frame without debug data yields a negative line number and a
     * file name printed as null.
     */
    private final void configure_GUI_OfThePrintStackTraceTab(Throwable t)
    {
        String temp = "An Unexpected Error has occurred...\n\nFollowing is the Stack Trace of the Error:\n\n";
  
            final StackTraceElement[] stackTraceElements = t.getStackTrace();
            for(int i = 0; i < stackTraceElements.length; i++)
            {
                temp += "Line Number: " + stackTraceElements[i].getLineNumber()
                                        + ", Method Name: " + stackTraceElements[i].getMethodName()
                                        + ", Class Name: " + stackTraceElements[i].getClassName()
                                        + ", File Name: " + stackTraceElements[i].getFileName()
                                        + "\n";
            }

        // removeAll drops the previous report, so a second show displays only the new trace.
        printStackTraceTab.removeAll();
        textArea = new JTextArea(temp);
        textArea.setEditable(false);
        // The scroll pane lets long traces be read inside the fixed 700 by 350 window.
        printStackTraceTab.add(new JScrollPane(textArea));    
    }
    
    private final void configureCloseButtonContainerPanel()
    {
        new DropTarget(closeButtonContainerPanel, this);
        closeButtonContainerPanel.setLayout(new GridBagLayout());
        new DropTarget(closeButton, this);
        closeButton.setToolTipText("Close");
        closeButtonContainerPanel.add(closeButton);        
        
        closeButton.addActionListener(new ActionListener()
        {
            // Disposing ends the modal wait in show, so setVisible there returns.
            public void actionPerformed(final ActionEvent ae){ExceptionAndErrorHandlerDialogBox.this.dispose(); System.gc();}
        });
    }    
    
 /*********************************** Miscellaneous Statements *******************************/
 
    private final void setBounds()
    {
        screenResolution = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres a fixed 700 by 350 dialog; on a 1920 by 1080 screen, x = (1920 - 700) / 2 = 610
        // and y = (1080 - 350) / 2 = 365.
        int x = (((int)screenResolution.getWidth()) - 700) / 2;
        int y = (((int)screenResolution.getHeight()) - 350) / 2;
        this.setBounds(x, y, 700, 350);
    }
    
 /************************* WindowListener Interface's Abstract Methods ***************************/
    
    public void windowOpened(final WindowEvent e) {}
    public void windowClosing(final WindowEvent e) {this.dispose(); System.gc();}
    public void windowClosed(final WindowEvent e) {}
    public void windowIconified(final WindowEvent e) {}
    public void windowDeiconified(final WindowEvent e) {}
    public void windowActivated(final WindowEvent e) {}
    public void windowDeactivated(final WindowEvent e) {}
    
 /************************* DropTargetListener Interface's Abstract Methods ***************************/
    
    public void dragEnter(final DropTargetDragEvent event) {}
    public void dragExit(final DropTargetEvent event) {}
    public void dragOver(final DropTargetDragEvent event) {}
    public void dropActionChanged(final DropTargetDragEvent event) {}
    /**
     * Accepts only a Java file list and rejects any other flavor. An UnsupportedFlavorException
     * thrown while reading marks the drop as failed and is passed to ExceptionAndErrorHandler.
     */
    public void drop(final DropTargetDropEvent event)
    {    
        try
        {
            final Transferable transferable = event.getTransferable();
            if(transferable.isDataFlavorSupported(DataFlavor.javaFileListFlavor))
            {
                // The drop is accepted as a copy before the transfer data is read.
                event.acceptDrop(DnDConstants.ACTION_COPY);
                // A raw list of the dropped files; it stays null when reading fails with an
                // IOException.
                List clipList = null;
                try{clipList = (List) transferable.getTransferData(DataFlavor.javaFileListFlavor);}catch(IOException exception){ExceptionAndErrorHandler.handleException(exception);}
                // The drop is reported as failed if reading failed; a null list then means
                // nothing is imported.
                event.getDropTargetContext().dropComplete(clipList != null);
                if(clipList != null)
                {              
                    // Recent-import menu items are added before the files are processed, and both
                    // calls receive the same list.
                    Main.addMenuItemsForRecentlyImportedFiles(clipList);                    
                    FileTypeDetector.identifyMediaTypeOfMediaFilesAndThenProcess(clipList);
                }
            }
            else event.rejectDrop();
        }catch(UnsupportedFlavorException exception){event.dropComplete(false); ExceptionAndErrorHandler.handleException(exception);} 
    }    
}
