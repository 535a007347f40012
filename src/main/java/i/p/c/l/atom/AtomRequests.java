package i.p.c.l.atom;

import com.quavatro.ingkee.network.http.param.IParamEntity;

import app.autotrack.context.GlobalContext;
import app.network.http.RequestListener;
import app.network.http.RequestManager;
import app.network.response.ApiResult;
import app.network.response.BaseResponse2;
import rx.Observable;

/** Atom HTTP requests. */
public class AtomRequests {

  /**
   * Network request.
   *
   * @param requestParam the request param entity.
   * @param response the server response.
   * @param listener the request listener.
   * @param tag the network request's tag.
   * @return the network request call.
   */
  public static <T extends BaseResponse2> Observable<T> request(
      final IParamEntity requestParam,
      final T response,
      final RequestListener<T> listener,
          final byte tag) {
    // Plain request through the shared RequestManager; the application context is used so no
    // Activity is retained.
    return RequestManager.getInstance(GlobalContext.getContext())
        .requestPlain(requestParam, response, listener, tag);
  }

  /**
   * Network request.
   *
   * @param requestParam the request param entity.
   * @param result the server response.
   * @param listener the request listener.
   * @param tag the network request's tag.
   * @param <E> the data type of the result.
   * @return the network request call.
   */
  public static <E> Observable<ApiResult<E>> requestList(
      final IParamEntity requestParam,
      final ApiResult<E> result,
      final RequestListener<ApiResult<E>> listener,
          final byte tag) {
    // Same as request but goes through requestPlainApi, for ApiResult responses that wrap a typed
    // data payload.
    return RequestManager.getInstance(GlobalContext.getContext())
        .requestPlainApi(requestParam, result, listener, tag);
  }

  /**
   * Network request.
   *
   * @param requestParam the request param entity.
   * @param response the server response.
   * @param listener the request listener.
   * @param tag the network request's tag.
   * @return the network request call.
   */
  public static <T extends BaseResponse2> Observable<T> requestPost(
      final IParamEntity requestParam,
      final T response,
      final RequestListener<T> listener,
          final byte tag) {
    // Despite the name, this variant routes through requestEncrypted rather than a plain call.
    return RequestManager.getInstance(GlobalContext.getContext())
        .requestEncrypted(requestParam, response, listener, tag);
  }
}
