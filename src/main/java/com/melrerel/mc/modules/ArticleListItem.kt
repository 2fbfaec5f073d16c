/*
 * One article row in a list; identity rests solely on id, so items differing elsewhere compare
 * equal.
 */
package com.melrerel.mc.modules

data class ArticleListItem(
        var id: String,
        var title: String,
        var cover: String? = "",
        var source: String,
        var createTime: String,
        var createTimeAsTimestamp: Long,
        var creatorId: Long,
        var creatorName: String,
        var share: Int,
        var uv: Int,
        var newcount: Int,
        var categoryId: String? = "",
        var categoryName: String? = "",
        var enableStatus: Boolean,
        var tags: List<TagEntity>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        // A null other yields a null class here and returns false; subclasses never match.
        if (other?.javaClass != javaClass) {
            return false
        }

        other as ArticleListItem

        return this.id == other.id
    }

    /**
     * Hashing id alone keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }
}
