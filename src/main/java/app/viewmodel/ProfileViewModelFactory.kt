/*
 * Builds InstitutionProfileViewModel for ViewModelProvider after seeding a default profile, and
 * hands it the first stored profile. Any other requested class throws IllegalArgumentException.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import logging.Logger
import app.persistence.ProfileSetup
import app.persistence.ProfileStore

class ProfileViewModelFactory(private val debug: Boolean) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(InstitutionProfileViewModel::class.java)) {
            ProfileSetup.createDefaultProfile(debug)
            // getAll() must return a non-empty list here, otherwise !! or get(0) throws.
            return (InstitutionProfileViewModel(ProfileStore.getAll()!!.get(0).also {
                Logger.debug("Profile loaded: %s", it.toString())
            }) as T)
        }
        throw IllegalArgumentException("Unknown view model class")
    }
}
