/*
 * Captures the JobScheduler type at runtime as a Kodein type reference.
 */
package com.melrerel.mc

import android.app.job.JobScheduler
import org.kodein.di.TypeReference

class AppJobSchedulerRef : TypeReference<JobScheduler>()
