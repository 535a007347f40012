/*
 * Builds a body-less GET whose URL is baseUrl plus the query parameters.
 */
package app.network.request2;

import app.network.http.RequestUtils;

import okhttp3.Request;
import okhttp3.RequestBody;

public class GetRequest extends BaseRequest<GetRequest> {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    public RequestBody createBody() {
        return null;
    }

    @Override
    public Request buildRequest(RequestBody body) {
        Request.Builder builder = RequestUtils.createRequestBuilder(headers);
        // Starting from baseUrl each time keeps repeated builds from appending the parameters
        // twice.
        url = RequestUtils.appendParams(baseUrl, params.urlParamsMap);
        return builder.get().url(url).tag(tag).build();
    }

}
