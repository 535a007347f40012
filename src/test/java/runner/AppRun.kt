package runner

import android.app.Activity
import android.app.Dialog
import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.provider.MediaStore
import android.graphics.SurfaceTexture
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import app.login.listener.LoginManager2
import app.testing.ShadowAppUpdateManagerFactory
import com.galleza.moca.RouterComponent
import com.quavatro.ingkee.photoselector.album.PhotoAlbum
import com.quavatro.ingkee.photoselector.album.PhotoInfo
import com.quavatro.ingkee.photoselector.album.PhotoSelectorActivity
import com.quavatro.ingkee.common.widget.gallery.GalleryActivity
import com.quavatro.ingkee.common.widget.gallery.GalleryMediaItem
import com.quavatro.ingkee.common.widget.webkit.InsideJavaScript
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.scwang.smart.refresh.layout.api.RefreshLayout
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.fakes.RoboIntentSender
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.time.Duration
import java.net.HttpURLConnection
import java.net.URL
import java.awt.image.BufferedImage
import javax.imageio.ImageIO

/**
 * Starts the app as Android would (its manifest's application, then the launcher activity, then
 * each activity that the app starts) and carries out the user steps of the file named by
 * -Dsteps, one a line:
 *   tap <view id name | id name#n (its n-th shown view) | text>     type <view id name> <text>     back     wait <ms>
 *   allow | deny   (answers the system's permission dialog that the app opened, or its overlay settings page)
 *   pull <id>   more <id>   (a refresh layout pulled down, or up at its end to load more)
 *   open <link>   (a link tapped outside the screen, as a notification or float: the app's routeFromApplication)
 *   as <uid | me> <api path> key=value …   (calls the API server as that account of -Daccounts, or
 *     as the signed-in user; the value `me` is the signed-in user's uid, a value in JSON form goes as JSON)
 *   code <view id name> <phone>   (types the login code that the API server sent for the phone)
 *   swipe <view id name> <dy px>   (drags the view from its middle by dy, as a wheel is turned)
 *   pick <file>    (the photo picker or gallery that the app opened picks this file, without the device's gallery)
 *   hold <view id name | text>   (a finger held on the view for two seconds and lifted: a long press, or a hold-to-talk recording)
 *   script <json>   (the open web page's script sends this message to the app's bridge)
 *   media <file>   (the device's gallery gets this picture: a copy in DCIM/Camera, its row in MediaStore.Images)
 * An activity started for a result hands its result back to its caller when it finishes.
 * After the start and after each step it prints the front activity with its visible texts and
 * saves a screenshot (-Dshots, default target/run/NN.png). The API and connection servers are
 * the replacements of stubs/server, started on this machine.
 * Run: mvn -B -o test -Dtest=AppRun -Dsteps=run/start.steps
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AppRun.Recreate::class])
class AppRun : RunServersTest() {

    /** Activity.recreate (the app's new language) goes to the run's relaunch: Robolectric's own recreate wants the new window's first frame at once, which the run's frames, coming as the clock moves, don't give. */
    @Implements(Activity::class)
    class Recreate : ShadowActivity() {
        /**
         * The activity whose recreate was called. It is passed to relaunch.
         */
        @RealObject private lateinit var activity: Activity
        @Implementation
        override fun recreate() { Handler(Looper.getMainLooper()).post { relaunch(activity) } }
        /**
         * Set by the run before any activity starts.
         */
        companion object { lateinit var relaunch: (Activity) -> Unit }
    }

    /**
     * The running activities, bottom to top. The last one is the front (see top).
     */
    private val activities = ArrayList<Activity>()
    /**
     * For each started activity, the activity that started it and its intent. The result goes back
     * through this when it finishes.
     */
    private val callers = HashMap<Activity, Pair<Activity, Intent>>()
    /**
     * Each activity's controller, used to drive its lifecycle later (stop, destroy, relaunch).
     */
    private val controllers = HashMap<Activity, ActivityController<out Activity>>()
    /** Activities whose task moved back (moveTaskToBack): stopped, out of the front, until they are started again. */
    private val behind = ArrayList<Activity>()
    private val shots = File(System.getProperty("shots", "target/run"))
    /**
     * Screenshot counter: 00.png, 01.png and so on.
     */
    private var shot = 0
    /**
     * Set when the app opens the overlay settings page. The next allow or deny answers it and
     * clears it.
     */
    private var overlayAsked = false
    /**
     * Created on the first media step only.
     */
    private var mediaStore: ContentProvider? = null

    @Test
    fun run() {
        // The other accounts of -Daccounts (registered here, in the running app's environment: the server's sessions take Kotlin's Random, which reads Android's Build).
        System.getProperty("accounts")?.let { servers.api.addAccounts(File(it).readText()) }
        // Frames come as the clock moves, not at once: an endless animation (the match screen's wheel) would hold the looper.
        ShadowChoreographer.setPaused(true)
        // The device's media player opens a network source: one that its server sends without a length is a live stream, which plays until stopped.
        ShadowMediaPlayer.setMediaInfoProvider { source -> liveStream(ReflectionHelpers.getField(source, "dataSource")) }
        // Hooked before the first start, so any recreate, even during launch, goes through
        // relaunch.
        Recreate.relaunch = ::relaunch
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // The launcher activity that the manifest names, started as the home screen starts it.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        start(launch)
        // The start gets three seconds to settle before its report.
        settle(3000)
        report("start")
        val steps = System.getProperty("steps")?.let { File(it).readLines() } ?: emptyList()
        // Blank lines and lines starting with # are skipped.
        for (line in steps.map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }) {
            // The added "" gives steps without an argument an empty one. For example, "back"
            // splits to ("back", "").
            val (verb, arg) = (line.split(Regex("\\s+"), 2) + "").let { it[0] to it[1] }
            when (verb) {
                // As a finger does: a tap on a text goes to the nearest clickable view that holds it (a list row).
                // A row of a list or grid (an AdapterView's child) is clicked as its list does on a touch.
                "tap" -> find(arg)?.let { v -> generateSequence(v) { it.parent as? View }.firstOrNull { it.isClickable || it.parent is AdapterView<*> } ?: v }
                    ?.let { v -> (v.parent as? AdapterView<*>)?.run { performItemClick(v, getPositionForView(v), 0) } ?: v.performClick() }
                    ?: clickSpan(arg) ?: println("no view '$arg'")
                // A pull down on a refresh layout, and a pull up at its end (the load of the next page).
                "pull", "more" -> (find(arg) as? RefreshLayout)?.let { if (verb == "pull") it.autoRefresh() else it.autoLoadMore() }
                    ?: println("no refresh layout '$arg'")
                "type" -> arg.split(Regex("\\s+"), 2).let { (id, text) -> (find(id) as? EditText)?.setText(text) ?: println("no field '$id'") }
                // As Android does: the key goes to the front dialog when one is shown (over the front activity, or over all), else to the activity.
                "back" -> ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && (owner(it) ?: top()) === top() }?.onBackPressed() ?: top()?.onBackPressed()
                "allow", "deny" -> answerPermissions(verb == "allow")
                "wait" -> settle(arg.toLong())
                "open" -> RouterComponent.routeFromApplication(app, arg)
                "code" -> arg.split(Regex("\\s+")).let { (id, phone) -> (find(id) as? EditText)?.setText(servers.api.codeFor(phone)) ?: println("no field '$id'") }
                "as" -> actAs(arg.split(Regex("\\s+")))
                "swipe" -> arg.split(Regex("\\s+")).let { (id, dy) -> find(id)?.let { swipe(it, dy.toFloat()) } ?: println("no view '$id'") }
                "pick" -> (top() as? PhotoSelectorActivity)?.let { picker ->
                    val photo = PhotoInfo(File(arg).absolutePath, "${System.currentTimeMillis() / 1000}")
                    // A picker of several photos: the gallery holds this one, which is ticked, and done returns it.
                    if (picker.multipleAdapter != null) {
                        picker.onScanned(listOf(PhotoAlbum("All").apply { photoList.add(photo); count = 1 }))
                        picker.onItemClick(0, photo)
                        picker.doneText.performClick()
                    } else picker.onItemClick(0, photo)
                } ?: (top() as? GalleryActivity)?.run { adapter.selectedList.add(GalleryMediaItem(1).apply { picUrl = File(arg).absolutePath }); onSelectionChanged(adapter.selectedList.size) }
                    ?: println("no photo picker open")
                // A picture on the device as the camera leaves it: its file in DCIM/Camera and its row in the media store that the app's own galleries query.
                "media" -> addPicture(File(arg))
                // The open web page's own script (Robolectric's WebView runs none): the message that it sends to the app's bridge.
                "script" -> roots().flatMap { views(it) }.filterIsInstance<android.webkit.WebView>().lastOrNull()
                    ?.let { (shadowOf(it).getJavascriptInterface("mocaJs") as InsideJavaScript).sendInkeNativeInfo(arg) } ?: println("no web page open")
                // As a finger held on a view: the nearest view that takes long presses (a list row), or the view itself.
                "hold" -> find(arg)?.let { v -> generateSequence(v) { it.parent as? View }.firstOrNull { it.isLongClickable } ?: v }
                    ?.let { hold(it) } ?: println("no view '$arg'")
                // The Play Store's part in an in-app update (app.testing.ShadowAppUpdateManagerFactory): a call on its stand-in, e.g. `update setUpdateAvailable 2`, `update downloadCompletes`.
                "update" -> arg.split(Regex("\\s+")).let { words -> val values = words.drop(1).map { it.toInt() }.toTypedArray()
                    // The first method with that name and that many parameters is called, with
                    // every value as an Int. "setUpdateAvailable 2" calls setUpdateAvailable(2).
                    FakeAppUpdateManager::class.java.methods.first { it.name == words[0] && it.parameterCount == values.size }.invoke(ShadowAppUpdateManagerFactory.store(app), *values) }
                else -> println("unknown step: $line")
            }
            // Each step gets a second of settling, then its report.
            settle(1000)
            report(line)
        }
    }

    /** Runs the main looper for ms of real time (the app's work on other threads goes on), following the activities it starts. */
    private fun settle(ms: Long) {
        // The loop is do-while, so even a wait of 0 runs one pass.
        val end = System.currentTimeMillis() + ms
        do {
            // The main looper's clock moves with real time, so the app's delayed work runs when it is due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // A frame's scroll step, which a device's drawing takes and Robolectric's doesn't: a pager's slide or a scroller's fling moves only there;
            // and a shown TextureView's surface.
            roots().flatMap { views(it) }.filter { it.isShown }.forEach { it.computeScroll(); if (it is TextureView) drawTexture(it) }
            // Activities started or finished during the pass are taken up at once, so the next
            // pass works on the new front.
            follow()
            // The sleep lets the app's other threads run, and keeps the looper's 50 ms steps in
            // line with real time.
            Thread.sleep(50)
        } while (System.currentTimeMillis() < end)
    }

    /** As a device's hardware drawing does for a shown TextureView that has none: its surface texture, of the view's size, handed to its listener. */
    private fun drawTexture(view: TextureView) {
        // Skipped when the view already has a surface, or when it is not laid out yet (zero size).
        if (view.isAvailable || view.width == 0 || view.height == 0) return
        val texture = SurfaceTexture(false).apply { setDefaultBufferSize(view.width, view.height) }
        view.setSurfaceTexture(texture)
        view.surfaceTextureListener?.onSurfaceTextureAvailable(texture, view.width, view.height)
    }

    private fun follow() {
        // Robolectric hands the started intents back newest first: they start in the order that the app started them.
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // All started intents are drained first, then reversed, so they start in the order the app
        // started them.
        for (next in generateSequence { shadowOf(app).nextStartedActivity }.toList().asReversed()) {
            // As Android does: an intent without a class goes to the activity whose filter matches it.
            val found = next.component ?: app.packageManager.resolveActivity(next, 0)?.activityInfo
                ?.let { ComponentName(it.packageName, it.name) }
            // The front activity started it (the one that a result goes back to).
            val caller = top()
            // start returns null when the intent went to an existing activity, so no caller is
            // recorded then.
            if (found != null) start(Intent(next).setComponent(found))?.let { if (caller != null) callers[it] = caller to next }
            // The system's page for drawing over other apps: its switch is the next allow or deny step.
            else if (next.action == android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION) overlayAsked = true
            else println("no activity for $next")
        }
        // As Android does with a task moved back: its activity stops and waits behind, and the one under it comes back.
        activities.filter { shadowOf(it).isTaskMovedToBack }.forEach { moved ->
            ReflectionHelpers.setField(shadowOf(moved), "isTaskMovedToBack", false)
            activities -= moved
            behind += moved
            // A lifecycle step that fails is ignored so the run goes on.
            controllers[moved]?.let { runCatching { it.pause().stop() } }
            top()?.let { runCatching { InstrumentationRegistry.getInstrumentation().callActivityOnResume(it) } }
        }
        // Activities waiting behind are checked too, since they can finish as well.
        val finished = (activities + behind).filter { it.isFinishing || it.isDestroyed }
        finished.forEach { done ->
            activities -= done
            behind -= done
            // As Android does: the result goes back to the caller that started it for one (others throw here),
            // or that asked for it through an intent sender (a pending intent: the store's buy intent).
            callers.remove(done)?.let { (caller, intent) ->
                runCatching { shadowOf(caller).receiveResult(intent, shadowOf(done).resultCode, shadowOf(done).resultIntent) }.onFailure {
                    // Fallback: the caller's last intent-sender request whose pending intent
                    // matches the finished activity's intent gets the result through
                    // onActivityResult.
                    shadowOf(caller).lastIntentSenderRequest?.takeIf { shadowOf((it.intentSender as RoboIntentSender).pendingIntent).savedIntent.filterEquals(intent) }
                        ?.let { shadowOf(caller).callOnActivityResult(it.requestCode, shadowOf(done).resultCode, shadowOf(done).resultIntent) }
                }
            }
            // As Android does: a finished activity is paused, stopped and destroyed, and the one under it comes back to the front.
            controllers.remove(done)?.let { runCatching { it.pause().stop().destroy() } }
        }
        // The new front is resumed once, after all finished ones are gone.
        if (finished.isNotEmpty()) top()?.let { runCatching { InstrumentationRegistry.getInstrumentation().callActivityOnResume(it) } }
    }

    /** As Android relaunches an activity that asked to be recreated: its state saved and the instance destroyed, a new one of
     *  its intent made from that state takes its place, as it was (resumed, or stopped behind); a finishing one is not relaunched. */
    private fun relaunch(old: Activity) {
        // An unknown, finishing or destroyed activity is not relaunched.
        val controller = controllers[old]?.takeIf { !old.isFinishing && !old.isDestroyed } ?: return
        val state = Bundle()
        // The activity is paused and stopped before its state is saved, as Android does. The
        // runCatching covers one that is already stopped behind.
        runCatching { controller.pause().stop() }
        // The state is saved before destroy, so the new instance can be made from it.
        controller.saveInstanceState(state).destroy()
        // Built from the old intent and state, and taken through the full create-to-visible
        // sequence.
        val next = Robolectric.buildActivity(old.javaClass, old.intent).create(state).start().restoreInstanceState(state).postCreate(state).resume().visible()
        // An activity that was waiting behind goes back to stopped.
        if (old in behind) next.pause().stop()
        val new = next.get()
        controllers.remove(old)
        controllers[new] = next
        // Every reference to the old instance is swapped for the new one: in the lists, as a
        // started activity, and as a caller.
        activities.replaceAll { if (it === old) new else it }
        behind.replaceAll { if (it === old) new else it }
        callers.remove(old)?.let { callers[new] = it }
        callers.replaceAll { _, (caller, intent) -> (if (caller === old) new else caller) to intent }
    }

    /**
     * A source that answers 200 without a length counts as live and gets the longest duration,
     * Int.MAX_VALUE. Any other answer, or a failed connection, gives null.
     */
    private fun liveStream(address: String): ShadowMediaPlayer.MediaInfo? = runCatching {
        val http = URL(address).openConnection() as HttpURLConnection
        try { http.responseCode == 200 && http.contentLengthLong < 0 } finally { http.disconnect() }
    }.getOrDefault(false).takeIf { it }?.let { ShadowMediaPlayer.MediaInfo(Int.MAX_VALUE, 0) }

    /** The other side's part: words are the account's uid (or me), the API path and its key=value parameters. */
    private fun actAs(words: List<String>) {
        val body = JsonObject()
        // "me" takes the signed-in session. Any other word is a uid of -Daccounts.
        val sid = if (words[0] == "me") LoginManager2.getInstance().session else servers.api.sessionOf(words[0].toInt())
        // With no session the step prints and stops before any request.
        body.addProperty("sid", sid ?: return println("no account ${words[0]}"))
        // "key=value" pairs. A word without "=" gets an empty value.
        for ((key, text) in words.drop(2).map { it.substringBefore('=') to it.substringAfter('=', "") }) {
            val value = if (text == "me") LoginManager2.getInstance().uid.toString() else text
            // Values that parse as JSON go as JSON: ids=[1,2] goes as an array. A value that fails
            // to parse, or parses to JSON null, goes as a string.
            body.add(key, runCatching { JsonParser.parseString(value) }.getOrNull()?.takeIf { !it.isJsonNull } ?: JsonPrimitive(value))
        }
        val http = URL("${servers.api.baseUrl}/${words[1]}").openConnection() as HttpURLConnection
        http.requestMethod = "POST"
        http.doOutput = true
        http.setRequestProperty("Content-Type", "application/json")
        http.outputStream.use { it.write(body.toString().toByteArray()) }
        // For status 400 and above the error stream is read, since the input stream throws for
        // those. At most 4000 characters are printed.
        println("   answer: " + (if (http.responseCode < 400) http.inputStream else http.errorStream).bufferedReader().readText().take(4000))
    }

    private fun answerPermissions(granted: Boolean) {
        // An open overlay question takes the answer before any permission request does.
        if (overlayAsked) return org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(granted).also { overlayAsked = false }
        val activity = top() ?: return
        val request = shadowOf(activity).lastRequestedPermission ?: return println("no permission asked")
        // Permissions are granted only on allow. The result is delivered either way, with the same
        // answer for every requested permission.
        if (granted) shadowOf(activity.application).grantPermissions(*request.requestedPermissions)
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { result })
    }

    @Suppress("UNCHECKED_CAST")
    private fun start(intent: Intent): Activity? {
        // As Android does with FLAG_ACTIVITY_CLEAR_TOP: the activities above a running one of the
        // class close, and with FLAG_ACTIVITY_SINGLE_TOP it takes the intent in onNewIntent.
        val running = activities.lastOrNull { it.javaClass.name == intent.component!!.className && !it.isFinishing }
        if (running != null && intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0) {
            // Everything above the running activity closes.
            activities.drop(activities.indexOf(running) + 1).forEach { it.finish() }
            if (intent.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0) {
                InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(running, intent)
                // No new activity starts, so null is returned and no caller is recorded.
                return null
            }
            // Without single-top, the running activity closes as well and a new instance replaces
            // it.
            running.finish()
        }
        val pm = ApplicationProvider.getApplicationContext<android.app.Application>().packageManager
        // As Android does with FLAG_ACTIVITY_NEW_TASK and FLAG_ACTIVITY_CLEAR_TASK: the app's task (all but the
        // single-instance activities, each in a task of its own) closes, and the activity starts as its root.
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0 && intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0) {
            (activities + behind).filter { pm.getActivityInfo(it.componentName, 0).launchMode != ActivityInfo.LAUNCH_SINGLE_INSTANCE }.forEach { it.finish() }
        }
        // As Android does with a single-instance activity that waits behind: its task comes back to the front with the intent.
        val single = pm.getActivityInfo(intent.component!!, 0).launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE
        // Only a single-instance activity is brought back from behind. Any other class starts anew
        // below.
        behind.lastOrNull { single && it.javaClass.name == intent.component!!.className }?.let { back ->
            behind -= back
            activities += back
            InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(back, intent)
            // Restarted and resumed, as a stopped activity returning to the front is.
            controllers[back]?.restart()?.resume()
            return null
        }
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        // setup takes the new activity through create, start, resume and visible. It is then
        // recorded as the front.
        return Robolectric.buildActivity(cls, intent).setup().let { controllers[it.get()] = it; it.get() }.also { activities += it }
    }

    private fun addPicture(file: File) {
        // Registered once, on the first picture. Later pictures go into the same table.
        if (mediaStore == null) mediaStore = MediaStoreProvider().also { ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, it) }
        val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera").apply { mkdirs() }
        // An existing copy of the same name is overwritten.
        val copy = file.copyTo(File(dir, file.name), overwrite = true)
        // Dates are in seconds, as the media store keeps them.
        val now = System.currentTimeMillis() / 1000
        val row = ContentValues().apply {
            put(MediaStore.Images.Media.DATA, copy.path)
            put(MediaStore.Images.Media.MIME_TYPE, if (file.extension == "png") "image/png" else "image/jpeg")
            // The bucket id comes from the directory's path, so every picture in DCIM/Camera
            // shares one bucket.
            put(MediaStore.Images.Media.BUCKET_ID, dir.path.hashCode().toString())
            put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, dir.name)
            put(MediaStore.Images.Media.DATE_ADDED, now)
            put(MediaStore.Images.Media.DATE_MODIFIED, now)
        }
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        println("   media: " + app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row))
    }

    /** The device's media store: its pictures' rows, kept in an SQLite table and queried as the platform's provider answers. */
    private class MediaStoreProvider : ContentProvider() {
        /**
         * An in-memory database, made on the first query or insert. It lives as long as the
         * provider.
         */
        private val db by lazy {
            SQLiteDatabase.create(null).apply { execSQL("create table images (_id integer primary key, _data text, mime_type text, bucket_id text, bucket_display_name text, date_added integer, date_modified integer)") }
        }
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? =
            if ("images" in uri.pathSegments) db.query("images", projection, selection, selectionArgs, null, null, sortOrder) else null
        /**
         * The returned URI ends in the new row's id.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri = ContentUris.withAppendedId(uri, db.insert("images", null, values))
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
    }

    private fun swipe(view: View, dy: Float) {
        val time = SystemClock.uptimeMillis()
        val x = view.width / 2f
        val y = view.height / 2f
        // Down, one move by dy, and up, all with the same event time. For example, dy 300 on a 600
        // px tall view drags from y 300 to y 600.
        for ((action, at) in listOf(MotionEvent.ACTION_DOWN to y, MotionEvent.ACTION_MOVE to y + dy, MotionEvent.ACTION_UP to y + dy)) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, at, 0))
        }
    }

    private fun hold(view: View) {
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, view.width / 2f, view.height / 2f, 0))
        // The looper runs for two seconds while the finger is down, so delayed long-press work
        // becomes due.
        settle(2000)
        // The down time matches the down event, so the view sees one gesture two seconds long.
        view.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, view.width / 2f, view.height / 2f, 0))
    }

    private fun top(): Activity? = activities.lastOrNull()

    /** The activity whose window a dialog stands over (none for one over all, made from the application). */
    private fun owner(dialog: Dialog): Activity? =
        generateSequence(dialog.context) { (it as? android.content.ContextWrapper)?.baseContext }.firstNotNullOfOrNull { it as? Activity }

    /**
     * Ordered bottom to top: activity, shown dialogs, then floats. Lookups walk the list reversed
     * so the topmost window wins.
     */
    private fun roots(): List<View> = listOfNotNull(top()?.window?.decorView) +
        ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { (it as Dialog).window?.decorView } + floats()

    /** The app's float windows (a message, a call, a call made small): views the window manager holds outside any activity or dialog. */
    private fun floats(): List<View> = Shadow.extract<ShadowWindowManagerImpl>(
        ApplicationProvider.getApplicationContext<android.app.Application>().getSystemService(WindowManager::class.java)
    ).views.filter { it.isShown && it.javaClass.name != "com.android.internal.policy.DecorView" }

    private fun find(key: String): View? {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // `id#n`: the n-th shown view of the id (from 1), where views share one (a tab bar's icons).
        val (name, nth) = Regex("(\\w+)#(\\d+)").matchEntire(key)?.destructured?.let { (name, n) -> name to n.toInt() } ?: (key to 0)
        // 0 when no id has that name. Then only the text match below applies.
        val id = app.resources.getIdentifier(name, "id", app.packageName)
        for (root in roots().reversed()) {
            if (id != 0) (if (nth > 0) views(root).filter { it.id == id && it.isShown }.getOrNull(nth - 1) else root.findViewById<View>(id))?.let { return it }
            views(root).firstOrNull { it is TextView && it.isShown && it.text.toString() == key }?.let { return it }
        }
        return null
    }

    /** A link inside a text (a ClickableSpan whose words are key), tapped as a finger on it does. */
    private fun clickSpan(key: String): Unit? {
        // Texts in the topmost windows are searched first.
        for (view in roots().reversed().flatMap { views(it) }.filterIsInstance<TextView>().filter { it.isShown }) {
            val text = view.text as? android.text.Spanned ?: continue
            text.getSpans(0, text.length, android.text.style.ClickableSpan::class.java)
                .firstOrNull { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) == key }
                ?.let { return it.onClick(view) }
        }
        return null
    }

    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    private fun report(step: String) {
        println("== $step -> ${top()?.javaClass?.name ?: "(no activity)"}")
        // The notifications that the app posted, as the shade shows them.
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).allNotifications.forEach {
            println("   notification: " + it.extras.getCharSequence("android.title") + " | " + it.extras.getCharSequence("android.text"))
        }
        floats().forEach { println("   float: " + it.javaClass.simpleName) }
        roots().flatMap { views(it) }.filter { it is TextView && it.isShown && !(it as TextView).text.isNullOrBlank() }
            .forEach { println("   " + (it as TextView).text.toString().replace('\n', ' ')) }
        // The screen drawn from its views (on both machine types, without Robolectric's native
        // graphics): each shown view's colour, outline and text where the window lays it out.
        val base = roots().firstOrNull() ?: return
        // Sizes are at least 1, since BufferedImage rejects a zero width or height before layout.
        val image = BufferedImage(base.width.coerceAtLeast(1), base.height.coerceAtLeast(1), BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.color = java.awt.Color.WHITE
        g.fillRect(0, 0, image.width, image.height)
        for (root in roots()) {
            // A smaller root is centred on the first one. A dialog 800 px wide over a 1080 px
            // screen is shifted 140 px.
            val dx = (base.width - root.width) / 2
            val dy = (base.height - root.height) / 2
            for (v in views(root).filter { it.isShown && it.width > 0 && it.height > 0 }) {
                val at = IntArray(2).also { v.getLocationInWindow(it) }
                val x = at[0] + dx
                val y = at[1] + dy
                (v.background as? ColorDrawable)?.let { g.color = java.awt.Color(it.color, true); g.fillRect(x, y, v.width, v.height) }
                g.color = java.awt.Color.LIGHT_GRAY
                g.drawRect(x, y, v.width - 1, v.height - 1)
                if (v is TextView && !v.text.isNullOrEmpty()) {
                    g.color = java.awt.Color(v.currentTextColor)
                    // The baseline is kept between 12 and the view's height (at least 12), so the
                    // text's top stays in the picture.
                    g.drawString(v.text.toString(), x + 2, y + v.baseline.coerceIn(12, maxOf(12, v.height)))
                }
            }
        }
        shots.mkdirs()
        // Numbered in step order, starting at 00.png for the start.
        val file = File(shots, "%02d.png".format(shot++))
        ImageIO.write(image, "png", file)
        println("   screenshot: $file")
    }
}
