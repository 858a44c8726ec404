/*
 * Adds a CopyConstraint that copies images to the given destination.
 */
package image

import java.io.File

fun ImageConstraintList.destination(destination: File) {
  addConstraint(CopyConstraint(destination))
}
