package com.galleza.moca

import android.view.View
import android.view.ViewGroup
import app.api.ServerTest
import app.api.UserProfileApi
import app.image.ImagePipelineConfigs
import app.user.repo.UserRepositoryContext
import com.galleza.moca.http.ApiUserUpdateInfoParam
import com.galleza.moca.net.UploadLoadRecorderService
import com.galleza.moca.repository.user.UserModelRepository
import com.galleza.moca.repository.user.glue.UserModelRepositoryGlue
import com.galleza.moca.repository.user.strategy.UserModelStrategy
import com.facebook.drawee.backends.pipeline.Fresco
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/**
 * A verified woman's batch greeting against the stand-in API server: home pops it (the greet
 * list's need_pop), her last-sent record is chosen, and send greets the men it lists, who get it.
 */
@RunWith(RobolectricTestRunner::class)
class BatchGreetingJobTest : ServerTest() {

    @Test
    fun homePopsTheBatchGreetingAndTheMenGetIt() {
        UserRepositoryContext.init(RuntimeEnvironment.getApplication())
        ImagePipelineConfigs.initialize(RuntimeEnvironment.getApplication())
        // Account 200003 is the man whose session reads his messages at the end.
        server.addAccounts("""[{"uid": 200003, "nick": "Arjun", "sex": 1}]""")
        val uid = signIn("greet-device").uid
        call(UserProfileApi::class.java) { updateInfo(ApiUserUpdateInfoParam(nick = "Ana", birth = "1996-03-03", gender = 0)) }
        admin("admin/verify", "id" to uid, "status" to 1)
        val records = UploadLoadRecorderService::class.java
        // The voice's address, hi.aac, is what the man's fetched messages must contain at the end.
        call(records) { createRecorderVoice(UploadLoadRecorderService.RecorderVoiceParam(uid, "http://127.0.0.1:9/hi.aac", 8f, "Hi", "Hello", emptyList(), 0)) }
        // As the sign-in sets the user's repository up (UserRepositoryInitializer): the account is read into the app's store.
        val saved = UserModelRepository.get().modelStrategy
        // The saved strategy is put back after the screens close, so later tests don't keep this
        // one.
        UserModelRepository.get().modelStrategy = UserModelStrategy(UserModelRepository.get())
        UserModelRepositoryGlue.getCurrentGlue().invalidateUser()
        // invalidateUser makes the glue load the user again; waiting until it reports
        // authentication 1 shows that the admin verification above has reached the app.
        waitFor { UserModelRepositoryGlue.getCurrentGlue().getUser()?.takeIf { it.authentication == 1 } }
        // The key is the user's id followed by _batch_greet, holding the bid of the first record
        // the server lists for her.
        MMKV.defaultMMKV().encode("${uid}_batch_greet", call(records) { getRecorderList(uid, "0,1") }.data.recorderLists!!.first().bid)

        // Only what this home starts: starts left by earlier tests in this process go.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        Robolectric.buildActivity(HomeActivity::class.java).create().start().resume().use { home ->
            val popped = waitFor { shadowOf(home.get()).nextStartedActivity }
            assertEquals(BatchGreetingDialogActivity::class.java.name, popped.component?.className)
            Robolectric.buildActivity(BatchGreetingDialogActivity::class.java, popped).setup().use { dialog ->
                waitFor { dialog.get().findViewById<ViewGroup>(R.id.batchGroupView).childCount.takeIf { it > 0 } }
                val send = dialog.get().findViewById<View>(R.id.batchSubmit)
                waitFor { send.isEnabled.takeIf { it } }
                send.performClick()
                waitFor { dialog.get().isFinishing.takeIf { it } }
            }
        }
        UserModelRepository.get().modelStrategy = saved
        Fresco.shutDown()
        // Read directly over HTTP rather than through the app, which is signed in as her; the
        // session is his and peer_id is hers.
        val his = URL("${server.baseUrl}/api/v2/message/fetch").openConnection() as HttpURLConnection
        his.doOutput = true
        his.setRequestProperty("Content-Type", "application/json")
        his.outputStream.use { it.write("""{"sid": "${server.sessionOf(200003)}", "peer_id": $uid}""".toByteArray()) }
        assertTrue(his.inputStream.bufferedReader().readText().contains("hi.aac"))
    }
}
