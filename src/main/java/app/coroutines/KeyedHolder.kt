/*
 * Holds a key with up to three optional TriFunction callbacks and implements KeyedSource.
 */
package app.coroutines

import functions.TriFunction

class KeyedHolder(
    private val key: Any?,
    private val primary: TriFunction?,
    private val secondary: TriFunction?,
    private val tertiary: TriFunction? = null
) : KeyedSource
