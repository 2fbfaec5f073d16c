package com.melrerel.mc.ui.activities

import com.melrerel.mc.ui.viewmodels.GetQrShortUrlViewModel
import org.kodein.di.TypeReference

/**
 * 生成式函数 TypeReference 的子类实例化工程
 *
 */
class CardAndWebsiteDetailGetQrShortUrlViewModelType : TypeReference<GetQrShortUrlViewModel>()
