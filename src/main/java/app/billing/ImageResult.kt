/*
 * Holds an image's content URI, file and optional camera-capture intent.
 */
package app.billing

import android.content.Intent
import android.net.Uri
import java.io.File

data class ImageResult(
    var uri: Uri = Uri.EMPTY,
    var file: File = File(""),
    val cameraIntent: Intent? = null
)
