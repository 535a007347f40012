/*
 * Callbacks for a Link being updated or removed, with the current link count; update may throw
 * RemoteException.
 */
package app.link.view

import android.os.RemoteException
import com.galleza.moca.link.service.Link

interface LinkEvents {

    @Throws(RemoteException::class)
    fun onLinkUpdated(link: Link?, linkSize: Int)

    fun onLinkRemoved(link: Link?, linkSize: Int)
}
