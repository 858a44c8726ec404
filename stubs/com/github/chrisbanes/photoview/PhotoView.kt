// STAND-IN for com.github.chrisbanes.photoview.PhotoView (PhotoView is not served here).
// Written from the callers: a plain ImageView that shows the image full size, without zoom gestures.
package com.github.chrisbanes.photoview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class PhotoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs)
