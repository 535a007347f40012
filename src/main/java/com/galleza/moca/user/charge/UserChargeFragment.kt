/*
 * Shows the coin top-up screen: a three-column grid of purchase options held in UserChargeModel, a
 * choice between Google Pay and a third-party web payment, and the live coin balance from
 * WalletUtils. Tapping charge either opens the third-party page or creates a server order through
 * ChargeUtils, launches Google billing with it, and reports the purchase back to the server for
 * delivery. The model's list, select index, orderDeque and isFromGuide flag are shared between the
 * grid adapter, the charge click handler and the retry dialogs. onViewCreated must set model
 * before anything else reads it, because every later step and the adapter go through it.
 */
package com.galleza.moca.user.charge

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.Purchase
import com.galleza.common.googlepay.GoogleBillingManager
import com.galleza.common.googlepay.data.PaymentCreateModel
import com.galleza.common.ui.dialog.IkLoadingDialog
import com.galleza.moca.R
import com.galleza.moca.base.BaseFragment
import com.galleza.moca.bean.PaymentBean
import com.galleza.moca.databinding.FragmentUserChargeBinding
import com.galleza.moca.databinding.ItemChargeCardBinding
import com.galleza.moca.financial.ChargeUtils
import com.galleza.moca.financial.WalletUtils
import com.galleza.moca.track.ChargeClickOtherPayTrack
import com.galleza.moca.track.ChargeClickTrack
import com.galleza.moca.track.ChargePostTrack
import com.galleza.moca.track.ChargeResultTrack
import com.galleza.moca.track.GuideContinuePayPositiveClick
import com.galleza.moca.util.dpToPx
import com.galleza.moca.util.getStatusBarHeight
import com.galleza.moca.util.workOnUI
import com.quavatro.ingkee.base.ui.recycleview.SafeGridLayoutManager
import com.quavatro.ingkee.common.widget.webkit.InKeWebActivity
import com.quavatro.ingkee.mechanism.network.H5Url
import com.quavatro.ingkee.mechanism.servicecenter.webservice.WebKitParam
import app.billing.purchase.PaymentRequest
import app.billing.purchase.PurchaseFlowListener
import base.view.window.system.bar.StatusBarUtils as StatusBar
import lib.app.main.util.bindLifecycle
import sdk.common.business.viewmodel.ViewModelHelper
import app.voice2.AppCountry
import app.ui.misc.FormatUtils
import app.ui.misc.GridSpacingDecoration
import app.autotrack.ViewBindingProperty
import app.platform.common.login.user.UserManager
import app.base.core.config.AppConfig
import app.autotrack.log.Logger
import app.ui.click.ClickGuard
import app.ui.toast.ToastUtil

class UserChargeFragment : BaseFragment(R.layout.fragment_user_charge) {

    lateinit var model: UserChargeModel

    /**
     * Source tag passed in the arguments under "arg_from"; it falls back to an empty string and is
     * only sent with ChargePostTrack.
     */
    private val fromSource :String
        get() = arguments?.getString("arg_from") ?: ""

    /**
     * Created through the ViewBindingProperty delegate; it is first read in onViewCreated, after
     * the layout exists.
     */
    val binding by ViewBindingProperty(FragmentUserChargeBinding::class.java)

    /**
     * Created in onViewCreated; the adapter is inner, so it reads the fragment's model directly.
     */
    lateinit var adapter: ChargeAdapter

    /**
     * At most one dialog is held; showLoadingDialog dismisses the old one before creating another.
     */
    private var loadingDialog : IkLoadingDialog? =null

    /**
     * Errors while building the dialog are swallowed, so a missing activity leaves loadingDialog
     * unset instead of crashing the purchase flow.
     */
    private fun showLoadingDialog(){
        try {
            dismissLoadingDialog()
            loadingDialog = IkLoadingDialog.Builder(activity).create()
        } catch (e: Exception) {
        }
    }

    /**
     * Safe to call repeatedly; with no dialog, the cancel call is skipped and the field stays
     * null.
     */
    private fun dismissLoadingDialog(){
        try {
            loadingDialog?.cancel()
            loadingDialog = null
        } catch (e: Exception) {
        }

    }

    /**
     * Refreshes the wallet on every resume, so the balance is current after returning from a web
     * payment page.
     */
    override fun onResume() {
        super.onResume()
        //重置钱包
        WalletUtils.getWalletDetails()
    }

    /**
     * ChargeComponent.isConfirming is true only between onStart and onStop of this fragment.
     */
    override fun onStart() {
        super.onStart()
        ChargeComponent.isConfirming = true
    }

    override fun onStop() {
        super.onStop()
        ChargeComponent.isConfirming = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity :FragmentActivity? = activity
        activity?.let {
            // The ViewModel is scoped to the activity, so its list and selection survive
            // recreation of this fragment's view.
            model = ViewModelHelper.of(it)
                .get(UserChargeModel::class.java)
        }
        activity?.let {
            StatusBar.setLightMode(it,false)
        }

        binding.statusBarSpace.apply {
            // A -1 width is MATCH_PARENT; the spacer height equals the status bar height, so
            // content begins below the bar, or 0 without an activity.
            layoutParams = LinearLayout.LayoutParams(-1,if (activity!=null) requireActivity().getStatusBarHeight() else 0)
        }
        //获取未确认订单
        ChargeComponent.reConfirmOrder()

        //默认响应支付方式
        binding.clGooglePay.isSelected = true
        // Tells the model whether the previous top-up used Google Pay.
        if (ChargeComponent.isLastChargeGoogle()) {
            model.selectCharge(true)
        } else {
            model.selectCharge(false)
        }
        binding.firstImage.setOnClickListener {
            // Fast repeated taps are dropped so finish runs once.
            if (ClickGuard.isFastClick(it)) return@setOnClickListener
            this@UserChargeFragment.activity?.finish()
        }

        binding.thirdText.apply {
            text = context.getString(R.string.profit_record)
            setOnClickListener {
                if (ClickGuard.isFastClick(it)) return@setOnClickListener
                // Opening the web page is bound to the clicked view's lifecycle, so it does not
                // run after that view is gone.
                workOnUI {
                    InKeWebActivity.openLink(
                        it.context,
                        WebKitParam(H5Url.GOLD_RECORD.url, true)
                    )
                }.bindLifecycle(it)
            }
        }
        adapter = ChargeAdapter()
        binding.recyclerView.apply {
            // Three columns, matching the spanCount given to the spacing decoration: 15dp between
            // cells and 6dp on top.
            layoutManager = SafeGridLayoutManager(context, 3)
            addItemDecoration(
                GridSpacingDecoration(
                    spanCount = 3,
                    spacing = dpToPx(15),
                    topSpacing = dpToPx(6)
                )
            )
            adapter = this@UserChargeFragment.adapter
            itemAnimator?.run {
                // A zero change duration stops the cross-fade when notifyItemChanged rebinds rows
                // on a selection switch.
                changeDuration = 0L
            }
        }

        binding.clOtherPay.apply {
            setOnClickListener {
                // The two payment rows act as a radio pair; choosing the other-pay row also opens
                // its page at once.
                if (ClickGuard.isAllowed(it)) {
                    binding.clOtherPay.isSelected = true
                    binding.clGooglePay.isSelected = false
                    openOtherPayPage()
                }
            }
        }

        binding.clGooglePay.setOnClickListener {
            if (ClickGuard.isAllowed(it)) {
                binding.clOtherPay.isSelected = false
                binding.clGooglePay.isSelected = true
            }
        }

        binding.charge.setOnClickListener {
            if (ClickGuard.isFastClick(it)) return@setOnClickListener
            workOnUI {
                // Third-party payment wins only if its row is both visible and selected; otherwise
                // the Google Pay branch below applies.
                if (binding.clOtherPay.visibility == View.VISIBLE && binding.clOtherPay.isSelected) {
                    openOtherPayPage()
                    return@workOnUI
                }
                if (!binding.clGooglePay.isSelected) {
                    Logger.error("Google Pay未选中")
                } else if (!GoogleBillingManager.isConnected) {
                    ToastUtil.showToastRes(R.string.google_connect_failed)
                } else if (model.list.isNotEmpty() && model.select.value in model.list.indices) {
                    val activity = this@UserChargeFragment.activity as Activity
                    if (activity.isDestroyed || activity.isFinishing) return@workOnUI
                    val select = model.select.value!!
                    val sku = model.list[select].productId
                    val uid = UserManager.ins().uid.toString()
                    // A one-time in-app product request for the selected option's productId, tied
                    // to the current user's uid.
                    val gpPayInfoImpl = PaymentRequest("inapp", sku, uid)
                    ChargeClickTrack(sku, 0).send()
                    // The server order is created first; its order id is passed to Google billing
                    // and used for every result report below.
                    ChargeUtils.createPaymentOrder(
                        model.list[select].id
                    ) {
                        showLoadingDialog()
                        val paymentModel = PaymentCreateModel()
                        paymentModel.order = it.order
                        gpPayInfoImpl.paymentModel = paymentModel
                        // On a retry from the continue dialog, the previous order (still last in
                        // the deque) is tracked with the new one. Example: order A fails, the user
                        // taps continue, order B is created, the event gets (A, B), then B is
                        // appended.
                        if (model.isFromGuide){
                            GuideContinuePayPositiveClick(model.orderDeque.last(), it.order).send()
                        }
                        model.orderDeque.add(it.order)
                        GoogleBillingManager.pay(
                            activity,
                            gpPayInfoImpl,
                            object : PurchaseFlowListener {
                                // Payment is taken but not yet delivered; only the order and
                                // purchase data are logged here.
                                override fun onPurchaseAcknowledged(purchase: Purchase) {
                                    val signature = purchase.signature
                                    val originalJson = purchase.originalJson
                                    Logger.debug(
                                        "用户已付款，未发货" +
                                                "\nikOrder = ${it.order}" +
                                                "\nsignature = $signature" +
                                                "\noriginalJson = $originalJson"
                                    )
                                }

                                override fun onPurchaseConsumed(purchase: Purchase) {
                                }

                                // Asks the server to deliver the coins for this order and
                                // purchase; a non-zero error reports a failure, with the server
                                // message or a fixed fallback text.
                                override fun onPurchaseUpdated(purchase: Purchase) {
                                    Logger.debug("已消费商品，通知服务端发货")
                                    //上报服务端
                                    ChargeUtils.reportPayResult(
                                        it.order,
                                        purchase
                                    ) { it2 ->
                                        if (it2.error != 0) {
                                            ChargeComponent.reportRechargeResult(
                                                it.order,
                                                sku,
                                                2,
                                                -10000,
                                                it2.errorMsg.takeIf { s -> s.isNotBlank() }
                                                    ?: "发货失败"
                                            )
                                        } else {
                                            // The success path refreshes the balance, clears
                                            // first-charge state, drops profit items, opens the
                                            // success screen and clears the stored token and order
                                            // id for this purchase.
                                            ChargeComponent.reportRechargeResult(
                                                it.order,
                                                sku,
                                                1,
                                                0,
                                                "发货成功"
                                            )
                                            Logger.debug("服务端发货成功")
                                            WalletUtils.getWalletDetails()
                                            //刷新状态
                                            ChargeComponent.applyFirstCharge(false)
                                            //移除收益项
                                            removeProfitItems()
                                            RechargeSuccessActivity.start(activity, "profit")
                                            ChargeResultTrack(product_id = sku, result = "1", from = model.getChargeResultFrom()).send()
                                            model.isFromGuide = false
                                            GoogleBillingManager.removePurchaseToken(purchase)
                                            GoogleBillingManager.removeOrderId(it.order)
                                        }
                                    }
                                    // Called right after the report request is issued, whichever
                                    // branch its callback later takes.
                                    dismissLoadingDialog()
                                }

                                // Failure and cancel both send the result track (2 for failure, 3
                                // for cancel) and offer to retry Google Pay for the same order.
                                override fun onPurchaseFailed(code: Int, message: String?) {
                                    Logger.debug(message)
                                    ChargeResultTrack(product_id = sku, result = "2", from = model.getChargeResultFrom()).send()
                                    dismissLoadingDialog()
                                    showContinueGooglePay(it.order)
                                }

                                override fun cancel() {
                                    Logger.warning("用户取消支付")
                                    ChargeResultTrack(product_id = sku, result = "3", from = model.getChargeResultFrom()).send()
                                    dismissLoadingDialog()
                                    showContinueGooglePay(it.order)
                                }

                                // When billing drops, the user is offered third-party payment for
                                // the same option instead.
                                override fun onBillingDisconnected() {
                                    ToastUtil.showToastShort(getString(R.string.google_connect_failed))
                                    showContinueOtherPay(model.list[select].id)
                                    dismissLoadingDialog()
                                }

                                override fun onPurchaseStarted() {
                                }
                            })
                    }
                }
            }.bindLifecycle(it)
        }
        //拉取支付列表
        pullOrderList()

        // Whether third-party payment is enabled decides visibility and the default selection:
        // enabled shows that row and preselects it; disabled hides it and selects Google Pay.
        model.otherPayData.observe(viewLifecycleOwner) {
            try {
                if (it == null) return@observe
                binding.clOtherPay.visibility = if (it.enable) View.VISIBLE else View.GONE
                binding.clOtherPay.isSelected = it.enable
                binding.clGooglePay.isSelected = !it.enable
                // 获取第三方充值折扣
                ChargeUtils.getOtherChargeDiscount { i ->
                    if (i > 0 && isAdded) {
                        binding.tvOtherDiscount.visibility = View.VISIBLE
                        binding.tvOtherDiscount.text = "$i%"
                    }
                }
            } catch (e: Exception) {
            }
        }
        ChargeUtils.getOtherCharge {
            // postValue lets this callback run on any thread; the observer above still receives
            // the value on the main thread.
            model.otherPayData.postValue(it.data)
        }
        WalletUtils.goldLiveData.observe(viewLifecycleOwner) {
            binding.goldCount.text = it.toString()
        }
    }

    /**
     * Rebuilds model.list from the server response for the app's country, then sends
     * ChargePostTrack with "0" for a first charge and "1" otherwise.
     */
    private fun pullOrderList() {
        ChargeUtils.getPaymentList(AppCountry.getAppCountry()) {
            if (model.list.isNotEmpty()) model.list.clear()
            model.isFirstCharge = it.isFirstCharge
            val payments = it.payments
            // Profit items (type 9) are only kept while the user still has first-charge status.
            if (!ChargeComponent.firstCharge) {
                model.list.addAll(payments)
                payments.forEach { payItem ->
                    // 类型 9 为收益项
                    if (payItem.type == 9) {
                        model.list.remove(payItem)
                    }
                }
            } else {
                model.list.addAll(payments)
            }
            // Default selection is the first entry whose payMoney is 600.0, an index taken from
            // the server's payments list.
            for (index in payments.indices) {
                if (payments[index].payMoney == 600.0) {
                    model.select.value = index
                    break
                }
            }
            adapter.notifyDataSetChanged()
            ChargePostTrack(if (model.isFirstCharge) "0" else "1",fromSource).send()
        }
    }

    /**
     * The page URL is the configured H5_HOST followed by the relative h5Url from otherPayData.
     */
    private fun openOtherPayPage() {
        val url = StringBuilder().append(
            AppConfig.getString("H5_HOST")
        ).append(model.otherPayData.value?.h5Url).toString()
        InKeWebActivity.openLink(context, WebKitParam(url, true).apply { setThirdPayment(true) })
        ChargeClickTrack("other", 1).send()
        ChargeClickOtherPayTrack().send()
    }

    private fun showContinueGooglePay(billId: String) {
        // childFragmentManager needs an attached fragment, so the retry dialog is skipped once
        // detached.
        if (isAdded) {
            // Confirming marks the next attempt as coming from the guide and replays the charge
            // click, which creates a fresh order.
            ContinueGooglePayDialog.show(childFragmentManager, billId) {
                model.isFromGuide = true
                binding.charge.performClick()
            }
        }
    }

    private fun showContinueOtherPay(purchaseId: Int) {
        // Nothing is shown when third-party data has not arrived yet.
        model.otherPayData.value?.run {
            if (enable) {
                ContinueOtherPayDialog.show(
                    context,
                    payUrl = h5Url,
                    payOptions = optionsThumbnail ?: "",
                    purchaseId = purchaseId
                )
            } else {
                Logger.warning("第三方支付不可用，不显示继续支付弹框")
            }
        }
    }

    private fun removeProfitItems() {
        // Removal goes through the iterator so the list can shrink while it is being walked.
        val iterator = model.list.iterator()
        while (iterator.hasNext()) {
            if (iterator.next().type == 9) {
                iterator.remove()
            }
        }
        adapter.notifyDataSetChanged()
    }

    private fun setSelectedPosition(position: Int) {
        // A null selection counts as position 0; tapping the current row does nothing.
        val oldPosition: Int = model.select.value ?: 0
        if (oldPosition == position) return
        model.select.value = position
        // Both the old and new rows are rebound, e.g. moving from 2 to 4 refreshes rows 2 and 4
        // only.
        adapter.notifyItemChanged(oldPosition)
        adapter.notifyItemChanged(position)
    }

    inner class ChargeAdapter : RecyclerView.Adapter<ChargeViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChargeViewHolder {
            return ChargeViewHolder(
                ItemChargeCardBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun getItemCount(): Int {
            return model.list.size
        }

        override fun onBindViewHolder(holder: ChargeViewHolder, position: Int) {
            val item: PaymentBean = model.list[position]
            // A row is highlighted only when select equals its position; a null select highlights
            // none.
            val isSelected: Boolean = model.select.value?.run { this == position } ?: false
            holder.bindData(item, isSelected)
            holder.itemView.isSelected = isSelected
            holder.itemView.setOnClickListener {
                if (ClickGuard.isFastClick(it)) return@setOnClickListener
                workOnUI {
                    // Uses the position captured at bind time.
                    setSelectedPosition(position)
                }.bindLifecycle(it)

            }
        }
    }

    class ChargeViewHolder(private val holderBinding: ItemChargeCardBinding) :
        RecyclerView.ViewHolder(holderBinding.root) {

        @SuppressLint("SetTextI18n")
        fun bindData(data: PaymentBean, selected: Boolean) {
            holderBinding.goldCount.text = data.num.toString()
            holderBinding.goldCount.isSelected = selected
            val badgeText: String =
                "${FormatUtils.currencySign(data.currency)} ${data.payMoney / 100}"
            holderBinding.valueCount.text = badgeText
            holderBinding.valueCount.isSelected = selected
            if (selected) {
                holderBinding.valueCount.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            } else {
                holderBinding.valueCount.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }

            val descText = data.desc
            // Profit items show the profit badge instead of the discount label; other items show
            // desc, or hide the label when desc is blank.
            val isProfit = data.type == 9
            if (isProfit) {
                holderBinding.chargeProfit.visibility = View.VISIBLE
                holderBinding.clDiscount.visibility = View.GONE
            } else {
                holderBinding.chargeProfit.visibility = View.GONE
                holderBinding.clDiscount.visibility = View.VISIBLE
                // 非收益
                if (descText.isNotBlank()) {
                    holderBinding.tvDiscount.text = descText
                } else {
                    holderBinding.clDiscount.visibility = View.GONE
                }
            }
        }
    }
}
