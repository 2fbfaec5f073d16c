/*
 * Defines the route path under which PosterAddTitleActivity is registered and to which
 * PosterCreateActivity navigates.
 */
package com.melrerel.mc.ui.activities

const val ROUTE_POSTER_ADD_TITLE= "/main/poster/title"
