/*
 * Stores the list of recently imported MP3 files as a text file of absolute paths, one per line,
 * in the same per-version folder chain under the user's home directory. Loading reads every line,
 * keeps the paths that still exist on disk, reverses their order and passes them to Main to build
 * menu items. Saving walks the container taken from RecentlyImportedFilesUpdateManager and writes
 * each MP3File's absolute path in container order, overwriting the file. A missing file or folder
 * is made empty by the create method, after which saving retries itself; loading does not retry.
 * The reader, writer, scratch vector, current line and current entries are static fields shared by
 * every call.
 */
package com.obteto.i_play_mp3_clips.kernel.business_logic.io;

import com.obteto.i_play_mp3_clips.kernel.business_logic.RecentlyImportedFilesUpdateManager;
import com.obteto.i_play_mp3_clips.kernel.business_logic.file_type.MP3File;
import com.obteto.i_play_mp3_clips.kernel.business_logic.information_provider.InformationProvider;
import com.obteto.i_play_mp3_clips.kernel.main.Main;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Vector;

public final class InputOutputPerformerForRecentlyImportedMP3Files
{
	private static FileReader fileReader;
	private static BufferedReader bufferedReader;
	
	private static FileWriter fileWriter;
	private static PrintWriter printWriter;
	
	private static String line = "Line";
	
	/**
	 * file and mp3File hold the entry being handled, and are set to null after the read or write
	 * loop finishes.
	 */
	private static File file;
	
	private static MP3File mp3File;
	
	/**
	 * This is a scratch list that load fills and empties on each call; it is never handed out
	 * except to Main during a load.
	 */
	private final static Vector vector = new Vector();
	/**
	 * The container is fetched once, when the class is initialised, and every save reads through
	 * this same reference.
	 */
	private final static Vector mp3FilesContainer = RecentlyImportedFilesUpdateManager.getRecentlyImportedMP3FilesContainer();
	
////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	
	
	private InputOutputPerformerForRecentlyImportedMP3Files() {}

////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	
	
	public static final void loadRecentlyImportedMP3Files()
	{
		try
		{
			// Opening throws FileNotFoundException when the file or any folder above it is
			// missing, and control then goes to the create branch.
			fileReader = new FileReader
			(
				InformationProvider.getUserHome()
				+ 
				InformationProvider.getFileSeparator()
				+
				"." + Main.getApplicationName()
				+
				InformationProvider.getFileSeparator()
				+
				Main.getApplicationVersion()
				+
				InformationProvider.getFileSeparator()
				+
				Main.getApplicationVersionDescription()
				+
				InformationProvider.getFileSeparator()
				+
				"Recently Imported Files"
				+
				InformationProvider.getFileSeparator()
				+
				"Recently Imported MP3 Files"
			);
			
			bufferedReader = new BufferedReader(fileReader);
			
			// Clearing first drops entries left by an earlier load that failed between filling the
			// vector and the clear after the menu call.
			vector.clear();
			
			// Paths whose files no longer exist are dropped. An empty file passes an empty vector
			// to the menu. The file is newest first and each entry goes on top of the menu in
			// turn, so the entries are handed on oldest first.
			while ((line = bufferedReader.readLine()) != null)
			{
				file = new File(line);
				// Inserting at index 0 reverses the file's order: existing paths read as A, B, C
				// give the vector [C, B, A].
				if (file.exists()) vector.add(0, file);
			}
			
			// This runs only after the whole file has been read, so a read error midway leaves the
			// menu unchanged.
			Main.addMenuItemsForRecentlyImportedFiles(vector);
			
			vector.clear();
			
			file = null;
		}
		catch (FileNotFoundException ex)
		{
			// No menu items are added on this path; the file made here is empty until a save
			// writes paths into it.
			if (createRecentlyImportedMP3FilesFile()) System.out.println("'Recently Imported MP3 Files' file was created successfully.");
		}
		catch (IOException ex)
		{
		}
		catch (Exception ex)
		{}
		finally
		{
			try
			{
				// When opening failed, this closes the reader a previous load left (already
				// closed) or hits a null field; either exception is dropped.
				bufferedReader.close();
			}
			catch (Exception ex)
			{}
		}
	}

////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	
	
	public static final boolean createRecentlyImportedMP3FilesFile()
	{
		// success ends as the result of the last mkdir or createNewFile that ran, so it is false
		// when every folder and the file already exist.
		boolean success = false;
		File temp = null;
		
		try
		{
			// Each folder level is made in turn from the top, since mkdir makes only one level;
			// the first failure returns false.
			temp = new File(InformationProvider.getUserHome() + InformationProvider.getFileSeparator() + "." + Main.getApplicationName());
			
			if (!temp.exists())
			{
				success = temp.mkdir();
				if (!success) return false;
					
			}
			
			
			temp = new File
			(
				InformationProvider.getUserHome()
				+
				InformationProvider.getFileSeparator()
				+
				"." + Main.getApplicationName()
				+
				InformationProvider.getFileSeparator()
				+
				Main.getApplicationVersion()
			);
			
			if (!temp.exists())
			{
				success = temp.mkdir();
				if (!success) return false;
				
			}
			
			
			temp = new File
			(
				InformationProvider.getUserHome()
				+
				InformationProvider.getFileSeparator()
				+
				"." + Main.getApplicationName()
				+
				InformationProvider.getFileSeparator()
				+
				Main.getApplicationVersion()
				+
				InformationProvider.getFileSeparator()
				+
				Main.getApplicationVersionDescription()
			);
			
			if (!temp.exists())
			{
				success = temp.mkdir();
				if (!success) return false;
				
			}
			
			
			temp = new File
			(
				InformationProvider.getUserHome()
				+
				InformationProvider.getFileSeparator()
				+
				"." + Main.getApplicationName()
				+
				InformationProvider.getFileSeparator()
				+
				Main.getApplicationVersion()
				+
				InformationProvider.getFileSeparator()
				+
				Main.getApplicationVersionDescription()
				+
				InformationProvider.getFileSeparator()
				+
				"Recently Imported Files"
			);
			
			if (!temp.exists())
			{
				success = temp.mkdir();
				if (!success) return false;
				
			}
			
			
			temp = new File
			(
				InformationProvider.getUserHome()
				+
				InformationProvider.getFileSeparator()
				+
				"." + Main.getApplicationName()
				+
				InformationProvider.getFileSeparator()
				+
				Main.getApplicationVersion()
				+
				InformationProvider.getFileSeparator()
				+
				Main.getApplicationVersionDescription()
				+
				InformationProvider.getFileSeparator()
				+
				"Recently Imported Files"
				+
				InformationProvider.getFileSeparator()
				+
				"Recently Imported MP3 Files"
			);
			
			// The empty file is made only when absent, so an existing list is never cleared here.
			if (!temp.exists()) success = temp.createNewFile();
		}
		catch (IOException ex)
		{
			System.out.println(ex.getMessage());
		}
		catch (Exception ex)
		{
			System.out.println(ex.getMessage());
		}
		
		temp = null; 
		
		System.gc();
		
		return success;
	}

////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	
	
	public static final void saveRecentlyImportedMP3Files()
	{
		try
		{
			// Opening truncates the file, so a save replaces the whole list with the container's
			// current contents, and an empty container leaves an empty file.
			fileWriter = new FileWriter
			(
				InformationProvider.getUserHome()
				+ 
				InformationProvider.getFileSeparator()
				+
				"." + Main.getApplicationName()
				+
				InformationProvider.getFileSeparator()
				+
				Main.getApplicationVersion()
				+
				InformationProvider.getFileSeparator()
				+
				Main.getApplicationVersionDescription()
				+
				InformationProvider.getFileSeparator()
				+
				"Recently Imported Files"
				+
				InformationProvider.getFileSeparator()
				+
				"Recently Imported MP3 Files"
			);
			
			printWriter = new PrintWriter(fileWriter);
			
			// The container is a raw Vector, so each element's type is checked; an element that is
			// not an MP3File is skipped and writes no line.
			for (int i = 0; i < mp3FilesContainer.size(); ++i)
			{
				if (mp3FilesContainer.get(i) instanceof MP3File)
				{
					mp3File = (MP3File) mp3FilesContainer.get(i);
					file = mp3File.getMP3File();
					// An absolute path lets load's new File(line) find the same file whatever the
					// working directory is.
					line = file.getAbsolutePath();
					printWriter.println(line);
				}
			}
			
			file = null; 
			mp3File = null; 
		}
		catch (FileNotFoundException ex)
		{
			// The missing file is created, and the list is then written into it.
			if (createRecentlyImportedMP3FilesFile()) { System.out.println("'Recently Imported MP3 Files' file was created successfully."); saveRecentlyImportedMP3Files(); }
		}
		catch (IOException ex)
		{
		}
		finally
		{
			try
			{
				// Closing flushes the buffered lines to disk. On the retry path this field holds
				// the retry's writer, which is already closed, and a second close has no effect.
				printWriter.close();
			}
			catch (Exception ex)
			{}
		}
	}

////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
}
