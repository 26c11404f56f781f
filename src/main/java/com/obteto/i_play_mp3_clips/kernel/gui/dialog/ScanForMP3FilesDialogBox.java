package com.obteto.i_play_mp3_clips.kernel.gui.dialog;

import com.obteto.i_play_mp3_clips.kernel.business_logic.ExceptionAndErrorHandler;
import com.obteto.i_play_mp3_clips.kernel.business_logic.FileTypeDetector;
import com.obteto.i_play_mp3_clips.kernel.gui.dialog.file_chooser.mp3.UtilityClassForMP3FileChooser;
import com.obteto.i_play_mp3_clips.kernel.main.Main;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * <p>This is a wizard to guide the user to scan all the available storage devices associated with his/her computer.</p>
 */
public final class ScanForMP3FilesDialogBox extends JDialog implements WindowListener
{
	/**
	 * <p>To make this dialog come at the center of the display.</p>
	 */
	private static Dimension screenResolution;

	/**
	 * <p>This is the root JPanel using which this dialog box is going to be used by the user.</p>
	 */
	private static final JPanel rootPanel = new JPanel(new GridBagLayout());

	/**
	 * <p>Welcome message label container...</p>
	 */
    private static final JPanel welcomeMessageContainer = new JPanel(new GridBagLayout());
    
    /**
     * <p>Welcome message.</p>
     */
    private static final String welcomeMessage = "<html>" +
                                                    "Welcome!" + "<br>" +
                                                    "<br>" + "<br>" +
                                                    "This wizard will guide you through the steps" + "<br>" +
                                                    "<br>" + 
                                                    "required to scan all the available storage" + "<br>" + 
                                                    "<br>" + 
                                                    "devices for MP3 clips." + "<br>" + 
                                                    "<br>" + "<br>" + 
                                                    "Please click Next to proceed..." + "<br>" + 
                                                    "<br>" + "<br>" + 
                                                 "</html>";
    
    /**
     * <p>Welcome message label.</p>
     */
    private static final JLabel welcomeMessageDisplayer = new JLabel(welcomeMessage);
    
	/**
	 * <p>Message label container...</p>
	 */
    private static final JPanel searchResultContainer = new JPanel(new GridBagLayout());
    
    /**
     * <p>Search result (left open so that the drive list and the closing tag can be appended).</p>
     */
    private static final String searchResult = "<html>" +
                                                    "This wizard found the following" + "<br>" +
                                                    "<br>" +
                                                    "Drive(s) (On Windows) OR" + "<br>" +
                                                    "<br>" +
                                                    "the following Root (On Unix based systems)" + "<br>" + 
                                                    "<br>" + 
                                                    "on your Computer:" + "<br>" + 
                                                    "<br>";
    
    /**
     * <p>Search result label.</p>
     */
    private static final JLabel searchResultDisplayer = new JLabel(searchResult);
    
	/**
	 * <p>Final confirmation label container...</p>
	 */
    private static final JPanel finalConfirmationTakerContainer = new JPanel(new GridBagLayout());
    
    /**
     * <p>Final confirmation message.</p>
     */
    private static final String finalConfirmationTaker = "<html>" +
                                                              "This wizard is going to scan" + "<br>" +
                                                              "<br>" +
                                                              "all the Drive(s) (On Windows) & the" + "<br>" +
                                                              "<br>" +
                                                              "sub-directories under this (these) OR" + "<br>" +
                                                              "<br>" +
                                                              "the Root (On Unix based Systems) & the" + "<br>" +
                                                              "<br>" +
                                                              "sub-directories under it found on your" + "<br>" + 
                                                              "<br>" + 
                                                              "computer for MP3 clips." + "<br>" +
                                                              "<br>" +
                                                              "Click Next to proceed..." + "<br>" +
                                                              "<br>" + 
                                                         "</html>";
    
    /**
     * <p>Final confirmation label.</p>
     */
    private static final JLabel finalConfirmationTakerDisplayer = new JLabel(finalConfirmationTaker);
    
    /**
     * <p>To make the user wait while the scan operation is being performed...</p>
     */
    private static MessageBoxUsedByScanWizard messageBox = null;
    
	/**
	 * <p>The final instruction label container which has instructions to perform the rest of the tasks (if any)...</p>
	 */
    private static final JPanel lastInstructionContainer = new JPanel(new GridBagLayout());
    
    /**
     * <p>Last instruction to be read by the user before s/he leaves this wizard.</p>
     */
    private static final String lastInstruction = "<html>" +
                                                     "You've successfully scanned all the" + "<br>" +
                                                     "<br>" +
                                                     "available storage devices for" + "<br>" +
                                                     "<br>" +
                                                     "MP3 clips!" + "<br>" + 
                                                     "<br>" + 
                                                     "<br>" +
                                                     "Click Finish to leave this wizard." + "<br>" +
                                                     "<br>" + 
                                                "</html>";
    
    /**
     * <p>The final instruction label which has the instructions to perform the rest of the tasks (if any)...</p>
     */
    private static final JLabel lastInstructionDisplayer = new JLabel(lastInstruction);
    
    /**
     * <p>The panel containing the buttons to control the wizard...</p>
     */
	private static final JPanel wizardControllerButtonsContainingPanel = new JPanel(new GridLayout(3, 5, 20, 0));
	
	/**
	 * <p>To go to the previous step...</p>
	 */
	private static final JButton backButton = new JButton("< Back");
	
	/**
	 * <p>To go to the next step...</p>
	 */
	private static final JButton nextButton = new JButton("Next >");
	
	/**
	 * <p>To close the wizard...</p>
	 */
	private static final JButton closeAndFinishButton = new JButton("Close");
	
    /**
     * <p>Total number of steps in this wizard...</p>
     */
    private static final int TOTAL_NUMBER_OF_STEPS = 4;
    
    /**
     * <p>Denotes the current step.</p>
     */
    private static int CURRENT_STEP = 1;
    
    /**
     * <p>The vector containing the scanned MP3 files...</p>
     */
    private static final Vector vector = new Vector();
	
    /**
     * <p>Default class constructor.</p>
     * 
     * @param FrameForCenterAlignment The parent window of this dialog.
     */
    public ScanForMP3FilesDialogBox(final JFrame FrameForCenterAlignment)
    {
        super(FrameForCenterAlignment);
        
        this.addWindowListener(this);
        
        this.setTitle("Scan All Storage Devices for MP3 Clips");
        
        this.setLayout(new BorderLayout());
        
        // The window close button is handled in windowClosing, which resets the wizard before
        // disposing it. The dialog is not simply hidden.
        this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        
        this.setModal(true);
        
        this.setResizable(false);
        
        // This no-argument overload centres the dialog. It is separate from
        // Component.setBounds(int, int, int, int), which it calls.
        ScanForMP3FilesDialogBox.this.setBounds();
        
        ScanForMP3FilesDialogBox.this.getContentPane().add(ScanForMP3FilesDialogBox.rootPanel, BorderLayout.CENTER);
        
        ScanForMP3FilesDialogBox.this.getContentPane().add(ScanForMP3FilesDialogBox.wizardControllerButtonsContainingPanel, BorderLayout.SOUTH);
        
        // The wizard opens on the welcome step. The other step panels are only built here and are
        // swapped into rootPanel later.
        ScanForMP3FilesDialogBox.rootPanel.add(ScanForMP3FilesDialogBox.welcomeMessageContainer);
        
        // These configure methods add to static containers, so every instance of the dialog shares
        // the same panels and buttons.
        ScanForMP3FilesDialogBox.this.configureWelcomeMessageContainer();
        
        ScanForMP3FilesDialogBox.this.configureSearchResultContainer();
        
        ScanForMP3FilesDialogBox.this.configureFinalConfirmationTakerContainer();
        
        ScanForMP3FilesDialogBox.this.configureLastInstructionContainer();
        
        ScanForMP3FilesDialogBox.this.configureWizardControllerButtonsContainingPanel();
    }
    
    /**
     * <p>Utility method to configure the welcome message container.</p>
     */
    private final void configureWelcomeMessageContainer()
    {
    	ScanForMP3FilesDialogBox.welcomeMessageContainer.add(new JScrollPane(ScanForMP3FilesDialogBox.welcomeMessageDisplayer));
    	ScanForMP3FilesDialogBox.welcomeMessageContainer.validate();
    }
    
    /**
     * <p>Utility method to configure the search result container.</p>
     */
    private final void configureSearchResultContainer()
    {
    	ScanForMP3FilesDialogBox.searchResultContainer.add(new JScrollPane(ScanForMP3FilesDialogBox.searchResultDisplayer));
    	ScanForMP3FilesDialogBox.searchResultContainer.validate();
    }
    
    /**
     * <p>Utility method to configure the final confirmation taker container.</p>
     */
    private final void configureFinalConfirmationTakerContainer()
    {
    	ScanForMP3FilesDialogBox.finalConfirmationTakerContainer.add(new JScrollPane(ScanForMP3FilesDialogBox.finalConfirmationTakerDisplayer));
    	ScanForMP3FilesDialogBox.finalConfirmationTakerContainer.validate();
    }
    
    /**
     * <p>Utility method to configure the final instruction container.</p>
     */
    private final void configureLastInstructionContainer()
    {
    	ScanForMP3FilesDialogBox.lastInstructionContainer.add(new JScrollPane(ScanForMP3FilesDialogBox.lastInstructionDisplayer));
    	ScanForMP3FilesDialogBox.lastInstructionContainer.validate();
    }
    
    /**
     * <p>Utility method to configure the container for most of the controlling buttons of this wizard.</p>
     */
    private final void configureWizardControllerButtonsContainingPanel()
    {
    	// The grid has 3 rows of 5 cells, and the order of adds fixes the placement. These 6
    	// blanks fill row 1 and the first cell of row 2. Back, Next and Close take cells 2 to 4 of
    	// row 2. The 6 blanks at the end fill the last cell of row 2 and all of row 3 (6 + 3 + 6 =
    	// 15).
    	ScanForMP3FilesDialogBox.wizardControllerButtonsContainingPanel.add(new JLabel("   "));
    	ScanForMP3FilesDialogBox.wizardControllerButtonsContainingPanel.add(new JLabel("   "));
    	ScanForMP3FilesDialogBox.wizardControllerButtonsContainingPanel.add(new JLabel("   "));
    	ScanForMP3FilesDialogBox.wizardControllerButtonsContainingPanel.add(new JLabel("   "));
    	ScanForMP3FilesDialogBox.wizardControllerButtonsContainingPanel.add(new JLabel("   "));
    	ScanForMP3FilesDialogBox.wizardControllerButtonsContainingPanel.add(new JLabel("   "));
    	
    	ScanForMP3FilesDialogBox.backButton.setToolTipText("Go to the previous step...");
    	
    	ScanForMP3FilesDialogBox.backButton.setEnabled(false);
    	
    	ScanForMP3FilesDialogBox.wizardControllerButtonsContainingPanel.add(ScanForMP3FilesDialogBox.backButton);
    	
    	ScanForMP3FilesDialogBox.backButton.addActionListener(new ActionListener()
    	{
			public void actionPerformed(final ActionEvent ae) 
			{
				// CURRENT_STEP stays between 1 and TOTAL_NUMBER_OF_STEPS. Back is disabled at step
				// 1 and at step 4, so it only runs from steps 2 and 3.
				ScanForMP3FilesDialogBox.CURRENT_STEP--;
				
				// Back can only be pressed below the last step, so Next and the Close label are
				// always restored here.
				ScanForMP3FilesDialogBox.nextButton.setEnabled(true);
				ScanForMP3FilesDialogBox.closeAndFinishButton.setText("Close");
				ScanForMP3FilesDialogBox.closeAndFinishButton.setToolTipText("Leave this wizard without finishing the task...");
				
				if(ScanForMP3FilesDialogBox.CURRENT_STEP == 1)
				{
					// removeAll does not lay out the panel again, so repaint and validate follow
					// every swap of the visible step.
					ScanForMP3FilesDialogBox.rootPanel.removeAll();
					ScanForMP3FilesDialogBox.rootPanel.add(ScanForMP3FilesDialogBox.welcomeMessageContainer);
					ScanForMP3FilesDialogBox.rootPanel.repaint();
					ScanForMP3FilesDialogBox.rootPanel.validate();
					
					ScanForMP3FilesDialogBox.backButton.setEnabled(false);
				}
				else if(ScanForMP3FilesDialogBox.CURRENT_STEP == 2)
				{
					// The drive list is rebuilt on each visit, so it shows the roots present now.
					// The closing tag is added here because searchResult leaves the html open.
					ScanForMP3FilesDialogBox.searchResultDisplayer.setText(ScanForMP3FilesDialogBox.searchResult + ScanForMP3FilesDialogBox.this.getAllTheDriveLetters() + "</html>");
					ScanForMP3FilesDialogBox.rootPanel.removeAll();
	    			ScanForMP3FilesDialogBox.rootPanel.add(ScanForMP3FilesDialogBox.searchResultContainer);
					ScanForMP3FilesDialogBox.rootPanel.repaint();
					ScanForMP3FilesDialogBox.rootPanel.validate();
				}
			}
    	});
    	
    	ScanForMP3FilesDialogBox.nextButton.setToolTipText("Go to the next step...");
    	
    	ScanForMP3FilesDialogBox.wizardControllerButtonsContainingPanel.add(ScanForMP3FilesDialogBox.nextButton);
    	
    	ScanForMP3FilesDialogBox.nextButton.addActionListener(new ActionListener()
    	{
			public void actionPerformed(final ActionEvent ae) 
			{
				// Step 2 lists the roots, step 3 asks for confirmation, and step 4 runs the scan
				// and shows the last instruction.
				ScanForMP3FilesDialogBox.CURRENT_STEP++;
				
				if(ScanForMP3FilesDialogBox.CURRENT_STEP == 2)
				{
					ScanForMP3FilesDialogBox.searchResultDisplayer.setText(ScanForMP3FilesDialogBox.searchResult + ScanForMP3FilesDialogBox.this.getAllTheDriveLetters() + "</html>");
					ScanForMP3FilesDialogBox.rootPanel.removeAll();
	    			ScanForMP3FilesDialogBox.rootPanel.add(ScanForMP3FilesDialogBox.searchResultContainer);
					ScanForMP3FilesDialogBox.rootPanel.repaint();
					ScanForMP3FilesDialogBox.rootPanel.validate();
				}
				else if(ScanForMP3FilesDialogBox.CURRENT_STEP == 3)
				{
					ScanForMP3FilesDialogBox.rootPanel.removeAll();
	    			ScanForMP3FilesDialogBox.rootPanel.add(ScanForMP3FilesDialogBox.finalConfirmationTakerContainer);
					ScanForMP3FilesDialogBox.rootPanel.repaint();
					ScanForMP3FilesDialogBox.rootPanel.validate();
				}
				else if(ScanForMP3FilesDialogBox.CURRENT_STEP == 4)
				{
					if(ScanForMP3FilesDialogBox.this.scanAllAvalableStorageDevices() == true)
					{
						ScanForMP3FilesDialogBox.rootPanel.removeAll();
		    			ScanForMP3FilesDialogBox.rootPanel.add(ScanForMP3FilesDialogBox.lastInstructionContainer);
						ScanForMP3FilesDialogBox.rootPanel.repaint();
						ScanForMP3FilesDialogBox.rootPanel.validate();
					}
					else
					{
						ScanForMP3FilesDialogBox.CURRENT_STEP--;
					}
				}
				
				// On the last step Back and Next are both disabled, so Finish is the only way
				// forward.
				if(ScanForMP3FilesDialogBox.CURRENT_STEP == ScanForMP3FilesDialogBox.TOTAL_NUMBER_OF_STEPS)
				{
					ScanForMP3FilesDialogBox.closeAndFinishButton.setText("Finish");
					ScanForMP3FilesDialogBox.closeAndFinishButton.setToolTipText("Leave this wizard");
					
					ScanForMP3FilesDialogBox.backButton.setEnabled(false);
					ScanForMP3FilesDialogBox.nextButton.setEnabled(false);
				}
				else if(ScanForMP3FilesDialogBox.CURRENT_STEP < ScanForMP3FilesDialogBox.TOTAL_NUMBER_OF_STEPS)
				{
					ScanForMP3FilesDialogBox.closeAndFinishButton.setText("Close");
					ScanForMP3FilesDialogBox.closeAndFinishButton.setToolTipText("Leave this wizard without finishing the task...");
					
					ScanForMP3FilesDialogBox.backButton.setEnabled(true);
					ScanForMP3FilesDialogBox.nextButton.setEnabled(true);
				}
			}
    	});
    	
    	ScanForMP3FilesDialogBox.closeAndFinishButton.setToolTipText("Leave this wizard without finishing the task...");
    	
    	ScanForMP3FilesDialogBox.wizardControllerButtonsContainingPanel.add(ScanForMP3FilesDialogBox.closeAndFinishButton);
    	
    	ScanForMP3FilesDialogBox.closeAndFinishButton.addActionListener(new ActionListener()
    	{
			public void actionPerformed(final ActionEvent ae) 
			{
				// The wizard is reset to step 1 before being disposed. Because its panels and
				// buttons are static, the next opening starts from the welcome step.
				ScanForMP3FilesDialogBox.this.reconfigureWizard();
				
				ScanForMP3FilesDialogBox.this.disposeAndRepositionDialog();
			}
    	});
    	
    	ScanForMP3FilesDialogBox.wizardControllerButtonsContainingPanel.add(new JLabel("   "));
    	ScanForMP3FilesDialogBox.wizardControllerButtonsContainingPanel.add(new JLabel("   "));
    	ScanForMP3FilesDialogBox.wizardControllerButtonsContainingPanel.add(new JLabel("   "));
    	ScanForMP3FilesDialogBox.wizardControllerButtonsContainingPanel.add(new JLabel("   "));
    	ScanForMP3FilesDialogBox.wizardControllerButtonsContainingPanel.add(new JLabel("   "));
    	ScanForMP3FilesDialogBox.wizardControllerButtonsContainingPanel.add(new JLabel("   "));
    }
    
    /**
     * <p>To fetch the drive letters associated with this computer.</p>
     * 
     * @return The drive letters.
     */
    private final String getAllTheDriveLetters()
    {
    	// Each root is prefixed with a line break. For example, roots C:\ and D:\ give
    	// "<br>C:\<br>D:\". If there are no roots, the result is empty and the label only shows
    	// the heading.
    	String theSearchResult = "";
    	
        File[] drives = File.listRoots();
        
        for (int i = 0; i < drives.length; i++) 
        {
            theSearchResult += "<br>" + drives[i].getAbsolutePath();
        }
        
        return theSearchResult;
    }
    
	/**
	 * <p>To make the user wait while the scan operation is being performed...</p>
	 */
	private final void requestTheUserToWait()
	{
		final String WAITING_MESSAGE = "<html>" +
	                                      "Performing the Scan Operation." + "<br>" +
	                                      "<br>" +
	                                      "This can take some minutes." + "<br>" +
	                                      "<br>" + "<br>" +
	                                      "Please wait..." + "<br>" +
	                                      "<br>" + "<br>" +
	                                   "</html>";
		
		// A new box is built for each scan, and stopMakingTheUserWaiting disposes it.
		ScanForMP3FilesDialogBox.messageBox = new MessageBoxUsedByScanWizard("Please wait...", WAITING_MESSAGE);
		
		// Shown from its own thread, so the caller goes on to start the scan without waiting on
		// setVisible.
		Thread thread = new Thread()
		{
			@Override
		    public void run()
		    {
				ScanForMP3FilesDialogBox.messageBox.setVisible(true);
		    }
		};
		thread.start();
	}
	
	/**
	 * <p>Utility method to stop making the user wait because the operation has ended...</p>
	 */
	private final void stopMakingTheUserWaiting()
	{
		if(ScanForMP3FilesDialogBox.messageBox != null)
		{
			ScanForMP3FilesDialogBox.messageBox.dispose();
			// Setting this to null makes a second call do nothing. The next wait request then
			// builds a new box.
			ScanForMP3FilesDialogBox.messageBox = null;

			System.gc();
		}
	}
    
	/**
	 * <p>It will scan all the available storage devices on this system.</p>
	 */
	private final boolean scanAllAvalableStorageDevices()
	{
		// The wait box is raised first, then the scan runs on its own thread, and this dialog is
		// disposed at once. That worker shows this dialog again after the scan, with the wait box
		// gone.
		ScanForMP3FilesDialogBox.this.requestTheUserToWait();
		
		Thread thread = new Thread()
		{
			@Override
		    public void run()
		    {
				try
				{
					// Clears the previous scan's results so that running the wizard again does not
					// add files twice. The vector is filled on this worker thread.
					ScanForMP3FilesDialogBox.vector.removeAllElements();

					ScanForMP3FilesDialogBox.this.scanAndImportSimultaneously
					(
						File.listRoots()
					);

					// The recent-files menu and the media-type processing both receive the whole
					// list of non-empty MP3 files found under every root.
					Main.addMenuItemsForRecentlyImportedFiles(ScanForMP3FilesDialogBox.vector);

					FileTypeDetector.identifyMediaTypeOfMediaFilesAndThenProcess(ScanForMP3FilesDialogBox.vector);
				}
				catch(Exception exception)
				{
					ExceptionAndErrorHandler.handleException(exception);
					ScanForMP3FilesDialogBox.this.reconfigureWizard();
				}
				catch(Error error)
				{
					ExceptionAndErrorHandler.handleException(error);
					ScanForMP3FilesDialogBox.this.reconfigureWizard();
				}
				catch(Throwable throwable)
				{
					ExceptionAndErrorHandler.handleException(throwable);
					ScanForMP3FilesDialogBox.this.reconfigureWizard();
				}
				
				// The catch blocks above report a failure and put the wizard back at its first
				// step in place of the message of success, so this and the re-show below always
				// run, even when the scan or import fails part way.
				ScanForMP3FilesDialogBox.this.stopMakingTheUserWaiting();
				
				ScanForMP3FilesDialogBox.this.setVisible(true);
		    }
		};
		thread.start();
		
		// Disposing hides this modal dialog, so the code that opened it is no longer held by it
		// during the scan. The caller then switches rootPanel to the last instruction before the
		// worker shows the dialog again.
		ScanForMP3FilesDialogBox.this.dispose();
		
		// Always true, so step 4 is kept once the scan has been started.
		return true;
	}
	
    /**
     * <p>It will scan and import all the MP3 files simultaneously...</p>
     * 
     * @param ListOfFiles The files and directories to scan recursively.
     */
	private final void scanAndImportSimultaneously
	(
		final File[] ListOfFiles
	)
	{
		// Also guards against null, which listFiles returns for a directory it cannot read.
		if(ListOfFiles == null || ListOfFiles.length == 0)
		{
			return;
		}
		
		for(int i = 0; i < ListOfFiles.length; i++)
		{
			if(ListOfFiles[i].isDirectory() == true && java.nio.file.Files.isSymbolicLink(ListOfFiles[i].toPath()) == false)
			{
				// Recurses into every subdirectory, so the call depth grows with the directory
				// depth. Links to directories are not followed: they can lead back to a parent,
				// as /proc/self/root does, and the walk would never end.
				ScanForMP3FilesDialogBox.this.scanAndImportSimultaneously(ListOfFiles[i].listFiles());
			}
			else
			{
				this.importFile(ListOfFiles[i]);
			}
		}
	}
	
	/**
	 * <p>To add the given file to the scan result if it is a non-empty MP3 file.</p>
	 * 
	 * @param file The file to check and import.
	 */
    private final void importFile(final File file)
    {
    	if(UtilityClassForMP3FileChooser.isMP3File(file) == true)
    	{
	    	try
	    	{
	    		// Only non-empty MP3 files are kept. Any throwable from the checks below is
	    		// swallowed and that file is skipped.
	    		if(file.length() > 0)
    			{
	    			ScanForMP3FilesDialogBox.vector.add(file);
    			}
	    	}
	    	catch(Exception exception)
	    	{
	    		
	    	}
	    	catch(Error error)
	    	{
	    		
	    	}
	    	catch(Throwable throwable)
	    	{
	    		
	    	}
    	}
    }
    
    /**
     * <p>To set this dialog at the center of the display...</p>
     */
    private final void setBounds()
    {
    	ScanForMP3FilesDialogBox.screenResolution = Toolkit.getDefaultToolkit().getScreenSize();

        // Centres a 500 x 375 dialog. On a 1920 x 1080 screen, X = (1920 - 500) / 2 = 710 and Y =
        // (1080 - 375) / 2 = 352, with integer division dropping the half.
        final int XPos = (((int) ScanForMP3FilesDialogBox.screenResolution.getWidth() - 500) / 2);
        final int YPos = (((int) ScanForMP3FilesDialogBox.screenResolution.getHeight() - 375) / 2);
        
        this.setBounds(XPos, YPos, 500, 375);
    }
    
    /**
     * <p>To close this wizard and reset the wizard bounds...</p>
     */
    private final void disposeAndRepositionDialog()
    {
    	// Disposal goes through Main rather than this dialog directly.
    	Main.disposeScanAllStorageDevicesForMP3FilesDialogBox();
    	
    	// The position is taken again after disposal, so the next opening is centred even if the
    	// screen size has changed.
    	ScanForMP3FilesDialogBox.this.setBounds();
    }
    
    /**
     * <p>It will reconfigure this wizard to a default state.</p>
     */
    private final void reconfigureWizard()
    {
        	// This puts every shared control back into its step 1 state: welcome panel, Back off,
        	// Next on, and the Close label.
        	ScanForMP3FilesDialogBox.CURRENT_STEP = 1;
        	
			ScanForMP3FilesDialogBox.rootPanel.removeAll();
			ScanForMP3FilesDialogBox.rootPanel.add(ScanForMP3FilesDialogBox.welcomeMessageContainer);
			ScanForMP3FilesDialogBox.rootPanel.repaint();
			ScanForMP3FilesDialogBox.rootPanel.validate();
			
			ScanForMP3FilesDialogBox.backButton.setEnabled(false);
			
			ScanForMP3FilesDialogBox.nextButton.setEnabled(true);
			
			ScanForMP3FilesDialogBox.closeAndFinishButton.setText("Close");
			ScanForMP3FilesDialogBox.closeAndFinishButton.setToolTipText("Leave this wizard without finishing the task...");
			
			// This resets the label to the unclosed heading without any drive list. Step 2 always
			// replaces this text before the label is shown.
			ScanForMP3FilesDialogBox.searchResultDisplayer.setText(ScanForMP3FilesDialogBox.searchResult);
    }
    
	/**
	 * <p>Not needed for now.</p>
	 */
	public void windowOpened(WindowEvent e)
	{
		
	}

	/**
	 * <p>Overridden to reconfigure the dialog.</p>
	 */
	public void windowClosing(final WindowEvent e)
	{
		// This is the same reset and disposal as the Close/Finish button, so closing the window
		// also brings the next opening back to step 1.
		ScanForMP3FilesDialogBox.this.reconfigureWizard();
		
		ScanForMP3FilesDialogBox.this.disposeAndRepositionDialog();
	}

	/**
	 * <p>Not needed for now.</p>
	 */
	public void windowClosed(WindowEvent e)
	{
		
	}

	/**
	 * <p>Not needed for now.</p>
	 */
	public void windowIconified(WindowEvent e)
	{
		
	}

	/**
	 * <p>Not needed for now.</p>
	 */
	public void windowDeiconified(WindowEvent e)
	{
		
	}

	/**
	 * <p>Not needed for now.</p>
	 */
	public void windowActivated(WindowEvent e)
	{
		
	}

	/**
	 * <p>Not needed for now.</p>
	 */
	public void windowDeactivated(WindowEvent e)
	{
		
	}
}
