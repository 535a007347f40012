/*
 * Click listener holding an album view, which must be set before it is read.
 */
package app.ui

import android.view.View
import com.galleza.moca.view.UserPageAlbumView

class AlbumClickListener: View.OnClickListener {
    lateinit var albumView: UserPageAlbumView

    override fun onClick(view: View?) {
    }
}
