package com.obteto.i_play_mp3_clips.kernel.business_logic.io;

import java.io.File;

/**
 * Deletes a directory together with all of its contents.<br>
 * */
public final class DirectoryDeletionManager {
	
		// constructor.
		private DirectoryDeletionManager() {}
		
        /**
         * Returns true when nothing remains at the path: a null argument, a missing path and a
         * successful delete all count. A plain file is deleted directly.
         */
        public static final boolean deleteDirectoryRecursively(File directoryToDelete)
		{	
			// Only the loop changes this. A directory with no entries goes straight to its own
			// delete().
			boolean success = true;
	    
			/* If the 'directoryToDelete' is 'null' then just return,
			   like as if it was successfully deleted: */
			if(directoryToDelete == null) {
				return true;
			}
		
			// If the 'directoryToDelete' does not exist then just return,
			// like as if it was successfully deleted:
			if(directoryToDelete.exists() == false) {
				return true;    
			}

			// If the given abstract file pathname is a file (and NOT a directory) then delete it,	
		    // and then return:
		    if(directoryToDelete.isDirectory() == false)
			{
		    	return directoryToDelete.delete();		    		       
	        }
		   	    
		    // ----------------------------------------------------------------------------- 
		    // Recursively delete the directory 'directoryToDelete' and all of its files: 
			    
		    String[] listAsArray = directoryToDelete.list();
			 // get listing of the 'directoryToDelete'.	
			
			/* For every entry in the 'directoryToDelete' 
			   (which, if 'success'=true, is a file or an empty directory), 			   
			   If the whole 'directoryToDelete' is emtpy, the statement below will not execute 
			   and the 'for' loop will not execute. */
			for(int c = 0; c < listAsArray.length; c++) 
		    {	
				/* Recursively delete the subfile or the subfolder of the 
				   'directoryToDelete' anyway. */
				success = deleteDirectoryRecursively(new File(directoryToDelete, listAsArray[c]));
				/* If 'success' becomes 'false' then return, because in such case
				   an entry could not be deleted. */
				if(success == false) {
					// Entries removed before the failure stay deleted, and the directory itself is
					// left in place.
					return false;
				}
			}
		    // Now, since this directory is completely empty, delete it: 
			return directoryToDelete.delete();
		        
		} // end of 'deleteDirectoryRecursively'.

} // end of 'DirectoryDeletionManager' class.
