/*
 * One constant, PROFILE_SAVED, for the outcome of saving a profile.
 */
package app.viewmodel

enum class ProfileEvent {
    PROFILE_SAVED,
}
