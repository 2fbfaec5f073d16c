package com.melrerel.mc.ui.viewmodels

import com.melrerel.mc.modules.ShareHistoryData
import com.melrerel.mc.repository.CloudRepository

/**
 * Share-history view model bound per fragment by shareHistoryFragmentModel; the module only builds
 * it from the repository, no screen reads it yet.
 */
class HistoryArticleViewModel(repository: CloudRepository) : BaseViewModel<ShareHistoryData>(repository)
