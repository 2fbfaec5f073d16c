/*
 * Gson type token for parsing data into a MasterTaskDetailsEntity object.
 */
package com.melrerel.mc.ui.activities

import com.melrerel.mc.modules.MasterTaskDetailsEntity
import com.google.gson.reflect.TypeToken

class TaskAddMasterTaskDetailsTypeToken internal constructor() : TypeToken<MasterTaskDetailsEntity>()
