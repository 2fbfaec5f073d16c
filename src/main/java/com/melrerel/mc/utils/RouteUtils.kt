/*
 * Turns a content type code string into an ARouter route with its extras, then navigates to the
 * matching detail, edit or list screen. dealDetailClick picks the route from contentType, and for
 * posters also from type. It builds the Postcard first and navigates once at the end. routeShare
 * opens a card screen for two codes. For every other code it clears SendCache and sets the shared
 * MAX_LINK_COUNT before opening the list screen, so this call changes global state that other
 * screens rely on.
 */
package com.melrerel.mc.utils

import android.content.Context
import com.melrerel.mc.modules.SendCache
import com.melrerel.mc.modules.VisitorTrendEventType
import com.melrerel.module_common.utils.MAX_LINK_COUNT
import com.alibaba.android.arouter.launcher.ARouter

object RouteUtils {

    /**
     * @param formType 表单类型
     * @param customerId 表单属于场景的客户ID
     * */
    fun dealDetailClick(
        context: Context,
        contentId: String?,
        snapShotId: String?,
        contentType: String,
        type: String,
        content: String = "",
        formType: Int? = 0,
        customerId: String = ""
    ) {

        // If formType equals the code of VisitorTrendEventType.CUSTOM_MINI_PROGROM_SAVE_PHONE, the
        // method returns before any route is built. Every other formType, including null and the
        // default 0 unless they match that code, falls through to the contentType switch.
        when (formType) {
            VisitorTrendEventType.CUSTOM_MINI_PROGROM_SAVE_PHONE.code() -> return
        }
        // Each branch yields an ARouter Postcard, or null when no branch matches. Codes "1" to "4"
        // replace a null snapShotId with an empty string. The later codes pass snapShotId through
        // unchanged. The extra keys differ per route, for example caseId, brochureId, fileId and
        // formId, so the receiving screens must read exactly these keys.
        val disposable = when (contentType) {
            "1" -> {
                ARouter.getInstance()
                    .build("/main/article/detail")
                    .withString("contentId", contentId)
                    .withString("type", type)
                    .withString("snapShotId", snapShotId ?: "")
            }

            "2" -> ARouter.getInstance()
                .build("/main/video/detail")
                .withString("contentId", contentId)
                .withString("type", type)
                .withString("snapShotId", snapShotId ?: "")
            "3" -> {
                ARouter.getInstance()
                    .build("/main/news/detail")
                    .withString("contentId", contentId)
                    .withString("type", type)
                    .withString("snapShotId", snapShotId ?: "")
            }
            "4" -> ARouter.getInstance()
                .build("/main/card/detail")
                .withBoolean("isCard", true)
                .withString("type", type)
                .withString("snapShotId", snapShotId ?: "")
            "5" -> ARouter.getInstance()
                .build("/main/case/detail")
                .withString("caseId", contentId ?: "")
                .withString("type", type)
                .withString("snapShotId", snapShotId)
            "6" -> ARouter.getInstance()
                .build("/main/brochure/detail")
                .withString("brochureId", contentId)
                .withString("type", type)
                .withString("snapShotId", snapShotId)
            "7" -> ARouter.getInstance()
                .build("/main/file/detail")
                .withString("fileId", contentId)
                .withString("type", type)
                .withString("snapShotId", snapShotId)
            "8" -> ARouter.getInstance()
                .build("/main/form/detail")
                .withString("formId", contentId)
                .withString("type", type)
                .withString("snapshotId", snapShotId)
                .withString("fillType", formType.toString())
                .withString("customerId", customerId)
            "9" -> ARouter.getInstance()
                .build("/main/card/detail")
                .withBoolean("isCard", false)
                .withString("snapShotId", snapShotId)
            "10" -> {
                // For posters, type chooses the screen. "send" and "task" open the edit route,
                // while "share" and "task_share" open the operate route, and type is forwarded as
                // operate_type. Any other type, such as "view", gives null, so nothing opens.
                when (type) {
                    "send", "task" ->
                        ARouter.getInstance()
                            .build("/main/poster/edit")
                            .withString("posterId", contentId)
                            .withString("operate_type", type)
                            .withString("snapShotId", snapShotId)
                            .withString("content", content)
                    "share", "task_share" ->
                        ARouter.getInstance()
                            .build("/main/poster/operate")
                            .withString("posterId", contentId)
                            .withString("operate_type", type)
                            .withString("snapShotId", snapShotId)
                            .withString("content", content)
                    else -> null
                }
            }
            "11" -> ARouter.getInstance()
                .build("/main/material/detail")
                .withString("contentId", contentId)
                .withString("snapShotId", snapShotId)
                .withString("type", type)
            "12" -> ARouter.getInstance()
                .build("/main/article/detail")
                .withString("contentId", snapShotId)
                .withString("type", type)
                .withString("snapShotId", snapShotId)
            else -> null
        }
        // navigation() runs only when a Postcard was built. An unknown contentType, or an
        // unmatched poster type, returns quietly with no screen opened and no error.
        disposable?.navigation()
    }

    /**
     * Codes "4" and "9" both open the card detail route with type "send", differing only in isCard
     * (true for "4", false for "9"). Every other code is treated as a list-based share.
     */
    fun routeShare(context: Context, type: String) {

        when (type) {
            "4" -> ARouter.getInstance()
                .build("/main/card/detail")
                .withBoolean("isCard", true)
                .withString("type", "send")
                .navigation()

            "9" -> ARouter.getInstance()
                .build("/main/card/detail")
                .withBoolean("isCard", false)
                .withString("type", "send")
                .navigation()

            else -> {
                // The cache is cleared and the global MAX_LINK_COUNT is set to 1 before
                // navigation(), so both are in place when the list route opens in mode "3". The
                // title "0/1" carries the same count of one.
                SendCache.clearCache()
                MAX_LINK_COUNT = 1
                ARouter.getInstance().build("/main/list/main")
                    .withString("title", "0/1")
                    .withString("mode", "3")
                    .withString("type", type)
                    .navigation()
            }

        }
    }
}
