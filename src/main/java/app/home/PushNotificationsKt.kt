/*
 * Turns a pushed message into a system notification. notifyPush drops repeated task ids and,
 * depending on push component state, pushes handled elsewhere, then loads a 128-pixel square image
 * through Fresco. When loading finishes on the UI thread, buildAndShowNotification runs with a
 * copy of the bitmap, or with no image on failure, and the shown notification is reported to
 * PushTracker.
 */
package app.home

import android.app.PendingIntent
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.app.NotificationCompat
import com.facebook.common.executors.UiThreadImmediateExecutorService
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.galleza.moca.AppConfigManager
import com.galleza.moca.BaseNotification
import com.galleza.moca.R
import com.galleza.moca.RouterComponent
import com.galleza.moca.business.push.passthrough.PushModel
import com.galleza.moca.formatLogMessage
import com.galleza.moca.util.toJson
import app.push.PushComponent
import app.push.PushTracker
import app.push.register.TaskIdCache
import app.autotrack.context.GlobalContext
import app.autotrack.log.Logger
import i.p.c.l.image.ImageUrls

/**
 * Decodes the image downsized to fit 128 by 128 pixels; the caller must subscribe to the returned
 * data source to get the result.
 */
fun loadSquareImage(url: String): DataSource<CloseableReference<CloseableImage>> {
    val appContext = GlobalContext.getAppContext()
    val request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
        .setResizeOptions(ResizeOptions.forSquareSize(128))
        .setProgressiveRenderingEnabled(true)
        .build()

    return Fresco.getImagePipeline().fetchDecodedImage(request, appContext)
}

fun notifyPush(model: PushModel, fromPushSdk: Boolean = false) {
    // A task id for which markTaskIdSeen returns true has already been handled, so the push is
    // dropped.
    if (TaskIdCache.markTaskIdSeen(model.taskid)) {
        Logger.d(formatLogMessage("same task id:${model.taskid}"))
        return
    }
    // Pushes from the push SDK are dropped whenever push is enabled; other pushes are dropped only
    // if push is enabled and AppConfigManager.company is also true.
    if(fromPushSdk){
        if(PushComponent.isPushEnabled()){
            Logger.d(formatLogMessage("push sdk notify:${PushComponent.isPushEnabled()}"))
            return
        }
    }else{
        if(PushComponent.isPushEnabled() && AppConfigManager.company){
            Logger.d(formatLogMessage("push sdk notify:${PushComponent.isPushEnabled()}  hasSendOs:"+ AppConfigManager.company))
            return
        }
    }

    val alert = model.alert
    if (alert != null) {
        val link = model.link
        val text = alert.body

        // A missing alert or a blank body shows nothing.
        if (text.isBlank()) {
            return
        }
        val title = alert.title
        val image = alert.image
        // Without an image URL, the launcher icon is loaded as an android.resource URI so the same
        // load path is used.
        val squareImage = if (image.isNotBlank()) ImageUrls.buildScaleUrl(image, 128, 128) else {
            "android.resource://${GlobalContext.getAppContext().packageName}/${R.mipmap.ic_launcher}"
        }
        val loadSquareImageImage = loadSquareImage(squareImage)
        loadSquareImageImage.subscribe(object : BaseBitmapDataSubscriber() {

            // A failed load still shows the notification, just without a large icon.
            override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                Logger.d(formatLogMessage("getImage fail: $image"))
                buildAndShowNotification(model,link, text, title)
            }

            override fun onNewResultImpl(result: Bitmap?) {
                Logger.d(formatLogMessage("getImage success: $image"))
                // The bitmap handed to this callback is only valid during the call, so a copy is
                // kept for the notification; a null result shows no notification.
                result?.also { bitmap ->
                    val config = bitmap.config
                    val isMutable = bitmap.isMutable
                    val copy = bitmap.copy(config!!, isMutable)
                    buildAndShowNotification(model, link, text, title, copy)
                }
            }
        },UiThreadImmediateExecutorService.getInstance())
    }
}

/**
 * Builds and posts one notification, then records the show with PushTracker.
 */
private fun buildAndShowNotification(
    pushModel: PushModel,
    link: String,
    text: String,
    title: String = "",
    bitmap: Bitmap? = null
) {
    val appContext = GlobalContext.getAppContext()
    // The current time truncated to Int serves as both notification id and PendingIntent request
    // code, so each notification gets its own intent instead of FLAG_UPDATE_CURRENT overwriting an
    // earlier one.
    val notificationId = System.currentTimeMillis().toInt()
    val baseNotification = BaseNotification.getInstance()
    getNotificationBuilder().apply {
        if (!title.isBlank()) {
            setContentTitle(title)
        }
        // Full-width exclamation marks in the body are replaced by full-width tildes.
        setContentText(text.replace("！", "～"))
        bitmap?.also {
            setLargeIcon(it)
        }
        setSmallIcon(R.mipmap.ic_launcher)
        // Tapping opens the routed link with tracking parameters appended; for example link a?b=1
        // with push type 3 becomes a?b=1&track_from=notice&type_from=3. The whole push model rides
        // along as JSON under pushModel. Without a link the notification has no tap action.
        if (link.isNotEmpty()) {
            val intent = RouterComponent.buildIntent(
                "$link&track_from=notice&type_from=${pushModel.type}"
            ).apply {
                putExtra("pushModel", pushModel.toJson())
            }
            setContentIntent(
                PendingIntent.getActivity(
                    appContext,
                    notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
        }
       // Shown fully on the lock screen and dismissed once tapped.
       setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
       setAutoCancel(true)

    }.also {
        baseNotification.showNotification(notificationId, it.build())
    }

    PushTracker.trackShow(pushModel)
}
