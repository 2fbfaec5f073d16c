/*
 * Copies the launching Intent's extras keyed labelList, type and contentId straight into
 * LabelManagerActivity's matching fields when ARouter calls inject, replacing their Kotlin
 * defaults.
 */
package com.melrerel.mc.ui.activities;

import com.melrerel.mc.modules.TagEntity;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

public class LabelManagerActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    @SuppressWarnings("unchecked")
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        LabelManagerActivity substitute = (LabelManagerActivity) target;
        // A missing extra yields null here and overwrites the default, and the unchecked cast
        // means wrong element types only show up on later use.
        substitute.labelList = (ArrayList<TagEntity>) substitute.getIntent().getSerializableExtra("labelList");
        substitute.type = substitute.getIntent().getStringExtra("type");
        substitute.contentId = substitute.getIntent().getStringExtra("contentId");
    }
}
