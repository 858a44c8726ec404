/*
 * Immutable value pairing a topic text with a resId string.
 */
package org.valdator.bangla.taka.converter.model

data class HelpTopic(val topic : String, val resId : String)
