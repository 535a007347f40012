/*
 * Zips every file found under a set of log directories into one archive and uploads it in two
 * network steps. start runs zipAndUpload on a background pool thread; it gathers files with
 * collectFiles, writes the archive with zipFiles, and its ZipCallback hands the archive to
 * uploadZip. uploadZip first posts the archive's size, digest and task name to the configured
 * token URL to get an upload URL and headers, then PUTs the file there. Every UploadCallback event
 * is posted to the main thread through handler, failures carry codes 1001 to 1005, and the archive
 * is deleted when the token request fails or the PUT finishes or fails.
 */
package app.log.upload;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.blankj.utilcode.util.ThreadUtils;
import com.inke.core.network.IKNetworkManager;
import com.inke.core.network.http.ProgressListener;
import com.inke.core.network.http.UploadRequest;
import com.inke.core.network.model.BaseRequest;
import com.inke.core.network.model.BaseResponse;
import com.quavatro.ingkee.log.upload.model.ReqUploadUrlModel;
import com.quavatro.ingkee.log.upload.model.ReqUploadUrlParamEntity;
import com.quavatro.ingkee.log.upload.model.TrackLogResult;
import com.quavatro.ingkee.log.upload.model.UploadFileModel;
import com.quavatro.ingkee.log.upload.model.UploadUrlResultEntity;
import com.quavatro.ingkee.tracker.Trackers;

import app.platform.common.json.JsonHelper;
import app.platform.common.log.upload.util.LogDirUtils;
import app.platform.common.log.upload.util.Md5Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogZipUploader {
    public LogUploadConfig config;
    public CopyOnWriteArraySet<String> paths;
    public UploadCallback callback;
    /**
     * Bound to the main looper so callback methods run on the UI thread although the work runs on
     * a pool thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    public LogZipUploader(LogUploadConfig config, CopyOnWriteArraySet<String> paths, UploadCallback callback) {
        this.config = config;
        this.paths = paths;
        this.callback = callback;
    }

    private void runUpload() {
        zipAndUpload(paths);
    }

    /**
     * Writes each file as its own entry, then reports the finished archive through
     * callback.onZipped; an IOException goes to onError instead.
     */
    public void zipFiles(File zipPath, Iterable<File> files, ZipCallback callback) {
        try {
            ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipPath));
            int logIndex = 1;
            for (File logFile : files) {
                if (logFile == null)
                    continue;

                String logName = logFile.getAbsolutePath();
                int index = logName.lastIndexOf("/");
                if (index != -1) {
                    // The running prefix keeps same-named files from different directories
                    // distinct, e.g. /a/app.log and /b/app.log become 1_app.log and 2_app.log.
                    logName = logIndex++ + "_" + logName.substring(index + 1);
                }
                // 每个日志文件作为一个压缩文件节点
                out.putNextEntry(new ZipEntry(logName));

                FileInputStream in = new FileInputStream(logFile);
                copyStream(in, out);

                in.close();

                out.closeEntry();
            }
            // finish writes the zip directory, and the stream is closed before onZipped so
            // uploadZip reads the complete file's length and digest.
            out.finish();
            out.close();

            if (callback != null) {
                callback.onZipped(zipPath);
            }
        } catch (IOException e) {
            if (callback != null) {
                callback.onError(e);
            }
            e.printStackTrace();
        }

    }

    /**
     * Copies in 2048-byte chunks until read returns -1; neither stream is closed here.
     */
    public static void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[2048];

        while (true) {
            int readCount = in.read(buffer);
            if (readCount == -1)
                break;

            out.write(buffer, 0, readCount);
        }
    }

    /**
     * A failed delete is only logged and exceptions are swallowed, so cleanup does not stop the
     * caller from posting its callback.
     */
    public static void deleteFile(File file) {
        try {
            if (!file.delete()) {
                Log.w("Uploader", "delete file failed, file = " + file);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Stores the archive's MD5 as hex in realMd5 and the same digest as Base64 in base64, the
     * value later sent as md5; when no digest comes back both fields keep their defaults.
     */
    public final void fillFileInfo(UploadFileModel model, File file) {
        byte[] buffer = Md5Utils.getFileMd5(file);
        if (buffer != null) {
            model.realMd5 = Md5Utils.bytesToHex(buffer);

            String base64Str = "";
            try {
                // NO_WRAP keeps the encoded digest on one line with no trailing newline.
                base64Str = Base64.encodeToString(buffer, Base64.NO_WRAP);
            } catch (Throwable th) {
                th.printStackTrace();
            }
            model.base64 = base64Str;
        }
    }

    public final void uploadZip(final File zipFile) {
        final ReqUploadUrlModel urlModel = new ReqUploadUrlModel();

        UploadFileModel fileModel = new UploadFileModel();
        fileModel.filePath = zipFile.getAbsolutePath();
        fileModel.type = "log";
        fileModel.length = zipFile.length();
        // Task name is the configured prefix, a slash, and the current epoch milliseconds.
        fileModel.task = config.getTaskPrefix() + "/" + System.currentTimeMillis();

        urlModel.uid = config.getUid();

        fillFileInfo(fileModel, zipFile);

        ArrayList<UploadFileModel> dataArr = new ArrayList<UploadFileModel>();
        dataArr.add(fileModel);
        urlModel.entityList = dataArr;

        // The single entry is serialized with toJsonArray and parsed back into
        // ReqUploadUrlParamEntity objects for the body's resource field.
        String jsonStr = toJsonArray(urlModel.entityList).toString();
        HashMap<String, Object> body = new HashMap<>();

        body.put("resource", JsonHelper.fromJsonList(jsonStr, ReqUploadUrlParamEntity.class));

        BaseRequest baseRequest = new BaseRequest();
        String url = config.getTokenUrl();
        // The uid query parameter comes from UploadParams, which zipAndUpload set before zipping.
        baseRequest.reqUrl = Trackers.getInstance().makeUrl(url, UploadParams.getInstance().getParams());
        baseRequest.reqType = IKNetworkManager.REQ_TYPE.POST;
        baseRequest.buildType = IKNetworkManager.BUILD_TYPE.TEXT;
        baseRequest.reqBody = body;
        BaseResponse<UploadUrlResultEntity> baseResponse = new BaseResponse<UploadUrlResultEntity>(UploadUrlResultEntity.class);

        IKNetworkManager.getInstance().postAsyncHttp(baseRequest, baseResponse,
                new IKNetworkManager.NetworkCallback<UploadUrlResultEntity>() {

                    @Override
                    public void onFailure(int code) {
                        // Token request failed at the network level: the archive is deleted and
                        // 1004 reported.
                        deleteFile(zipFile);
                        if (callback != null)
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onFailure(1004, "Get Token Failed");
                                }
                            });
                    }

                    @Override
                    public void onSuccess(final UploadUrlResultEntity data) {
                        // Only the first response entry is used, matching the one file requested;
                        // missing data or headers report 1004.
                        if (data != null && data.response != null && data.response.get(0) != null
                                && data.response.get(0).headers != null) {
                            // 触发上传
                            final UploadFileModel model = urlModel.entityList.get(0);
                            model.uploadUrlEntity = data.response.get(0);
                            model.uploadState = 0;

                            LinkedHashMap<String, List<String>> beforeHeaderMap = new LinkedHashMap<String, List<String>>(
                                    model.uploadUrlEntity.headers);
                            LinkedHashMap<String, String> tmpHeaderMap = new LinkedHashMap<String, String>();

                            // Each header list is reduced to its first value for the PUT; a key
                            // whose first value is null is dropped.
                            for (String key : beforeHeaderMap.keySet()) {
                                List<String> currentList = beforeHeaderMap.get(key);
                                if (currentList != null && currentList.get(0) != null) {
                                    tmpHeaderMap.put(key, currentList.get(0));
                                }
                            }

                            UploadRequest requst = new UploadRequest();
                            requst.filePath = model.filePath;
                            requst.reqUrl = model.uploadUrlEntity.url;
                            requst.reqType = IKNetworkManager.REQ_TYPE.PUT;
                            // Content-Type for the PUT comes from the headers returned with the
                            // upload URL.
                            requst.contentType = tmpHeaderMap.get("Content-Type");

                            IKNetworkManager.getInstance().putAsyncHttp(requst, tmpHeaderMap, new ProgressListener() {

                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onProgress(final long total, final long current, boolean done, int progress) {
                                    if (callback != null)
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                callback.onProgress(total, current);
                                            }
                                        });
                                }

                                @Override
                                public void onFinished() {
                                    // The archive is deleted before success is posted; the upload
                                    // URL itself is passed on and also sent as an app_log_result
                                    // track event.
                                    deleteFile(zipFile);
                                    if (model != null && model.uploadUrlEntity != null) {
                                        if (callback != null)
                                            handler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    callback.onSuccess(model.uploadUrlEntity.url);
                                                }
                                            });

                                        TrackLogResult trackLogResult = new TrackLogResult();
                                        trackLogResult.url = model.uploadUrlEntity.url;
                                        Trackers.getInstance().sendTrackData(trackLogResult, "app_log_result", "basic");

                                    } else {
                                        if (callback != null)
                                            handler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    callback.onFailure(1005, "UploadFileModel is Empty");
                                                }
                                            });
                                    }
                                }

                                @Override
                                public void onFailure(int code, String message) {
                                    // The PUT's own code and message are replaced by 1005 "Upload
                                    // Error".
                                    deleteFile(zipFile);
                                    if (callback != null)
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                callback.onFailure(1005, "Upload Error");
                                            }
                                        });
                                }
                            });
                        } else {
                            if (callback != null)
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onFailure(1004, "Get Token Failed");
                                    }
                                });
                        }
                    }
                });
    }

    /**
     * Appends every regular file under path, recursing into subdirectories, to temp and returns
     * temp; returns null for an empty path or one that is not an existing directory.
     */
    public final ArrayList<File> collectFiles(String path, ArrayList<File> temp) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        if (!file.exists() || !file.isDirectory())
            return null;

        File[] files = file.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                File tmpFile = files[i];
                if (tmpFile.isDirectory()) {
                    collectFiles(tmpFile.getAbsolutePath(), temp);
                } else if (tmpFile.isFile()) {
                    temp.add(tmpFile);
                }
            }
        }
        return temp;
    }

    /**
     * Maps type, length, the Base64 digest as md5, and task for each model; a model that fails to
     * serialize is skipped, and a null or empty list yields null.
     */
    public final JSONArray toJsonArray(List<UploadFileModel> dataArr) {
        if (dataArr != null && dataArr.size() > 0) {
            JSONArray array = new JSONArray();
            for (UploadFileModel model : dataArr) {
                JSONObject object = new JSONObject();
                try {
                    object.put("type", model.type);
                    object.put("length", model.length);
                    object.put("md5", model.base64);
                    object.put("task", model.task);
                    array.put(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            return array;
        }

        return null;
    }

    /**
     * onStart is queued first, so the main thread sees it before any failure or progress posted
     * later.
     */
    public final void zipAndUpload(CopyOnWriteArraySet<String> paths) {
        if (callback != null)
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onStart();
                }
            });

        if (paths != null && paths.size() > 0) {
            ArrayList<File> filePaths = new ArrayList<>();

            // Must happen before uploadZip, whose token URL reads the uid from UploadParams.
            UploadParams.getInstance().setUid(config.getUid());

            // Archive is named by the current milliseconds inside the upload directory; a failed
            // createNewFile is only printed, since the FileOutputStream in zipFiles creates or
            // truncates the file anyway.
            String filePath = LogDirUtils.getUploadDir(config.getContext()) + File.separator + System.currentTimeMillis() + ".zip";
            File zipFile = new File(filePath);
            if (!zipFile.exists()) {
                try {
                    zipFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            ArrayList<File> needZipdFiles = new ArrayList<>();
            for (String currentPath : paths) {
                File file = new File(currentPath);
                if (!file.exists() || !file.isDirectory() || file.listFiles() == null)
                    continue;

                // filePaths is reused for each directory; because collectFiles returns that same
                // list, clearing it and copying with addAll keeps each directory's files from
                // being added twice.
                filePaths.clear();
                ArrayList<File> files = collectFiles(currentPath, filePaths);
                if (files != null) {
                    needZipdFiles.addAll(files);
                }
            }

            // Directories that exist but hold no files end here with 1002.
            if (needZipdFiles.size() <= 0) {
                if (callback != null)
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(1002, "LogPath is Empty");
                        }
                    });
                return;
            }

            zipFiles(zipFile, needZipdFiles, new ZipCallback() {

                @Override
                public void onZipped(File zipFile) {
                    uploadZip(zipFile);
                }

                @Override
                public void onError(Exception e) {
                    if (callback != null)
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailure(1003, "ZipError");
                            }
                        });
                }
            });

        } else {
            // A null or empty path set ends with 1001.
            if (callback != null)
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(1001, "No LogPaths");
                    }
                });
        }
    }

    /**
     * Returns at once; zipping and network setup happen on a cached pool thread.
     */
    public void start() {
        ThreadUtils.getCachedPool().submit(new Runnable() {
            @Override
            public void run() {
                runUpload();
            }
        });
    }

    /**
     * Receives the archive after a successful zipFiles or the IOException that stopped it.
     */
    public interface ZipCallback {
        void onZipped(File zipFile);

        void onError(Exception e);
    }
}
