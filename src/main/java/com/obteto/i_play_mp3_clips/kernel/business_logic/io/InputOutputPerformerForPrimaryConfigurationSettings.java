package com.obteto.i_play_mp3_clips.kernel.business_logic.io;

import com.obteto.i_play_mp3_clips.kernel.application_settings.PrimaryConfigurationSettings;
import com.obteto.i_play_mp3_clips.kernel.business_logic.information_provider.InformationProvider;
import com.obteto.i_play_mp3_clips.kernel.main.Main;

import java.awt.Frame;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * This class performs all input/output operations,
 * for loading and storing the primary configuration settings from/to the 
 * stored Primary Configuration Settings file.
 */
public final class InputOutputPerformerForPrimaryConfigurationSettings {
 
	// constructor.
	private InputOutputPerformerForPrimaryConfigurationSettings() {}
	
	// ---------------------------------------------------------
	// STATIC VARIABLES DECLARATIONS.
	private static FileReader fileReader = null;
	private static BufferedReader bufferedReader = null;
	private static FileWriter fileWriter = null;
	private static PrintWriter printWriter = null;
	private static String line = "Line";
	// ---------------------------------------------------------
	
	// loads the primary configuration settings from the Primary Configuration Settings file.			
	public static final void loadPrimaryConfigurationSettingsFromStorageDevice() {	
		
		try {					
            // Path is <user home>/.<application name>/<version>/<version
            // description>/Configuration Settings/Primary Configuration Settings, shared with the
            // create and update methods.
            fileReader = new FileReader(InformationProvider.getUserHome()
                                    + InformationProvider.getFileSeparator()
			                        + "." + Main.getApplicationName()
			                        + InformationProvider.getFileSeparator()
			                        + Main.getApplicationVersion()
			                        + InformationProvider.getFileSeparator()
			                        + Main.getApplicationVersionDescription()
			                        + InformationProvider.getFileSeparator()
			                        + "Configuration Settings"
			                        + InformationProvider.getFileSeparator()
			                        + "Primary Configuration Settings");
            // An empty file, as made by createPrimaryConfigurationSettingsFile(), makes the first
            // readLine() return null. The resulting NullPointerException reaches the outer catch,
            // no setting changes, and the finally block closes the file.
            bufferedReader = new BufferedReader(fileReader);
            
	        // Lines are read in the fixed order written by
	        // updatePrimaryConfigurationSettingsIntoStorageDevice(): three flags, then x, y,
	        // width, height and run count. Only the exact text "First Run = true" gives true; any
	        // other line gives false.
	        if(bufferedReader.readLine().compareTo("First Run = true") == 0) {
	        	PrimaryConfigurationSettings.setFirstRun(true);
	        }
	        else {
	        	PrimaryConfigurationSettings.setFirstRun(false);
	        }
	        
	        if(bufferedReader.readLine().compareTo("Application Running = true") == 0) {
	        	PrimaryConfigurationSettings.setApplicationRunning(true);
	        }
	        else {
	        	PrimaryConfigurationSettings.setApplicationRunning(false);
	        }
	        
	        if(bufferedReader.readLine().compareTo("RootFrame Maximized = true") == 0) {
	        	PrimaryConfigurationSettings.setRootFrameMaximized(true);
	        }
	        else {
	        	PrimaryConfigurationSettings.setRootFrameMaximized(false);
	        }
            
            // A missing or non-numeric line stops the remaining numbers, and values parsed before
            // it stay set. For example, if the width line is "abc", x and y are updated but width,
            // height and run count keep their old values.
            try {
            	PrimaryConfigurationSettings.set_X_CoordinateOfRootFrame
            	  (Integer.parseInt(bufferedReader.readLine()));
            	PrimaryConfigurationSettings.set_Y_CoordinateOfRootFrame
          	      (Integer.parseInt(bufferedReader.readLine()));
                PrimaryConfigurationSettings.setWidthOfRootFrame
            	  (Integer.parseInt(bufferedReader.readLine()));
                PrimaryConfigurationSettings.setHeightOfRootFrame
            	  (Integer.parseInt(bufferedReader.readLine()));
                PrimaryConfigurationSettings.setNumberOfTimesThisApplicationHasRun
            	  (Long.parseLong(bufferedReader.readLine()));
            }
            catch(NumberFormatException nFE) {
            	System.out.println(nFE.getMessage());
            } catch(Exception e) {
            	System.out.println(e.getMessage());
            }
			        
		} catch(FileNotFoundException fileNotFoundException) {
			// A missing file is treated as first use: the directories and an empty file are
			// created, and the settings keep their current values.
			if(createPrimaryConfigurationSettingsFile() == true) {
			    System.out.println("'Primary Configuration Settings' file was created successfully.");	
			}
			System.out.println(fileNotFoundException.getMessage());
		} catch(IOException ioException) {
			System.out.println(ioException.getMessage());
				
		} catch(Exception exception) {				
			System.out.println(exception.getMessage());
		} finally {
			// If opening failed, bufferedReader is null or the reader from an earlier call. Any
			// exception from the close is ignored.
			try {
				bufferedReader.close();
			} catch(Exception e) {}
		}
		
	} // end of loadPrimaryConfigurationSettingsFromStorageDevice.
	
	// ---------------------------------------------------------		
	/*
	There are re-assurance to make sure the right location on the storage device.
	If the creation of a new "Primary Configuration Settings" file is ok,
	then return true, else return false.	
	*/
	private static final boolean createPrimaryConfigurationSettingsFile() {
		
		boolean success = false;
		File temp = null;
		
	        /* There are cases where this method may throw exceptions, but that has been addressed. 
               three return paths are possible here but one possibility cannot be determined here: 
               it is the case where an IOException is thrown.*/
	        
		try {   
			// Each level is made in turn because mkdir() creates only one directory and fails when
			// its parent is missing. The first failure returns false.
			temp = new File(InformationProvider.getUserHome()
                    + InformationProvider.getFileSeparator()
                    + "." + Main.getApplicationName()); 			
			if(!temp.exists()) {
				success = temp.mkdir(); // make a directory on the storage device.
			    if(!success) {
			    	return false;
			    }	
			}
			
			temp = new File(InformationProvider.getUserHome()
                     + InformationProvider.getFileSeparator()
                     + "." + Main.getApplicationName() 
                     + InformationProvider.getFileSeparator()
                     + Main.getApplicationVersion());			
			if(!temp.exists()) {
				success = temp.mkdir(); //make a directory on the storage device.
			    if(!success) {
				    return false;
			    }
			}
			
			temp = new File(InformationProvider.getUserHome()
                      + InformationProvider.getFileSeparator()
                      + "." + Main.getApplicationName() 
                      + InformationProvider.getFileSeparator()
                      + Main.getApplicationVersion()
                      + InformationProvider.getFileSeparator()
                      + Main.getApplicationVersionDescription());			
			if(!temp.exists()) {
				success = temp.mkdir(); // make a directory on the storage device.
			    if(!success) {
				    return false;
			    }
			}

			temp = new File(InformationProvider.getUserHome()
			             + InformationProvider.getFileSeparator()
			             + "." + Main.getApplicationName() 
			             + InformationProvider.getFileSeparator()
			             + Main.getApplicationVersion()
			             + InformationProvider.getFileSeparator()
			             + Main.getApplicationVersionDescription()
			             + InformationProvider.getFileSeparator()
			             + "Configuration Settings");			
			if(!temp.exists()) {
				success = temp.mkdir(); //make a directory on the storage device.
			    if(!success) {
				    return false;
			    }
			}
			
			temp = new File(InformationProvider.getUserHome()
			             + InformationProvider.getFileSeparator()
			             + "." + Main.getApplicationName() 
			             + InformationProvider.getFileSeparator()
			             + Main.getApplicationVersion()
			             + InformationProvider.getFileSeparator()
			             + Main.getApplicationVersionDescription()
			             + InformationProvider.getFileSeparator()
			             + "Configuration Settings"
			             + InformationProvider.getFileSeparator()
			             + "Primary Configuration Settings");			
			if(!temp.exists()) {
				// Returns false when the file already existed, since success is only set by a
				// creation in this call.
				success = temp.createNewFile(); // create a file on the storage device.
			}
				
		} catch(IOException exc) {
			// Exceptions are printed, and success keeps the value it had at that point.
			System.out.println(exc.getMessage());
		} catch(Exception exc) {
			System.out.println(exc.getMessage());
		}
		
		temp = null;
		System.gc();
		
		return success;
		
	}  // end of createPrimaryConfigurationSettingsFile.
	
	// ---------------------------------------------------------
	

	// writes the primary configuration settings into the Primary Configuration Settings file.             
	public static final void updatePrimaryConfigurationSettingsIntoStorageDevice(boolean isBeforeExit) 
	{	
		// Only the before-exit call copies the frame's bounds. Other calls write whatever the
		// settings currently hold.
		if(isBeforeExit == true) {
			synchronizePrimaryConfigurationSettings(); // synchronize the primary configuration settings.
		}
		
		try {
			// Opening the FileWriter empties the file, and the lines below replace its whole
			// content.
			fileWriter = new FileWriter(InformationProvider.getUserHome()
			                            + InformationProvider.getFileSeparator()
		                                + "." + Main.getApplicationName() 
		                                + InformationProvider.getFileSeparator()
		                                + Main.getApplicationVersion()
		                                + InformationProvider.getFileSeparator()
		                                + Main.getApplicationVersionDescription()
		                                + InformationProvider.getFileSeparator()
			                            + "Configuration Settings"
			                            + InformationProvider.getFileSeparator()
			                            + "Primary Configuration Settings");
			printWriter = new PrintWriter(fileWriter);
			
			// Always written as false, so every load after the first save reports that this is not
			// the first run.
			line = "First Run = false"; // this line may be true only the first time this application executes.
			printWriter.println(line);
			
			/* Before exit the application is marked as not running,
			   otherwise it is marked as running: */			   
			if(isBeforeExit == true) {
				// A true left on disk means the last run ended without reaching the before-exit
				// save. Load reads it back through setApplicationRunning().
				line = "Application Running = false"; // not running (in 'false' terms).
				PrimaryConfigurationSettings.setApplicationRunning(false);
			}
			else {
				line = "Application Running = true"; /* running (in 'true' terms). This is the case
				                                         where immediately after executing this
				                                         application terminates very abruptly. */
				PrimaryConfigurationSettings.setApplicationRunning(true);
			}
		    printWriter.println(line);
		    
		    if(PrimaryConfigurationSettings.isRootFrameMaximized() == true) {
			    line = "RootFrame Maximized = true";
		    }
		    else {
		    	line = "RootFrame Maximized = false";
		    }
		    printWriter.println(line);
		    
		    // Numbers are written as decimal text that Integer.parseInt() reads back; for example,
		    // -8 becomes "-8". The order here must match the load order.
		    line = ""+ PrimaryConfigurationSettings.get_X_CoordinateOfRootFrame(); 
		    printWriter.println(line);
		    
		    line = ""+ PrimaryConfigurationSettings.get_Y_CoordinateOfRootFrame();
		    printWriter.println(line);
		    
		    line = ""+ PrimaryConfigurationSettings.getWidthOfRootFrame();
		    printWriter.println(line);
		    
		    line = ""+ PrimaryConfigurationSettings.getHeightOfRootFrame();
		    printWriter.println(line);
		    
		    // Written as read. This method does not increment the count.
		    line = ""+ PrimaryConfigurationSettings.getNumberOfTimesThisApplicationHasRun();
		    printWriter.println(line);
			
			// PrintWriter methods do not throw IOException, so the IOException catch below only
			// covers opening the FileWriter. Closing flushes the lines to the file.
			printWriter.close();
			
		} catch (FileNotFoundException fileNFE) {
			// The missing file is created here, and the settings of this call are then written
			// into it.
			if(createPrimaryConfigurationSettingsFile() == true) {
				System.out.println("'Primary Configuration Settings' file was created successfully.");	
				updatePrimaryConfigurationSettingsIntoStorageDevice(isBeforeExit);
			}			
			System.out.println(fileNFE.getMessage());		        	
	    } catch (IOException ioException) {
        	System.out.println(ioException.getMessage());            
        } 
	        
	} // end of updatePrimaryConfigurationSettingsIntoStorageDevice.
	
	// ---------------------------------------------------------
	// Copies the current state of the root frame into the primary configuration settings.
	private static final void synchronizePrimaryConfigurationSettings() {
		
		PrimaryConfigurationSettings.setRootFrameMaximized((Main.getRootFrame().getExtendedState() & Frame.MAXIMIZED_BOTH) == Frame.MAXIMIZED_BOTH);	
		// Position and size come from the frame itself, so what is written next matches its bounds
		// at the time of the call.
		PrimaryConfigurationSettings.set_X_CoordinateOfRootFrame(Main.getRootFrame().getX());
		PrimaryConfigurationSettings.set_Y_CoordinateOfRootFrame(Main.getRootFrame().getY());
		PrimaryConfigurationSettings.setWidthOfRootFrame(Main.getRootFrame().getWidth());
		PrimaryConfigurationSettings.setHeightOfRootFrame(Main.getRootFrame().getHeight());
	}  // end of synchronizePrimaryConfigurationSettings.
	
	// ---------------------------------------------------------
	
}  // end of 'InputOutputPerformerForPrimaryConfigurationSettings' class.
