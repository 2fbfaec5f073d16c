package com.melrerel.mc.modules

import com.chad.library.adapter.base.entity.SectionEntity

/**
 * Implementers must satisfy SectionEntity's members as well as getMmdd.
 */
interface ICustomerDetailSection : SectionEntity {
    fun getMmdd(): String
}
