/*
 * Captures the IReportService type at runtime, giving Kodein a second binding key.
 */
package com.melrerel.mc

import com.melrerel.mc.net.IReportService
import org.kodein.di.TypeReference

class IReportServiceSingletonRef : TypeReference<IReportService>()
