package com.melrerel.mc.ui.fragments

/**
 * Route name for the member search screen, matching the fragment class name.
 */
const val ROUTE_FRAGMENT_MEMBER_SEARCH = "MemberSearchFragment"
