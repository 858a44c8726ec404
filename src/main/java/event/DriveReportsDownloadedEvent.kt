package event

import org.valdator.bangla.taka.converter.model.GoogleDriveFileHolder

/**
 * Posted on the main thread with the report files found in the user's Drive folder.
 */
class DriveReportsDownloadedEvent(val files: List<GoogleDriveFileHolder>)
