/*
 * Holds a value with a provider and an optional fallback TriFunction, and implements ValueSource.
 */
package app.coroutines

import functions.TriFunction

class ValueHolder(
    private val value: Any?,
    private val provider: TriFunction?,
    private val fallback: TriFunction? = null
) : ValueSource {
    private val cache = CoroutineStates.getNoOpFunction()
}
