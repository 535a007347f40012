/*
 * Reads and saves the gender filter used for discovery in a PreferenceStore. When nothing is
 * saved, the default comes from the current user's gender.
 */
package com.galleza.moca.viewmodel

import app.date.PreferenceStore
import com.galleza.moca.base.BaseViewModel
import com.galleza.moca.repository.user.glue.UserModelRepositoryGlue

class DiscoverViewModel : BaseViewModel() {

    private val sp = PreferenceStore("PreferenceStore")


    fun getDiscoverGender(): Int {
        val current: Int = UserModelRepositoryGlue.getCurrentGlue().getUser()?.let {
            // A gender above 0 gives a default of 0, and any other gender gives 1. With no current
            // user the default is -1.
            if (it.gender > 0) 0 else 1
        } ?: -1
        return sp.get(KEY_DISCOVER_GENDER, current)
    }

    fun setDiscoverGender(gender: Int) {
        sp.set(KEY_DISCOVER_GENDER, false, gender)
    }

    companion object {
        private const val KEY_DISCOVER_GENDER = "key_discover_gender"
    }
}
