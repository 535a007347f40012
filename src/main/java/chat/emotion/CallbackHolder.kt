package chat.emotion

import android.os.Handler
import com.galleza.moca.bean.IMEmotionContent

/**
 * Holds a callback that receives a list of emotion contents; the handler is taken but not stored.
 */
class CallbackHolder(handler: Handler, val callback: (result: List<IMEmotionContent>) -> Unit) {

}
