package com.galleza.moca.link.viewmodel

import android.os.Looper
import app.api.ServerTest
import com.galleza.moca.link.bean.UserBeautyConfigBean
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The call screen's beauty settings: the levels come from the server, the level the user submits
 * is saved for the account and is the one the panel opens with next time.
 */
@RunWith(RobolectricTestRunner::class)
class BeautySettingJobTest : ServerTest() {

    @Before
    fun signInVisitor() {
        // Each run signs in its own visitor device, so the saved level belongs to that account
        // alone.
        signIn("beauty-device")
    }

    /** Opens the panel's view model as the call screen does, and waits for the user's config. */
    private fun open(): Pair<BeautySettingViewModel, UserBeautyConfigBean> {
        val viewModel = BeautySettingViewModel()
        viewModel.reqConfig()
        val config = waitFor { viewModel.userBeautyConfig.value }
        return viewModel to config
    }

    @Test
    fun submittedFaceLevelIsWhatThePanelOpensWithNextTime() {
        val (first, config) = open()
        val levels = first.settings!!.beauty
        assertEquals(2, levels.size)
        // A new account opens with the first of the server's levels.
        assertEquals(levels[0].level, config.beauty.level)

        // Only white is changed, so thin must come back as the chosen level's own value.
        val chosen = levels[1].copy(white = 0.8f)
        first.updateFaceConfig(chosen)

        // The save is asynchronous, so the panel is reopened until the server returns the chosen
        // level.
        val saved = waitFor { open().second.beauty.takeIf { it.level == chosen.level } }
        assertEquals(0.8f, saved.white, 0.001f)
        assertEquals(chosen.thin, saved.thin, 0.001f)
    }
}
