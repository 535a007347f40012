/*
 * Handles two callbacks from the user-info view for a fragment. Tapping an album photo opens the
 * photo viewer at that index and passes whether another user's profile is being viewed. The "more"
 * action opens an image picker once both storage permissions are granted, and otherwise asks for
 * them. Picked images go to AddAlumCallback, which is bound to the same fragment.
 */
package com.galleza.moca

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.galleza.moca.base.BaseActivity
import com.galleza.moca.repository.entity.UserPhotoEntity
import com.galleza.moca.util.safeShow
import com.galleza.moca.view.user_info.UserInfoView

class UserInfoInitListener(private val fragment: UserInfoFragment) : UserInfoView.UserInfoListener {

    override fun onAlumClick(photos: ArrayList<UserPhotoEntity>, index: Int) {
        // fragment.activity!! throws if the fragment has no activity at the moment of the tap.
        UserPhotoContentActivity.IntentLauncher(fragment.activity!!, photos, index, fragment.viewModel.isWatchOther).start()
    }

    override fun onMoreClick() {
        val act = fragment.activity
        // Nothing happens when the activity is missing, finishing or destroyed, so no dialog is
        // built for a dead window.
        if (act != null && !act.isFinishing && !act.isDestroyed) {
            if (ContextCompat.checkSelfPermission(act, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(act, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                // Free slots are 9 minus the current count, so 4 photos let the picker take 5; a
                // null adapter or photo list counts as 0, giving 9.
                val size = fragment.binding.userInfoView.mAlumAdapter?.photos?.size ?: 0
                // at most 9 photos in the album
                fragment.mediaPickDialog = MediaPickDialog.create(fragment.activity as BaseActivity, 9 - size, SupportMediaType.IMAGE, onSelected = AddAlumCallback(fragment))
                fragment.mediaPickDialog?.safeShow(fragment.activity)
            } else {
                // The request code is fragment.maxCount, so the permission result comes back
                // tagged with that value.
                fragment.requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), fragment.maxCount)
            }
        }
    }
}
