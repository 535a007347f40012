/*
 * Closes the media pick dialog, uploads the chosen items, and once the upload callback runs,
 * refreshes the fragment's photo list.
 */
package com.galleza.moca

import app.date.AbsMediaBean
import com.galleza.moca.util.MediaType
import com.galleza.moca.utils.AlbumUploadUtil

class AddAlumCallback(private val fragment: UserInfoFragment) : Function2<List<AbsMediaBean>, MediaType, Unit> {
    override fun invoke(t: List<AbsMediaBean>, u: MediaType) {
        fragment.mediaPickDialog?.dismiss()
        AlbumUploadUtil.uploadImage(fragment, t) {
            fragment.viewModel.glue.invalidatePhotos()
        }
    }
}
