/*
 * Parses the whole response text into dataClass with GsonUtils and counts the data as parsed only
 * when that yields a non-null object.
 */
package app.network.response;

import net.valnelor.GsonUtils;

import org.json.JSONObject;

public class ApiResult<E> extends JsonResponseBase {

    public Class<E> dataClass;
    public E data;

    public ApiResult(Class<E> dataClass) {
        this.dataClass = dataClass;
    }

    public E getData() {
        return data;
    }

    @Override
    public boolean parseData(String response, JSONObject json) {
        data = GsonUtils.fromJsonClass(response, dataClass);
        return data != null;
    }
}
