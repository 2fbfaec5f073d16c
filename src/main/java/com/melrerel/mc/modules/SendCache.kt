/*
 * Keeps one process-wide, in-memory set of links chosen for sending, grouped by a string type key.
 * Articles go under "1", videos under "2", brochures under "6", and saveItem can store any other
 * list. saveLink and removeLink set isDataChange to true, but saveItem and removeItem leave it
 * untouched. clearCache empties the map, resets the flag and sets the shared MAX_SEND_COUNT to 1.
 */
package com.melrerel.mc.modules

import com.melrerel.module_common.utils.MAX_SEND_COUNT

object SendCache {
    /** 是否数据发生了变化*/
    var isDataChange = false
    var linkMap: HashMap<String, ArrayList<LinkItem>> = HashMap()

    /** 保存缓存 */
    fun saveLink(mainType: String, linkItem: LinkItem) {
        isDataChange = true
        // getLinks returns the stored list itself, so the add below changes the map's list in
        // place; a missing key yields a new list.
        var links: ArrayList<LinkItem> = getLinks(mainType) ?: arrayListOf()
        // An empty stored list is swapped for a new one, and because the entry is written back
        // below, the outcome matches reusing it.
        if (links.isEmpty()) {
            links = arrayListOf()
        }
        // contains relies on LinkItem's equals, so an item equal to one already stored is not
        // added a second time.
        if (!links.contains(linkItem)) {
            links.add(linkItem)
        }
        linkMap[mainType] = links
    }

    /** 获取指定类型的链接数量*/
    fun getLinkCount(type: String): Int {
        return linkMap[type]?.size ?: 0
    }

    /**
     * 保存一个扩展的类型，例如名片夹
     */
    fun saveItem(mainType: String, dataList: ArrayList<LinkItem>) {
        // Stores the caller's list object as is, replacing any earlier list, so later changes
        // through either reference are seen by both.
        linkMap[mainType] = dataList
    }

    /**
     * 从扩展的类型中删除一条数据
     */
    fun removeItem(mainType: String, item: LinkItem) {
        // Requires that a list already exists for mainType, or the !! throws NullPointerException;
        // removal uses equals, not id.
        linkMap[mainType]!!.remove(item)
    }

    /**
     * 删除一条缓存
     */
    fun removeLink(mainType: String, linkItem: LinkItem) {
        // The flag is raised even when no list exists or nothing matches.
        isDataChange = true
        val links: ArrayList<LinkItem>? = getLinks(mainType)
        if (links != null) {
            // Matches on id alone, so the other fields of linkItem are ignored and every entry
            // with that id is removed.
            links.removeAll { item -> linkItem.id == item.id }
        }
    }

    /**
     * Gives the same result as getLinkCount: 0 for a missing or empty list, otherwise its size.
     */
    fun getLinksCount(mainType: String): Int {
        var links: ArrayList<LinkItem>? = linkMap[mainType]
        if (links == null || links.isEmpty()) {
            return 0
        } else {
            return links.size
        }
    }

    fun getLinks(mainType: String): ArrayList<LinkItem>? {
        return linkMap[mainType]
    }

    fun clearCache() {
        MAX_SEND_COUNT = 1
        isDataChange = false
        linkMap.clear()
    }

    /**
     * 保存文章链接
     */
    fun saveArticleLink(
        articleLink: ArticleListItem,
    ) {
        // The article's cover must be non-null or !! throws; the fourth field is always an empty
        // string.
        saveLink(
            "1",
            LinkItem(
                articleLink.id,
                articleLink.title,
                articleLink.cover!!,
                "",
                articleLink.createTimeAsTimestamp,
                articleLink.share
            )
        )
    }

    /**
     * 删除文章链接
     */
    fun removeArticleLink(
        articleLink: ArticleListItem,
    ) {
        // The LinkItem is built only for its id, since removeLink compares ids alone.
        removeLink(
            "1",
            LinkItem(
                articleLink.id,
                articleLink.title,
                articleLink.cover!!,
                "",
                articleLink.createTimeAsTimestamp,
                articleLink.share
            )
        )
    }

    /**
     * 保存视频链接
     */
    fun saveVideoLink(
        videoLink: VideoListItem,
    ) {
        // Unlike articles, videos pass a seventh argument, an empty string.
        saveLink(
            "2",
            LinkItem(
                videoLink.id,
                videoLink.title,
                videoLink.cover,
                "",
                videoLink.createTimeAsTimestamp,
                videoLink.share,
                ""
            )
        )
    }

    /**
     * 删除视频链接
     */
    fun removeVideoLink(
        videoLink: VideoListItem,
    ) {
        removeLink(
            "2",
            LinkItem(
                videoLink.id,
                videoLink.title,
                videoLink.cover,
                "",
                videoLink.createTimeAsTimestamp,
                videoLink.share,
                ""
            )
        )
    }

    /**
     * 保存宣传册链接
     */
    fun saveBrochureLink(
        brochureLink: BrochureListItem,
    ) {
        // The brochure's id, title, cover and share must all be non-null, or the matching !!
        // throws.
        saveLink(
            "6",
            LinkItem(
                brochureLink.id!!,
                brochureLink.title!!,
                brochureLink.cover!!,
                "",
                brochureLink.createTimeAsTimestamp,
                brochureLink.share!!,
                ""
            )
        )
    }

    /**
     * 删除宣传册链接
     */
    fun removeBrochureLink(
        brochureLink: BrochureListItem,
    ) {
        removeLink(
            "6",
            LinkItem(
                brochureLink.id!!,
                brochureLink.title!!,
                brochureLink.cover!!,
                "",
                brochureLink.createTimeAsTimestamp,
                brochureLink.share!!,
                ""
            )
        )
    }
}
