/*
 * Hides the album selector on click: if ClickGuard.isFastClick does not report the view, a
 * main-dispatcher coroutine hides mediaPickAlbumSelectLayout and swaps firstTabIcon's image, and
 * viewLifecycleJob receives the job with the view.
 */
package com.galleza.moca

import android.view.View
import com.galleza.moca.databinding.DialogMediaPickBinding
import app.date.viewLifecycleJob
import app.ui.click.ClickGuard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AlbumCloseClickListener(private val binding: DialogMediaPickBinding) : View.OnClickListener {

    override fun onClick(v: View) {
        if (ClickGuard.isFastClick(v)) return
        val job = GlobalScope.launch(Dispatchers.Main) {
            binding.run {
                // INVISIBLE, unlike GONE, keeps the layout's space reserved in its parent while
                // hidden.
                mediaPickAlbumSelectLayout.visibility = View.INVISIBLE
                firstTabIcon.setImageResource(R.drawable.media_pick_tab_first_expand)
            }
        }
        viewLifecycleJob(job, v)
    }

}
