/*
 * Copies the launching Intent's extras into a LabelAddActivity: the "contentId" and "type" strings
 * go into the fields of the same names, and the serializable "contentLabelList" goes into
 * selectedLabels.
 */
package com.melrerel.mc.ui.activities;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

public class LabelAddActivity$$ARouter$$Autowired implements ISyringe {

    private SerializationService serializationService;

    @Override
    public void inject(Object object) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        LabelAddActivity targetPrev = (LabelAddActivity) object;

        targetPrev.contentId = targetPrev.getIntent().getStringExtra("contentId");
        targetPrev.type = targetPrev.getIntent().getStringExtra("type");
        // The cast to a raw ArrayList is unchecked, so the element type is not verified here.
        targetPrev.selectedLabels = (ArrayList) targetPrev.getIntent().getSerializableExtra("contentLabelList");
    }
}
