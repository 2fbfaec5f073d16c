/*
 * Kodein type token that keeps the full ICustomerDetailView type for binding lookups.
 */
package com.melrerel.mc.ui.activities

import com.melrerel.mc.ui.view.iview.ICustomerDetailView

class CustomerDetailBindViewType : org.kodein.di.TypeReference<ICustomerDetailView>()
