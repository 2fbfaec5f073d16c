/*
 * Empty marker over MultiItemEntity; implementers only need to provide the item type it requires.
 */
package com.melrerel.mc.modules

import com.chad.library.adapter.base.entity.MultiItemEntity

interface IFilterMultiItem : MultiItemEntity
