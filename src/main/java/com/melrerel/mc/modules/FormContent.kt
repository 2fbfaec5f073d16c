/*
 * Holds one form's JSON text as a single mutable data-class value.
 */
package com.melrerel.mc.modules

data class FormContent (
  var form:String //表单json
    )
