/*
 * Central entry for incoming push payloads and for reporting push tokens to the server.
 * handleRawPush parses JSON on a computation thread into a PushModel, tags it with its channel,
 * drops payloads without a type and records an arrival event. dispatchMessage then deduplicates
 * the model on an io thread and hands it to PushMessageHandler on the main thread. registerToken
 * sends register or unregister requests, picking the branch from the token type and value. Errors
 * in either pipeline are reported to the crash reporter rather than thrown to the caller.
 */
package app.push.register;

import android.text.TextUtils;

import app.push.PushTracker;
import app.push.handler.PushMessageHandler;

import com.galleza.moca.business.push.PushRegister;
import com.galleza.moca.business.push.PushUnregister;
import com.galleza.moca.business.push.passthrough.PushModel;
import com.galleza.moca.business.push.register.Meta;
import com.galleza.moca.business.push.register.RegisterPushParams;
import com.galleza.moca.business.push.register.UnRegisterPushParams;
import com.quavatro.ingkee.common.plugin.model.BaseModel;
import com.quavatro.ingkee.network.http.DefaultSubscriber;
import com.tencent.bugly.crashreport.CrashReport;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import app.autotrack.context.GlobalContext;
import net.util.common.collection.CollectionUtils;
import core.foundation.base.text.StringUtil;
import net.valnelor.GsonUtils;
import app.autotrack.log.Logger;
import i.p.c.l.atom.AtomRequests;
import app.login.listener.LoginManager2;
import app.network.http.RequestListener;
import app.network.response.ApiResult;

import java.util.Map;

public class PushCenter {

    /**
     * Maps channel codes to display names. "3" is the long-connection code passed by the
     * pass-through bootstrap, and "14" is Firebase, matching registerFirebaseToken; codes "2" and
     * "6" share one name.
     */
    public static final Map<String, String> CHANNEL_NAMES = CollectionUtils.mapOf(
            CollectionUtils.<String,String>entry("2", "极光"),
            CollectionUtils.<String,String>entry("3", "长链接"),
            CollectionUtils.<String,String>entry("4", "长链接sync"),
            CollectionUtils.<String,String>entry("6", "极光"),
            CollectionUtils.<String,String>entry("8", "华为"),
            CollectionUtils.<String,String>entry("5", "小米"),
            CollectionUtils.<String,String>entry("9", "OPPO"),
            CollectionUtils.<String,String>entry("10", "VIVO"),
            CollectionUtils.<String,String>entry("14", "Firebase")
    );

    /**
     * The dedup key is taskid followed by type, so taskid "100" with type "im" gives "100im".
     * Messages without a taskid are not deduplicated.
     */
    public static void dispatchMessage(PushModel pushModel) {
        // subscribeOn runs the null check and the TaskIdCache file lookup off the caller's thread.
        // observeOn then switches to the main thread, so handlers always run there.
        Observable.just(pushModel)
                .subscribeOn(Schedulers.io())
                .doOnError(t -> CrashReport.postCatchedException(new Exception("分发推送消息错误-doOnError", t)))
                // skip messages whose taskid + type was already handled
                .filter(pushModelNotNull -> pushModelNotNull != null
                        && (TextUtils.isEmpty(pushModelNotNull.taskid)
                        || !TaskIdCache.markTaskIdSeen(pushModelNotNull.taskid + pushModelNotNull.type)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pushModelNotNull -> {
                    // Exceptions thrown by a handler are caught and dropped here, so they never
                    // reach the onError callback or the crash report below.
                    try {
                        PushMessageHandler.getInstance().handleMessage(pushModelNotNull);
                    } catch (Exception ex) {
                        return;
                    }
                }, throwable -> CrashReport.postCatchedException(new Exception("分发推送消息错误", throwable)));
    }

    /**
     * 外部接受消息分发到这里
     */
    public static void handleRawPush(String pushContent, String pushChannel) {
        // Null or empty content is logged and dropped before any thread switch or parsing.
        if (StringUtil.isEmpty(pushContent)) {
            Logger.warn("PassThroughPushCenter", "推送内容为空 json:%s, from: %s", pushContent, pushChannel);
            return;
        }

        // Parsing, filtering and arrival tracking run on a computation thread; dispatchMessage
        // then starts its own io-thread pipeline for each model.
        Observable.just(pushContent)
                .observeOn(Schedulers.computation())
                .doOnError(t -> CrashReport.postCatchedException(new Exception("解析推送消息错误-doOnError", t)))
                .map(msg -> {
                    // A null parse result is passed on and then removed by the filter below, which
                    // also drops models with an empty type.
                    PushModel pm = GsonUtils.fromJsonClass(msg, PushModel.class);
                    if (pm != null) {
                        // The channel is stored on the model so a later click event can report it
                        // as notify_channel.
                        pm.push_channel = pushChannel;
                    }
                    return pm;
                })
                .filter(model -> model != null && !TextUtils.isEmpty(model.type))
                .doOnNext(pushModel -> {
                    try {
                        // Arrival is recorded with status "1" before deduplication, so a repeated
                        // taskid still counts as an arrival. A tracking failure is caught and does
                        // not stop dispatch.
                        PushTracker.trackArrive(pushModel, pushChannel, "1");
                    } catch(Exception ex) {
                        return;
                    }
                })
                .subscribe(pushModel -> dispatchMessage(pushModel),
                        throwable -> CrashReport.postCatchedException(new Exception("解析推送消息错误", throwable)));
    }

    /**
     * 接收到Token的地方
     */
    public static void registerToken(String strToken, final int type) {
        Logger.debug("PassThroughPushCenter", "onReceiverToken():type=" + type + ", token=" + strToken);
        // Type 0 comes from the login listener: an empty or "0" token means logout and sends an
        // unregister request, while any other value only refreshes GlobalContext. Other types,
        // such as 14 from registerFirebaseToken, are acted on only while logged in.
        if (type == 0) {
            if (TextUtils.isEmpty(strToken) || strToken.equals(String.valueOf(0))) {
                // 用户退出登陆
                AtomRequests.requestPost(new UnRegisterPushParams(), new ApiResult<>(BaseModel.class), new RequestListener<ApiResult>() {
                            @Override
                            public void onError(int errorCode, String message) {
                                // The unregister outcome is sent as a PushUnregister event, with
                                // -1 on failure and 0 on success.
                                new PushUnregister(type, -1).send();
                            }

                            @Override
                            public void onSuccess(ApiResult apiResult) {
                                new PushUnregister(type, 0).send();
                            }
                        }, (byte) 0).subscribe(new DefaultSubscriber<>("取消推送" + type + "失败"));
            } else {
                GlobalContext.refresh();
            }

        } else {
            // Tokens for non-zero types that arrive while logged out are dropped without any
            // request.
            if (LoginManager2.getInstance().isLoggedIn()) {
                // An empty token unregisters, as the type 0 logout branch does. strToken must be
                // non-null here because isEmpty is called on it directly.
                if (strToken.isEmpty()) {
                    //取消注册
                    AtomRequests.requestPost(new UnRegisterPushParams(), new ApiResult<>(BaseModel.class), new RequestListener<ApiResult>() {
                                @Override
                                public void onError(int errorCode, String message) {
                                    new PushUnregister(type, -1).send();
                                }

                                @Override
                                public void onSuccess(ApiResult apiResult) {
                                    new PushUnregister(type, 0).send();
                                }
                            }, (byte) 0).subscribe(new DefaultSubscriber<>("取消推送" + type + "失败"));
                } else {
                    //推送注册
                    RegisterPushParams params = new RegisterPushParams();
                    // The register request carries a single Meta that pairs the type with the
                    // token.
                    params.getMeta().add(new Meta(type, strToken));
                    Logger.debug("PassThroughPushCenter", "onPushRegister():" + GsonUtils.toJson(params));
                    AtomRequests.requestPost(params, new ApiResult<BaseModel>(BaseModel.class), new RequestListener<ApiResult>() {
                        @Override
                        public void onError(int errorCode, String message) {
                            Logger.error("PassThroughPushCenter firebase注册错误码" + message);
                            new PushRegister(type, strToken, -1);
                        }

                        @Override
                        public void onSuccess(ApiResult apiResult) {
                            new PushRegister(type, strToken, 0);
                            Logger.error("PassThroughPushCenter firebase注册成功" + apiResult.success);
                        }
                    }, (byte) 0).subscribe(new DefaultSubscriber<>("注册推送" + type + "失败"));
                }
            }
        }
    }

    /**
     * 接收到firebase推送Token的地方
     */
    public static void registerFirebaseToken(String strToken) {
        Logger.info("PassThroughPushCenter: 注册firebase推送", strToken);
        // Firebase tokens use type 14, so they always take the logged-in register or unregister
        // path of registerToken.
        registerToken(strToken, 14);
    }
}
