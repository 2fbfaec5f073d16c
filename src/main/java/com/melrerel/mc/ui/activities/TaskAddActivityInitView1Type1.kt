package com.melrerel.mc.ui.activities

import com.melrerel.mc.modules.MasterTaskDetailsEntity
import com.google.gson.reflect.TypeToken

/**
 * Type token so Gson parses JSON into MasterTaskDetailsEntity.
 */
class TaskAddActivityInitView1Type1 internal constructor() : TypeToken<MasterTaskDetailsEntity>()
