/*
 * Signs in, creates one greeting record through UploadLoadRecorderService and confirms the server
 * lists it. It then opens HelloRecordsActivity, waits for the first row's holder, taps its delete
 * control and then the dialog button, and checks that the adapter and the server both end up
 * empty. Fresco is started before each test and shut down after it.
 */
package com.galleza.moca.activity

import android.content.DialogInterface
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.api.ServerTest
import app.image.ImagePipelineConfigs
import app.login.listener.LoginManager2
import app.testing.ShadowMMKV
import com.facebook.drawee.backends.pipeline.Fresco
import com.galleza.common.ui.dialog.IkAlertDialog
import com.galleza.moca.R
import com.galleza.moca.holder.HelloRecordsHolder
import com.galleza.moca.net.UploadLoadRecorderService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The greeting-records screen through the app's own activity, adapter and requests, against the
 * stand-in API server: it lists the signed-in user's records, and a confirmed delete removes the
 * record on the server and from the list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class HelloRecordsScreenTest : ServerTest() {

    // The list's covers load through the image pipeline, which the application starts.
    @Before
    fun startImages() = ImagePipelineConfigs.initialize(RuntimeEnvironment.getApplication())

    /**
     * Pairs with startImages, so each test begins without a pipeline left running.
     */
    @After
    fun stopImages() = Fresco.shutDown()

    /**
     * Queries the server directly, bypassing the screen, so the assertions check stored state.
     */
    private fun serverRecords(uid: Int) =
        call(UploadLoadRecorderService::class.java) { getRecorderList(uid, "0,1,2") }.data.recorderLists

    @Test
    fun listsTheUsersRecordsAndDeletesOneOnConfirm() {
        signIn("hello-device")
        val uid = LoginManager2.getInstance().uid
        call(UploadLoadRecorderService::class.java) {
            createRecorderVoice(UploadLoadRecorderService.RecorderVoiceParam(uid, "", 7f, "Hi", "nice to meet you", emptyList(), 0))
        }
        // Exactly one record before the screen opens, so the later zero shows that this delete
        // removed it.
        assertEquals(1, serverRecords(uid).size)

        Robolectric.buildActivity(HelloRecordsActivity::class.java).setup().use { controller ->
            val list = controller.get().findViewById<RecyclerView>(R.id.helloRecyclerView)
            // The holder at position 0 exists only after the list has loaded; waitFor retries
            // until the cast succeeds.
            val holder = waitFor { list.findViewHolderForAdapterPosition(0) as? HelloRecordsHolder }
            assertEquals("Hi", holder.binding.title.text.toString())

            holder.binding.del.performClick()
            val dialog = waitFor { ShadowDialog.getLatestDialog() as? IkAlertDialog }
            // The negative button is the one this test presses to confirm, and the checks below
            // expect the record to be gone after it.
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE)!!.performClick()

            // The list is awaited empty before the server is asked, so the delete request has
            // already been made.
            waitFor { list.adapter!!.itemCount.takeIf { it == 0 } }
            assertEquals(0, serverRecords(uid).size)
        }
    }
}
