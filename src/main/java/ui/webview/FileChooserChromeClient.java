/*
 * Handles browser-side events for a WebView host: page file upload requests, JavaScript alert and
 * confirm dialogs, progress and title updates, and window close. Both upload entry points,
 * onShowFileChooser and the openFileChooser overloads, store the page's callback and launch one
 * chooser with request code 4. The host must forward its onActivityResult here; that method turns
 * the returned Intent, or the camera file, into Uris, hands them to whichever callback is pending
 * and clears it. The context and WebViewCallback are held through SoftReferences that can be
 * cleared, so several methods return early or skip the host when the reference is gone.
 */
package ui.webview;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.core.content.FileProvider;

import com.galleza.common.ui.dialog.IkAlertDialog;
import com.quavatro.meelivevideo.R;

import app.autotrack.context.GlobalContext;
import app.sdk.core.foundation.base.permission.PermissionChecker;
import app.ui.toast.ToastUtil;

import app.autotrack.log.Logger;

import app.sdk.core.component.permission.Permissions;
import app.urlcheck.UrlUtil;

import java.io.File;
import java.lang.ref.SoftReference;

public class FileChooserChromeClient extends WebChromeClient {

    /**
     * Host context: it supplies dialogs and resources, and it must be an Activity for the chooser
     * to be launched.
     */
    public SoftReference<Context> contextRef;
    /**
     * Pending callback of the openFileChooser path, which takes a single Uri; it is set to null
     * once answered.
     */
    public ValueCallback<Uri> uploadCallback;
    /**
     * Pending callback of onShowFileChooser, which takes an array; it is set to null after it
     * receives a value, so a later result is not delivered to it again.
     */
    public ValueCallback<Uri[]> uploadCallbackAboveL;
    public SoftReference<WebViewCallback> callbackRef;

    /**
     * Absolute path chosen for the next camera photo by createCameraIntent; it is read back when
     * the camera returns RESULT_OK with no Intent.
     */
    public String cameraImagePath;

    public FileChooserChromeClient(Context context, WebViewCallback callback) {
        contextRef = new SoftReference<Context>(context);
        callbackRef = new SoftReference<>(callback);
    }

    private Intent createCamcorderIntent() {
        return new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
    }

    private Intent createCameraIntent() {
        // A missing grant of the first entry of Permissions.REQUIRED only shows a toast; the
        // camera intent is still built and returned.
        if (Permissions.isRuntimeCheckNeeded() && !PermissionChecker.isGranted(Permissions.REQUIRED[0])) {
            ToastUtil.showToastShort(GlobalContext.getString(2131821268));
        }
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // The photo goes to the app's own DCIM folder, which the camera writes through the
        // FileProvider's content Uri.
        Context context = getSoftReferenceContext();
        File externalDataDir = context.getExternalFilesDir(Environment.DIRECTORY_DCIM);
        File cameraDataDir = new File(externalDataDir.getAbsolutePath() + File.separator + "browser-photos");
        cameraDataDir.mkdirs();
        // The file name is the current time in milliseconds plus .jpg, giving a new file for each
        // chooser launch, in the form <external files>/DCIM/browser-photos/<millis>.jpg.
        cameraImagePath = cameraDataDir.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
        // The authority is the package name plus .fileprovider, so a FileProvider with that
        // authority covering this directory must be declared for getUriForFile to succeed.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(cameraImagePath)));
        return cameraIntent;
    }

    private Intent createChooserIntent(Intent... intents) {
        Intent chooser = new Intent(Intent.ACTION_CHOOSER);
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents);
        return chooser;
    }

    private Intent createDefaultOpenableIntent() {
        // Chooser for any openable content, offering the gallery picker
        // and the camera as extra choices.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        i.setAction(Intent.ACTION_GET_CONTENT);
        Intent chooser = Intent.createChooser(i, "\u9009\u62e9\u64cd\u4f5c");
        // The initial intents appear beside the GET_CONTENT targets in the chooser, and building
        // the camera intent here picks a fresh cameraImagePath on every launch.
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[] {
                createPhoto(), createCameraIntent()
        });
        return chooser;
    }

    private Intent createPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        return intent;
    }

    private Intent createSoundRecorderIntent() {
        return new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
    }

    /**
     * Tries to turn a content Uri into a file Uri of the real path. Step one queries the Uri
     * itself for the DATA column. If that yields no existing file, step two parses the document
     * id, picks the MediaStore collection from its type prefix and looks the row up by _ID. If
     * neither step finds an existing file, the original Uri is returned.
     */
    private Uri fixFileUri(Uri uri) {
        Context context = getSoftReferenceContext();
        // Without a context no query can run, so the Uri passes through unchanged.
        if (context == null) {
            return uri;
        }
        Uri fileUri = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[] {
                    MediaStore.Images.Media.DATA
            }, null, null, null);
            if (cursor != null && cursor.moveToNext()) {
                String imgPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                if (imgPath != null) {
                    File file = new File(imgPath);
                    if (file != null && file.exists()) {
                        fileUri = Uri.fromFile(file);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            Logger.info("WebView fixFileUri step one result:" + ((fileUri != null) ? fileUri.toString() : "null"));
        }

        if (fileUri == null) { // 如果第一步没获取到真实的地址，继续从Document url检测真实地址
            String wholeID = DocumentsContract.getDocumentId(uri);
            // Step two expects a document id of the form type:id; e.g. image:42 queries the images
            // collection for _ID 42, and the found path is kept only if that file exists.
            String type = wholeID.split(":")[0];
            Uri uriExternal = null;
            if ("image".equals(type)) {
                uriExternal = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            } else if ("video".equals(type)) {
                uriExternal = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            } else if ("audio".equals(type)) {
                uriExternal = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            }
            String[] projection = {
                MediaStore.Images.Media.DATA
            };
            String[] whereArgs = {
                wholeID.split(":")[1]
            };
            String whereStatement = MediaStore.Images.Media._ID + "=?";
            fileUri = null;
            cursor = null;
            // Types other than image, video and audio leave uriExternal null, so the query is
            // skipped and fileUri stays null.
            if (uriExternal != null) {
                try {
                    cursor = getSoftReferenceContext()
                            .getContentResolver()
                            .query(uriExternal, projection, whereStatement, whereArgs, null);
                    if (cursor != null && cursor.moveToNext()) {
                        String imgPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                        if (imgPath != null) {
                            File file = new File(imgPath);
                            if (file != null && file.exists()) {
                                fileUri = Uri.fromFile(file);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                    Logger.info("WebView fixFileUri step two result:" + ((fileUri != null) ? fileUri.toString() : "null"));
                }
            }
        }

        // Falls back to the original content Uri when both steps found nothing.
        uri = fileUri != null ? fileUri : uri;
        Logger.info("WebView fixFileUri final result:" + ((uri != null) ? uri.toString() : "null"));
        return uri;
    }

    private Context getSoftReferenceContext() {
        if (contextRef != null && contextRef.get() != null) {
            return contextRef.get();
        }
        return null;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (getSoftReferenceContext() == null) {
            return;
        }
        if (requestCode != 4 || uploadCallbackAboveL == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent == null) {
                File cameraFile = new File(cameraImagePath);
                if (cameraFile.exists()) {
                    Uri uri = Uri.fromFile(cameraFile);
                    results = new Uri[] {
                        uri
                    };
                    // The media scanner broadcast adds the new photo to the media store, so
                    // gallery queries can find it.
                    getSoftReferenceContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                }
            } else {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // When an Intent carries both ClipData and a data string, the single fixed Uri
                // from getData replaces the ClipData array.
                if (dataString != null) {
                    results = new Uri[] {
                            fixFileUri(intent.getData())
                    };
                }
            }
        }
        // Even a null result is delivered, which ends the upload request; clearing the field
        // afterwards keeps the callback from being answered twice.
        uploadCallbackAboveL.onReceiveValue(results);
        uploadCallbackAboveL = null;
    }

    /**
     * Entry point the host Activity must call from its own onActivityResult. Only request code 4,
     * the one startCameraActivity uses, is handled, and only while a callback is pending. Any
     * exception is caught and printed, and the pending callback is then left unanswered.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        try {
            if (getSoftReferenceContext() == null) {
                return;
            }
            if (requestCode != 4) {
                return;
            }

            if (uploadCallback == null && uploadCallbackAboveL == null) {
                return;
            }

            // The returned data Uri counts only for RESULT_OK with an Intent; any other
            // combination starts from null.
            Uri result = (intent != null && resultCode == Activity.RESULT_OK) ? intent.getData() : null;

            // A camera capture with EXTRA_OUTPUT comes back as RESULT_OK without an Intent, so the
            // photo is taken from cameraImagePath instead.
            if (result == null && intent == null && resultCode == Activity.RESULT_OK) {
                File cameraFile = new File(cameraImagePath);
                if (cameraFile.exists()) {
                    result = Uri.fromFile(cameraFile);
                    getSoftReferenceContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, result));
                }
            }

            // The array callback takes priority and builds its own result from the raw Intent; the
            // single Uri computed above is used only by the legacy callback.
            if (uploadCallbackAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (uploadCallback != null) {
                uploadCallback.onReceiveValue(result);
                uploadCallback = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCloseWindow(WebView window) {
        WebViewCallback callback = callbackRef != null ? callbackRef.get() : null;
        if (callback != null) {
            callback.onFinish();
        }
        super.onCloseWindow(window);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        if (consoleMessage != null) {
            consoleMessage.message();
            consoleMessage.lineNumber();
            consoleMessage.sourceId();
            consoleMessage.message();
        }
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        if (getSoftReferenceContext() == null) {
            result.confirm();
            return true;
        }
        Context context = getSoftReferenceContext();
        if (context != null) {
            IkAlertDialog.Builder builder = new IkAlertDialog.Builder(context);
            builder.setTitle3(2131820827);
            builder.setMessage(message);
            // The dialog's single button completes the alert with confirm(), as does dismissing.
            builder.setOnCancelListener2(dialog -> result.confirm());
            builder.setNegativeButton(R.string.global_cancel,
                    (dialog, which) -> result.confirm());
            builder.show();
        }
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
        if (getSoftReferenceContext() == null) {
            result.cancel();
            return true;
        }
        Context context = getSoftReferenceContext();
        IkAlertDialog.Builder builder = new IkAlertDialog.Builder(context);
        builder.setTitle3(R.string.global_tip);
        builder.setMessage(message);
        builder.setOnCancelListener2(dialog ->  result.cancel());
        builder.setPositiveButton(R.string.global_cancel,
                (dialog, which) -> result.cancel());
        builder.setNegativeButton(R.string.confirm,
                (dialog, which) -> result.confirm());
        builder.show();
        return true;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        WebViewCallback callback = callbackRef != null ? callbackRef.get() : null;
        if (callback != null) {
            callback.onProgressChanged(newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        WebViewCallback callback = callbackRef != null ? callbackRef.get() : null;
        if (callback == null) {
            return;
        }
        // Titles that UrlUtil.isHttpUrl accepts as HTTP URLs are not forwarded to the host.
        if (UrlUtil.isHttpUrl(title)) {
            return;
        }
        callback.onReceivedTitle(title);
    }

    @Override
    public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
        super.onReceivedTouchIconUrl(view, url, precomposed);
    }

    // This method is called when an HTML file requests that the user make a selection from the
    // contents of a file. If filePathCallback method is invoked with a null value parameter then the
    // WebView will cancel
    // the current file upload request associated with this method call.
    // Finally, using the supplied WebChromeClient.FileChooserParams parameter, you can launch a
    // startActivityForResult (Intent, int) with the appropriate parameters to let the user make a
    // selection.
    @Override
    public boolean onShowFileChooser(WebView webview, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // fileChooserParams is ignored, so every request shows the same chooser of any content,
        // gallery and camera. Returning true commits to answering filePathCallback later, from
        // onActivityResult or cancelPendingUploads.
        this.uploadCallbackAboveL = filePathCallback;
        startCameraActivity();
        return true;
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        // Each openFileChooser overload funnels into the three-argument form, which ignores
        // acceptType and capture.
        openFileChooser(uploadMsg, "");
    }

    /**
     * Launches only from an Activity context; with any other or no context, or when the launch
     * fails, the pending callbacks are answered with null.
     */
    public void startCameraActivity() {
        try {
            if (getSoftReferenceContext() instanceof Activity) {
                Activity activity = (Activity) getSoftReferenceContext();
                // Request code 4 must match the check in onActivityResult, or the result is never
                // delivered to the page.
                activity.startActivityForResult(createDefaultOpenableIntent(), 4);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        cancelPendingUploads();
    }

    /**
     * Answers both pending callbacks with null and clears them, so neither can be answered a
     * second time.
     */
    private void cancelPendingUploads() {
        if (uploadCallbackAboveL != null) {
            uploadCallbackAboveL.onReceiveValue(null);
            uploadCallbackAboveL = null;
        }
        if (uploadCallback != null) {
            uploadCallback.onReceiveValue(null);
            uploadCallback = null;
        }
    }

    public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
        openFileChooser(uploadMsg, acceptType, "");
    }

    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        // Only one legacy callback is held, so a new request replaces any pending one.
        this.uploadCallback = valueCallback;
        startCameraActivity();
    }
}
