package com.melrerel.mc.modules

/**
 * The ordinal matches the stored is_leader flag: "1" is a leader (MASTER).
 */
enum class Role { EXECUTOR, MASTER }
