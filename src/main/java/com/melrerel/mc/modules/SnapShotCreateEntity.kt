/*
 * Pairs a snapshot id with a content id, with value equality.
 */
package com.melrerel.mc.modules

data  class SnapShotCreateEntity(var snapshotId : String, var contentId : String)
