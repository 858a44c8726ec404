/*
 * Copies the image over a fixed destination; counts as applied when the paths match.
 */
package image

import java.io.File

class CopyConstraint(private val destination: File) : ImageConstraint {
  override fun apply(imageFile: File): File = imageFile.copyTo(destination, overwrite = true)

  override fun isApplied(imageFile: File): Boolean =
      imageFile.absolutePath == destination.absolutePath
}
