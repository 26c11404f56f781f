package com.obteto.i_play_mp3_clips.kernel.business_logic.io;

import java.io.File;
import java.util.Vector;

/**
 * Collects all files found under a directory.<br>
 * */
public final class FilesExtractorFromDirectoryManager {
			// constructor.
			private FilesExtractorFromDirectoryManager() {}
			
		   /* STATIC VARIABLES DECLARATIONS
		      Used by the "populateByExtractedFilesFromSourceDirectory();" method.*/		
		    private final static Vector extractedFilesContainer = new Vector();
		    
		   /* Recursively handles the user selected directory for searching for 
	          file(s) and collects them into the 'extractedFilesContainer'. 
	          2nd parameter: indicates if we are already at recursion stage after first one
	          that has already been done. */
	        private final static void populateByExtractedFilesFromSourceDirectory
				(File sourceDirectory, boolean doneRecursion) 
			{			
			    // Only the outermost call clears the shared container. Nested calls pass true so
			    // their files are added to the same list.
			    if(!doneRecursion) { 
			    	extractedFilesContainer.clear();
			    }
			    
			    // The directory is listed once. One that cannot be read lists as null and adds
			    // nothing.
			    File[] listOfFiles = sourceDirectory.listFiles();
			    if(listOfFiles == null) {
			    	return;
			    }
									
				for(int c = 0; c < listOfFiles.length; c++) 
				{
					if(listOfFiles[c].isDirectory() == true)
					{
						/* Execute recursion to process further file(s) of this sub directory
						   as well, and if exists and subdirectory of this subdirectory, 
						   then further recursion in the tree till we put literally every imaginary
						   rock untuned. */
						populateByExtractedFilesFromSourceDirectory
							(listOfFiles[c], true); // "true" == recursion = true.
					}		
					else {							
						// Only files are collected. Directories never appear, and an empty
						// directory adds nothing.
						extractedFilesContainer.add(listOfFiles[c]); // add.						
					}			
				} // end of for.
			   
		    } // end of populateByExtractedFilesFromSourceDirectory().  
			
			// -------------------------------------------------------------------------
		    /**
			 * Returns a 'Vector' that contains the extracted files from 
			 * the input directory.*/ 
			public final static Vector getExtractedFilesFromSourceDirectory
				(File sourceDirectory) 
			{
				// populate the 'extractedFilesContainer':
				populateByExtractedFilesFromSourceDirectory(sourceDirectory, false);
				
				// The same static Vector is returned on every call and is cleared by the next
				// call, so an earlier result changes when the method runs again.
				return extractedFilesContainer;
				
			} // end of 'getExtractedFilesFromSourceDirectory'.

} // end of 'FilesExtractorFromDirectoryManager' class.
