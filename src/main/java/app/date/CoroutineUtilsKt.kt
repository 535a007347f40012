/*
 * Helpers that tie coroutine jobs and scopes to Android views and lifecycle owners, and that turn
 * RxJava observables into suspending calls. The two job extensions wrap a Job together with its
 * owner or view in OwnerLifecycleJob or ViewLifecycleJob. View.lifecycleScope uses the context's
 * lifecycle scope when the context is a LifecycleOwner. Otherwise it builds a
 * ViewAttachCoroutineScope for the view on Dispatchers.Main.immediate. awaitObservable subscribes
 * once and resumes the caller with the first event.
 */
package app.date

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.galleza.moca.util.OwnerLifecycleJob
import com.galleza.moca.util.ViewLifecycleJob
import com.quavatro.ingkee.network.http.DefaultSubscriber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine
import rx.Observable
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

fun Job.ownerLifecycleJob(owner: LifecycleOwner): OwnerLifecycleJob {
    return OwnerLifecycleJob(owner, this)
}

fun Job.viewLifecycleJob(view: View): ViewLifecycleJob {
    return ViewLifecycleJob(view, this)
}

/**
 * The extension above compiles to a static viewLifecycleJob(Job, View), the same JVM signature as
 * this function, so the rename is needed for both to coexist and gives Java callers a plain name.
 */
@JvmName("viewLifecycleJobOf")
fun viewLifecycleJob(job: Job, view: View): ViewLifecycleJob {
    return job.viewLifecycleJob(view)
}

/**
 * Each call builds a new, empty reference, and the getter below reads and fills whatever this
 * returns.
 */
fun View.scopeRef(): AtomicReference<ViewAttachCoroutineScope> {
    return AtomicReference<ViewAttachCoroutineScope>()
}

val View.lifecycleScope: CoroutineScope
    get() {
        var scope: CoroutineScope?
        val ctx = context
        // An activity or other LifecycleOwner context supplies its own scope, so no view-bound
        // scope is built in that case.
        if (ctx is LifecycleOwner) {
            return ctx.lifecycleScope
        }

        // compareAndSet succeeds only while the reference still holds null; a scope already
        // present is returned instead of the new one.
        do {
            val scopeRef = scopeRef()
            scope = scopeRef.get()
            if (scope != null) return scope

            scope = ViewAttachCoroutineScope(this, Dispatchers.Main.immediate)
        } while (!scopeRef.compareAndSet(null, scope))

        return scope
    }

/**
 * Suspends until the observable emits, fails or completes without a value (which gives null);
 * only the first outcome resumes, and later ones are dropped while the continuation is inactive.
 * Cancelling the coroutine unsubscribes.
 */
suspend fun <T> Observable<T>.awaitObservable(): T {
    return suspendCancellableCoroutine { cont ->
        val subscription = (if (cont.isActive) this else null)
            ?.doOnNext {
                if (cont.isActive) {
                    cont.resume(it)
                }
            }
            ?.doOnError {
                if (cont.isActive) {
                    cont.resumeWithException(it)
                }
            }
            ?.doOnCompleted {
                if (cont.isActive) {
                    // The cast is not checked at runtime, so a caller with a non-null T can still
                    // receive null when the stream completes empty.
                    @Suppress("UNCHECKED_CAST")
                    cont.resume(null as T)
                }
            }
            ?.subscribe(DefaultSubscriber<T>("coroutine error.thread=${Thread.currentThread()}"))
        cont.invokeOnCancellation { subscription?.unsubscribe() }
    }
}
