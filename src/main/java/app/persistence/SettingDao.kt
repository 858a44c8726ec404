package app.persistence

import app.billing.BoxStoreHolder
import org.valdator.bangla.taka.converter.model.Setting
import org.valdator.bangla.taka.converter.model.Setting_

object SettingDao {
    /**
     * The box is resolved on first use, from the shared box store.
     */
    private val box = BoxStoreHolder.getBoxStore().boxFor(Setting::class.java)

    fun save(setting: Setting) {
        box.p(setting)
    }

    fun insert(setting: Setting) {
        box.p(setting)
    }

    fun findByName(name: String): Setting? =
        box.s(Setting_.name.b(name)).b().t()
}
