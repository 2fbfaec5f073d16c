/*
 * Captures the IReportService type at runtime as a Kodein type reference.
 */
package com.melrerel.mc

import com.melrerel.mc.net.IReportService
import org.kodein.di.TypeReference

class IReportServiceRef : TypeReference<IReportService>()
