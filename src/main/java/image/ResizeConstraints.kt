/*
 * Adds a ResizeConstraint, by default 612 by 816 JPEG at quality 80 when no arguments are given.
 */
package image

import android.graphics.Bitmap

fun ImageConstraintList.default(
    width: Int = DEFAULT_WIDTH,
    height: Int = DEFAULT_HEIGHT,
    format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG,
    quality: Int = DEFAULT_QUALITY
) {
  addConstraint(ResizeConstraint(width, height, format, quality))
}

private const val DEFAULT_WIDTH = 612
private const val DEFAULT_HEIGHT = 816
private const val DEFAULT_QUALITY = 80
