package core

/**
 * A base class for creating typed exceptions that include a 'type' property.
 * This allows for more granular error handling based on the exception's type.
 *
 * @param type A string representing the type of the error.
 * @param errorMessage A human-readable message describing the error.
 */
abstract class TypedException(private val type: String, private val errorMessage: CharSequence?) : Exception(errorMessage?.toString()) {
    
}
