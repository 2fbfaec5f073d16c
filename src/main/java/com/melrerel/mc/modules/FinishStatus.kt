package com.melrerel.mc.modules

/**
 * Finish status of a task, stored as JSON by ProcessConverter.
 */
class FinishStatus
