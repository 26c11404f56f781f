package com.obteto.i_play_mp3_clips.kernel.business_logic.io;

import com.obteto.i_play_mp3_clips.kernel.business_logic.ExceptionAndErrorHandler;
import com.obteto.i_play_mp3_clips.kernel.business_logic.FileTypeDetector;
import com.obteto.i_play_mp3_clips.kernel.business_logic.file_type.MP3File;
import com.obteto.i_play_mp3_clips.kernel.business_logic.information_provider.InformationProvider;
import com.obteto.i_play_mp3_clips.kernel.gui.panel.PlayListContainingPanel;
import com.obteto.i_play_mp3_clips.kernel.main.Main;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Vector;

/**
 * This class performs all input/output operations,
 * for loading and saving the media(MP3) clips list content from/to the 
 * stored MP3ClipsList file.
 * @see PlayListContainingPanel.
 *           */
public final class InputOutputPerformerForMP3ClipsList {
    
	// constructor.
	private InputOutputPerformerForMP3ClipsList() {}
	
    // -----------------------------------------------------------------		
	// STATIC VARIABLES DECLARATIONS.
	private static FileReader fileReader = null;
	private static BufferedReader bufferedReader = null;
	private static FileWriter fileWriter = null;
	private static PrintWriter printWriter = null;
	private static String line = "Line";
	private static File file = null;
	private static MP3File mp3File = null;
	private final static Vector vector = new Vector();
	/**
	 * Bound once when the class loads. The save loop reads whatever this container holds at save
	 * time.
	 */
	private final static Vector mp3FilesContainer = PlayListContainingPanel.getMP3FilesContainer();
	// -----------------------------------------------------------------
	
		// loads and inserts into the media(MP3) files container the MP3 clips from the MP3ClipsList file.			
		public static final void loadMP3ClipsList() {	
			
			try {					
					// Path is <user home>/.<application name>/<version>/<version
					// description>/MP3ClipsList/MP3ClipsList, the same one built by
					// createMP3ClipsListFile() and saveMP3ClipsList().
					fileReader = new FileReader(InformationProvider.getUserHome()
			                                    + InformationProvider.getFileSeparator()
			                                    + "." + Main.getApplicationName()
			                                    + InformationProvider.getFileSeparator()
			                                    + Main.getApplicationVersion()
			                                    + InformationProvider.getFileSeparator()
			                                    + Main.getApplicationVersionDescription()
			                                    + InformationProvider.getFileSeparator()
			                                    + "MP3ClipsList"
			                                    + InformationProvider.getFileSeparator()
			                                    + "MP3ClipsList");
			        bufferedReader = new BufferedReader(fileReader);
			        
			        // Cleared first so paths from an earlier call are not processed again.
			        vector.clear(); // clear the vector.
			        
			        // One path per line, in the order saveMP3ClipsList() wrote them.
			        while((line = bufferedReader.readLine()) != null ) 
			        {
			        	file = new File(line); // get the abstract pathname. 
			        	// Paths whose file no longer exists are dropped and never reach the file
			        	// type detection.
			        	if(file.exists() == true) {
			        	    // add the media(MP3) file to the "vector":
			        	    vector.add(file); 
			        	}			        	
			        } // end of while loop.
			        
			        // process the collected media(MP3) files:
			        FileTypeDetector.identifyMediaTypeOfMediaFilesAndThenProcess(vector);
			       
			        // Cleared after processing so the shared vector does not keep holding the
			        // files.
			        vector.clear();
			        file = null;
			        
			} catch(FileNotFoundException fNFE) {
				// A missing list is treated as first use: the directories and an empty file are
				// created and nothing is loaded.
				if(createMP3ClipsListFile() == true) {
				    System.out.println("'MP3ClipsList' file was created successfully.");	
				}
			} catch(IOException ioException) {
				ExceptionAndErrorHandler.handleException(ioException);
			} catch(Exception ex) {				
				ExceptionAndErrorHandler.handleException(ex);
			} finally {
	    			try {
	    				// Closing the BufferedReader also closes its FileReader. Any exception
	    				// from the close is ignored.
	    				bufferedReader.close();
	    			} catch(Exception e) {}
			}
			
		}  // end of loadMP3ClipsList.
		
		// -----------------------------------------------------------------		
		/*
		There are re-assurance to make sure the right location on the storage device.
		If the creation of a new "MP3ClipsList" file was OK, then return true, else return false.	
		* */
		public static final boolean createMP3ClipsListFile() {
			
			boolean success = false;
			File temp = null;
			
		        /* three return paths are possible here but one possibility cannot 
		           be determined here: it is the case where an IOException is thrown.*/
		        
			try {   
				// Each level is made in turn because mkdir() creates only one directory and fails
				// when its parent is missing. The first level that cannot be made returns false.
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
                        + "MP3ClipsList");				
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
                        + "MP3ClipsList"
                        + InformationProvider.getFileSeparator()
                        + "MP3ClipsList");				
				if(!temp.exists()) {
					// Returns false when the file already existed, so the callers' success message
					// only appears when the file was really created.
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
			
		}  // end of createMP3ClipsListFile.
		
		// -----------------------------------------------------------------
		// saves the media(MP3) clips from the media(MP3) files container to the MP3ClipsList file.  		
		public static final void saveMP3ClipsList() 
		{	
	        try {
	        	// Opening the FileWriter empties the existing list, so after a save the file holds
	        	// exactly the current container.
	        	fileWriter = new FileWriter
	        	               (InformationProvider.getUserHome()
                                + InformationProvider.getFileSeparator()
                                + "." + Main.getApplicationName() 
                                + InformationProvider.getFileSeparator()
                                + Main.getApplicationVersion()
                                + InformationProvider.getFileSeparator()
                                + Main.getApplicationVersionDescription()
                                + InformationProvider.getFileSeparator()
	        	                + "MP3ClipsList"
	        	                + InformationProvider.getFileSeparator()
	        	                + "MP3ClipsList");
	        	printWriter = new PrintWriter(fileWriter);
	        	
	        	/* For every item in the media(MP3) files container, write it 
	        	   to the "MP3ClipsList" file: */
	            for(int c = 0; c < mp3FilesContainer.size(); c++) 
	            {	            	
	            	// Entries of any other type are skipped and not saved.
	            	if(mp3FilesContainer.get(c) instanceof MP3File)
	            	{
	            		mp3File = (MP3File) mp3FilesContainer.get(c);
                	    
	            		file = mp3File.getMP3File();
	            		// The absolute path is written so loading does not depend on the working
	            		// directory.
	            		line = file.getAbsolutePath();
	            		printWriter.println(line); // write the abstract path of the MP3 file to a line.
                	    
	            	}
	            	
	    		} //end of for loop.
	            
	            file = null;
	            mp3File = null;
	        	
	        } catch (FileNotFoundException fileNFE) {
	        	// The missing file is created here, and the list is then written into it.
	        	if(createMP3ClipsListFile() == true) {
					System.out.println("'MP3ClipsList' file was created successfully.");	
					saveMP3ClipsList();
				}
	        } catch (IOException ioException) {
	        } finally {
	        	try {
	    			// Closing flushes the PrintWriter. Without it the written lines may not reach
	    			// the file.
	    			printWriter.close();
	    		} catch(Exception e) {} 
	    	}
	        
		}  // end of saveMP3ClipsList.
		    
		// -----------------------------------------------------------------
		
} // end of InputOutputPerformerForMP3ClipsList class.
