package app.persistence

import app.billing.BoxStoreHolder
import org.valdator.bangla.taka.converter.model.Setting
import org.valdator.bangla.taka.converter.model.Setting_

object SettingDao {
    /**
     * The box is looked up in the shared box store on each use.
     */
    private val box get() = BoxStoreHolder.getBoxStore().boxFor(Setting::class.java)

    fun save(setting: Setting) {
        box.put(setting)
    }

    fun insert(setting: Setting) {
        box.put(setting)
    }

    fun findByName(name: String): Setting? =
        box.query(Setting_.name.equal(name)).build().findFirst()
}
