/*
 * Keeps five settings in a text file under the per-version "Configuration Settings" folder of the
 * user's home directory. One per line, in this order, they are the look-and-feel class name, the
 * last folder visited when opening MP3 files, and the always-on-top, shuffled-playback and
 * continuous-playback flags. Loading reads the lines back in that order into
 * SecondaryConfigurationSettings, and updating writes them from it, overwriting the file. A
 * missing file or folder is made by the create method, which builds the folder chain one level at
 * a time, and an update then retries itself. The reader, writer and line fields are static and
 * shared by every call.
 */
package com.obteto.i_play_mp3_clips.kernel.business_logic.io;

import com.obteto.i_play_mp3_clips.kernel.application_settings.SecondaryConfigurationSettings;
import com.obteto.i_play_mp3_clips.kernel.business_logic.information_provider.InformationProvider;
import com.obteto.i_play_mp3_clips.kernel.main.Main;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public final class InputOutputPerformerForSecondaryConfigurationSettings
{
	/**
	 * The reader fields belong to the class: load sets them and closes them in its finally block,
	 * and they keep pointing at the closed reader afterwards.
	 */
	private static FileReader fileReader;
	private static BufferedReader bufferedReader;
	
	private static FileWriter fileWriter;
	private static PrintWriter printWriter;
	
	/**
	 * The starting text is never used, because load and update both assign the field before
	 * reading it.
	 */
	private static String line = "Line";

////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	
	
	private InputOutputPerformerForSecondaryConfigurationSettings() {}

////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	
	
	public static final void loadSecondaryConfigurationSettingsFromStorageDevice()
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
				"Configuration Settings"
				+
				InformationProvider.getFileSeparator()
				+
				"Secondary Configuration Settings"
			);
			
			bufferedReader = new BufferedReader(fileReader);
			
			// On an empty file readLine returns null, and null is passed on to the setter.
			line = bufferedReader.readLine();
			SecondaryConfigurationSettings.setLookAndFeelClassName(line);
			
			// Lines are matched by position, not by label, so this reading order must stay the
			// same as the writing order in update.
			line = bufferedReader.readLine();
			SecondaryConfigurationSettings.setLastDirectoryVisitedForOpeningMP3Files(line);
			
			// Flags turn on only on the exact "... = true" text. A missing line makes compareTo
			// throw, so this and the following flags keep their previous values; the finally
			// block still closes the file.
			if(bufferedReader.readLine().compareTo("Always On Top Selected = true") == 0) SecondaryConfigurationSettings.setAlwaysOnTopSelected(true);
			else SecondaryConfigurationSettings.setAlwaysOnTopSelected(false);
			
			// compareTo is case-sensitive and exact: a fourth line of "Shuffled Playback Enabled =
			// TRUE" turns shuffling off.
			if(bufferedReader.readLine().compareTo("Shuffled Playback Enabled = true") == 0) SecondaryConfigurationSettings.setShuffledPlaybackEnabled(true);
			else SecondaryConfigurationSettings.setShuffledPlaybackEnabled(false);
			
			if(bufferedReader.readLine().compareTo("Continuous Playback Enabled = true") == 0) SecondaryConfigurationSettings.setContinuousPlaybackEnabled(true);
			else SecondaryConfigurationSettings.setContinuousPlaybackEnabled(false);
		}
		catch (FileNotFoundException ex)
		{
			// No setting changes on this path; the new file is empty, so the next load passes null
			// to the first two setters before a flag line fails.
			if (createSecondaryConfigurationSettingsFile()) System.out.println("'Secondary Configuration Settings' file was created successfully.");
			System.out.println(ex.getMessage());
		}
		catch (IOException ex)
		{
			// Read and other errors are printed, and any setting not yet reached keeps its value.
			System.out.println(ex.getMessage());
		}
		catch (Exception ex)
		{
			System.out.println(ex.getMessage());
		}
		finally
		{
			// If opening failed, bufferedReader is null or the reader from an earlier call, and
			// the exception from close is ignored.
			try { bufferedReader.close(); } catch (Exception ex) {}
		}
	}

////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	
	
	public static final boolean createSecondaryConfigurationSettingsFile()
	{
		// success ends as the result of the last mkdir or createNewFile that ran, so it is false
		// when every folder and the file already exist. That false stops the retry in update from
		// calling itself again.
		boolean success = false;
		File temp = null;
		
		try
		{
			// mkdir makes only one level, so each folder is checked and made in turn from the top,
			// and the first one that cannot be made ends the method with false.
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
				"Configuration Settings"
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
				"Configuration Settings"
				+
				InformationProvider.getFileSeparator()
				+
				"Secondary Configuration Settings"
			);
			
			// The empty file is made only when absent, so existing settings are never cleared
			// here.
			if (!temp.exists()) success = temp.createNewFile();
		}
		catch (IOException ex)
		{
			// An IOException from createNewFile is printed, and success then holds the last mkdir
			// result, or false.
			System.out.println(ex.getMessage());
		}
		catch (Exception ex)
		{
			System.out.println(ex.getMessage());
		}
		
		temp = null; 
		
		// System.gc is only a request to the JVM, and the result returned does not depend on it.
		System.gc();
		
		return success;
	}

////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	
	
	public static final void updateSecondaryConfigurationSettingsIntoStorageDevice(boolean isBeforeExit)
	{
		if (isBeforeExit) synchronizeSecondaryConfigurationSettings();

		try
		{
			// Opening truncates the file, so each update rewrites all five lines.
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
				"Configuration Settings"
				+
				InformationProvider.getFileSeparator()
				+
				"Secondary Configuration Settings"
			);
			
			printWriter = new PrintWriter(fileWriter);
			
			// If the getter returns null, println writes the text "null", which load later reads
			// back as that four-letter string rather than as null.
			printWriter.println(SecondaryConfigurationSettings.getLookAndFeelClassName());
			printWriter.println(SecondaryConfigurationSettings.getLastDirectoryVisitedForOpeningMP3Files());
			
			// The three flag texts must match the comparisons in load exactly; any other text is
			// read back as false.
			if (SecondaryConfigurationSettings.isAlwaysOnTopSelected()) line = "Always On Top Selected = true";
			else line = "Always On Top Selected = false";
			printWriter.println(line);
			
			if (SecondaryConfigurationSettings.isShuffledPlaybackEnabled()) line = "Shuffled Playback Enabled = true";
			else line = "Shuffled Playback Enabled = false";
			printWriter.println(line);
			
			if (SecondaryConfigurationSettings.isContinuousPlaybackEnabled()) line = "Continuous Playback Enabled = true";
			else line = "Continuous Playback Enabled = false";
			printWriter.println(line);
			
			// Closing flushes the buffered lines to the file. PrintWriter does not throw on write
			// errors, so the catches below only see failures from opening.
			printWriter.close();
		}
		catch (FileNotFoundException ex)
		{
			// The missing file is created, and the settings are then written into it.
			if (createSecondaryConfigurationSettingsFile()) { System.out.println("'Secondary Configuration Settings' file was created successfully."); updateSecondaryConfigurationSettingsIntoStorageDevice(isBeforeExit); }
			// The message is printed even when the retry above has written the file.
			System.out.println(ex.getMessage());
		}
		catch (IOException ex)
		{
			// When opening fails this way, nothing is written and the file keeps its earlier
			// content.
			System.out.println(ex.getMessage());
		}
	}

////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	
	
	private static final void synchronizeSecondaryConfigurationSettings()
	{
	}
}
