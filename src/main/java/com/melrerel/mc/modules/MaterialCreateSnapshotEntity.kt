/*
 * Pairs a required id with its Medias content; unlike the neighbouring types, it does not
 * implement Serializable.
 */
package com.melrerel.mc.modules

data class MaterialCreateSnapshotEntity(
        var id: String,
        var content: Medias)
