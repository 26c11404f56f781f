/*
 * Writes the primary and secondary configuration settings, the recently imported files update
 * manager information, the MP3 clip list and the recently imported MP3 files to storage, one after
 * another, when the thread runs.
 */
package com.obteto.i_play_mp3_clips.kernel.business_logic.shutdown_hook;

import com.obteto.i_play_mp3_clips.kernel.business_logic.io.InputOutputPerformerForMP3ClipsList;
import com.obteto.i_play_mp3_clips.kernel.business_logic.io.InputOutputPerformerForPrimaryConfigurationSettings;
import com.obteto.i_play_mp3_clips.kernel.business_logic.io.InputOutputPerformerForRecentlyImportedFilesUpdateManager;
import com.obteto.i_play_mp3_clips.kernel.business_logic.io.InputOutputPerformerForRecentlyImportedMP3Files;
import com.obteto.i_play_mp3_clips.kernel.business_logic.io.InputOutputPerformerForSecondaryConfigurationSettings;

/**
   A shutdown hook thread that saves the settings and clip lists
*/

public final class ShutdownHook extends Thread
{

  public
  ShutdownHook (String name)
  {
    super(name);
  }

  @Override
  public
  void run ()
  {
    // The five saves share one try block in this fixed order. If any of them throws, the saves
    // after it are skipped and only the exception's message is printed to standard output.
    try
    {
      InputOutputPerformerForPrimaryConfigurationSettings.updatePrimaryConfigurationSettingsIntoStorageDevice (true);

      InputOutputPerformerForSecondaryConfigurationSettings.updateSecondaryConfigurationSettingsIntoStorageDevice (true);

      InputOutputPerformerForRecentlyImportedFilesUpdateManager.updateRecentlyImportedFilesUpdateManagerInformationIntoStorageDevice (true);

      InputOutputPerformerForMP3ClipsList.saveMP3ClipsList();

      InputOutputPerformerForRecentlyImportedMP3Files.saveRecentlyImportedMP3Files();
    }
    catch (Exception exception)
    {
      System.out.println(exception.getMessage());
    }
  }
}
