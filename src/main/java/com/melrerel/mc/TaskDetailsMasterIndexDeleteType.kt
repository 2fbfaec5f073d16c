/*
 * Int type token under which the INDEX_DELETE constant is bound.
 */
package com.melrerel.mc

import org.kodein.di.TypeReference

class TaskDetailsMasterIndexDeleteType : TypeReference<Int>()
