package drive

import org.valdator.bangla.taka.converter.model.GoogleDriveFileHolder

/** Orders the report files of the Drive folder newest first (by last edit time). */
class DriveFileNewestFirstComparator : Comparator<GoogleDriveFileHolder> {
  override fun compare(a: GoogleDriveFileHolder, b: GoogleDriveFileHolder): Int =
      b.lastEditTime.value.compareTo(a.lastEditTime.value)
}
