package ads

/** Told when the app open ad flow is over (shown and dismissed, failed to show or failed to load). */
interface AdShowCallback {
    fun onShowAdComplete()
}
