/*
 * Keeps the on/off setting for saving recently imported files in a one-line text file. The file
 * sits under the user's home directory, in a hidden folder named after the application, then
 * folders for version, version description and "Recently Imported Files". Loading reads that line
 * and sets the flag on RecentlyImportedFilesUpdateManager. Updating reads the flag and overwrites
 * the file with the matching line. When either side finds the file or a folder missing, the create
 * method builds the folder chain one level at a time and an empty file, and an update then retries
 * itself. All methods are static and share the reader, writer and line fields.
 */
package com.obteto.i_play_mp3_clips.kernel.business_logic.io;

import com.obteto.i_play_mp3_clips.kernel.business_logic.RecentlyImportedFilesUpdateManager;
import com.obteto.i_play_mp3_clips.kernel.business_logic.information_provider.InformationProvider;
import com.obteto.i_play_mp3_clips.kernel.main.Main;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public final class InputOutputPerformerForRecentlyImportedFilesUpdateManager
{
	/**
	 * The reader fields belong to the class, not to a call: load sets them and closes them in its
	 * finally block, and they keep pointing at the closed reader afterwards.
	 */
	private static FileReader fileReader;
	private static BufferedReader bufferedReader;
	
	/**
	 * Each update sets the writer fields; if opening fails, these still hold the closed writer
	 * from an earlier update, or null.
	 */
	private static FileWriter fileWriter;
	private static PrintWriter printWriter;
	
	/**
	 * The starting text is never written out, because update assigns one of the two flag lines
	 * before printing.
	 */
	private static String line = "Line";

////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	
	
	private InputOutputPerformerForRecentlyImportedFilesUpdateManager() {}

////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	
	
	public static final void loadRecentlyImportedFilesUpdateManagerInformationFromStorageDevice()
	{
		try
		{
			// Opening throws FileNotFoundException when the file or any folder above it is
			// missing, and control then goes to the create branch below.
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
				"Recently Imported Files Update Manager Information"
			);
			
			bufferedReader = new BufferedReader(fileReader);
			
			// Only the exact text "Recently Imported Files Saving Enabled = true" turns saving on;
			// any other first line turns it off. On an empty file readLine returns null, compareTo
			// throws, the generic catch leaves the flag as it was, and the finally block closes
			// the file.
			if (bufferedReader.readLine().compareTo("Recently Imported Files Saving Enabled = true") == 0) RecentlyImportedFilesUpdateManager.setRecentlyImportedFilesSavingEnabled(true);
			
			else RecentlyImportedFilesUpdateManager.setRecentlyImportedFilesSavingEnabled(false);
		}
		catch (FileNotFoundException ex)
		{
			// On this path the flag is not set and keeps its current value; the file made here is
			// empty until an update writes the flag line.
			if (createRecentlyImportedFilesUpdateManagerInformationFile()) System.out.println("'Recently Imported Files Update Manager Information' file was created successfully.");
		}
		catch (IOException ex)
		{
			// A read error after the file is open is only printed, and the flag keeps its value.
			ex.printStackTrace();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		finally
		{
			// If opening failed, bufferedReader is null or the reader from an earlier call, and
			// the exception from close is ignored.
			try { bufferedReader.close(); } catch (Exception ex) {}
		}
	}

////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

	
	public static final boolean createRecentlyImportedFilesUpdateManagerInformationFile()
	{
		// success ends as the result of the last mkdir or createNewFile that ran. For example,
		// with only the hidden application folder present, three mkdir calls and createNewFile run
		// and the result is true; with every folder and the file present, nothing runs and the
		// result is false.
		boolean success = false;
		File temp = null;
		
		try
		{
			// mkdir makes only one level, so each folder is checked and made in turn from the
			// hidden application folder downward, and the first level that cannot be made ends the
			// method with false.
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
				"Recently Imported Files Update Manager Information"
			);
			
			// The empty file is created only when absent; when it is already there, success keeps
			// the last mkdir result.
			if (!temp.exists()) success = temp.createNewFile();
		}
		catch (IOException ex)
		{
			// An IOException from createNewFile is printed, not rethrown, and success then holds
			// whatever the last mkdir left.
			System.out.println(ex.getMessage());
		}
		catch (Exception ex)
		{
			System.out.println(ex.getMessage());
		}
		
		temp = null; 
		
		// System.gc is only a request to the JVM, and the returned result does not depend on it.
		System.gc();
		
		return success;
	}

////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	
	
	public static final void updateRecentlyImportedFilesUpdateManagerInformationIntoStorageDevice(boolean isBeforeExit)
	{
		if (isBeforeExit) synchronizeRecentlyImportedFilesUpdateManagerInformation();

		try
		{
			// FileWriter without an append flag truncates the file, so after each update it holds
			// exactly one line.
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
				"Recently Imported Files Update Manager Information"
			);
			
			printWriter = new PrintWriter(fileWriter);
			
			// These two texts must match the comparison in load character for character; only the
			// "= true" line is read back as enabled.
			if (RecentlyImportedFilesUpdateManager.isRecentlyImportedFilesSavingEnabled()) line = "Recently Imported Files Saving Enabled = true";
			
			else line = "Recently Imported Files Saving Enabled = false";
			printWriter.println(line);
			
			// Closing flushes the PrintWriter buffer to the file. PrintWriter methods do not throw
			// on write errors, so the catches below only see failures from opening the file.
			printWriter.close();
		}
		catch (FileNotFoundException ex)
		{
			// Reaching here means a directory in the path is missing. Once the chain is created,
			// the flag is written into it.
			if (createRecentlyImportedFilesUpdateManagerInformationFile()) { System.out.println("'Recently Imported Files Update Manager Information' file was created successfully."); updateRecentlyImportedFilesUpdateManagerInformationIntoStorageDevice(isBeforeExit); }
		}
		catch (IOException ex)
		{
			// When opening fails this way, nothing is written and the file keeps its earlier
			// content.
			ex.printStackTrace();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	
	
	private static final void synchronizeRecentlyImportedFilesUpdateManagerInformation()
	{
	}
}
