/*
 * Plain mutable holder for a Drive file's id, name, size, insert and edit DateTime values and
 * starred flag, with both times defaulting to the current time at construction.
 */
package org.valdator.bangla.taka.converter.model

import app.billing.DateUtils
import com.google.api.client.util.DateTime

class GoogleDriveFileHolder(var id: String = "",
                            var name: String = "",
                            var size: Long = 0,
                            var insertDate: DateTime = DateTime(DateUtils.currentTimeMillis()) ,
                            var lastEditTime: DateTime = DateTime(DateUtils.currentTimeMillis()),
                            var starred: Boolean = false)
