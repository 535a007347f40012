/*
 * Shows each observed Int as the text of the album item's count view; for example, 7 is shown as
 * "7".
 */
package com.galleza.moca

import androidx.lifecycle.Observer
import com.galleza.moca.databinding.ItemMediaPickAlbumBinding

class AlbumCountObserver(
    private val albumBinding: ItemMediaPickAlbumBinding
) : Observer<Int> {

    override fun onChanged(value: Int) {
        albumBinding.mediaPickAlbumNum.text = "$value"
    }
}
