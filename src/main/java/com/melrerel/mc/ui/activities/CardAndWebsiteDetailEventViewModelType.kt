package com.melrerel.mc.ui.activities

import com.melrerel.mc.ui.viewmodels.EventViewModel
import org.kodein.di.TypeReference

/**
 * 生成式函数 TypeReference 的子类实例化工程
 *
 */
class CardAndWebsiteDetailEventViewModelType : TypeReference<EventViewModel>()
