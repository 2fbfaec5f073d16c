package com.melrerel.mc.ui.activities

import com.alibaba.android.arouter.facade.template.ISyringe

/** Fills PosterOperateActivity's @Autowired fields from the route's extras (PosterEdit, RouteUtils). */
class `PosterOperateActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any) {
        val substitute = target as PosterOperateActivity
        // A missing extra keeps the field's default.
        substitute.posterId = substitute.intent.getStringExtra("posterId") ?: substitute.posterId
        substitute.posterUrl = substitute.intent.getStringExtra("posterUrl") ?: substitute.posterUrl
        substitute.posterName = substitute.intent.getStringExtra("posterName") ?: substitute.posterName
        substitute.operate_type = substitute.intent.getStringExtra("operate_type") ?: substitute.operate_type
        substitute.snapShotId = substitute.intent.getStringExtra("snapShotId") ?: substitute.snapShotId
    }
}
