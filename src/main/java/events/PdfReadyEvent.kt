package events

import java.io.File

/**
 * Posted by the inventory list when its PDF is written and should be printed; the host activity
 * prints the file.
 */
class PdfReadyEvent(val file: File?)
