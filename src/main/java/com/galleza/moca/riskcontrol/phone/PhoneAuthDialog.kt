/*
 * Drives a phone-verification dialog for a risk check. When the view is created it asks
 * PhoneCertApi whether a phone is already bound to riskId; if so, it shows a masked number and
 * locks the field. The countdown view triggers sendPhoneCode, which stores the returned requestId,
 * and the verify button sends that requestId with the code through verifyPhoneCode. Both requests
 * carry the number RSA-encrypted with a bundled public key plus an MD5 digest, each built from
 * "86" and the number.
 */
package com.galleza.moca.riskcontrol.phone

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.autotrack.ViewBindingProperty
import app.util2.HashUtil
import app.ui.click.ClickGuard
import net.garmeren.crypto.CryptoUtil
import app.ui.toast.ToastUtil
import app.cert.phone.PhoneCertApi
import app.date.viewLifecycleJob
import app.lib.core.network.RequestCallback
import com.galleza.common.ui.dialog.IkLoadingDialog
import com.galleza.moca.base.BaseActivity
import com.galleza.moca.databinding.DialogPhoneAuthBinding
import com.galleza.moca.riskcontrol.http.ApiCertApiPhoneCodeParams
import com.galleza.moca.riskcontrol.http.ApiCertApiPhoneNoticeParams
import com.galleza.moca.util.reqSupervisorScope
import com.galleza.moca.util.safeShow
import com.galleza.moca.view.BaseDialogFragment
import org.apache.commons.codec.binary.Hex
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PhoneAuthDialog : BaseDialogFragment() {

    companion object {
        /**
         * Sets riskId before showing, so the bind query and both later requests carry it.
         */
        fun newInstance(activity: BaseActivity, riskId: String): PhoneAuthDialog {
            val dialog = PhoneAuthDialog()
            dialog.riskId = riskId
            dialog.safeShow(activity)
            return dialog
        }
    }

    /**
     * Filled by a successful sendPhoneCode and sent back by verifyPhoneCode; it stays empty if no
     * code was requested.
     */
    private var requestId = ""
    /**
     * Holds the unprefixed number from the bind query. When non-empty, it replaces the masked
     * field text as the number used in requests.
     */
    private var phone = ""
    private var riskId = ""
    /**
     * True only around the programmatic performClick in sendPhoneCode, so the click listener skips
     * that click instead of sending another code.
     */
    private var startingCountDown = false

    private val binding by ViewBindingProperty(DialogPhoneAuthBinding::class.java)

    // A phone number already bound to the account takes precedence over the input field
    private fun getPhoneNumber() = if (phone.isBlank()) {
        // The predicate trims spaces and control characters from both ends.
        binding.editPhoneLoginPhoneNum.text.toString().trim { it <= ' ' }
    } else phone

    private fun getEncryptPhone(): String {
        val phone = "86" + getPhoneNumber()
        return try {
            // Reads the PEM asset and strips the header and footer lines and all whitespace,
            // leaving the key text for parsing. Any exception here or during encryption yields an
            // empty string.
            val pubKey = CryptoUtil.parsePublicKey(context?.resources?.assets?.open("rsa_public_key.pem")!!.bufferedReader().readText().replace(Regex("-----[A-Z ]+-----|\\s"), ""))
            // The RSA ciphertext is sent as hex.
            Hex.encodeHexString(CryptoUtil.rsaEncrypt(phone.toByteArray(), pubKey))
        } catch (e: Exception) {
            ""
        }
    }

    private fun getVerifyCode() = binding.editPhoneLoginVerifyCode.text.toString().trim { it <= ' ' }

    /**
     * MD5 over the same "86"-prefixed number that getEncryptPhone encrypts, e.g. "8613900001111".
     */
    private fun getPhoneHash() = HashUtil.md5Bytes(("86" + getPhoneNumber()).toByteArray())

    private fun initView() {
        // Sending stays disabled until the phone field holds exactly 11 characters.
        binding.checkPhoneCountDown.isEnabled = false
        binding.checkPhoneCountDown.setTime(60)
        binding.checkPhoneCountDown.setOnClickListener {
            if (startingCountDown) return@setOnClickListener
            if (ClickGuard.isFastClick(it)) return@setOnClickListener
            GlobalScope.launch(Dispatchers.Main) {
                // Disabled before the request so repeat taps can't fire while it is pending; the
                // fail callback re-enables it.
                binding.checkPhoneCountDown.isEnabled = false
                sendPhoneCode()
            }.viewLifecycleJob(it)
        }

        binding.editPhoneLoginPhoneNum.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrEmpty()) {
                    binding.editPhoneLoginPhoneNum.textSize = 13f
                    binding.checkPhoneCountDown.isEnabled = false
                } else {
                    binding.editPhoneLoginPhoneNum.textSize = 16f
                    // A bound number shown as "139****1111" is also 11 characters, so filling it
                    // in enables sending.
                    binding.checkPhoneCountDown.isEnabled = s.length == 11
                    if (!binding.editPhoneLoginVerifyCode.text.isNullOrBlank()) {
                        // Enabled once both fields have text.
                        binding.btnAuthNext.isEnabled = true
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        binding.editPhoneLoginVerifyCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrEmpty()) {
                    binding.editPhoneLoginVerifyCode.textSize = 13f
                } else {
                    binding.editPhoneLoginVerifyCode.textSize = 16f
                    if (!binding.editPhoneLoginPhoneNum.text.isNullOrBlank()) {
                        binding.btnAuthNext.isEnabled = true
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        binding.btnAuthNext.setOnClickListener { verifyPhoneCode() }
    }

    /**
     * Requests a code for the current number. On success it starts the countdown through a click
     * the listener ignores, stores requestId and focuses the code field. On failure it toasts the
     * server message or a fallback and resets the countdown so the user can retry.
     */
    private fun sendPhoneCode() {
        reqSupervisorScope(PhoneCertApi::class.java, reqAction = {
            sendPhoneCode(
                ApiCertApiPhoneCodeParams(
                    riskId = riskId,
                    region = "cn",
                    secret = getPhoneHash(),
                    phone = getEncryptPhone()
                )
            )
        }, success = {
            startingCountDown = true
            binding.checkPhoneCountDown.performClick()
            startingCountDown = false
            requestId = it.data?.requestId ?: ""
            binding.editPhoneLoginVerifyCode.requestFocus()
        }, fail = {
            ToastUtil.showToastShort(it.message ?: "发送验证码失败")
            binding.checkPhoneCountDown.reset()
            binding.checkPhoneCountDown.isEnabled = true
        })

    }

    /**
     * Submits the code with the stored requestId. The digest covers number and code joined by "#",
     * e.g. "8613900001111#1234". A successful check dismisses the dialog and finishes the
     * activity; a null or blank error message falls back to a fixed text.
     */
    private fun verifyPhoneCode() {
        reqSupervisorScope(PhoneCertApi::class.java, reqAction = {
            sendPhoneNotice(
                ApiCertApiPhoneNoticeParams(
                    requestId = requestId,
                    riskId = riskId,
                    secret = HashUtil.md5Bytes(("86" + getPhoneNumber() + "#" + getVerifyCode()).toByteArray()),
                    phone = getEncryptPhone(),
                    code = getVerifyCode()
                )
            )
        }, success = {
            ToastUtil.showToastShort("验证成功")
            dismissAllowingStateLoss()
            activity?.finish()
        }, fail = {
            ToastUtil.showToastShort(it.message?.ifBlank {
                "验证失败"
            } ?: "验证失败")
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    /**
     * Any dismissal, including the one after a successful verification, finishes the host
     * activity.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        activity?.finish()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()

        // The reqBack callback dismisses this loader when the bind query completes.
        val loadingDialog = IkLoadingDialog.Builder(activity)
            .create()

        reqSupervisorScope(PhoneCertApi::class.java, reqAction = {
            queryPhoneBind(riskId)
        }, success = {
            val data = it.data
            if (data?.bind == true) {
                // For data.phone "8613900001111", phone becomes "13900001111" and the field shows
                // "139****1111": indices 2 to 4, four asterisks, then index 9 onward.
                val fullPhone = data.phone
                // Strip the two-digit country prefix and show the number masked
                phone = fullPhone.substring(2)
                binding.editPhoneLoginPhoneNum.setText(fullPhone.substring(2, 5) + "****" + fullPhone.substring(9))
                // Locked so the bound number can't be edited; getPhoneNumber ignores the masked
                // text anyway because phone is set.
                binding.editPhoneLoginPhoneNum.isEnabled = false
            }
        }, reqBack = RequestCallback {
            loadingDialog.dismiss()
        })
    }

    override fun canCancel(): Boolean = false

    override fun getGravity(): Int = 1
}
