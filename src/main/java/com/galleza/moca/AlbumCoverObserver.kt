package com.galleza.moca

import androidx.lifecycle.Observer
import com.galleza.moca.databinding.ItemMediaPickAlbumBinding

class AlbumCoverObserver(
    private val albumBinding: ItemMediaPickAlbumBinding
) : Observer<String?> {

    /**
     * A null cover path becomes the literal text "null" in the file URI.
     */
    override fun onChanged(value: String?) {
        albumBinding.albumCoverImage.setImageURI("file:///$value")
    }
}
