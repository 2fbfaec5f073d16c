/*
 * Int type token under which the INDEX_MODIFY constant is bound.
 */
package com.melrerel.mc

import org.kodein.di.TypeReference

class TaskDetailsMasterIndexModifyType : TypeReference<Int>()
