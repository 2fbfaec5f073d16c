/*
 * Defines the route path under which PosterCreateActivity is registered with ARouter.
 */
package com.melrerel.mc.ui.activities

const val ROUTE_POSTER_CREATE= "/main/poster/create"
