/*
 * Bridges a web page running in an InKeWebView to native screens: the page posts JSON messages
 * through sendInkeNativeInfo, and native code answers by evaluating sendInkeJsInfo inside the
 * page. Each message goes into one serialized subject, and a pipeline built in init moves it to
 * the io scheduler, drops blank text and lets ActionParser pick a BaseAction subclass by the JSON
 * action field. That action then runs on the main thread against the owning web view. Actions that
 * report back build a BaseResp, whose ResponseHelper serializes it and loads it as a javascript:
 * URL. The companion holds the action and response names that form the wire protocol, plus the
 * actions list that isSupport and IsSupportAction consult.
 */
package com.quavatro.ingkee.common.widget.webkit

import android.view.View
import android.webkit.JavascriptInterface

import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity

import sdk.common.business.viewmodel.ViewModelHelper
import app.route.ZmxyDeepLinkHandler
import app.platform.common.login.user.UserManager
import app.autotrack.log.Logger

import com.galleza.moca.IMMessageListActivity
import com.galleza.moca.PrivacySettingActivity
import com.galleza.moca.RouterComponent
import com.galleza.moca.UserInfoActivity
import com.galleza.moca.base.AppStateComponent
import com.galleza.moca.bean.PaymentBean
import com.galleza.moca.formatLogMessage
import com.galleza.moca.link.LinkAlertManager
import com.galleza.moca.link.VideoLinkOne2OneActivity
import com.galleza.moca.user.charge.UserChargeModel
import com.galleza.moca.user.verify.UserVerifyActivity
import com.galleza.moca.util.gson
import com.galleza.moca.util.toJson3
import com.quavatro.ingkee.base.utils.ProguardKeep
import com.quavatro.ingkee.mechanism.config.InkeConfig
import com.quavatro.ingkee.mechanism.servicecenter.webservice.WebKitParam
import com.quavatro.ingkee.network.http.DefaultSubscriber
import com.tencent.bugly.crashreport.CrashReport

import org.json.JSONObject

import java.lang.ref.WeakReference

import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.functions.Func1
import rx.schedulers.Schedulers
import rx.subjects.PublishSubject
import rx.subjects.Subject

/**
 * js访问web-view的桥接对象
 * 命名规则:
 * 符合驼峰命名法
 * Action:表示一个从[网页]到[客户端]的请求动作
 * Resp:表示一个从[网页]到[客户端]的返回结果
 * Data:表示一个从[网页]到[客户端]或从[客户端]到[网页]的数据
 *
 * 支持的Action列表:
 * ACT_ZMXY 跳转至芝麻信用页面
 * ACT_USER_PROFILE 跳转至个人资料页面
 * ACT_USER_PAGE 跳转到他人个人页面
 * ACT_USER_VERIFY 进入身份认证页面
 * ACT_TIMELINE_POST 创建发帖页面
 * ACT_TIMELINE_RECOMMEND 关闭当前页面
 * ACT_DISCOVER_LIST 关闭当前页面, 进入发现页频道列表
 * ACT_CREATE_VOICE_CARD 跳转到创建语音卡片页面
 * ACT_LINK_MATCH 开始速配一对一
 * ACT_VIDEO_LINK_MATCH 开始匹配视频友聊
 * ACT_FAMILY_ENTRY 跳转到家族入口
 * ACT_FAMILY_DETAILS 跳转到家族详情
 * ACT_PAY_WITH 支付请求
 *
 * 支持的Resp列表:
 * RESP_ZMXY 芝麻信用认证回调
 * RESP_USER_PROFILE 个人主页回调
 * RESP_USER_VERIFY 用户认证回调
 * RESP_TIMELINE_POST 创建动态回调
 * RESP_PAY_WITH 支付回调
 *
 * @property webView InKeWebView 需要由[InKeWebView]进行转发
 */
class InsideJavaScript(private val webView: InKeWebView) : ProguardKeep {

    /**
     * 不需要混淆移除的模型
     */
    interface BaseAction : ProguardKeep {
        /**
         * Called by the init pipeline on the main thread with the web view this bridge was built
         * for; implementations start screens, finish the current activity or reply through a
         * BaseResp.
         */
        fun action(webView: InKeWebView)
    }

    /**
     * 不需要混淆移除的模型
     */
    interface BaseResp : ProguardKeep {

        /**
         * Takes a nullable view so that callbacks holding the view only weakly can pass ref.get();
         * every implementation in this class delegates to ResponseHelper.sendResponse.
         */
        fun response(view: InKeWebView?)

        /**
         * 将结果以JSON形式回传给网页
         */
        object ResponseHelper {

            fun sendResponse(resp: BaseResp, view: InKeWebView?) {
                // The output of toJson3 is spliced unquoted as the call argument, so the page's
                // global sendInkeJsInfo receives an object literal carrying the response's action
                // and data fields, not a string.
                val json = toJson3(resp)
                val url = "javascript:sendInkeJsInfo($json)"
                Logger.print("InKeWebView", "js-response-url=$url")
                // With a null view, as when ZMXYAction's weak reference has been cleared, nothing
                // is sent and no error is raised. WebView calls belong on the UI thread, which is
                // where the pipeline runs actions.
                view?.loadUrl(url)
            }

        }

    }

    fun getBridge(): String = "mocaJs"

    /**
     * 未识别的action, 交由[InKeWebView]的旧接口处理
     *
     * @property msg String
     */
    class LegacyAction(val msg: String) : BaseAction {
        /**
         * ActionParser builds this for any message whose action field is missing or unknown, or
         * whose text is not a JSON object; the untouched message text is handed on to the web
         * view's jsInterface.
         */
        override fun action(webView: InKeWebView) {
            webView.jsInterface.sendInkeNativeInfo(msg)
        }
    }

    /**
     *
     * 检查是否支持的action类型
     *
     * 接口定义:
     * {
     *  "data": {"action": "linkanonymous"},
     *  "action": "issupportaction"
     * }
     *
     * 响应示例:
     * {
     *  "data": {"action": "linkanonymous", "support": "true"},
     *  "action": "issupport"
     * }
     *
     *
     * @property action String 当前页面ACTION定义为一个长名称IsSupportAction
     * @property data IsSupportData? 当前模块数据类型
     *
     */
    class IsSupportAction(
        val action: String = ACT_IS_SUPPORT,
        val data: IsSupportData? = null
    ) : BaseAction {
        /**
         * Answers asynchronously through sendInkeJsInfo, unlike isSupport, which returns the
         * boolean to the calling script directly.
         */
        override fun action(webView: InKeWebView) {
            Logger.d(formatLogMessage("support=$data"))
            val act = data?.action ?: ""
            // Support means membership in the companion actions list, so a listed name with no
            // ActionParser branch, such as linkanonymous, still reports true. Example: data.action
            // "linkanonymous" gives action linkanonymous with support "true"; a missing data
            // object gives action "" with support "false". The boolean is sent as a string.
            val supporting = data != null && actions.contains(data.action)
            IsSupportResp(
                data = mapOf(
                    "action" to act,
                    "support" to supporting.toString()
                )
            ).response(webView)
        }

        /**
         *
         * @property action String 模块的动作表示, 直接通过后缀指明数据类型
         */
        class IsSupportData(val action: String) : ProguardKeep
    }

    /**
     * 检查是否支持的响应类型
     *
     * @property action String
     * @property data Map<String, String>
     */
    class IsSupportResp(
        val action: String = RESP_IS_SUPPORT,
        val data: Map<String, String> = emptyMap()
    ) : BaseResp {
        override fun response(view: InKeWebView?) {
            BaseResp.ResponseHelper.sendResponse(this, view)
        }
    }

    /**
     * 拉起芝麻信用认证
     *
     * @property action String
     * @property data ZMXYData
     */
    class ZMXYAction(
        val action: String = ACT_ZMXY,
        val data: ZMXYData
    ) : BaseAction {
        override fun action(webView: InKeWebView) {
            // The handler callback may run after this page is gone, so it keeps only a weak
            // reference to the view; once the view is collected, the response goes to a null view
            // and sendResponse drops it.
            val ref = WeakReference(webView)
            Logger.d(formatLogMessage("zmxy=$data"))
            // A blank link ends the action here, without registering a callback or sending any
            // response.
            if (data.link.isBlank()) {
                return
            }
            // Registered before the link page is opened. The callback first clears the
            // registration, then forwards the resp map unchanged as the ZMXYResp data.
            ZmxyDeepLinkHandler.setParamsCallback { resp ->
                ZmxyDeepLinkHandler.setParamsCallback(null)
                ZMXYResp(
                    data = resp
                ).response(ref.get())
            }
            // The link opens in a new InKeWebActivity from the view's context. If the view is
            // already collected, nothing opens, yet the callback set above stays registered.
            ref.get()?.context?.let { context ->
                InKeWebActivity.openLink(context, WebKitParam(data.link, false))
            }
        }

        /**
         *
         * @property link String 需要拉取的芝麻认证页面
         */
        class ZMXYData(val link: String) : ProguardKeep
    }

    /**
     * 芝麻信用认证响应结果
     *
     * @property action String
     * @property data Map<String, String>
     */
    class ZMXYResp(
        val action: String = RESP_ZMXY,
        val data: Map<String, String> = emptyMap()
    ) : BaseResp {
        override fun response(view: InKeWebView?) {
            BaseResp.ResponseHelper.sendResponse(this, view)
        }
    }

    /**
     * 拉起用户认证页面
     *
     * @property action String
     * @property data VerifyData
     */
    class UserVerifyAction(
        val action: String = ACT_USER_VERIFY,
        val data: VerifyData = VerifyData.me
    ) : BaseAction {
        override fun action(webView: InKeWebView) {
            Logger.d(formatLogMessage("verify=$data"))
            // Only the logged-in user may be acted for: a positive uid that differs from
            // UserManager's current uid ends the action silently. With a current uid of 100, a
            // data uid of 0 or 100 proceeds and 200 returns. The same guard recurs in the profile,
            // privacy, timeline, discover, pay, video date and IM actions.
            if (data.uid > 0 && data.uid != UserManager.ins().uid) {
                return
            }
            val context = webView.context
            // 视频友聊匹配中时不拉起认证
            if (LinkAlertManager.isAlertEnabled() && !VideoLinkOne2OneActivity.isLinking()) {
                // Reached only while LinkAlertManager reports alerts enabled and
                // VideoLinkOne2OneActivity.isLinking() is false; otherwise nothing opens and no
                // UserVerifyResp is sent.
                UserVerifyActivity.Builder(context).build { _, _ ->
                    Logger.d(formatLogMessage("verify response"))
                    // Both builder callback arguments are ignored; the page receives only an empty
                    // UserVerifyResp as a completion signal, sent to the view captured strongly
                    // here.
                    UserVerifyResp().response(webView)
                }
            }
        }

        /**
         * 拉起用户认证
         *
         * @property uid Int 客户端单点登录用户
         */
        class VerifyData(val uid: Int) : ProguardKeep {
            companion object {
                /**
                 * ME is built once, when the companion is first used, from the uid logged in at
                 * that moment, and me returns that same instance on every read as the default
                 * data. Each ME companion below follows the same pattern.
                 */
                private val ME = VerifyData(UserManager.ins().uid)
                val me: VerifyData
                    get() = ME
            }
        }
    }

    /**
     * 用户认证响应结果
     *
     * @property action String
     * @property data Map<String, String>
     */
    class UserVerifyResp(
        val action: String = RESP_USER_VERIFY,
        val data: Map<String, String> = emptyMap()
    ) : BaseResp {
        override fun response(view: InKeWebView?) {
            BaseResp.ResponseHelper.sendResponse(this, view)
        }
    }

    /**
     * 拉起个人资料页面
     *
     * @property action String
     * @property data ProfileData 用户的个人页
     */
    class UserProfileAction(
        val action: String = ACT_USER_PROFILE,
        val data: ProfileData = ProfileData.me
    ) : BaseAction {
        override fun action(webView: InKeWebView) {
            Logger.d(formatLogMessage("profile=$data"))
            if (data.uid > 0 && data.uid != UserManager.ins().uid) {
                return
            }
            val context = webView.context
            // Opens the profile screen for data.uid, which after the guard is either the current
            // uid or a non-positive value, and answers with an empty UserProfileResp from the
            // start callback.
            UserInfoActivity.Builder(
                context,
                data.uid,
                1
            ).start { _, _ ->
                Logger.d(formatLogMessage("profile response"))
                UserProfileResp().response(webView)
            }
        }

        /**
         * 拉起个人资料
         *
         * @property uid Int 客户端单点登录用户
         */
        class ProfileData(val uid: Int) : ProguardKeep {
            companion object {
                private val ME = ProfileData(UserManager.ins().uid)
                val me: ProfileData
                    get() = ME
            }
        }
    }

    /**
     * 用户资料响应结果
     *
     * @property action String
     * @property data Map<String, String>
     */
    class UserProfileResp(
        val action: String = RESP_USER_PROFILE,
        val data: Map<String, String> = emptyMap()
    ) : BaseResp {
        override fun response(view: InKeWebView?) {
            BaseResp.ResponseHelper.sendResponse(this, view)
        }
    }

    /**
     * 拉起个人页页面
     *
     * @property action String
     * @property data PageData 用户的个人页
     */
    class UserPageAction(
        val action: String = ACT_USER_PAGE,
        val data: PageData = PageData.me
    ) : BaseAction {
        override fun action(webView: InKeWebView) {
            Logger.d(formatLogMessage("page=$data"))
            // Unlike the self-only guard elsewhere, this check accepts any positive uid, including
            // other users; zero or negative uids stop the action. No response is sent back to the
            // page.
            if (data.uid <= 0) {
                return
            }
            val context = webView.context
            UserInfoActivity.Builder(
                context,
                data.uid
            ).start()
        }

        /**
         * 拉起用户资料
         *
         * @property uid Int 需要查看的用户
         */
        class PageData(val uid: Int) : ProguardKeep {
            companion object {
                private val ME = PageData(UserManager.ins().uid)
                val me: PageData
                    get() = ME
            }
        }
    }

    /**
     *
     * 展示隐私设置
     *
     * @property action String
     * @property data ToPrivacyData
     */
    class ToPrivacyAction(
        val action: String = ACT_TO_PRIVACY,
        val data: ToPrivacyData = ToPrivacyData.me
    ) : BaseAction {
        override fun action(webView: InKeWebView) {
            Logger.d(formatLogMessage("share=$data"))
            if (data.uid > 0 && data.uid != UserManager.ins().uid) {
                return
            }
            // Uses whichever activity AppStateComponent reports as current rather than the web
            // view's context; with no current activity nothing opens, and the page never gets a
            // reply.
            val activity = AppStateComponent.currentActivity
            activity?.let {
                PrivacySettingActivity.start(activity)
            }
        }

        /**
         *
         * @property uid Int 客户端单点登录用户
         */
        class ToPrivacyData(val uid: Int) : ProguardKeep {
            companion object {
                private val ME = ToPrivacyData(UserManager.ins().uid)
                val me: ToPrivacyData
                    get() = ME
            }
        }
    }

    /**
     *
     * 关闭当前页面
     *
     * @property action String
     * @property data TimelineRecommendData
     */
    class TimelineRecommendAction(
        val action: String = ACT_TIMELINE_RECOMMEND,
        val data: TimelineRecommendData = TimelineRecommendData.me
    ) : BaseAction {
        override fun action(webView: InKeWebView) {
            Logger.d(formatLogMessage("timeline=$data"))
            if (data.uid > 0 && data.uid != UserManager.ins().uid) {
                return
            }
            val activity = AppStateComponent.currentActivity
            activity?.let { act ->
                if (act !is FragmentActivity) {
                    // The return inside the inline let leaves action itself, so a current activity
                    // that is not a FragmentActivity stays open.
                    return
                }
                // finish is requested only for an activity that is neither finishing nor
                // destroyed; the page gets no reply either way.
                if (!(act.isFinishing || act.isDestroyed)) {
                    act.finish()
                }
            }
            // 关闭当前界面
        }

        /**
         *
         * @property uid Int 客户端单点登录用户
         */
        class TimelineRecommendData(val uid: Int) : ProguardKeep {
            companion object {
                private val ME = TimelineRecommendData(UserManager.ins().uid)
                val me: TimelineRecommendData
                    get() = ME
            }
        }
    }

    /**
     *
     * 关闭当前页面, 打开发现-话题列表
     *
     * @property action String
     * @property data DiscoverListData
     */
    class DiscoverListAction(
        val action: String = ACT_DISCOVER_LIST,
        val data: DiscoverListData = DiscoverListData.me
    ) : BaseAction {
        override fun action(webView: InKeWebView) {
            Logger.d(formatLogMessage("discover=$data"))
            if (data.uid > 0 && data.uid != UserManager.ins().uid) {
                return
            }
            val activity = AppStateComponent.currentActivity
            activity?.let { act ->
                RouterComponent.backward.postValue(
                    bundleOf(
                        "REQUEST_CODE" to 1000,
                        "TAB_TAG" to "discover",
                        "SUB_INDEX" to 0
                    )
                )
                if (act !is FragmentActivity) {
                    return
                }
                if (!(act.isFinishing || act.isDestroyed)) {
                    act.finish()
                }
            }
            // 关闭当前界面
        }

        /**
         *
         * @property uid Int 客户端单点登录用户
         */
        class DiscoverListData(val uid: Int) : ProguardKeep {
            companion object {
                private val ME = DiscoverListData(UserManager.ins().uid)
                val me: DiscoverListData
                    get() = ME
            }
        }
    }

    /**
     * 网页发起的支付请求
     */
    class PayWithAction(
        val action: String = ACT_PAY_WITH,
        val data: PayWithData
    ) : BaseAction {
        override fun action(webView: InKeWebView) {
            // After the validation and self-only guards, the action needs a current
            // FragmentActivity to obtain UserChargeModel; without one it returns without replying.
            Logger.d(formatLogMessage("payWith=$data"))
            /**
             * 校验数据合法性
             */
            if (data == null) {
                return
            }
            if (!data.checkValidate()) {
                return
            }
            if (data.uid > 0 && data.uid != UserManager.ins().uid) {
                return
            }

            val activity = AppStateComponent.currentActivity

            if (activity == null) {
                return
            }
            if (activity !is FragmentActivity) {
                return
            }
            val model = ViewModelHelper.of(activity).get(UserChargeModel::class.java)
            val payment = data.toPayment()
            // 不支持的支付方式
            trackPayResult(
                payment.id, data.type,
                2, "UNDEFINED", "未安装支付客户端或者支付客户端版本不支持", data.from
            )
            // The reply carries the payment id, which equals data.id, the requested type, result
            // 2, code UNDEFINED and the fixed message above, wrapped as a paywith response.
            PayWithResp.createResponse(
                payment.id,
                data.type,
                2,
                code = "UNDEFINED",
                msg = "未安装支付客户端或者支付客户端版本不支持"
            )
                .response(webView)
        }

        private fun trackPayResult(
            id: Int, type: Int, result: Int,
            code: String, msg: String, from: String
        ) {
        }

        /**
         *
         * @property uid Int 客户端单点登录用户
         */
        class PayWithData(
            val uid: Int = UserManager.ins().uid,
            val type: Int,
            val id: Int,
            val desc: String = "",
            val value: Double = 0.0,
            val from: String = "10"
        ) : ProguardKeep {
            /**
             * Only id, value and desc reach the PaymentBean; uid, type and from are not carried
             * over.
             */
            fun toPayment(): PaymentBean {
                return PaymentBean(
                    id,
                    0,
                    0,
                    payMoney = value,
                    desc = desc
                )
            }

            fun checkValidate(): Boolean {
                return true
            }
        }
    }

    /**
     * 支付响应结果
     *
     * @property action String
     * @property data Map<String, String>
     */
    class PayWithResp(
        val action: String = RESP_PAY_WITH,
        val data: Map<String, String> = emptyMap()
    ) : BaseResp {
        override fun response(view: InKeWebView?) {
            BaseResp.ResponseHelper.sendResponse(this, view)
        }

        companion object {
            fun createResponse(
                id: Int,
                type: Int,
                result: Int,
                code: String,
                msg: String
            ): PayWithResp {
                // All values are turned into strings so that data stays a Map<String, String>; for
                // id 5, type 1 and result 2, data holds type "1", id "5" and result "2", plus code
                // and msg.
                val data = mapOf(
                    "type" to "$type",
                    "id" to "$id",
                    "result" to "$result",
                    "code" to code,
                    "msg" to msg
                )
                return PayWithResp(RESP_PAY_WITH, data)
            }
        }
    }

    /**
     * Called synchronously by page script on the WebView's bridge thread. It returns whether the
     * name is in actions, so issupportaction and identityaction themselves report false.
     */
    @JavascriptInterface
    fun isSupport(action: String): Boolean {
        return actions.contains(action)
    }

    /**
     * 网页发起的接口请求
     *
     * @param msg String
     */
    @JavascriptInterface
    fun sendInkeNativeInfo(msg: String) {
        // Runs on the WebView's bridge thread and only enqueues the message; parsing and the
        // action happen later on the io and main schedulers, so the page gets no return value
        // here.
        Logger.d(formatLogMessage("msg=$msg"))
        if (msg.isBlank()) {
            return
        }
        subject.onNext(msg)
    }

    /**
     * 视频约会
     *
     * @property action String
     * @property data VideoDateData
     */
    class VideoDateAction(
        val action: String = ACT_VIDEO_DATE,
        val data: VideoDateData = VideoDateData.me
    ) : BaseAction {
        override fun action(webView: InKeWebView) {
            Logger.d(formatLogMessage("video date=$data"))
            if (data.uid > 0 && data.uid != UserManager.ins().uid) {
                return
            }
            val activity = AppStateComponent.currentActivity
            activity?.let { act ->
                if (act !is FragmentActivity) {
                    return
                }
                if (!(act.isFinishing || act.isDestroyed)) {
                    act.finish()
                }
            }
            // 关闭当前界面
        }

        /**
         *
         * @property uid Int 客户端单点登录用户
         */
        class VideoDateData(val uid: Int) : ProguardKeep {
            companion object {
                private val ME = VideoDateData(UserManager.ins().uid)
                val me: VideoDateData
                    get() = ME
            }
        }
    }

    /**
     * IM 消息
     *
     * @property action String
     * @property data IMMessageData
     */
    class IMMessageAction(
        val action: String = ACT_1V1_MESSAGE,
        val data: IMMessageData = IMMessageData.me
    ) : BaseAction {
        override fun action(webView: InKeWebView) {
            Logger.d(formatLogMessage("video date=$data"))
            if (data.uid > 0 && data.uid != UserManager.ins().uid) {
                return
            }
            val activity = AppStateComponent.currentActivity
            activity?.let { act ->
                if (data.peerid > 0) {
                    IMMessageListActivity.Starter(act, data.peerid).start()
                }
                if (act !is FragmentActivity) {
                    return
                }
                if (!(act.isFinishing || act.isDestroyed)) {
                    act.finish()
                }
            }
            // 关闭当前界面
        }

        /**
         * 拉起IM页面
         *
         * @property peerid Int 添加IM对象
         */
        class IMMessageData(
            val uid: Int, // 用户的id
            val peerid: Int = 0 // 发消息用户id
        ) : ProguardKeep {
            companion object {
                private val ME = IMMessageData(UserManager.ins().uid)
                val me: IMMessageData
                    get() = ME
            }
        }
    }


    /**
     * 所有通过js发起的调用会进行统一处理
     */
    private val subject: Subject<String, String> by lazy {
        // Serialized because bridge calls can arrive from more than one thread, and a plain
        // PublishSubject must not receive concurrent onNext calls. Its first access, and so its
        // creation, happens in init.
        PublishSubject
            .create<String>()
            .toSerialized()
    }

    init {
        // onBackpressureBuffer keeps bursts of messages instead of failing. The first observeOn
        // moves filtering and Gson parsing off the bridge thread, and the second brings each
        // parsed action to the main thread, where activities can start and loadUrl is allowed. A
        // null from ActionParser passes through and is skipped by it?.
        val subscription = subject
            .onBackpressureBuffer()
            .observeOn(Schedulers.io())
            .filter(NonBlankFilter)
            .map(ActionParser)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(
                Action1<BaseAction?> {
                    // Exceptions from an action are caught here and reported to CrashReport. If
                    // they reached the Rx chain, it would end with onError, and later messages
                    // from the page would no longer be handled.
                    try {
                        it?.action(webView)
                    } catch (e: Exception) {
                        CrashReport.postCatchedException(
                            Exception("处理JS桥接错误", e)
                        )
                    }

                }
            ).subscribe(DefaultSubscriber("handle js call error."))

        // 脱离窗口时取消订阅
        if (ViewCompat.isAttachedToWindow(webView)) {
            if (!ViewCompat.isAttachedToWindow(webView)) {
                subscription.unsubscribe()
            } else {
                // Already attached: the subscription lives until the first detach, when the
                // listener removes itself and unsubscribes.
                webView.addOnAttachStateChangeListener(object :
                    View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(view: View) {
                    }

                    override fun onViewDetachedFromWindow(view: View) {
                        // After this first detach the pipeline stays ended; attaching the same
                        // view again does not restart it.
                        webView.removeOnAttachStateChangeListener(this)
                        subscription.unsubscribe()
                    }
                })
            }
        } else {
            // Not yet attached: a one-shot attach listener waits for the first attach and only
            // then installs the detach listener, so a view built before being added to a window is
            // not unsubscribed early. A view that is never attached keeps its subscription.
            webView.addOnAttachStateChangeListener(object :
                View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(view: View) {
                    webView.removeOnAttachStateChangeListener(this)
                    if (!ViewCompat.isAttachedToWindow(webView)) {
                        subscription.unsubscribe()
                    } else {
                        webView.addOnAttachStateChangeListener(
                            object :
                                View.OnAttachStateChangeListener {
                                override fun onViewAttachedToWindow(view: View) {
                                }

                                override fun onViewDetachedFromWindow(view: View) {
                                    webView.removeOnAttachStateChangeListener(this)
                                    subscription.unsubscribe()
                                }
                            }
                        )
                    }
                }

                override fun onViewDetachedFromWindow(view: View) {
                }
            })
        }
    }

    /**
     * 过滤空消息
     */
    object NonBlankFilter : Func1<String, Boolean> {
        /**
         * Null or whitespace-only text yields false and is dropped before parsing.
         */
        override fun call(t: String?): Boolean =
            if (t == null || t.isBlank()) {
                false
            } else {
                true
            }
    }

    /**
     * action分发
     * 将JSON数据转换为[BaseAction]
     */
    object ActionParser : Func1<String, BaseAction?> {
        override fun call(t: String): BaseAction? {
            // A message that is not a JSON object, or that has no action field, yields an empty
            // action and falls to the else branch, so it becomes a LegacyAction rather than null.
            val action = try { JSONObject(t).optString("action", "") } catch (e: Exception) { "" }
            Logger.d(formatLogMessage("action=$action"))
            // Matching is exact and case-sensitive against the companion constants. Each known
            // name is decoded by Gson from the whole message into its own class, so
            // {"action":"userpage","data":{"uid":42}} gives a UserPageAction for uid 42.
            return when (action) {
                ACT_ZMXY -> {
                    return try {
                        gson.fromJson(t, ZMXYAction::class.java)
                    } catch (e: Exception) {
                        e.apply {
                            if (InkeConfig.isDebugPkg) {
                                Logger.error(this.toString())
                            }
                        }
                        // A Gson failure yields null, which the pipeline skips, so a known action
                        // with malformed data gets no reply; the error text is logged only in
                        // debug packages.
                        null
                    }
                }
                ACT_USER_VERIFY -> {
                    return try {
                        gson.fromJson(t, UserVerifyAction::class.java)
                    } catch (e: Exception) {
                        e.apply {
                            if (InkeConfig.isDebugPkg) {
                                Logger.error(this.toString())
                            }
                        }
                        null
                    }
                }
                ACT_USER_PROFILE -> {
                    return try {
                        gson.fromJson(t, UserProfileAction::class.java)
                    } catch (e: Exception) {
                        e.apply {
                            if (InkeConfig.isDebugPkg) {
                                Logger.error(this.toString())
                            }
                        }
                        null
                    }
                }
                ACT_TIMELINE_RECOMMEND -> {
                    return try {
                        gson.fromJson(t, TimelineRecommendAction::class.java)
                    } catch (e: Exception) {
                        e.apply {
                            if (InkeConfig.isDebugPkg) {
                                Logger.error(this.toString())
                            }
                        }
                        null
                    }
                }
                ACT_DISCOVER_LIST -> {
                    return try {
                        gson.fromJson(t, DiscoverListAction::class.java)
                    } catch (e: Exception) {
                        e.apply {
                            if (InkeConfig.isDebugPkg) {
                                Logger.error(this.toString())
                            }
                        }
                        null
                    }
                }
                ACT_PAY_WITH -> {
                    return try {
                        gson.fromJson(t, PayWithAction::class.java)
                    } catch (e: Exception) {
                        e.apply {
                            if (InkeConfig.isDebugPkg) {
                                Logger.error(this.toString())
                            }
                        }
                        null
                    }
                }
                ACT_USER_PAGE -> {
                    return try {
                        gson.fromJson(t, UserPageAction::class.java)
                    } catch (e: Exception) {
                        e.apply {
                            if (InkeConfig.isDebugPkg) {
                                Logger.error(this.toString())
                            }
                        }
                        null
                    }
                }
                ACT_TO_PRIVACY -> {
                    return try {
                        gson.fromJson(t, ToPrivacyAction::class.java)
                    } catch (e: Exception) {
                        e.apply {
                            if (InkeConfig.isDebugPkg) {
                                Logger.error(this.toString())
                            }
                        }
                        null
                    }
                }
                ACT_IS_SUPPORT -> {
                    return try {
                        gson.fromJson(t, IsSupportAction::class.java)
                    } catch (e: Exception) {
                        e.apply {
                            if (InkeConfig.isDebugPkg) {
                                Logger.error(this.toString())
                            }
                        }
                        null
                    }
                }
                ACT_VIDEO_DATE -> {
                    return try {
                        gson.fromJson(t, VideoDateAction::class.java)
                    } catch (e: Exception) {
                        e.apply {
                            if (InkeConfig.isDebugPkg) {
                                Logger.error(this.toString())
                            }
                        }
                        null
                    }
                }
                ACT_1V1_MESSAGE -> {
                    return try {
                        gson.fromJson(t, IMMessageAction::class.java)
                    } catch (e: Exception) {
                        e.apply {
                            if (InkeConfig.isDebugPkg) {
                                Logger.error(this.toString())
                            }
                        }
                        null
                    }
                }
                else -> LegacyAction(t)
            }
        }
    }

    companion object {
        /**
         * These strings are the wire protocol shared with web pages: ActionParser compares the
         * incoming action field with the ACT_ values, and responses carry the RESP_ values, so
         * changing a value breaks pages that send or expect it.
         */
        const val ACT_ZMXY = "zmcertification"
        const val ACT_USER_VERIFY = "userverify"
        const val ACT_USER_PROFILE = "userprofile"
        const val ACT_USER_DAILY = "userdaily"
        const val ACT_USER_PAGE = "userpage"
        const val ACT_USER_INVITE = "userinvite"
        const val ACT_SHARE_WITH = "sharewith"
        const val ACT_TIMELINE_POST = "timelinepost"
        const val ACT_TIMELINE_RECOMMEND = "timelinerecommend"
        const val ACT_DISCOVER_LIST = "discoverlist"
        const val ACT_CREATE_VOICE_CARD = "createvoicecard"
        const val ACT_LINK_MATCH = "linkanonymous"
        const val ACT_VIDEO_LINK_MATCH = "videolinkanonymous"
        const val ACT_FAMILY_ENTRY = "familylist"
        const val ACT_FAMILY_DETAILS = "family"
        const val ACT_PAY_WITH = "paywithaction"
        const val ACT_IS_SUPPORT = "issupportaction"
        const val ACT_VIDEO_DATE = "videodate" // 跳转到视频约会
        const val ACT_TO_PRIVACY = "toprivacy" // 跳转到隐私设置
        const val ACT_1V1_MESSAGE = "1v1message" // 跳转到IM message page

        const val ACT_IDENTITY = "identityaction"

        const val RESP_ZMXY = "zmxy"
        const val RESP_USER_PROFILE = "uprofile"
        const val RESP_USER_VERIFY = "uverify"
        const val RESP_USER_DAILY = "udaily"
        const val RESP_TIMELINE_POST = "tpost"
        const val RESP_PAY_WITH = "paywith"
        const val RESP_IS_SUPPORT = "issupport"

        const val RESP_IDENTITY = "identity"

        /**
         * Names reported as supported by isSupport and IsSupportAction. Several, such as userdaily
         * or family, have no ActionParser branch and reach LegacyAction instead, while
         * issupportaction and identityaction are absent from the list.
         */
        val actions = listOf(
            ACT_ZMXY,
            ACT_USER_VERIFY,
            ACT_USER_PROFILE,
            ACT_USER_DAILY,
            ACT_USER_PAGE,
            ACT_USER_INVITE,
            ACT_SHARE_WITH,
            ACT_TIMELINE_POST,
            ACT_TIMELINE_RECOMMEND,
            ACT_DISCOVER_LIST,
            ACT_CREATE_VOICE_CARD,
            ACT_LINK_MATCH,
            ACT_VIDEO_LINK_MATCH,
            ACT_FAMILY_ENTRY,
            ACT_FAMILY_DETAILS,
            ACT_PAY_WITH,
            ACT_TO_PRIVACY, // 跳转到隐私设置
            ACT_VIDEO_DATE,
            ACT_1V1_MESSAGE // 跳转到IM聊天页面
        )
    }

}
