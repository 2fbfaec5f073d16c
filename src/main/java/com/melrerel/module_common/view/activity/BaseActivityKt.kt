/*
 * Request code tying BaseActivity's basic permission request to its annotated result handlers.
 */
package com.melrerel.module_common.view.activity

const val BASIC_PERMISSION_REQUEST_CODE = 100
