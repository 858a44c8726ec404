package viewmodel

/**
 * A mutable implementation of CreationExtras.
 * This allows for adding and updating extras after creation.
 *
 * @param initialExtras The initial set of extras to populate this object with.
 */
class MutableCreationExtras(initialExtras: CreationExtras = EmptyExtras) : CreationExtras() {

    init {
        // This runs once at construction, so initialExtras is read only at that moment.
        this.asMap().putAll(initialExtras.asMap())
    }

    override 
    fun <T> get(key: ExtrasKey<T>): T? {
        // A key that was never set reads as null.
        return this.asMap()[key] as? T
    }

    /**
     * Sets a value for a given extras key.
     * If the key already exists, its value will be overwritten.
     *
     * @param key The key to set the value for.
     * @param value The new value.
     */
    fun <T> set(key: ExtrasKey<T>, value: T) {
        // Setting a key again overwrites its earlier value.
        this.asMap()[key] = value
    }
}
