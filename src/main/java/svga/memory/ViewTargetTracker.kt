package svga.memory

import android.view.View
import androidx.collection.SimpleArrayMap
import com.galleza.svgaplayer.memory.ViewTargetRequestDelegate
import kotlinx.coroutines.Job
import svga.result.ImageResult
import svga.util.isMainThread
import com.opensource.svgaplayer.SVGAVideoEntity
import java.util.UUID

/**
 * Tracks the request attached to a [android.view.View].
 *
 * The current request is disposed when the view is detached from its window and
 * restarted when the view is attached again.
 */
internal class ViewTargetTracker : View.OnAttachStateChangeListener {

    private var requestDelegate: ViewTargetRequestDelegate? = null

    /**
     * The ID of the latest request started for this view, or `null` if none was started.
     */
    @Volatile var requestId: UUID? = null
        private set

    @Volatile var job: Job? = null
        private set

    @Volatile
    private var disposable: Job? = null

    /**
     * Set just before a delegate restart so the next setRequestDelegate and ID generation treat it
     * as a continuation, not a new request.
     */
    private var restarting = false

    /**
     * True if the next attach event is to be ignored.
     */
    private var ignoreAttach = true

    /**
     * Generates a request ID.
     *
     * @return The current request ID for a restarted request on the main thread, else a new unique one.
     */
    private fun generateRequestId(): UUID {
        val currentRequestId = this.requestId
        // The ID is reused only when the delegate is restarting on the main thread and an ID
        // already exists. Otherwise each request gets a fresh random ID, so results from older
        // requests can be told apart.
        return if (currentRequestId == null || !restarting || !isMainThread()) {
            UUID.randomUUID()
        } else {
            currentRequestId
        }
    }

    /**
     * Stores or removes the video entity kept under a tag.
     *
     * @param tag The key of the entry.
     * @param videoEntity The video entity to store. If null, the entry is removed.
     * @return The previous video entity stored under [tag], or null if none existed.
     */
    fun putRequest(
        tag: Any,
        videoEntity: SVGAVideoEntity?,
    ): SVGAVideoEntity? = if (videoEntity != null) videoEntities.put(tag, videoEntity) else videoEntities.remove(tag)

    /** The video entities stored by tag. */
    private val videoEntities = SimpleArrayMap<Any, SVGAVideoEntity>()

    /**
     * Sets the delegate.
     *
     * @param requestDelegate The delegate that manages the request.
     */
    fun setRequestDelegate(requestDelegate: ViewTargetRequestDelegate?) {
        // A restart keeps the pending disposal job and clears the flag, so the restart counts
        // once. A genuinely new request cancels that job instead.
        if (restarting) {
            restarting = false
        } else {
            // New request started.
            disposable?.cancel()
            disposable = null
        }

        // Dispose the outgoing delegate.
        this.requestDelegate?.dispose()
        this.requestDelegate = requestDelegate

        // Ignore the next 'onViewAttachedToWindow' call.
        ignoreAttach = true
    }

    /**
     * Started a new request.
     *
     * @param job The job that is loading the request.
     * @return The request ID.
     */
    fun startRequest(job: Job): UUID {
        val requestId = generateRequestId()
        this.requestId = requestId
        this.job = job
        return requestId
    }

    /**
     * Called when a view is attached to a window.
     *
     * @param v The view that was attached.
     */
    override fun onViewAttachedToWindow(v: View) {
        // The first attach after a new delegate is skipped because that request is already
        // running; only reattaching after a detach restarts it.
        if (ignoreAttach) {
            // Skip this attach event.
            ignoreAttach = false
        } else {
            // Restart the current request.
            requestDelegate?.let {
                // Set before restart() because the restart calls back into setRequestDelegate and
                // startRequest, which read this flag.
                restarting = true
                it.restart()
            }
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
        // After a detach, the next attach must restart the disposed request, so the skip flag is
        // cleared.
        ignoreAttach = false
        // Dispose the current request. It will be restarted in onViewAttachedToWindow.
        requestDelegate?.dispose()
    }

    /** The metadata is not stored. */
    fun setMetadata(metadata: ImageResult.Metadata?) {}
}
