/*
 * Checks a request's parameter values against the BindField annotations on the matching declared
 * fields. When a rule is broken it throws IllegalArgumentException naming the API and the
 * parameter key. Fields without the annotation are skipped, and a null map on either side skips
 * validation entirely.
 */
package app.network.http;

import com.quavatro.ingkee.network.http.When;

import app.network.request.RequestConfig;

import java.lang.reflect.Field;
import java.util.Map;

public class ParamValidator {

    /**
     * 校验参数
     * @see RequestConfig.BindField
     */
    public static void validateParams(String api, Map<String, Field> classParams, Map<String, Object> reqParams) {
        if (classParams == null || reqParams == null) {
            return;
        }
        for (Map.Entry<String, Field> entry : classParams.entrySet()) {
            Field field = entry.getValue();
            RequestConfig.BindField bindField = field.getAnnotation(RequestConfig.BindField.class);
            if (bindField == null) {
                continue;
            }
            // A field with when BIND or any bind names is checked only by the binding rule and
            // never by ALWAYS; with bind {"b"}, a null value for this key and b=1 in reqParams,
            // validation throws.
            if (bindField.when() == When.BIND || bindField.bind().length > 0) {
                //本参数为null而与之绑定的参数不为null时，抛出异常
                if (reqParams.get(entry.getKey()) == null) {
                    String[] bindParam = bindField.bind();
                    for (String b : bindParam) {
                        if (reqParams.get(b) != null) {
                            throw new IllegalArgumentException("接口"+api+"的参数"+entry.getKey()+"与"+b+"绑定,"
                                    +entry.getKey()+"不能为Null");
                        }
                    }
                }
                continue;
            }
            // An ALWAYS field needs a non-null value, and a missing key counts as null because
            // Map.get returns null for it.
            if (bindField.when() == When.ALWAYS) {
                if (reqParams.get(entry.getKey()) == null) {
                    throw new IllegalArgumentException("接口"+api+"的参数"+entry.getKey()+"不能为Null");
                }
            }
        }
    }
}
