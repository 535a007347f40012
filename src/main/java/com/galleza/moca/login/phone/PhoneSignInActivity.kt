/*
 * Runs the phone-number screen, which either signs the user in or binds a number to the current
 * account with a verification code. The dial code comes from the country picker or the "phone_cc"
 * extra. The number is typed or prefilled from "phone_number". Requesting a code saves the
 * server's request_id and starts a 60-second countdown on the button. Submitting sends that id, an
 * RSA-encrypted dial code plus number, an MD5 of the same pair, and a signature that depends on
 * the mode. Sign-in then replaces the stored login, fetches the user and navigates on, while bind
 * mode posts a PhoneBindResultEvent and finishes.
 */
package com.galleza.moca.login.phone

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import com.galleza.common.ui.dialog.IkLoadingDialog
import com.galleza.moca.ccp.Country
import com.galleza.moca.ccp.Language
import com.galleza.moca.repo.PhoneLoginParam
import com.galleza.moca.repo.VerifyCodeParam
import com.cynorex.network.RetrofitManager
import org.apache.commons.codec.binary.Hex
import com.quavatro.ingkee.common.widget.base.IngKeeBaseActivity
import com.quavatro.ingkee.entity.account.LoginResultModel
import com.quavatro.ingkee.entity.account.LoginTypeModel
import com.quavatro.tenon.login.R
import com.quavatro.tenon.login.account.entity.PhoneVoiceCodeModel
import com.quavatro.tenon.login.databinding.ActivityPhoneSignInBinding
import com.quavatro.tenon.login.event.PhoneBindResultEvent
import lib.app.base.ui.activity.config.StatusBarStyle
import app.ui.StatusBarUtil
import app.user.api.LoginApi
import app.date.ToastHelper
import app.country.picker.CountryPickerContract
import app.core.common.ActivityExtra
import app.platform.common.login.user.UserManager
import app.ui.click.ClickGuard
import net.garmeren.crypto.CryptoUtil
import app.ui.toast.ToastUtil
import app.autotrack.log.Logger
import i.p.f.login.LoginRouter
import app.autotrack.base.utils.io.CloseUtils
import com.blankj.utilcode.util.EncryptUtils
import de.greenrobot.event.EventBus
import java.io.InputStream
import java.nio.charset.Charset
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@StatusBarStyle(darkStatusBar = false, fitSystemWindows = false, translucentStatus = true)
@SuppressLint("SetTextI18n")
class PhoneSignInActivity : IngKeeBaseActivity() {
    /**
     * The layout is set as a side effect of the first access, which is binding.titleBar in
     * onCreate, so the content view exists before any listener is attached.
     */
    private val binding by lazy {
        val activity = this
        ActivityPhoneSignInBinding.inflate(activity.layoutInflater).also {
            activity.setContentView(it.root)
        }
    }

    /**
     * These are the fallbacks when neither the picker nor the phone_cc extra gives a value.
     * dialCode is stored without a plus sign, while regionCode is the lowercase region sent with a
     * code request.
     */
    private var dialCode = "91"
    private var regionCode = "in"
    private var loadingDialog: IkLoadingDialog? = null
    /**
     * This is empty until a code request succeeds. Both submit paths send whatever value it holds.
     */
    private var requestId = ""

    @SuppressLint("DefaultLocale")
    private val countryPicker = registerForActivityResult(CountryPickerContract()) {
        // A null picker result keeps the previous values. Picking code 44 sets dialCode to "44"
        // and the label to "+44".
        Country.fromPickerResult(it)?.let { c ->
            dialCode = c.code.toString()
            regionCode = c.locale.lowercase(Locale.getDefault())
            binding.phoneCountryCode.text = "+${c.code}"
        }
    }

    /**
     * The timer runs for 60000 ms in total and ticks every 1000 ms. Ticks show the whole seconds
     * left, and the finish callback re-enables the button with the recapture label.
     */
    private val countDownTimer = object : CountDownTimer(60 * 1000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            updateCountdown(millisUntilFinished)
        }

        override fun onFinish() {
            resetVerifyButton()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.titleBar.setTitle(if (isBindMode()) R.string.sign_in_phone_title_bind else R.string.sign_in_phone_title)
        binding.titleBar.setNavListener {
            if (ClickGuard.canClick(it)) {
                onBackPressed()
            }
        }

        binding.statusBarSpace.updateLayoutParams<ViewGroup.LayoutParams> {
            height = StatusBarUtil.getStatusBarHeight(this@PhoneSignInActivity)
        }

        binding.phoneCountryCode.setOnClickListener {
            if (ClickGuard.canClick(it)) {
                countryPicker.launch("pick_country_code")
            }
        }
        // The watcher is added before setText, so a prefilled number fires afterTextChanged and
        // enables the get-code button at once.
        binding.phoneNumberEditor.addTextChangedListener(PhoneInputWatcher(binding))
        binding.phoneNumberEditor.setText(fromPhone)

        binding.getVerifyCode.setOnClickListener {
            if (ClickGuard.canClick(it)) {
                requestVerifyCode()
            }
        }

        binding.signInButton.setText(if (isBindMode()) R.string.sign_in_phone_button_bind else R.string.sign_in_phone_button)
        binding.signInButton.setOnClickListener {
            if(ClickGuard.canClick(it)) {
                if (isBindMode()) {
                    doBindPhone()
                } else {
                    doSignIn()
                }
            }
        }

        // The label and dialCode change immediately, but regionCode is only replaced after the
        // coroutine loads country data. A code request made before then sends the earlier
        // regionCode, which is "in" by default.
        if (!TextUtils.isEmpty(fromCC)) {
            dialCode = fromCC as String
            lifecycleScope.launch {
                regionCode = getRegionFromISO(this@PhoneSignInActivity, dialCode)
            }
            binding.phoneCountryCode.text = "+$fromCC"
        }
    }

    override fun onDestroy() {
        dismissLoadingDialog()
        super.onDestroy()
    }

    override fun onStop() {
        // Leaving the screen cancels the countdown and restores the label. The button is enabled
        // again while the number field holds text.
        resetCountdownUi()
        super.onStop()
    }

    private fun updateCountdown(ms: Long) {
        binding.getVerifyCode.isEnabled = false
        // Integer division truncates, so 59400 ms is shown as "59s".
        binding.getVerifyCode.text = "${(ms / 1000).toInt()}s"
    }

    /**
     * Both fields must be non-empty after trimming before the loading dialog appears and the
     * request is sent.
     */
    private fun doSignIn() {
        val phone = getPhoneNumberInput()
        if (phone.isEmpty()) {
            ToastUtil.showToastRes(R.string.toast_phone_empty)
            return
        }
        val verifyCode = getVerifyCodeInput()
        if (verifyCode.isEmpty()) {
            ToastUtil.showToastRes(R.string.toast_verify_code_empty)
            return
        }

        showLoading()
        RetrofitManager.request(LoginApi::class.java, {
            it.phoneLogin(
                PhoneLoginParam(
                    requestId,
                    encryptSecretWithRsa(),
                    computePhoneHash(),
                    computeSignInSignature()
                )
            )
        }, onResult = { result: LoginResultModel? ->
            if (result != null && result.isSuccess) {
                // On success the dialog stays up through the user fetch and navigation. Only
                // failure paths and onDestroy dismiss it.
                storeLoginResult(getPhoneNumberInput(), result)
            } else {
                dismissLoadingDialog()
                ToastHelper.showError(result)
            }
        })
    }

    private fun doBindPhone() {
        val phone = getPhoneNumberInput()
        if (phone.isEmpty()) {
            ToastUtil.showToastRes(R.string.toast_phone_empty)
            return
        }
        val verifyCode = getVerifyCodeInput()
        if (verifyCode.isEmpty()) {
            ToastUtil.showToastRes(R.string.toast_verify_code_empty)
            return
        }

        showLoading()
        RetrofitManager.request(LoginApi::class.java, {
            it.bindPhone(
                PhoneLoginParam(
                    requestId,
                    encryptSecretWithRsa(),
                    computePhoneHash(),
                    computeLoginSessionId()
                )
            )
        }, onResult = {
            if (it != null && it.isSuccess) {
                // The event carries 0 and an empty string. The loading dialog is left for
                // onDestroy to cancel.
                EventBus.getDefault().post(PhoneBindResultEvent(0, ""))
                finish()
            } else {
                dismissLoadingDialog()
                ToastHelper.showError(it)
            }
        })
    }

    /**
     * The enabled state follows the same rule as PhoneInputWatcher: the button is on only when the
     * trimmed number is non-empty.
     */
    private fun resetCountdownUi() {
        binding.getVerifyCode.text = getString(R.string.sign_in_phone_get_verify_code)
        countDownTimer.cancel()
        binding.getVerifyCode.isEnabled = getPhoneNumberInput().isNotEmpty()
    }

    /**
     * The previous dialog is cancelled first, so loadingDialog never refers to more than one
     * instance.
     */
    private fun showLoading() {
        dismissLoadingDialog()
        loadingDialog = IkLoadingDialog.Builder(this).create()
    }

    private fun dismissLoadingDialog() {
        loadingDialog?.cancel()
        loadingDialog = null
    }

    private fun resetVerifyButton() {
        binding.getVerifyCode.isEnabled = true
        binding.getVerifyCode.text = getString(R.string.sign_in_phone_recapture_verify_code)
    }

    /**
     * This builds the bind signature, the lowercase MD5 of dial, number, code, uid and session
     * joined with '#'. For example, dial 91, number 9876543210, code 1234, uid 5 and session s
     * hash "919876543210#1234#5#s".
     */
    private fun computeLoginSessionId(): String {
        val phoneNo = getPhoneNumberInput()
        val verifyCode = getVerifyCodeInput()
        val uid = UserManager.ins().uid
        return EncryptUtils.encryptMD5ToString("$dialCode${phoneNo}#${verifyCode}#${uid}#${UserManager.ins().loginSessionId}").lowercase(Locale.getDefault())
    }

    // 用assets里的RSA公钥加密国家代码+手机号，返回十六进制字符串，失败时返回空串
    private fun encryptSecretWithRsa(): String {
        // The plaintext has no separator, so dial 91 and number 9876543210 give "919876543210".
        val plainText = "$dialCode${getPhoneNumberInput()}"
        var stream: InputStream? = null
        return try {
            stream = resources.assets.open("rsa_public_key.pem")
            // Removing the PEM header and footer lines and all whitespace leaves only the key body
            // for parsePublicKey. The ciphertext is returned as hex.
            Hex.encodeHexString(CryptoUtil.rsaEncrypt(plainText.toByteArray(Charset.forName("UTF-8")), CryptoUtil.parsePublicKey(stream.bufferedReader().readText().replace(Regex("-----[A-Z ]+-----|\\s"), ""))))
        } catch (e: Exception) {
            ""
        } finally {
            CloseUtils.closeIO(stream)
        }
    }

    /**
     * This is the sign-in signature, the lowercase MD5 of "<dial><number>#<code>", for example
     * "919876543210#1234".
     */
    private fun computeSignInSignature() = EncryptUtils.encryptMD5ToString("$dialCode${getPhoneNumberInput()}#${getVerifyCodeInput()}").lowercase(Locale.getDefault())

    /**
     * Input is trimmed, so a number made only of spaces counts as empty.
     */
    private fun getPhoneNumberInput() = binding.phoneNumberEditor.text.toString().trim()

    private fun getVerifyCodeInput() = binding.phoneVerifyCodeEditor.text.toString().trim()

    private fun requestVerifyCode() {
        val phoneNo = getPhoneNumberInput()
        if (phoneNo.isEmpty()) {
            ToastUtil.showToastRes(R.string.toast_phone_empty)
            return
        }
        // The server receives the mode as "bind" or "login".
        val op = if (isBindMode()) "bind" else "login"

        showLoading()
        // The button stays disabled while the request runs and is re-enabled on any result. On
        // success the countdown ticks disable it again.
        binding.getVerifyCode.isEnabled = false
        RetrofitManager.request(LoginApi::class.java, {
            it.requestPhoneCode(
                VerifyCodeParam(
                    encryptSecretWithRsa(),
                    regionCode,
                    computePhoneHash(),
                    op
                )
            )
        }, onResult = { result: PhoneVoiceCodeModel? ->
            dismissLoadingDialog()
            binding.getVerifyCode.isEnabled = true
            if (result != null && result.isSuccess) {
                startCountdown()
                // Each successful request replaces the id, so a submit always uses the most recent
                // one.
                requestId = result.request_id
            } else {
                ToastHelper.showError(result)
            }
        })
    }

    // hash um计算码是手机贴你输入的手机号码，前面是国家代码
    private fun computePhoneHash() = EncryptUtils.encryptMD5ToString("$dialCode${getPhoneNumberInput()}").lowercase(Locale.getDefault())

    /**
     * Any value other than "bind", including the default "login", selects sign-in.
     */
    private fun isBindMode() = fromMode == "bind"

    private fun requestUserInformation() {
        // The method stops early if no login result is saved, the uid is 0 or the manager reports
        // logged out. Only this early exit and failures dismiss the dialog.
        if (UserManager.ins().loginResult == null || UserManager.ins().uid == 0 || !UserManager.ins().isLogin) {
            dismissLoadingDialog()
            return
        }

        RetrofitManager.request(LoginApi::class.java, {
            it.getUser(UserManager.ins().uid)
        }, onResult = { userResult ->
            if (userResult != null && userResult.isSuccess) {
                UserManager.ins().updateUser(userResult.user)
                openNextPage()
            } else {
                dismissLoadingDialog()
                ToastHelper.showError(userResult)
            }
        })
    }

    private fun storeLoginResult(phoneNo: String, result: LoginResultModel) {
        val loginMgr = UserManager.ins()
        // Logging out first clears the previous account before the phone login type and the new
        // result are saved. requestUserInformation then checks the saved result, so this order is
        // required.
        loginMgr.logout()
        loginMgr.saveLoginType(LoginTypeModel("login_type_phone", phoneNo, dialCode))
        loginMgr.saveLoginResult(result)
        requestUserInformation()
    }

    private fun startCountdown() {
        // Cancelling before starting restarts a running timer from 60 seconds instead of leaving
        // two timers active.
        countDownTimer.cancel()
        countDownTimer.start()
    }

    private fun openNextPage() {
        // When no login type is saved an empty string is passed. Navigation is skipped when
        // LoginRouter.delegate is null.
        val loginType = if (UserManager.ins().loginType != null) UserManager.ins().loginType!!.loginType else ""
        LoginRouter.delegate?.navigateToLogin(this, loginType, true, "")
    }

    /**
     * This is a static nested class that keeps only the binding, not the activity.
     */
    class PhoneInputWatcher(private val binding: ActivityPhoneSignInBinding) : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            binding.getVerifyCode.isEnabled = !s?.toString()?.trim().isNullOrEmpty()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    companion object {
        @JvmStatic
        fun startBind(context: Context) {
            val bundle = Bundle()
            bundle.putString(
                "extra_sign_in_mode",
                "bind"
            )
            startWithBundle(context, bundle)
        }

        suspend fun getRegionFromISO(ctx: Context, code: String): String {
            // Country data is loaded on the IO dispatcher. A failure is logged and the lookup
            // still runs afterwards.
            withContext(Dispatchers.IO) {
                try {
                    Country.load(ctx, Language.ENGLISH)
                } catch (e: Exception) {
                    // 资源加载失败
                    Logger.log("加载国家/地区资源失败, ${e.message}")
                }
            }
            // An unknown dial code falls back to "IN", which is returned as "in".
            return (Country.fromDialCode(code)?.locale ?: "IN").lowercase(Locale.getDefault())
        }

        /**
         * Opens the screen to sign in with a phone number.
         */
        @JvmStatic
        fun start(context: Context) {
            startWithBundle(context, null)
        }

        fun startWithBundle(context: Context, bundle: Bundle?) {
            // A null bundle becomes an empty one, so the extras fall back to their defaults and
            // the screen opens in sign-in mode.
            val extra = bundle ?: Bundle()
            val intent = Intent(context, PhoneSignInActivity::class.java)
            intent.putExtras(extra)
            ContextCompat.startActivity(context, intent, null)
        }
    }

    /**
     * These are read from the launching intent's extras under the given keys. The second argument
     * is the default when an extra is absent.
     */
    private val fromCC by ActivityExtra("phone_cc", "")

    private val fromPhone by ActivityExtra("phone_number", "")

    private val fromMode by ActivityExtra("extra_sign_in_mode", "login")
}
