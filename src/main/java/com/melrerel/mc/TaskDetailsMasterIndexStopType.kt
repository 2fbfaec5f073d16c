/*
 * Int type token under which the INDEX_STOP constant is bound.
 */
package com.melrerel.mc

import org.kodein.di.TypeReference

class TaskDetailsMasterIndexStopType : TypeReference<Int>()
