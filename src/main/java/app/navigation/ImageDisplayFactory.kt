/*
 * Builds an ImageDisplayFragment whose arguments carry the image URI string and an int tag under
 * ARG_IMG_URI and ARG_TAG.
 */
package app.navigation

import android.os.Bundle

object ImageDisplayFactory {
  fun create(imageUri: String, tag: Int): ImageDisplayFragment {
    return ImageDisplayFragment().also {
      val bundle = Bundle()
      bundle.putString(ARG_IMG_URI, imageUri)
      bundle.putInt(ARG_TAG, tag)
      it.arguments = bundle
    }
  }
}
