/*
 * Hosts Cocos2d-x Spine animations inside a FrameLayout. runAnim and clearAnim post numbered
 * events to the engine on its GL thread. When the engine reports a finished animation, the view
 * pauses and passes the file path to the optional completion callback.
 */
package app.ui

import android.content.Context
import android.widget.FrameLayout
import app.autotrack.log.Logger
import com.galleza.moca.formatLog
import org.cocos2dx.lib.Cocos2dxView
import org.cocos2dx.lib.SpineEventManager
import org.cocos2dx.lib.SpineHeadEntity

class SpineAnimView(context: Context, viewGroup: FrameLayout, flags: Int) : Cocos2dxView(context.applicationContext, viewGroup, flags) {

    @JvmField
    var onAnimCompleteCallback: ((String) -> Unit)? = null

    override fun log(logString: String) {

        Logger.debugFormat("cocoslog from C++  %s", logString)
    }

    override fun animComplete(filepathName: String) {

        Logger.debug(formatLog("animComplete():$filepathName"))
        // Pauses rendering once an animation ends; runAnim resumes it before posting the next one.
        this.pause()
        onAnimCompleteCallback?.invoke(filepathName)
    }

    fun runAnim(pathName: String, headEntities: List<SpineHeadEntity>?) {

        Logger.debug(formatLog("runAnim():$pathName"))
        runOnGLThread {

            resume()
            SpineEventManager.ins().postEvent(1, pathName, headEntities)
        }
    }

    fun clearAnim() {

        Logger.debug(formatLog("clearAnim()"))
        runOnGLThread {

            SpineEventManager.ins().postEvent(3)
        }
    }

    fun exitView() {

        Logger.debug(formatLog("exitView()"))
        doExitView()
    }

    /**
     * Same as assigning onAnimCompleteCallback directly; null clears it.
     */
    fun setAnimCompleteListener(listener: ((String) -> Unit)?) {

        this.onAnimCompleteCallback = listener
    }
}
