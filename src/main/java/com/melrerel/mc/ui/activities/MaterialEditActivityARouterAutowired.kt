package com.melrerel.mc.ui.activities

import com.melrerel.mc.modules.MaterialListItem
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MaterialEditActivity$$ARouter$$Autowired` : ISyringe {
	private var serializationService: SerializationService? = null

	/**
	 * Sets materialData from the JSON extra that withObject hands over (through the serialization
	 * service) and isEdit from a boolean extra. When the isEdit extra is absent, the field keeps its
	 * current value.
	 */
	override fun inject(target: Any) {
		serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
		val substitute = target as MaterialEditActivity
		substitute.materialData = serializationService?.parseObject(substitute.intent.getStringExtra("materialData"), MaterialListItem::class.java)
		substitute.isEdit = substitute.intent.getBooleanExtra("isEdit", substitute.isEdit)
	}
}
