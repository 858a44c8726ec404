package core

/**
 * Abstract class representing a custom exception with a specific error type.
 * This allows for handling different types of errors in a more structured and type-safe way.
 *
 * @param type A string representing the specific type or category of the error.
 * @param errorMessage A descriptive message for the error. This is passed to the parent `Exception` class.
 */
abstract class TypedError(private val type: String, private val errorMessage: CharSequence?) : Exception(errorMessage?.toString())
