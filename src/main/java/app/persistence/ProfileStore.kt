/*
 * Minimal ObjectBox access for Profile entities: insert, update, empty check and full list, as
 * used by ProfileSetup.
 */
package app.persistence

import app.billing.BoxStoreHolder
import org.valdator.bangla.taka.converter.model.Profile

object ProfileStore {
    private val box get() = BoxStoreHolder.getBoxStore().boxFor(Profile::class.java)

    fun insert(profile: Profile) {
        box.put(profile)
    }

    fun isEmpty() = box.isEmpty

    /**
     * Makes the same put call as insert; the profile's id decides between a new row and an
     * overwrite.
     */
    fun update(profile: Profile) {
        box.put(profile)
    }

    fun getAll(): MutableList<Profile> = box.all

}
