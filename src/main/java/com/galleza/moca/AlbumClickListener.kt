/*
 * Opens an album on a tap. Fast repeat taps are dropped. On the main thread it rebinds the
 * dialog's image adapter to this album, then clicks the second tab. The launched job and the
 * clicked view go to viewLifecycleJob.
 */
package com.galleza.moca

import android.view.View
import app.ui.click.ClickGuard
import app.date.MediaGroup
import app.date.viewLifecycleJob
import com.galleza.moca.databinding.DialogMediaPickBinding
import com.galleza.moca.databinding.ItemMediaPickAlbumBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AlbumClickListener(
    private val binding: DialogMediaPickBinding,
    private val dialog: MediaPickDialog,
    albumBinding: ItemMediaPickAlbumBinding,
    private val group: MediaGroup
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (ClickGuard.isFastClick(v)) return
        val job = GlobalScope.launch(Dispatchers.Main) {
            // The adapter is rebound before the tab click, so the tab switch happens after the
            // adapter holds this album's media.
            dialog.imageAdapter.bindAlbum(group)
            binding.secondTab.performClick()
        }
        viewLifecycleJob(job, v)
    }
}
