/*
 * Sends a session check: checkSession puts the session string into a params object, whose
 * annotation supplies the URL builder and URL key. It hands that object to
 * AtomRequests.requestList with a result wrapper typed for UserCheckSessionResultModel and the
 * caller's listener, and returns the resulting Observable.
 */
package com.quavatro.tenon.login.model;

import com.quavatro.ingkee.mechanism.http.build.InkeURLBuilder;
import com.quavatro.ingkee.network.http.param.ParamEntity;

import i.p.c.l.atom.AtomRequests;
import app.network.request.RequestConfig;
import app.network.http.RequestListener;
import app.network.response.ApiResult;
import rx.Observable;

public class AccountCtrl {
    /**
     * 校验当前用户是否有效
     */
    public static Observable<ApiResult<UserCheckSessionResultModel>> checkSession(RequestListener<ApiResult<UserCheckSessionResultModel>> listener, String session) {
        CheckSessionRequestParams p = new CheckSessionRequestParams();
        p.session = session;
        return AtomRequests.requestList(p, new ApiResult<>(UserCheckSessionResultModel.class), listener, (byte) 0);
    }

    @RequestConfig.UrlConfig(builder = InkeURLBuilder.class, urlKey = "App_HOST/user/account/check_session")
    public static class CheckSessionRequestParams extends ParamEntity {
        public String session;

        /**
         * Being private, it can be called only from AccountCtrl's own code, such as checkSession.
         */
        private CheckSessionRequestParams() {}
    }
}
