/*
 * Wraps DriveService calls for downloading, finding or creating a folder, listing a folder's files
 * and uploading, logging each outcome. Download and listing use Task listeners, chaining
 * searchFolder into listFiles and handing results to the ConverterActivity. Folder lookup and
 * upload are suspend functions awaiting the Tasks. A folder or upload counts as present only when
 * the returned holder's id is non-empty.
 */
package drive

import actions.FileActionType
import android.os.Bundle
import android.text.TextUtils
import app.billing.AnalyticsLogger
import app.billing.IntentHelper
import java.util.Collections as CollectionUtils
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.File
import logging.Logger
import org.valdator.bangla.taka.converter.activity.ConverterActivity
import org.valdator.bangla.taka.converter.activity.R
import org.valdator.bangla.taka.converter.model.GoogleDriveFileHolder
import kotlinx.coroutines.tasks.await

object GoogleDriveFileManager {
  /**
   * Returns at once when offline with only a warning logged, so the caller gets no callback;
   * otherwise the download runs asynchronously and only the listeners below report its outcome.
   */
  fun downloadFile(activity: ConverterActivity, gDriveDAO: DriveService, gDriveFileId: String,
                   file: File, actionType: FileActionType) {
    if (IntentHelper.isOffline(activity)) {
      Logger.w("downloadFile: device isOffline")
      return
    }
    gDriveDAO.downloadFile(file, gDriveFileId)
        .addOnSuccessListener { aVoid: Void? ->
          onDownloadSuccess(activity, file,
              actionType, aVoid)
        }
        .addOnFailureListener { e: Exception ->
          onDownloadFailure(activity,
              e)
        }
  }

  /**
   * The activity then acts on the downloaded file with the requested action type; aVoid carries
   * nothing.
   */
  private fun onDownloadSuccess(activity: ConverterActivity, file: File, actionType: FileActionType,
                                aVoid: Void?) {
    Logger.i("File download successful")
    activity.handleFileAction(file, actionType)
    AnalyticsLogger.logEvent("gdrive_file_download_success")
  }

  /**
   * Sends the exception message to Firebase Analytics under the key named by the key_msg string
   * resource; the activity is not told of the failure.
   */
  private fun onDownloadFailure(activity: ConverterActivity, e: Exception) {
    Logger.e(e, "GDrive file download error")
    val bundle = Bundle()
    bundle.putString(activity.getString(R.string.key_msg), e.message)
    FirebaseAnalytics.getInstance(activity).logEvent("gdrive_file_download_failure",
        bundle)
  }

  /**
   * Returns the found folder if its id is non-empty, else creates folderName under parentName,
   * returning null if the new id is empty. With defaults, a missing Bookkeeper folder is created
   * in root, logging Bookkeeper_folder_absent then Bookkeeper_folder_created. A failed Task makes
   * await throw rather than return null.
   */
  suspend fun findOrCreateFolder(driveService: DriveService,
                                 folderName: String = "Bookkeeper", parentName: String = "root"): GoogleDriveFileHolder? {
    val folderHolder = driveService.searchFolder(folderName).await()
    Logger.d("id %s insertDate %s lastEditDate %s", folderHolder.id,
        folderHolder.insertDate.toString(),
        folderHolder.lastEditTime.toString())
    if (!TextUtils.isEmpty(folderHolder.id)) {
      AnalyticsLogger.logEvent(folderName + "_folder_present")
      return folderHolder
    }
    AnalyticsLogger.logEvent(folderName + "_folder_absent")
    val newFolderHolder = driveService.createFolder(folderName, parentName).await()
    Logger.d("id %s insertDate %s lastEditDate %s", newFolderHolder.id,
        newFolderHolder.insertDate.toString(),
        newFolderHolder.lastEditTime.toString())
    if (TextUtils.isEmpty(newFolderHolder.id)) {
      AnalyticsLogger.logEvent(folderName + "_folder_create_error")
      return null
    }
    AnalyticsLogger.logEvent(folderName + "_folder_created")
    return newFolderHolder
  }

  /**
   * Publishes to the activity only when the folder has a non-empty id and holds at least one file;
   * every other outcome is only logged.
   */
  fun searchFolderFiles(activity: ConverterActivity, gDriveDAO: DriveService,
                        folderName: String = "Pdfs") {
    gDriveDAO.searchFolder(folderName)
        .addOnSuccessListener { folderHolder: GoogleDriveFileHolder ->
          onFolderFound(folderName, gDriveDAO, activity,
              folderHolder)
        }
        .addOnFailureListener { it: Exception ->
          onFolderSearchFailure(folderName, it)
        }
  }

  private fun onFolderFound(folderName: String,
                            driveService: DriveService, activity: ConverterActivity, folderHolder: GoogleDriveFileHolder) {
    Logger.d("searching for $folderName folder...")
    Logger.d("id %s insertDate %s lastEditDate %s", folderHolder.id,
        folderHolder.insertDate.toString(),
        folderHolder.lastEditTime.toString())
    if (!TextUtils.isEmpty(folderHolder.id)) {
      Logger.d("$folderName folder is present. Searching for files inside...")
      AnalyticsLogger.logEvent(folderName + "_folder_search_success")
      driveService.listFiles(folderHolder.id)
          .addOnSuccessListener { dbHolders: List<GoogleDriveFileHolder> ->
            onFilesFound(folderName, activity, dbHolders)
          }
          .addOnFailureListener { e: Exception ->
            onFileQueryFailure(folderName,
                e)
          }
    } else {
      Logger.d("$folderName folder is NOT present")
    }
  }

  private fun onFilesFound(folderName: String, activity: ConverterActivity,
                           dbHolders: List<GoogleDriveFileHolder>) {
    Logger.d("Found %d files inside $folderName folder", dbHolders.size)
    if (dbHolders.size > 0) {
      // Collections.sort reorders dbHolders in place with DriveFileNewestFirstComparator, so the
      // list must allow modification; one item needs no sort.
      if (dbHolders.size > 1) CollectionUtils.sort(dbHolders,
          DriveFileNewestFirstComparator())
      activity.publishDbHolders(dbHolders)
      return
    }
    Logger.w("$folderName folder is empty")
  }

  /**
   * Unlike a failed folder search, a failed file query is also recorded in Crashlytics as a
   * non-fatal exception.
   */
  private fun onFileQueryFailure(folderName: String, e: Exception) {
    Logger.e(e, "Not possible to query files in $folderName folder")
    FirebaseCrashlytics.getInstance().recordException(e)
  }

  /**
   * Only the message and an event such as Pdfs_folder_search_failure are logged; the exception
   * itself is not.
   */
  private fun onFolderSearchFailure(folderName: String, it: Exception) {
    Logger.e("Not possible to search $folderName folder. Terminating file query process")
    AnalyticsLogger.logEvent(folderName + "_folder_search_failure")
  }

  /**
   * Uploads f under its own name into folderHolder's folder as PDF by default; the outcome is only
   * logged, and a failed Task throws from await.
   */
  suspend fun uploadFileToFolder(
      driveService: DriveService, folderHolder: GoogleDriveFileHolder,
      f: File, contentType: String = "application/pdf") {
    val gDriveHolder = driveService.uploadFile("",
        f.name, f,
        contentType, folderHolder.id).await()
    if (TextUtils.isEmpty(gDriveHolder.id)) {
      AnalyticsLogger.logEvent("gdrive_upload_file_error")
      return
    }
    AnalyticsLogger.logEvent("gdrive_upload_file_success")
  }
}
