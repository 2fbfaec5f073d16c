package com.melrerel.mc.modules

import com.chad.library.adapter.base.entity.SectionEntity

/**
 * Implementers must satisfy SectionEntity's members as well as mmdd.
 */
interface ICustomerDetailSection : SectionEntity {
    val mmdd: String
}
