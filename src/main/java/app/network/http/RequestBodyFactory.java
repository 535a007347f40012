/*
 * Static builders that turn a request's parameter map into an OkHttp RequestBody, one per request
 * type chosen in RequestManager.buildHttpRequest. The JSON and form builders serialize the whole
 * map with GsonUtils. The JSON array, bytes and text builders take the value of a single entry.
 * The file builder takes the first File value, and the multipart builder turns every entry into a
 * form part.
 */
package app.network.http;

import java.io.File;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

import net.valnelor.GsonUtils;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 请求body的factory
 */
public class RequestBodyFactory {

    /**
     * 创建一个body 为json
     *
     * @param params 请求参数
     * @return body
     */
    public static RequestBody createJsonBody(Map<String, Object> params) {
        // An empty map gives an empty body, not "{}".
        String json = "";
        if (params.size() > 0) {
            json = GsonUtils.toJson(params);
        }
        return RequestBody.create(RequestFactory.jsonType, json);
    }

    public static RequestBody createJsonArrayBody(Map<String, Object> params) {
        // Exactly one entry is required; only its value is serialized and the key is dropped, e.g.
        // {ids=[1, 2]} sends the list [1,2].
        if (params.size() != 1) {
            throw new IllegalStateException("JsonArrayRequest 只能有且必须有一个参数");
        }
        Collection<Object> values = params.values();
        String json = "";
        for (Object val : values) {
            json = GsonUtils.toJson(val);
        }
        return RequestBody.create(RequestFactory.jsonType, json);
    }


    /**
     * 创建一个body 为 multipart
     *
     * @param params 请求参数
     * @return body
     */
    public static RequestBody createMultipartBody(Map<String, Object> params) {
        MultipartBody.Builder multipartBody;
        multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // A null or empty map still yields a multipart form, with no parts.
        if (params == null || params.size() == 0) {
            return multipartBody.build();
        }
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            // File values become file parts named by the key with the file's own name as filename;
            // any other value is sent as its toString() text, e.g. 5 becomes "5".
            if (value instanceof File) {
                File file = (File) value;
                multipartBody.addFormDataPart(key, file.getName(),
                        //对于文件不设置ContentType
                        RequestBody.create(null, file));
            } else {
                multipartBody.addFormDataPart(entry.getKey(), value.toString());
            }
        }
        return multipartBody.build();
    }

    /**
     * 创建一个body 为 file
     *
     * @param params 请求参数
     * @return body
     */
    public static RequestBody createFileBody(Map<String, Object> params) {
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                Object value = entry.getValue();
                // Returns on the first File in the map's iteration order; other entries are
                // ignored and no media type is set.
                if (value instanceof File) {
                    return RequestBody.create(null, (File) value);

                }
            }
        }
        throw new IllegalArgumentException("必须有File参数");
    }

    /**
     * 创建一个body 为 bytes
     *
     * @param params 请求参数
     * @return body
     */
    public static RequestBody createBytesBody(Map<String, Object> params) {
        Set<String> strings = params.keySet();
        byte[] data = {};
        // Zero or one entry is allowed; an empty map sends an empty byte array, and a value that
        // is not a byte[] fails the cast with ClassCastException.
        if (params.size() > 1) {
            throw new IllegalArgumentException("byteParam只能存在唯一一个byte[]参数");
        }
        for (String key : strings) {
            data = (byte[]) params.get(key);
        }
        return RequestBody.create(RequestFactory.textType, data);
    }

    /**
     * 创建一个body 为 字符串
     *
     * @param params 请求参数
     * @return body
     */
    public static RequestBody createTextBody(Map<String, Object> params) {
        Set<String> strings = params.keySet();
        // Same one-entry rule as createBytesBody; an empty map sends an empty string, and the
        // value must be a String.
        if (params.size() > 1) {
            throw new IllegalArgumentException("byteParam只能存在唯一一个String参数");
        }
        String data = "";
        for (String key : strings) {
            data = (String) params.get(key);
        }
        return RequestBody.create(RequestFactory.textType, data);
    }

    /**
     * Body factory requestBody.
     *
     * @param params the request params.
     * @return the requestBody.
     */
    public static RequestBody createFormBody(Map<String, Object> params) {
        String json = "";
        // Same serialization as createJsonBody, but sent with RequestFactory.textType instead of
        // jsonType.
        if (params.size() > 0) {
            json = GsonUtils.toJson(params);
        }
        return RequestBody.create(RequestFactory.textType, json);
    }

}
