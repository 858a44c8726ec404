/*
 * Decodes the image to the given width and height, corrects its orientation, and compresses it in
 * the given format and quality using ImageTools.
 */
package image

import android.graphics.Bitmap
import imaging.ImageTools
import java.io.File

class ResizeConstraint(
    private val width: Int,
    private val height: Int,
    private val format: Bitmap.CompressFormat,
    private val quality: Int
) : ImageConstraint {
  private var applied = false

  override fun apply(imageFile: File): File =
      ImageTools.compress(
          imageFile,
          ImageTools.fixOrientation(imageFile, ImageTools.decode(imageFile, width, height)),
          format,
          quality
      ).also {
        applied = true
      }

  /**
   * True after any completed apply on this instance, whichever file is passed.
   */
  override fun isApplied(imageFile: File): Boolean = applied
}
