package com.melrerel.mc.ui.activities

import com.melrerel.mc.ui.viewmodels.GetLocalCardViewModel
import org.kodein.di.TypeReference

/**
 * 生成式函数 TypeReference 的子类实例化工程
 *
 */
class CardAndWebsiteDetailGetLocalCardViewModelType : TypeReference<GetLocalCardViewModel>()
