package app.billing

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.Compression
import id.zelory.compressor.constraint.default
import id.zelory.compressor.constraint.destination
import java.io.File
import java.io.FileDescriptor
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.launch
import logging.Logger
import org.valdator.bangla.taka.converter.activity.R

/**
 * Helper class to manage image capture and processing, including copying from URI, capturing photos
 * from the camera, and performing compression.
 */
internal object ImageCaptureHelper {

  /**
   * Copies an image from a given [Uri] to a destination [File], processes it with compression and
   * image constraints, and returns an [ImageResult] containing the URI and file of the saved image.
   */
  fun copyImageFromUri(
    context: Context,
    lifecycleScope: LifecycleCoroutineScope,
    chosenImgUri: Uri,
    destinationFile: File
  ): ImageResult {
    val result = ImageResult()
    // If the resolver or the descriptor is null, the returned result keeps its default uri and
    // file.
    context.contentResolver?.openFileDescriptor(chosenImgUri, "r", null)?.use {
      val fileDescriptor: FileDescriptor = it.fileDescriptor
      // The copy runs synchronously, so destinationFile is fully written before compression is
      // launched on it.
      FileShareHelper.copyStreamToFile(FileInputStream(fileDescriptor), FileOutputStream(destinationFile))
      // Compression runs in a coroutine, so this method returns before it finishes and the file
      // may still be rewritten after the result is used.
      launchCopy(context, lifecycleScope, destinationFile)
      result.file = destinationFile
      // A content Uri from the FileProvider authority in resources, so other apps can be given
      // access to the file.
      result.uri =
        FileProvider.getUriForFile(
          context,
          context.getString(R.string.authority),
          destinationFile
        )
      Logger.info("Image copy successful")
    }
    return result
  }

  /**
   * Prepares an intent to capture an image from the camera, creates an export file, and returns an
   * [ImageResult] containing the URI of the output file and an [Intent] to launch the camera.
   */
  fun prepareCameraCapture(
    context: Context,
    dirName: String
  ): ImageResult? {
    val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
    // Returns null when no installed app handles image capture, before any export file is created.
    intent.resolveActivity(context.packageManager) ?: return null

    val outputFile: File? =
      try {
        DocumentManager.getExportFile(context, dirName)
      } catch (ex: IOException) {
        Logger.logException(ex)
        FirebaseCrashlytics.getInstance().recordException(ex)
        null
      }
    // Failing to create the export file also yields null.
    outputFile ?: return null

    val outputUri =
      FileProvider.getUriForFile(
        context,
        context.getString(R.string.authority),
        outputFile
      )
    // The camera app writes the full photo into outputUri instead of returning it in the result
    // intent.
    intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri)
    val result = ImageResult(uri = outputUri, file = outputFile, cameraIntent = intent)
    Logger.info("Image uri: %s absolutePath: %s", result.uri, outputFile.absolutePath)
    return result
  }

  /**
   * Compresses and processes an image file using the [Compressor], applying size constraints and
   * saving the result to the given destination file.
   */
  fun launchCopy(
    context: Context,
    lifecycleScope: LifecycleCoroutineScope,
    destinationFile: File
  ) {
    // Tied to the lifecycle scope, so the compression is cancelled if its owner is destroyed.
    lifecycleScope.launch {
      Compressor.compress(
        context,
        destinationFile
      ) { configureImageOptions(destinationFile, this) }
    }
  }

/**
 * Configures image processing options, including resizing and copying, and applies them to the provided
 * [Compression] for the given [destinationFile].
 */
  private fun configureImageOptions(
    destinationFile: File,
    constraints: Compression
  ) {
    // destinationFile is both the file given to compress and the copy target.
    constraints.default()
    constraints.destination(destinationFile)
  }
}
