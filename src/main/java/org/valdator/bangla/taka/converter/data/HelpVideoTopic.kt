/*
 * Holds the thumbnail and video URLs for one help video entry.
 */
package org.valdator.bangla.taka.converter.data

data class HelpVideoTopic(
    val thumbnailUrl: String,
    val videoUrl: String
)
