/*
 * Gson type token that keeps List<MemberEntity> available at runtime for parsing.
 */
package com.melrerel.mc.ui.activities

import com.melrerel.mc.modules.MemberEntity
import com.google.gson.reflect.TypeToken

class TaskAddMemberListTypeToken internal constructor() : TypeToken<List<MemberEntity>>()
