/*
 * Stores a sales card as a Room row in table cardDetail keyed by salesId, with CardEntityConverter
 * mapping the nested CardContent, and scores how complete that content is.
 */
package com.melrerel.mc.modules

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.melrerel.mc.db.converters.CardEntityConverter

import com.melrerel.module_common.extensions.isNotNullAndNotBlank
import java.io.Serializable

@Entity(tableName = "cardDetail")
@TypeConverters(CardEntityConverter::class)
data class CardDetailData(
    @PrimaryKey var salesId: Long,
    var id: String?,
    var summary: String?,
    var avaterPath: String?,
    var cover: String?,
    var content: CardContent?,
    var cropLogo: String?,
    var cropName: String?
) : Serializable{
    // Share of the 11 card fields that are filled in
    fun infoPercent(): Float {
        var percent = 0f
        // With no content the score is 0, and no field is checked.
        content?:return percent
        if(content?.avatar.isNotNullAndNotBlank()){
            percent++
        }
        if(content?.name.isNotNullAndNotBlank()){
            percent++
        }
        if(content?.wxNum.isNotNullAndNotBlank()){
            percent++
        }
        if(content?.qrCode.isNotNullAndNotBlank()){
            percent++
        }
        if(content?.phoneNum.isNotNullAndNotBlank()){
            percent++
        }
        if(content?.email.isNotNullAndNotBlank()){
            percent++
        }
        // Location counts whenever it is non-null, while the text fields must also be non-blank.
        if(content?.location != null){
            percent++
        }
        if(content?.position.isNotNullAndNotBlank()){
            percent++
        }
        if(content?.profile?.content.isNotNullAndNotBlank()){
            percent++
        }
        if(content?.video?.source.isNotNullAndNotBlank()){
            percent++
        }
        // The pic source counts when it is neither null nor empty.
        if(!content?.pic?.source.isNullOrEmpty()){
            percent++
        }
        // Each filled field adds 1, so 5 filled fields give 5/11 ≈ 0.4545 and all 11 give 1.0.
        val div = percent/11
        return div
    }
}
