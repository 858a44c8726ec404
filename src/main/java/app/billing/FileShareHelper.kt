package app.billing

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import logging.Logger
import org.valdator.bangla.taka.converter.activity.R

/** Helper functions for sharing files to file systems. */
internal object FileShareHelper {
  /** Copies the given input stream to the output stream and closes both. */
  @JvmStatic
  fun copyStreamToFile(inputStream: InputStream, outputStream: FileOutputStream): Boolean {
    // Any exception from reading, writing or closing is logged, reported to Crashlytics and turned
    // into false, so callers never see it thrown.
    return try {
      // The nested use blocks close the output first and then the input, even when the copy
      // throws.
      inputStream.use { input ->
        outputStream.use { output ->
          val buffer = ByteArray(4 * 1024) // buffer size
          while (true) {
            val byteCount = input.read(buffer)
            // read returns -1 at end of stream; an empty stream writes nothing and still returns
            // true.
            if (byteCount < 0) break
            output.write(buffer, 0, byteCount)
          }
          output.flush()
        }
      }
      Logger.info("copyStreamToFile successful")
      true
    } catch (ex: Exception) {
      Logger.error(ex, "copyStreamToFile failed")
      FirebaseCrashlytics.getInstance().recordException(ex)
      false
    }
  }

  /**
   * Exposes the files to the Android System to save in a location by selecting from a file manager.
   */
  @JvmStatic
  fun shareFileToAndroidSystem(ctx: Context, pdfFile: File) {
    // A file Uri built from the absolute path; the media scanner broadcast asks the system to
    // index the file so file managers can list it.
    val uri = Uri.fromFile(File(pdfFile.absolutePath))
    val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
    intent.data = uri
    ctx.sendBroadcast(intent)
    Logger.info("shareFileToAndroidSystem: uri %s", uri.toString())
    Toast.makeText(
        ctx,
        String.format(ctx.getString(R.string.saved_records_as), pdfFile.name),
        Toast.LENGTH_LONG
      )
      .show()
    AnalyticsLogger.logEvent("pdf_shared")
  }

  /** Saves the file regardless of its location in 'Downloads' folder. */
  @JvmStatic
  fun shareFileToDownloadManager(ctx: Context, pdfFile: File, mimeType: String) {
    try {
      val dm = ctx.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
      // Registers the existing file in place without copying it; both true flags make it scannable
      // by the media scanner and show a download notification.
      dm.addCompletedDownload(
        pdfFile.name,
        pdfFile.name,
        true,
        mimeType,
        pdfFile.absolutePath,
        pdfFile.length(),
        true
      )
      Logger.info("shareFileToDownloadManager")
      Toast.makeText(
          ctx,
          String.format(ctx.getString(R.string.saved_records_as), pdfFile.name),
          Toast.LENGTH_LONG
        )
        .show()
      AnalyticsLogger.logEvent("pdf_downloaded")
    } catch (ex: Exception) {
      AnalyticsLogger.logException(ex, "download_pdf_error")
      // If registering the download fails for any reason, the media scanner broadcast is used
      // instead so the file is still announced.
      shareFileToAndroidSystem(ctx, pdfFile)
    }
  }
}
