/*
 * Gives Gson the full generic type HashSet<Long> for JSON conversion.
 */
package com.melrerel.mc.repository.local

import com.google.gson.reflect.TypeToken

import java.util.HashSet

class HashSetLongTypeToken : TypeToken<HashSet<Long>>()
