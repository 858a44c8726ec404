package viewmodel

/**
 * A singleton object that represents an empty set of CreationExtras.
 * This can be used as a default value when no extras are needed.
 */
object EmptyExtras : CreationExtras() {
    /**
     * Every key reads as absent, so a lookup here never finds a value.
     */
    override fun <T> get(key: ExtrasKey<T>): T? {
        return null
    }
}
