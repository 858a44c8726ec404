/*
 * Exposes an institution profile to the UI as one read-only LiveData per field, seeded from the
 * profile at construction. saveProfile overwrites all six fields on the same Profile object,
 * persists it through ProfileStore and emits PROFILE_SAVED.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.billing.SingleEventLiveData
import logging.Logger
import app.persistence.ProfileStore
import org.valdator.bangla.taka.converter.model.Profile

class InstitutionProfileViewModel(instProfile: Profile) : ViewModel() {
	private val profile: Profile = instProfile
	private val logoUrlLiveData = MutableLiveData<String>()
	private val nameLiveData = MutableLiveData<String>()
	private var addressLiveData = MutableLiveData<String>()
	private var phoneLiveData = MutableLiveData<String>()
	private val emailLiveData = MutableLiveData<String>()
	private val websiteLiveData = MutableLiveData<String>()
	private val eventLiveData = SingleEventLiveData<ProfileEvent>()

	/**
	 * Because seeding happens in init, observers that attach right after construction receive the
	 * profile's current values.
	 */
	init {
		nameLiveData.value = this.profile.name
		logoUrlLiveData.value = this.profile.logoUrl
		addressLiveData.value = this.profile.address
		phoneLiveData.value = this.profile.phone
		emailLiveData.value = this.profile.email
		websiteLiveData.value = this.profile.website
	}

	fun getAddress(): LiveData<String> {
		return addressLiveData
	}

	fun getEmail(): LiveData<String> {
		return emailLiveData
	}

	fun getLogoUrl(): LiveData<String> {
		return logoUrlLiveData
	}

	fun getName(): LiveData<String> {
		return nameLiveData
	}

	fun getPhone(): LiveData<String> {
		return phoneLiveData
	}

	fun getWebsite(): LiveData<String> {
		return websiteLiveData
	}

	val event: LiveData<ProfileEvent>
		get() {
			return eventLiveData
		}

	fun saveProfile(
		name: String, logoUrl: String, address: String,
		phoneNo: String, email: String, website: String,
	) {
		// The per-field LiveData are not updated here, so observers keep the values seeded at
		// construction.
		profile.name = name
		profile.logoUrl = logoUrl
		profile.address = address
		profile.phone = phoneNo
		profile.email = email
		profile.website = website

		ProfileStore.insert(profile)
		// This uses setValue, so saveProfile must be called on the main thread.
		eventLiveData.value = ProfileEvent.PROFILE_SAVED
		Logger.info("Institution profile saved: %s", profile.toString())
	}
}
