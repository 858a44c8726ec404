package app.navigation

object PresenceFactory {
}
