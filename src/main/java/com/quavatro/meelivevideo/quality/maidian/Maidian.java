/*
 * Gathers device, network and process metrics and builds a signed, gzip-compressed JSON POST per
 * logging event, sent from a shared thread pool. uploadLog refreshes the shared static fields on
 * the caller's thread, then queues a task that builds the URL, picks an event id from the payload
 * text, and sends the request. The static fields are shared by every upload. The FPS monitor and
 * the pool are created lazily on the first upload, and the static device info is read only once.
 * appName has to be set before the first upload.
 */
package com.quavatro.meelivevideo.quality.maidian;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import com.quavatro.meelivevideo.device_adapt.DeviceInfo;
import com.quavatro.meelivevideo.quality.tools.BatteryMonitor;
import com.quavatro.meelivevideo.quality.tools.fpsmonitor.FpsMonitorImpl;
import com.quavatro.meelivevideo.quality.tools.memory.CpuDetail;
import com.quavatro.meelivevideo.quality.tools.memory.MemDetail;
import com.quavatro.meelivevideo.quality.tools.network.VSdkNetUtils;
import com.quavatro.meelivevideo.utilities.SDKToolkit;


import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class Maidian {
	/**
	 * Read on every uploadLog call, so a change made through setMaiDianUploadDomain applies to the
	 * next upload.
	 */
	private static String uploadDomain = "logs.example";
	
	public static String appName;
	private static String uid;
	/**
	 * Copied from SDkVersion.sdk_cv when this class initializes, so changing sdk_cv afterwards
	 * does not reach this field.
	 */
	private static String sdkversion = SDkVersion.sdk_cv;
	public static String osversion ;
	private static String dev_name = null ;
	private static String cpu = null;
	
	private static String conn;
	/**
	 * Incremented inside each upload task once the URL is built, so the counter also advances for
	 * PlayerOpenInfo events that are dropped afterwards.
	 */
	public static int seqUpload = 0;

	public static String live_type = null;
	private static String clientIp;
	private static String app_cpu = "0";
	private static String sys_cpu = "0";
	
	public static String liveId = null;
	
	public static Executor threadPool;
	public static String app_memory ;
	private static FpsMonitor mFpsMonitor = null;
	/**
	 * Written by the FpsMonitor callback and read when each request body is built, so a request
	 * carries the most recent reading, or 0 before the first callback.
	 */
	private static int mFps = 0;
	public static String ua;
    public static final String cresta= "";
    public static final String  crestb= "";
    
	/**
	 * Runs under the class lock on the caller's thread. conn becomes "" on a mobile network and
	 * "wifi" otherwise, and the client IP and memory percentage are re-read on every call.
	 */
	private static synchronized void configUploadInfo(){
		configStaticInfo();
		if(VSdkNetUtils.isMobileNet(SDKToolkit.getApplicationContext())){
			conn = "";
		}else{
			conn = "wifi";
		}
		
		clientIp = VSdkNetUtils.getClientIp(SDKToolkit.getApplicationContext());
		
		String cpu_tmp = CpuDetail.getCPURate();
		// A null or empty CPU reading leaves app_cpu at its last good value, which starts at "0",
		// so the field is never set to empty.
		if(cpu_tmp != null && !cpu_tmp.equals("")){
			
			app_cpu = cpu_tmp;
		}
		Log.e("","get app_cpu:" + app_cpu);
		app_memory = MemDetail.getPssPersent();
	}
	
	private static boolean ifConfig = false;
	/**
	 * The ifConfig flag makes the device lookups happen only once per process, and later calls
	 * reuse the cached values.
	 */
	private static void configStaticInfo(){
		if(!ifConfig){
			osversion = DeviceInfo.getSystemVersion();
			dev_name = DeviceInfo.getDeviceBrand();
			cpu = DeviceInfo.getCpu();

			ifConfig = true;
		}
	}
	/**
	 * Holds at most 1024 waiting tasks. The pool keeps 8 core threads, so a 9th task queues
	 * instead of starting a thread, and extra threads appear only once all 1024 slots are full.
	 */
	public static LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>(1024);
	/**
	 * object has to be a MaidianData whose push is non-null. The cast and the contains checks run
	 * in the task before its try block, so a bad argument ends that task with an uncaught
	 * exception.
	 */
	public static synchronized void uploadLog(final String  eid, final String etype, final Object object) {
		
		final String uploadhost = "https://" + uploadDomain + "/log/upload" ;
		if (TextUtils.isEmpty(uploadhost)) {
			return ;
		}
		
		// Throws when appName is null or empty, which stops the upload before any work is queued.
		// This makes setting appName a precondition.
		appName.charAt(0);
		 
		configUploadInfo();
		if (ua == null) {
			ua = DeviceInfo.getUAStr();
		}
		if (mFpsMonitor == null ) {
			// Started only once per process; its callbacks keep mFps up to date for every later
			// upload.
			mFpsMonitor = new FpsMonitor();
			mFpsMonitor.start();
		}
		
		if (threadPool == null) {
			// Keeps idle threads beyond the 8 core threads for 256 seconds. The queue is bounded,
			// so the pool adds threads only after 1024 tasks are waiting.
			threadPool = new java.util.concurrent.ThreadPoolExecutor(8,
					Integer.MAX_VALUE,
					256L, TimeUnit.SECONDS,
					queue
					);
		}
		
		threadPool.execute(new Runnable() {
			
			@Override
			public void run() {

			    if(uid == null){
                    uid = "";
                }
                if (uid == "") {
                    uid = SDKToolkit.getUID();
                }
                String commonParams = "uid=" + uid + "&app=" + appName + "" + ""
                        + (ua == null ? "useragent" : ua) + "&cc=nocc&cv=MM1.0.00_Android"
                        + "&seq=" + Integer.valueOf(seqUpload++).toString();

                String extendParams = "&conn=" + conn + "&osversion=" + osversion + "&sdkversion=" + sdkversion + "&dev_name=" + dev_name + "&cpu=" + cpu + "&live_type=" + live_type + "&client_ip=" + clientIp;
                String url = uploadhost + "?" + commonParams + extendParams;

                // The event id is chosen by the first matching substring in push, in this order.
                // For example, a push holding both "PlayerLog" and "\"pull_type\":3" becomes
                // "PlayerLog_file", while one that also holds "MultimediaSendBitrate" becomes
                // "MultimediaSendBitrate". With no match, the caller's eid is kept.
                MaidianData mData = (MaidianData) object;
                String md_einfo = mData.push;
                String eid_ = eid;
                if (md_einfo.contains("MultimediaSendBitrate")) {
                    eid_ = "MultimediaSendBitrate";
                } else if (md_einfo.contains("PlayerLog")) {

                    if (md_einfo.contains("\"pull_type\":3")) {
                        eid_ = "PlayerLog_file";
                    } else {
                        eid_ = "PlayerLog";
                    }
                } else if (md_einfo.contains("PlayerOpenInfo")) {
                    // PlayerOpenInfo events without "open_status" end here, and no request is sent
                    // for them.
                    if (!md_einfo.contains("open_status")) {
                        //不在打印无状态的播控日志
                        return;
                    }
                    if (md_einfo.contains("\"pull_type\":3")) {
                        eid_ = "PlayerOpenInfo_file";
                    } else {
                        eid_ = "PlayerOpenInfo";
                    }
                } else if (md_einfo.contains("ikcveffect")) {
                    eid_ = "ikcveffect";
                }

                DataOutputStream dos = null;
                HttpsURLConnection httpConn = null;
                try {
                    httpConn = (HttpsURLConnection) (new URL(url)).openConnection();
                    httpConn.setRequestMethod("POST");
                    httpConn.setDoInput(true);// 允许输入流，即允许下载
                    httpConn.setDoInput(true);
                    httpConn.setRequestProperty("Content-Type", "text/plain; charset=utf-8");
                    httpConn.setRequestProperty("Charset", "UTF-8");

                    httpConn.setUseCaches(false);

                    // If the factory cannot be built, it comes back null and the connection keeps
                    // its default socket factory.
                    SSLSocketFactory sslFactory = getSSLSocketFactory();
                    if (sslFactory != null) {
                        httpConn.setSSLSocketFactory(sslFactory);
                    }

                    long etime = System.currentTimeMillis();
                    // Each request gets a fresh random session id, and the same value goes into
                    // both the signature and md_session.
                    String md_session = getSession();
                    String sign = buildSignature(etime, uid, md_session);
                    JSONObject json = writeBean(object);

                    // The map is turned into JSON and gzipped, and that compressed JSON is the
                    // whole POST body. The query string carries the common and device parameters.
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("md_einfo", md_einfo);
                    map.put("md_etype", etype);
                    map.put("", eid_);
                    map.put("md_etime", String.valueOf(etime));
                    map.put("md_userid", uid);
                    map.put("md_mod", "");
                    map.put("md_path", "");
                    map.put("md_session", md_session);
                    map.put("", sign);
                    map.put("", string2Int(sys_cpu));
                    map.put("app_cpu", string2Int(app_cpu));
                    map.put("app_memory", string2Int(app_memory));
                    map.put("app_used_mem", MemDetail.getAppPssInfo().totalPss / 1024L);
                    map.put("", MemDetail.getRamMemoryInfo(SDKToolkit.getApplicationContext()).totalMem / (1024 * 1024));
                    map.put("", MemDetail.getRamMemoryInfo(SDKToolkit.getApplicationContext()).availMem / (1024 * 1024));
                    map.put("fps", mFps);

                    map.put("battery_temp", BatteryMonitor.getInstance().getBatteryTemperature());
                    JSONObject json2 = new JSONObject(map);

                    byte[] body = gzip(json2.toString().getBytes());

                    dos = new DataOutputStream(httpConn.getOutputStream());
                    dos.write(body);
                    dos.flush();
                    dos.close();
                    // A 200 response has its body read and logged. Any other code is only logged,
                    // and the event is not retried.
                    int code = httpConn.getResponseCode();
                    if (code == 200) {
                        InputStream is = httpConn.getInputStream();
                        String result = streamToString(is);
                        Log.d("PatchManager", eid + " upload success: " + result);
                    } else {
                        Log.e("PatchManager", eid + " upload failed: " + httpConn.getResponseCode());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs after both success and failure. Both helpers accept null, so an
                    // exception thrown before the connection or stream exists is still handled.
                    closeConnection(httpConn);
                    closeStream(dos);
                }
            }
		});
		
	}

    /**
     * The domain only takes effect on later uploads, because uploadLog builds the host from it on
     * each call.
     */
    public static void setMaiDianUploadDomain(String domain) {
		uploadDomain = domain;
		SDKToolkit.INKELOGE("", "setMaiDianUploadDomain:" + domain);
	}
	
	@SuppressLint("UseValueOf")
	private static int string2Int(String str) {

		int ret = 0;
		if (str != null) {
			try {
				ret = new Integer(str);
			} catch (NumberFormatException e) {
			}
		}
		return ret;
	}
	
	/**
	 * Puts each declared field of the bean into the JSON under its field name, including private
	 * ones, which setAccessible makes readable. Inherited fields are left out.
	 */
	private static JSONObject writeBean(Object bean) throws IllegalAccessException, IllegalArgumentException, JSONException {
		JSONObject jsonObject = new JSONObject();

		Field[] fields = bean.getClass().getDeclaredFields();
		for (int j = 0; j < fields.length; j++) { // 遍历所有属性
			String type = fields[j].getName();
			fields[j].setAccessible(true);
			jsonObject.put(type, fields[j].get(bean));
		}
		return jsonObject;
	}
	
	private static String getSession() {

		return UUID.randomUUID().toString();
	}

	/**
	 * Builds one of three concatenation layouts, depending on whether uid is longer than 4
	 * characters, 1 to 4 characters, or null or empty. It hashes the result with encode, so the
	 * same etime, uid and session always give the same signature.
	 */
	private static String buildSignature(long etime, String uid, String sessionId) {

		String params = null, separator = "";
		if (!TextUtils.isEmpty(uid) && uid.length() > 4) {
			params = String.valueOf(etime) + uid + separator + xorEncode("") + sessionId;
		} else if (!TextUtils.isEmpty(uid) && uid.length() <= 4) {
			params = String.valueOf(etime) + uid + separator + xorEncode("") + sessionId + xorEncode("");
		} else {
			params = String.valueOf(etime) + xorEncode("") + sessionId + xorEncode("");
		}

		return encode(params.getBytes());
	}
	
	/**
	 * XORs each char with 0x4e20, so encoding twice gives back the input. For example, 'A' (0x41)
	 * becomes 0x4e61.
	 */
	private static String xorEncode(String key) {

		char[] array = key.toCharArray();
		// 取ASCII码与十六进制0x4e20异或打乱
		for (int i = 0; i < array.length; i++) {
			array[i] ^= 0x4e20;
		}
		return new String(array);
	}
	
	/**
	 * Returns the lowercase hex of the digest, or null if anything in the digest step throws.
	 */
	private static String encode(byte[] input) {
		String s = "";
		try {

			// 创建一个提供信息摘要算法的对象
			MessageDigest alg = MessageDigest.getInstance("");
			// 计算后获得字节数组
			alg.update(input);
			byte[] bs = alg.digest();
			// 把数组每一字节换成16进制连成字符串
			s = bytesToHexString(bs);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		return s;
	}
	
	private static char[] hexDigits = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	/**
	 * Writes two chars per byte, so the output is twice the input length. Masking first gives
	 * nibble indexes 0-15 for negative bytes too; for example, 0xAB gives "ab".
	 */
	private static String bytesToHexString(byte[] bytes) {
		int l = bytes.length;
		char[] out = new char[l << 1];
		// two characters form the hex value.
		for (int i = 0, j = 0; i < l; i++) {
			out[j++] = hexDigits[(0xF0 & bytes[i]) >>> 4];
			out[j++] = hexDigits[0x0F & bytes[i]];
		}
		return new String(out);
	}
	
	private static SSLSocketFactory getSSLSocketFactory() {
		SSLSocketFactory ssf = null;
		try {
			SSLContext sc = SSLContext.getInstance("");
			SecureRandom random = new SecureRandom();
			// With null key and trust managers, SSLContext.init falls back to the platform
			// defaults. Only the random source is supplied here.
			sc.init(null, null, random);
			ssf = sc.getSocketFactory();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ssf;
	}

	private static void closeConnection(HttpURLConnection conn) {
		if (conn != null) {
			try {
				// Any IOException while closing the output stream is ignored, so disconnect still
				// runs.
				conn.getOutputStream().close();
			} catch (IOException e) {
			}
			conn.disconnect();
		}
	}
	
	private static void closeStream(Closeable stream) {
		if (null != stream) {
			try {
				stream.close();
			} catch (IOException e) {

			}
		}
	}
	
	/**
	 * On an IOException it returns whatever was compressed so far, and never throws.
	 */
	private static byte[] gzip(byte[] b) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		GZIPOutputStream gos = null;
		try {
			gos = new GZIPOutputStream(bos);
			gos.write(b);
			gos.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (gos != null) {
				try {
					// Closing writes the gzip trailer, so this close has to come before
					// bos.toByteArray, or the returned bytes would not form complete gzip data.
					gos.close();
				} catch (IOException e) {

				}
			}
		}
		return bos.toByteArray();
	}
	
	/**
	 * Reads in 1024-byte chunks until end of stream and decodes with the platform default charset.
	 * Any exception gives null.
	 */
	public static String streamToString(InputStream is) { 
        try { 
            ByteArrayOutputStream  baos = new  ByteArrayOutputStream(); 
            byte[] buffer = new byte[1024]; 
            int len; 
            while ((len = is.read(buffer)) != -1) { 
              baos.write(buffer, 0, len); 
            } 
            baos.close(); 
            is.close(); 
            byte[] byteArray = baos.toByteArray(); 
            return new String(byteArray); 
        } catch (Exception e) { 
            return null; 
        } 
      } 

    /**
     * The monitor and its config are static, so every FpsMonitor instance shares them; uploadLog
     * creates only one.
     */
    public static class FpsMonitor implements FpsMonitorImpl.FpsMonitorListener {

        private static FpsMonitorImpl mImpl = new FpsMonitorImpl();
        private static FpsMonitorImpl.FpsConfig config = new FpsMonitorImpl.FpsConfig();

        @Override
        public void onResult(int fps) {
            // Runs on whatever thread the monitor calls back on, and only overwrites the last
            // reading.
            Maidian.mFps = fps;
        }

        public void start() {
            config.delay = 0;
            // Asks for the first result with no delay and then one result every 3000 period units.
            // Each result reaches onResult.
            config.period = 3000;
            mImpl.startMonitor(config, this);
        }

        public void stop() {
            if (mImpl != null) {
                mImpl.stopMonitor();
            }
        }
    }

}
