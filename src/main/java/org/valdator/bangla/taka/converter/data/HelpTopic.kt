/*
 * Pairs a help topic's display text with a resource identifier string.
 */
package org.valdator.bangla.taka.converter.data

data class HelpTopic(
    val topic: String,
    val resId: String
)
