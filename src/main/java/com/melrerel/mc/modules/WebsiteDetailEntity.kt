/*
 * Room table websiteDetail keyed by salesId, so each salesId holds one row; Room uses
 * WebsiteEntityConverter for the WebsiteContent field.
 */
package com.melrerel.mc.modules

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.melrerel.mc.db.converters.WebsiteEntityConverter

@Entity(tableName = "websiteDetail")
@TypeConverters(WebsiteEntityConverter::class)
class WebsiteDetailEntity(@PrimaryKey var salesId: Long, var id: String, var snapshotId: String, var content: WebsiteContent)
