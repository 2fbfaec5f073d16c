/*
 * Keeps one process-wide map from a type key to a list of linked items, shared by every caller of
 * the object. saveLink and removeLink edit the lists and set a change flag that callers can read
 * and reset, while saveItem and removeItem edit lists without touching that flag. clearCache
 * empties the map, clears the flag and sets MAX_LINK_COUNT to 5.
 */
package com.melrerel.mc.modules

import com.melrerel.module_common.utils.MAX_LINK_COUNT

object LinksCache {

    /**
     * getLinks hands out these stored lists themselves, so changes a caller makes to a returned
     * list show up in the cache.
     */
    private var linkMap: HashMap<String, ArrayList<LinkItem>> = HashMap()

    fun getLinkMap() = linkMap

    fun setLinkMap(value: HashMap<String, ArrayList<LinkItem>>) {
        linkMap = value
    }

    private var isDataChange = false

    fun isDataChange() = isDataChange

    fun setDataChange(value: Boolean) {
        isDataChange = value
    }

    /**
     * 保存关联，并标记数据已变更
     */
    fun saveLink(mainType: String, linkItem: LinkItem) {
        isDataChange = true
        var linkVOS = getLinks(mainType)
        if (null == linkVOS || linkVOS.isEmpty()) {
            linkVOS = arrayListOf()
        }
        // Membership uses LinkItem.equals, which compares only id, so saving an item whose id is
        // already stored keeps the older entry.
        if (!linkVOS.contains(linkItem)) linkVOS.add(linkItem)

        linkMap[mainType] = linkVOS
    }

    fun getLinkCount(type: String): Int {
        return if (null == linkMap[type]) 0 else linkMap[type]!!.size
    }

    /**
     * 用dataList的数据替换linkMap中该类型的列表
     */
    fun saveItem(mainType: String, dataList: ArrayList<LinkItem>) {
        // An existing list is cleared in place rather than replaced, so lists obtained earlier
        // from getLinks see the new contents.
        if (linkMap[mainType] != null) {
            linkMap[mainType]?.clear()
        } else {
            linkMap[mainType] = arrayListOf()
        }
        linkMap[mainType]?.addAll(dataList)
    }

    fun removeItem(mainType: String, item: LinkItem) {
        // Throws if mainType has no list yet.
        linkMap[mainType]!!.remove(item)
    }

    /**
     * 移除关联，并标记数据已变更
     */
    fun removeLink(mainType: String, linkItem: LinkItem) {
        isDataChange = true
        val linkVOS = getLinks(mainType)
        if (!linkVOS.isNullOrEmpty()) {
            val iterator = linkVOS.iterator()
            while (iterator.hasNext()) {
                val current = iterator.next()
                if (linkItem.id == current.id) {
                    iterator.remove()
                }
            }
        }
    }

    fun getLinksCount(mainType: String): Int {
        return if (linkMap[mainType].isNullOrEmpty()) 0 else linkMap[mainType]!!.size
    }

    fun getLinks(mainType: String): ArrayList<LinkItem>? {
        return linkMap[mainType]
    }

    fun clearCache() {
        MAX_LINK_COUNT = 5
        isDataChange = false
        linkMap.clear()
    }

    fun saveBrochureLink(brochureLink: BrochureListItem) {
        // Brochure links are stored under the key "6"; a null id, title, cover or share throws
        // before anything is saved.
        LinksCache.saveLink("6", LinkItem(
            id = brochureLink.id!!,
            name = brochureLink.title!!,
            cover = brochureLink.cover!!,
            url = null,
            createTimestamp = brochureLink.createTimeAsTimestamp,
            forwardCount = brochureLink.share!!.toInt(),
            extInfo = "",
            fileType = null,
            content = null
        ))
    }

    fun removeBrochureLink(brochureLink: BrochureListItem) {
        LinksCache.removeLink("6", LinkItem(
            id = brochureLink.id!!,
            name = brochureLink.title!!,
            cover = brochureLink.cover!!,
            url = null,
            createTimestamp = brochureLink.createTimeAsTimestamp,
            forwardCount = brochureLink.share!!.toInt(),
            extInfo = "",
            fileType = null,
            content = null
        ))
    }

}
