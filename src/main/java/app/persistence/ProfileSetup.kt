/*
 * Makes sure a Profile row exists by seeding a sample profile in Bangla or English, based on the
 * preference flag, and applies the given name, email and phone on top of it. updateProfile relies
 * on createDefaultProfile inserting first, because it then reads index 0 of ProfileStore.getAll().
 */
package app.persistence

import android.content.Context
import app.billing.AppPreferences
import logging.Logger
import org.valdator.bangla.taka.converter.model.Profile

object ProfileSetup {

    fun updateProfile(context: Context, name: String?, email: String?, phone: String?) {
        if (ProfileStore.isEmpty()) {
            createDefaultProfile(AppPreferences.isBangla(context))
            // Index 0 exists here because createDefaultProfile has just inserted into an empty
            // store.
            val currentProfile = ProfileStore.getAll()[0]
            // A null argument keeps the seeded value; for example, a null name leaves the sample
            // name in place while a given email replaces the sample one.
            currentProfile.name = name ?: currentProfile.name
            currentProfile.email = email ?: currentProfile.email
            currentProfile.phone = phone ?: currentProfile.phone
            ProfileStore.update(currentProfile)
        }
    }

    /**
     * Inserts nothing when any profile already exists, so repeated calls leave the existing
     * profile untouched.
     */
    fun createDefaultProfile(isBangla: Boolean) {
        if (ProfileStore.isEmpty()) {
            Logger.log("Profile DB is empty. Setting default profile")
            if (isBangla)
                // Id 0 makes ObjectBox assign a new id on put.
                ProfileStore.insert(
                    Profile(
                        0,
                        "নমুনা ট্রেডার্স",
                        "", "নেত্রকোনা জেলা",
                        "০১৭xxxxxxx",
                        "shop@mail.example",
                        "shop.example"
                    )
                )
            else
                ProfileStore.insert(
                    Profile(
                        0,
                        "Sample Traders",
                        "", "Netrokona District",
                        "017xxxxxxx",
                        "owner@mail.example",
                        "shop.example"
                    )
                )
            if (isBangla) {
                Logger.log("Sample profile bangla created")
            }
        } else {
            Logger.log("Profile DB is NOT empty. NOT setting default profile")
        }
    }
}
