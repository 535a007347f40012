/*
 * Installs a 128 MiB HTTP response cache in the "http" folder of the app cache directory when the
 * application is created. scheduleStorageCheck separately runs storage cleanup and path setup on
 * the Rx IO scheduler about 10 ms later. A failure in either step is only printed or logged, so
 * startup goes on.
 */
package app.components

import android.app.Application
import android.net.http.HttpResponseCache
import app.storage.StoragePaths
import app.autotrack.log.Logger
import app.sdk.core.component.AppModule
import i.p.c.storage.StorageManager
import rx.Observable
import rx.functions.Action1
import rx.schedulers.Schedulers
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * 存储模块初始化以及目录缓存检查,清理
 */
internal object StorageInitializer : AppModule() {
    private object StorageCheckAction : Action1<Long> {
        override fun call(ignore: Long?) {
            StorageManager.clearAll()
            StorageManager.clearDiscarded()

            StoragePaths.init()
        }

    }

    override fun scheduleStorageCheck() {
        super.scheduleStorageCheck()
        // The timer emits once, so each call runs the cleanup one time off the calling thread. An
        // error goes to StorageErrorAction, which logs a fixed message and drops the cause.
        Observable.timer(10, TimeUnit.MILLISECONDS)
                .observeOn(Schedulers.io())
                .subscribe(StorageCheckAction, StorageErrorAction)
    }

    override fun onApplicationCreate(application: Application) {
        super.onApplicationCreate(application)
        // Set HTTP cache
        try {
            val httpCacheDir = File(application.applicationContext.cacheDir, "http")
            val httpCacheSize = 128 * 1024 * 1024 // 128 MiB
            HttpResponseCache.install(httpCacheDir, httpCacheSize.toLong())
        } catch (e: IOException) {
            e.printStackTrace()
        }

    }

    private object StorageErrorAction : Action1<Throwable> {
        override fun call(ignore: Throwable?) {
            Logger.info("StorageComponent, checkLimit or clearDiscard failed")
        }
    }
}
