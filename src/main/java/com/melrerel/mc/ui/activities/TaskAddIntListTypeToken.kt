/*
 * Gson type token that keeps the generic type ArrayList<Int> for deserialization.
 */
package com.melrerel.mc.ui.activities

import com.google.gson.reflect.TypeToken

import java.util.ArrayList

class TaskAddIntListTypeToken internal constructor() : TypeToken<ArrayList<Int>>()
