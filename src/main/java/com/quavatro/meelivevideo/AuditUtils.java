/*
 * Reports an operation result as a JSON POST on a single background thread, through one lazily
 * created shared instance.
 */
package com.quavatro.meelivevideo;

import com.quavatro.meelivevideo.utilities.SDKToolkit;


import java.net.URL;
import java.util.concurrent.Executors;
import java.util.concurrent.ExecutorService;

import org.json.JSONException;
import org.json.JSONObject;

public class AuditUtils {
    private ExecutorService mThreadPool = Executors.newSingleThreadExecutor();

    private static AuditUtils mAuditUtils;

    private AuditUtils() {
    }

    public static AuditUtils getInstance() {
        // Created on the first call; later calls return the same instance.
        if (mAuditUtils == null)
            mAuditUtils = new AuditUtils();
        return mAuditUtils;
    }

    public void outerNotifyRequest(String liveID, String appName, String uid,
                                   int optType, String reqId)
    {
        // Returns at once; the single worker sends requests one at a time in call order.
        mThreadPool.execute(() -> {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("liveid", liveID);
                jsonObject.put("app_name", appName);
                jsonObject.put("uid", uid);
                jsonObject.put("sdk_opt_type", optType);
                // The result field is fixed at 1; only the other fields vary per call.
                jsonObject.put("opt_result", 1);
                jsonObject.put("req_id", reqId);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            URL url = null;
            try {
                url = new URL("http://service.mediavendor.example/api/v1/audit/media_sdk_result");
                HttpUtils.doPostJson(jsonObject, url);
            } catch (Exception e) {
                SDKToolkit.INKELOGE("ljc","[audit] doPost2 Exception e:"+e.toString());
                e.printStackTrace();
            }
            // Logged after the post attempt, whether or not it threw.
            SDKToolkit.INKELOGE("ljc", "[audit] outerNotifyRequest ok.");
        });
    }

}
