/*
 * Registers the app's dependency graph on a Kodein builder: invoke imports the AndroidX module for
 * app and constantsModel, then binds repositories, caches, an HTTP client, executors, shared
 * collections, LiveData holders and a main-thread Handler. Each singleton is built on first
 * retrieval and then shared, and an untyped bind() is keyed by the inferred type of its block.
 */
package com.melrerel.mc

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import okhttp3.OkHttpClient
import org.kodein.di.Kodein
import org.kodein.di.android.x.androidXModule
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.provider
import org.kodein.di.generic.singleton
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

internal class AppKodeinConfig(private val app: App) : (Kodein.MainBuilder) -> Unit {

    override fun invoke(builder: Kodein.MainBuilder) = with(builder) {
        import(androidXModule(app))

        import(constantsModel)

        // A provider builds a new LocalStudentRepository on every lookup by this concrete type,
        // apart from the shared one bound under DataRepository<Student> below.
        bind() from provider {
            LocalStudentRepository()
        }

        bind<DataStore<Student>>() with singleton {
            InMemoryStudentCache()
        }

        bind<DataRepository<Student>>() with singleton {
            LocalStudentRepository()
        }

        // Bindings that depend on the application instance.
        bind() from singleton {
            WorkManager(app)
        }

        bind() from singleton {
            OfflineStudentCache(app)
        }

        bind() from singleton {
            HostedStudentCache(app)
        }

        bind() from singleton {
            CloudStudentCache(app)
        }

        bind() from singleton {
            LocalStudentCache(app)
        }

        bind() from singleton {
            FirebaseStudentCache(app)
        }

        bind() from singleton {
            OkHttpClient.Builder().apply {
                // Connect and read waits each allow up to 100 seconds before the call fails.
                connectTimeout(100, TimeUnit.SECONDS)
                readTimeout(100, TimeUnit.SECONDS)
            }.build()
        }

        bind() from singleton {
            // One worker thread, so submitted tasks run one at a time in submission order.
            Executors.newSingleThreadExecutor()
        }

        bind() from singleton {
            Executors.newScheduledThreadPool(1)
        }

        bind() from singleton {
            // This queue and the map below are keyed by their full generic types, so every
            // consumer that injects one gets the same instance.
            LinkedBlockingQueue<Student>()
        }

        bind() from singleton {
            ConcurrentHashMap<String, Student>()
        }

        bind() from singleton {
            MergerDB()
        }

        bind() from singleton {
            CloudMutableLiveData<Student>()
        }

        bind() from singleton {
            MutableLiveData<Student>()
        }

        bind() from singleton {
            // Runnables posted through this Handler run on the main thread.
            Handler(Looper.getMainLooper())
        }

        // Looking up Work returns the existing WorkManager singleton rather than building a second
        // instance.
        bind<Work>() with singleton { instance<WorkManager>() }
    }

}
