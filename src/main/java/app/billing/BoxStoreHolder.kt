/*
 * Keeps one process-wide BoxStore built from the application context; initBoxStore must run before
 * getBoxStore, or the lateinit read throws.
 */
package app.billing

import android.content.Context
import io.objectbox.BoxStore
import org.valdator.bangla.taka.converter.model.MyObjectBox

object BoxStoreHolder {
  private lateinit var boxStore: BoxStore

  @JvmStatic
  fun getBoxStore() = boxStore

  @JvmStatic
  fun initBoxStore(context: Context) {
    boxStore =
      MyObjectBox.builder()
        .androidContext(context.applicationContext)
        .build()
  }
}
