/*
 * Immutable value holding a thumbnailUrl and a videoUrl string.
 */
package org.valdator.bangla.taka.converter.model

data class HelpVideoTopic(val thumbnailUrl: String, val videoUrl: String)
