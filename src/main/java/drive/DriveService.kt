/*
 * Lets the app find, create, list, upload, download and delete Drive files and folders without
 * blocking the caller. Each public call is submitted to one single-thread executor and answers
 * through a Play services Task, so calls run one at a time in the order they are made. Lookups go
 * through query, which follows page tokens until the listing ends. Every Drive file is turned into
 * a GoogleDriveFileHolder by holder, and only the fields in FIELDS are requested.
 */
package drive

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.api.client.http.FileContent
import com.google.api.client.util.DateTime
import com.google.api.services.drive.Drive
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.Executors
import org.valdator.bangla.taka.converter.model.GoogleDriveFileHolder

/**
 * The app's Google Drive calls on the Drive v3 client (the host's `gDriveService`; older versions
 * name it GDriveDAO). Each call runs on a background thread and answers through a Task; a search
 * that finds nothing answers an empty holder (id "").
 */
class DriveService(private val drive: Drive) {
  /**
   * With one thread, an upload queued after createFolder starts only once the folder exists.
   */
  private val executor = Executors.newSingleThreadExecutor()

  fun searchFolder(folderName: String): Task<GoogleDriveFileHolder> = searchFile(folderName, FOLDER)

  fun searchFile(fileName: String?, mimeType: String): Task<GoogleDriveFileHolder> = Tasks.call(executor) {
    // Only the first holder of the listing is answered, even when several files share the name and
    // type.
    query("name = '${esc(fileName)}' and mimeType = '$mimeType' and trashed = false").firstOrNull() ?: GoogleDriveFileHolder()
  }

  /** The parent is named by its folder name ("Bookkeeper") or by an id ("root"). */
  fun createFolder(folderName: String, parentName: String): Task<GoogleDriveFileHolder> = Tasks.call(executor) {
    // A parent name that matches no folder is used as the id itself, so an id such as "root"
    // passes through unchanged.
    val parentId = query("name = '${esc(parentName)}' and mimeType = '$FOLDER' and trashed = false").firstOrNull()?.id ?: parentName
    val metadata = com.google.api.services.drive.model.File().setName(folderName).setMimeType(FOLDER).setParents(listOf(parentId))
    holder(drive.files().create(metadata).setFields(FIELDS).execute())
  }

  fun listFiles(folderId: String): Task<List<GoogleDriveFileHolder>> = Tasks.call(executor) {
    query("'$folderId' in parents and trashed = false")
  }

  fun uploadFile(description: String, fileName: String, file: File, contentType: String,
                 folderId: String): Task<GoogleDriveFileHolder> = Tasks.call(executor) {
    val metadata = com.google.api.services.drive.model.File().setName(fileName).setDescription(description)
        .setMimeType(contentType).setParents(listOf(folderId))
    val create = drive.files().create(metadata, FileContent(contentType, file)).setFields(FIELDS)
    // Direct upload sends the content in one request instead of resumable chunks.
    create.mediaHttpUploader.isDirectUploadEnabled = true
    holder(create.execute())
  }

  fun downloadFile(file: File, fileId: String): Task<Void> = Tasks.call(executor) {
    // use closes the stream even when the download throws, and the Task then fails with that
    // exception.
    FileOutputStream(file).use { drive.files().get(fileId).executeMediaAndDownloadTo(it) }
    null
  }

  fun deleteFolderFile(fileId: String): Task<Void> = Tasks.call(executor) {
    drive.files().delete(fileId).execute()
    null
  }

  private fun query(q: String): List<GoogleDriveFileHolder> {
    val out = ArrayList<GoogleDriveFileHolder>()
    var token: String? = null
    // Each list call answers one page, and nextPageToken is null after the last, so the loop
    // collects every match across pages.
    do {
      val result = drive.files().list().setQ(q).setSpaces("drive").setFields("nextPageToken, files($FIELDS)")
          .setPageToken(token).execute()
      result.files?.mapTo(out, ::holder)
      token = result.nextPageToken
    } while (token != null)
    return out
  }

  /**
   * Backslashes are escaped before quotes so the added escapes are not doubled. For example, it's
   * becomes it\'s.
   */
  private fun esc(s: String?) = s?.replace("\\", "\\\\")?.replace("'", "\\'")

  /**
   * A missing size becomes 0 and missing times become the current time, so these holder fields are
   * never null.
   */
  private fun holder(f: com.google.api.services.drive.model.File) = GoogleDriveFileHolder(f.id, f.name, f.getSize() ?: 0,
      f.createdTime ?: DateTime(System.currentTimeMillis()), f.modifiedTime ?: DateTime(System.currentTimeMillis()), f.starred ?: false)

  private companion object {
    const val FOLDER = "application/vnd.google-apps.folder"
    const val FIELDS = "id, name, size, createdTime, modifiedTime, starred"
  }
}
