/*
 * Maps sub-type rows to the Room table subType, storing index in the column smallCode. Equality
 * uses only id and name, so copies that differ in rowId, index, isSelected or type still compare
 * equal in sets and list lookups.
 */
package com.melrerel.mc.modules

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = "subType")
class SubTypeData constructor(
  var name: String,
  @PrimaryKey(autoGenerate = true) var rowId : Long = 0,
  var id: String?,
  @ColumnInfo(name = "smallCode") var index: Int = 0,
  var isSelected: Boolean = true,
  var type: String = "10"
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (javaClass != other?.javaClass) {
            return false
        }

        other as SubTypeData

        if (id != other.id) {
            return false
        }
        if (name != other.name) {
            return false
        }

        return true
    }

    /**
     * Hashes the same two fields that equals compares, with a null id counting as 0, so equal
     * objects always share a hash.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + name.hashCode()
        return result
    }

    override fun toString(): String {
        return "SubTypeData(name='$name', rowId=$rowId, id=$id, index=$index, isSelected=$isSelected, type='$type')"
    }

}
