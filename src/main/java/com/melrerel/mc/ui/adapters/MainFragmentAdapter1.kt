/*
 * Declares an empty class with no members or behavior.
 */
package com.melrerel.mc.ui.adapters

class MainFragmentAdapter1
