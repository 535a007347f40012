/*
 * Shows a bottom-sheet charge dialog that lists purchasable payment options in a paged two-row
 * grid and buys the selected one either through Google Play billing or through an in-app web page
 * for another payment method. The payment list callback builds the grid into transformList and the
 * adapter's items, the tapped cell's position is kept in the model's select LiveData, and the pay
 * button reads that position back from transformList to create a server order and start the
 * billing flow. A successful purchase is reported to the server; only when the server accepts it
 * does the dialog refresh the wallet, fire its listeners and dismiss itself. Cancelled, failed or
 * unavailable purchases offer a follow-up dialog to retry with Google Play or switch to the other
 * method. The needGiveUp flag, set through setGiveUpInfo, changes outside-click handling, hides
 * the loading and success dialogs, and opens the web payment for a result.
 */
package com.galleza.moca.user.charge

import androidx.core.view.ViewCompat
import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.MarginLayoutParamsCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.Purchase
import com.galleza.common.googlepay.GoogleBillingManager
import com.galleza.common.googlepay.data.PaymentCreateModel
import com.galleza.common.ui.dialog.IkLoadingDialog
import com.galleza.moca.R
import com.galleza.moca.base.BaseActivity
import com.galleza.moca.bean.PaymentBean
import com.galleza.moca.databinding.DialogUserChargeBinding
import com.galleza.moca.financial.ChargeUtils
import com.galleza.moca.financial.WalletUtils
import com.galleza.moca.link.GiveUpVideoDialog
import com.galleza.moca.repository.entity.UserModelEntity
import com.galleza.moca.track.ChargeClickOtherPayTrack
import com.galleza.moca.track.ChargeClickTrack
import com.galleza.moca.track.ChargePostTrack
import com.galleza.moca.track.ChargeResultTrack
import com.galleza.moca.track.GuideContinuePayPositiveClick
import com.galleza.moca.util.safeShow
import com.galleza.moca.view.BaseDialogFragment
import com.quavatro.ingkee.common.widget.webkit.InKeWebActivity
import com.quavatro.ingkee.mechanism.http.RequestParams
import com.quavatro.ingkee.mechanism.servicecenter.webservice.WebKitParam
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.billing.purchase.PaymentRequest
import app.payment.request.PaymentResultListener
import app.date.viewLifecycleJob
import app.voice2.AppCountry
import app.ui.misc.FormatUtils
import lib.app.common.ui.recycler.ChargeItemDecoration
import sdk.common.business.viewmodel.ViewModelHelper
import app.autotrack.ViewBindingProperty
import app.platform.common.login.user.UserManager
import app.base.core.config.AppConfig
import app.display.ScreenUtil
import app.ui.handler.DensityUtil
import app.ui.toast.ToastUtil
import app.autotrack.context.GlobalContext as ResourceUtils
import app.ui.click.ClickGuard
import app.autotrack.log.Logger

/**
 * 用户充值弹窗
 */
class UserChargeDialog : BaseDialogFragment() {
    companion object {
        /**
         * Builds the dialog with its origin stored under "extra_from" in the arguments (read back
         * in onAttach) and shows it on the given activity. The listeners and cancel flag are plain
         * fields, so they are set directly rather than through the Bundle.
         */
        fun safeShow(
            activity: FragmentActivity,
            from: String = "",
            cancelable: Boolean = true,
            dismissListener: (() -> Unit)? = {},
            successListener: () -> Unit = {}
        ) {
            val dialog = UserChargeDialog().also {
                val args = Bundle()
                args.putString("extra_from", from)
                it.arguments = args
                it.dismissListener = dismissListener
                it.cancelable = cancelable
                it.successListener = successListener
            }
            dialog.safeShow(activity)
        }

        /**
         * The form the charge prompts call (chat, match, gifts, calls): [safeShow] with a success
         * listener.
         */
        fun show(activity: FragmentActivity, from: String = "", successListener: () -> Unit = {}) =
            safeShow(activity, from, successListener = successListener)

        /**
         * Same setup as safeShow but returns the dialog unshown, so the caller decides when and
         * where to show it.
         */
        fun safeBuild(
            from: String,
            cancelable: Boolean = true,
            dismissListener: (() -> Unit)? = {},
            successListener: () -> Unit = {}
        ) =
            UserChargeDialog().also {
                val args = Bundle()
                args.putString("extra_from", from)
                it.arguments = args
                it.dismissListener = dismissListener
                it.cancelable = cancelable
                it.successListener = successListener
            }
    }

    /**
     * View binding resolved through ViewBindingProperty; onCreateView returns its root, so the
     * layout is inflated there.
     */
    private val binding by ViewBindingProperty(DialogUserChargeBinding::class.java)
    lateinit var model: UserChargeModel
        private set
    lateinit var adapter: ChargeAdapter
        private set
    private var loadingDialog: IkLoadingDialog? = null
    /**
     * Backing list handed to ChargeAdapter; it holds the grid-ordered cells including null
     * padding.
     */
    private val items = mutableListOf<PaymentBean?>()
    /**
     * Copy of the grid-ordered cells that the pay button, getSelectedPurchaseId and the indicator
     * check read; the selected index from the model is a position in this list.
     */
    private val transformList = mutableListOf<PaymentBean?>()
    /**
     * Origin string from the "extra_from" argument, sent with the payment-list tracking event.
     */
    private var from: String = ""
    private var dismissListener: (() -> Unit)? = {}
    private var cancelable: Boolean = true
    private var successListener: () -> Unit = {}

    /**
     * When true, clicking outside offers GiveUpVideoDialog instead of dismissing, no loading or
     * success dialog is shown, and the web payment is opened for a result.
     */
    private var needGiveUp: Boolean = false
    private var user: UserModelEntity? = null

    /**
     * Cancels and forgets the current loading dialog; exceptions from cancel are swallowed so
     * callers in billing callbacks can call it without checks.
     */
    private fun dismissLoading() {
        try {
            loadingDialog?.cancel()
            loadingDialog = null
        } catch (e: Exception) {
        }
    }

    /**
     * Makes the dialog window as wide as the screen.
     */
    override fun getWindowWidth(): Int {
        return DensityUtil.screenWidth(context)
    }

    /**
     * Copies the origin from the arguments; a missing key leaves the empty default.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.getString("extra_from")?.let {
            from = it
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CenterTransBottomAnimal)
        // Outside clicks are debounced by ClickGuard. With needGiveUp set, GiveUpVideoDialog gets
        // one callback that finishes the host activity and one that replays a click on the pay
        // button; otherwise the dialog dismisses only when cancelable.
        clickOutSideListener = {
            if (!ClickGuard.isFastClick(this@UserChargeDialog)) {
                if (needGiveUp) {
                    GiveUpVideoDialog.show((activity as BaseActivity), user, {
                        try {
                            activity?.finish()
                        } catch (e: Exception) {
                        }
                    }, {
                        binding.charge.performClick()
                    })
                } else if (cancelable) {
                    dismiss()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    /**
     * Wires the whole flow: model, grid, payment-method toggles, payment list loading, wallet and
     * other-payment observers, and the pay button.
     */
    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding
        activity?.let {
            // The model is obtained through ViewModelHelper keyed on the host activity, not on
            // this fragment.
            model = ViewModelHelper.of(it).get(UserChargeModel::class.java)
        }

        // Google Play starts selected; the other-payment observer below may move the selection
        // once its data arrives.
        binding.clGooglePay.isSelected = true
        WalletUtils.getWalletDetails()

        // Passes to the model whether the last charge used Google Play.
        if (ChargeComponent.isLastChargeGoogle()) {
            model.selectCharge(true)
        } else {
            model.selectCharge(false)
        }
        // The adapter keeps a reference to items, so later changes to that list followed by
        // notifyDataSetChanged update the grid.
        adapter = ChargeAdapter(items)
        // A horizontal GridLayoutManager with span count 2 fills each column top then bottom
        // before moving right; buildPaymentGrid reorders the data to match this.
        var manager =
            GridLayoutManager(binding.recyclerView.context, 2, GridLayoutManager.HORIZONTAL, false)
        binding.recyclerView.layoutManager = manager
        binding.recyclerView.adapter = adapter

        // Decoration and indicator are both set to pages of 2 rows by 3 columns, the six-cell page
        // that buildPaymentGrid pads to.
        ChargeItemDecoration().also {
            it.setRow(2)
            it.setColumn(3)
            it.attachToRecyclerView(binding.recyclerView)
        }

        (binding.recyclerView.itemAnimator)?.changeDuration = 0
        // Setting changeDuration to 0 above makes selection changes, which go through
        // notifyDataSetChanged, redraw without the change cross-fade.
        binding.indicator.setPageColumn(3)
        binding.indicator.setRecyclerView(binding.recyclerView)

        // Half a second after setup, shows the indicator if the grid holds more than one page
        // (more than six cells) and forces a redraw, independent of the payment list callback
        // doing the same check.
        Handler(Looper.getMainLooper()).postDelayed({
            if (transformList.size > 6) {
                binding.indicator.visibility = View.VISIBLE
            }
            binding.indicator.invalidate()
        }, 500)

        binding.clOtherPay.setOnClickListener {
            if (ClickGuard.isFastClick(it)) {
                return@setOnClickListener
            }
            // Selection flags are set on the main dispatcher and the job is handed to
            // viewLifecycleJob together with the clicked view.
            GlobalScope.launch(Dispatchers.Main) {
                binding.clOtherPay.isSelected = true
                binding.clGooglePay.isSelected = false
                openOtherPay()
            }.apply {
                viewLifecycleJob(this, it)
            }
        }
        binding.clGooglePay.setOnClickListener {
            if (ClickGuard.isFastClick(it)) {
                return@setOnClickListener
            }
            GlobalScope.launch(Dispatchers.Main) {
                binding.clOtherPay.isSelected = false
                binding.clGooglePay.isSelected = true
            }.apply {
                viewLifecycleJob(this, it)
            }
        }
        // Loads the payment options for the app's country; each callback rebuilds model.list from
        // scratch.
        ChargeUtils.getPaymentList(AppCountry.getAppCountry()) { listBean ->
            if (!model.list.isEmpty()) {
                model.list.clear()
            }
            // The first-charge flag from the server drives the tracking value below ("0" when
            // first charge, "1" otherwise).
            model.isFirstCharge = listBean.isFirstCharge
            val payments = listBean.payments
            // When ChargeComponent.firstCharge is false, every type-9 entry is removed after the
            // full list is added.
            if (!ChargeComponent.firstCharge) {
                model.list.addAll(payments)
                //剔除掉首充礼物
                for (paymentBean in payments) {
                    if (paymentBean.type == 9) {
                        model.list.remove(paymentBean)
                    }
                }
            } else {
                model.list.addAll(payments)
            }
            //默认选中600金豆item
            for (i in 0 until payments.size) {
                // Default selection is the index, within the raw payments list, of the first entry
                // whose payMoney equals 600.0; if none matches, select keeps its previous value.
                if (payments[i].payMoney == 600.0) {
                    model.select.setValue(i)
                    break
                }
            }
            // Reorders model.list into padded grid order; the result is copied into both
            // transformList and the adapter's items so they hold the same cells.
            val adapterList = buildPaymentGrid(model.list)
            transformList.clear()
            transformList.addAll(adapterList)
            items.clear()
            items.addAll(adapterList)
            adapter.notifyDataSetChanged()
            ChargePostTrack(//打点
                if (model.isFirstCharge) "0" else "1",
                from
            ).send()
            // Indicator is shown only when there is more than one page; exactly six cells gives a
            // single page and hides it.
            binding.indicator.visibility =
                if (transformList.size > 6) View.VISIBLE else View.GONE
        }

        // Keeps the displayed gold balance in sync with the wallet LiveData for as long as the
        // view lives.
        WalletUtils.goldLiveData.observe(viewLifecycleOwner, Observer { live ->
            binding.goldCount.text = live.toString()
        })

        // Applies the other-payment configuration: hidden when disabled, and when enabled it
        // becomes the selected method in place of Google Play.
        model.otherPayData.observe(viewLifecycleOwner, Observer { data ->
            if (data != null) {
                try {
                    binding.clOtherPay.visibility =
                        if (data.enable) View.VISIBLE else View.GONE
                    binding.clOtherPay.isSelected = data.enable
                    binding.clGooglePay.isSelected = !data.enable
                    // Discount label is shown only for a positive value while the fragment is
                    // still added; for example 5 becomes "5%". Exceptions from this block are
                    // swallowed.
                    ChargeUtils.getOtherChargeDiscount {
                        if (it > 0 && isAdded) {
                            binding.tvOtherDiscount.visibility = View.VISIBLE
                            binding.tvOtherDiscount.text = "$it%"
                        }
                    }
                } catch (e: Exception) {
                }
            }
        })
        // Fetches the other-payment configuration; postValue delivers it to the observer above on
        // the main thread.
        ChargeUtils.getOtherCharge { data ->
            model.otherPayData.postValue(data.data)
        }

        // Pay button flow: the web payment when that method is visible and selected, otherwise a
        // Google Play purchase of the selected grid cell.
        binding.charge.setOnClickListener {
            if (ClickGuard.isFastClick(it))
                return@setOnClickListener

            GlobalScope.launch(Dispatchers.Main) {
                // Both conditions are needed because the other-payment row can stay selected only
                // while it is visible.
                if (binding.clOtherPay.visibility == View.VISIBLE && binding.clOtherPay.isSelected) {
                    openOtherPay()
                } else {
                    if (!transformList.isNullOrEmpty()) {
                        // Nothing happens when no cell is selected or the index falls outside
                        // transformList; a null padding cell gives an empty product id and order
                        // id 0.
                        val select = model.select.value ?: return@launch
                        if (select in 0 until transformList.size) {
                            activity?.let { chargeActivity ->
                                //判断当前activity有效
                                if (chargeActivity.isDestroyed || chargeActivity.isFinishing) {
                                    return@let
                                }
                                //获取当前的item的productId
                                val productId = transformList[select]?.productId ?: ""
                                //生成支持库订单对象
                                val request = PaymentRequest(
                                    "inapp",
                                    productId,
                                    UserManager.ins().getUid().toString()
                                )
                                //打点 是否点击支付
                                ChargeClickTrack(
                                    productId, 0
                                ).send()

                                // 创建订单（生成支付订单号 order）
                                ChargeUtils.createPaymentOrder(
                                    transformList[select]?.id ?: 0
                                ) { orderBean ->
                                    if (!needGiveUp) {
                                        // The loading dialog is skipped in give-up mode.
                                        showLoading()
                                    }

                                    // The server order number is attached to the request before
                                    // billing starts; the cancel and failure callbacks read it
                                    // back from request.paymentModel.
                                    val createModel = PaymentCreateModel()
                                    createModel.order = orderBean.order
                                    //设置本次支付模型
                                    request.paymentModel = createModel

                                    // When this purchase is a retry from ContinueGooglePayDialog,
                                    // orderDeque.last() still holds the previous order at this
                                    // point, so the event links old and new orders before the new
                                    // one is appended.
                                    if (this@UserChargeDialog.model.isFromGuide) {
                                        GuideContinuePayPositiveClick(
                                            this@UserChargeDialog.model.orderDeque.last(),
                                            orderBean.order
                                        ).send()
                                    }
                                    this@UserChargeDialog.model.orderDeque.add(orderBean.order)

                                    //拉起支付
                                    GoogleBillingManager.pay(
                                        chargeActivity,
                                        request,
                                        object : PaymentResultListener {
                                            // Billing unavailable: hides loading, shows a message
                                            // and offers the other payment method through
                                            // showContinueOtherPay.
                                            override fun onUnavailable() {
                                                dismissLoading()
                                                ToastUtil.showToastShort(
                                                    ResourceUtils.getString(2131821291)
                                                )
                                                showContinueOtherPay()
                                            }

                                            // User cancel is tracked with result "3" and offers a
                                            // Google Play retry for the same order.
                                            override fun cancel() {
                                                //取消支付
                                                Logger.d("用户取消支付")
                                                ChargeResultTrack(
                                                    productId,
                                                    result = "3",
                                                    from = model.getChargeResultFrom()
                                                ).send()
                                                val order = request.paymentModel?.order
                                                showContinueGooglePay(order)
                                                dismissLoading()
                                            }

                                            // Billing error is tracked with result "2" and, like
                                            // cancel, offers a Google Play retry.
                                            override fun onFailed(code: Int, msg: String?) {
                                                //支付出错
                                                Logger.d(msg)
                                                ChargeResultTrack(
                                                    productId,
                                                    result = "2",
                                                    from = model.getChargeResultFrom()
                                                ).send()
                                                val order = request.paymentModel?.order
                                                dismissLoading()
                                                showContinueGooglePay(order)
                                            }

                                            // Runs after the purchase is consumed; delivery is
                                            // confirmed by the server callback, not by this event.
                                            override fun onConsumed(purchase: Purchase) {
                                                //返回商品支付成功数据
                                                Logger.d("已消费商品，通知服务端发货")
                                                dismissLoading()
                                                //通知服务端发货
                                                ChargeUtils.reportPayResult(
                                                    orderBean.order,
                                                    purchase
                                                ) {
                                                    // A non-zero error reports the recharge as failed
                                                    // (status 2, code -10000) and keeps the dialog open;
                                                    // a blank server message falls back to the built-in
                                                    // text.
                                                    if (it.error != 0) {
                                                        ChargeComponent.reportRechargeResult(
                                                            orderBean.order,
                                                            productId,
                                                            2,
                                                            -10000,
                                                            if (it.errorMsg.isBlank()) "发货失败" else it.errorMsg
                                                        )
                                                    } else {
                                                        // Success path order: refresh wallet, run both
                                                        // listeners, success dialog (unless give-up mode),
                                                        // tracking and report, clear first-charge, drop
                                                        // type-9 cells, clear cached billing data, then
                                                        // dismiss.
                                                        Logger.d("服务端发货成功")
                                                        //刷新钱包余额
                                                        WalletUtils.getWalletDetails()
                                                        // dismissListener runs here and again from onDismiss
                                                        // once dismiss() below closes the dialog, unless
                                                        // onDestroyView has cleared it first.
                                                        dismissListener?.invoke()
                                                        successListener()
                                                        // The success dialog shows the coin amount of the
                                                        // bought cell, or 0 if that cell is null.
                                                        if (!needGiveUp) {
                                                            //展示支付成功弹框
                                                            UserChargeSuccessDialog.show(
                                                                chargeActivity,
                                                                transformList[select]?.num
                                                                    ?: 0
                                                            )
                                                        }
                                                        //发送支付结果打点事件
                                                        ChargeResultTrack(
                                                            productId,
                                                            result = "1",
                                                            from = model.getChargeResultFrom()
                                                        ).send()
                                                        //上报充值结果
                                                        ChargeComponent.reportRechargeResult(
                                                            orderBean.order,
                                                            productId,
                                                            1,
                                                            0,
                                                            "发货成功"
                                                        )
                                                        // After a successful charge the first-charge state
                                                        // is switched off.
                                                        ChargeComponent.applyFirstCharge(
                                                            false
                                                        )
                                                        //移除首充档位
                                                        removeOtherPayItems()

                                                        //移除本次订单的缓存
                                                        GoogleBillingManager.removePurchaseToken(
                                                            purchase
                                                        )
                                                        // Removing the purchase token and order id stops
                                                        // them being treated as pending by
                                                        // GoogleBillingManager.
                                                        GoogleBillingManager.removeOrderId(
                                                            orderBean.order
                                                        )

                                                        // Clearing isFromGuide keeps the next purchase from
                                                        // sending the retry-link event.
                                                        model.isFromGuide = false
                                                        dismiss()
                                                    }
                                                }
                                            }

                                            override fun onPayStart() {
                                            }

                                            override fun onPurchased(purchase: Purchase) {
                                            }

                                            override fun onPending(purchase: Purchase) {
                                            }

                                        })
                                }
                            }
                        }
                    }
                }
            }.apply {
                viewLifecycleJob(this, it)
            }
        }
    }

    /**
     * Selecting the already selected index does nothing; a null selection counts as 0, so tapping
     * cell 0 then is also ignored.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun selectItem(index: Int) {
        val select = model.select.value ?: 0
        if (index == select) {
            return
        }
        model.select.setValue(index)
        adapter.notifyDataSetChanged()
    }

    /**
     * Binds the grid-ordered list, where null entries are padding cells.
     */
    inner class ChargeAdapter(private val list: List<PaymentBean?>) :
        RecyclerView.Adapter<ChargeViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChargeViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_user_charge, parent, false)
            // Each cell is one third of the screen width minus twice its start margin; for example
            // a 1080 px screen with a 12 px margin gives 360 − 24 = 336 px.
            view.layoutParams = view.layoutParams.apply {
                width =
                    ScreenUtil.getScreenWidth(context) / 3 - view.layoutParams.let {
                        if (it is ViewGroup.MarginLayoutParams) MarginLayoutParamsCompat.getMarginStart(
                            it
                        ) else 0
                    } * 2
            }
            return ChargeViewHolder(view)
        }

        override fun getItemCount(): Int {
            return list.size
        }

        /**
         * The bound position is the index into the grid-ordered list, which is the value stored in
         * model.select.
         */
        override fun onBindViewHolder(holder: ChargeViewHolder, position: Int) {
            val data = list[position]
            val isFirst = model.isFirstCharge
            // Padding cells are hidden and get no click handling.
            if (data == null) {
                holder.itemView.visibility = View.GONE
            } else {
                val selected = model.select.value == position
                holder.itemView.visibility = View.VISIBLE
                holder.bind(data, selected)
                holder.itemView.isSelected = selected
                holder.itemView.setOnClickListener {
                    if (ClickGuard.isFastClick(it)) {
                        return@setOnClickListener
                    }
                    // Selection change runs on the main dispatcher and its job is tied to the
                    // clicked view through viewLifecycleJob.
                    GlobalScope.launch(Dispatchers.Main) {
                        selectItem(position)
                    }.apply {
                        viewLifecycleJob(this, it)
                    }
                }
            }
        }

    }

    /**
     * Child views are looked up lazily on first access and then cached; requireViewById throws if
     * an id is missing from the layout.
     */
    class ChargeViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        val gold: TextView by lazy { ViewCompat.requireViewById(itemView, R.id.gold_view) }
        val value: TextView by lazy { ViewCompat.requireViewById(itemView, R.id.value_view) }
        val profit: TextView by lazy { ViewCompat.requireViewById(itemView, R.id.profit_view) }
        val clDiscount: ConstraintLayout by lazy { ViewCompat.requireViewById(itemView, R.id.discount_layout) }
        val tvDiscount: TextView by lazy { ViewCompat.requireViewById(itemView, R.id.discount_view) }

        /**
         * Shows the coin count and the price with the currency sign from FormatUtils; payMoney is
         * divided by 100, so 600.0 prints as the sign followed by 6.0.
         */
        @SuppressLint("SetTextI18n")
        fun bind(data: PaymentBean, selected: Boolean) {
            gold.text = data.num.toString()
            gold.isSelected = selected
            value.text = "${FormatUtils.currencySign(data.currency)} ${data.payMoney / 100}"
            value.isSelected = selected
            if (selected) {
                value.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            } else {
                value.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
            // Type-9 entries show the profit view and no discount; others show the discount badge
            // only when desc is not blank.
            if (data.type == 9) {
                profit.visibility = View.VISIBLE
                clDiscount.visibility = View.GONE
            } else {
                profit.visibility = View.GONE
                clDiscount.visibility = View.VISIBLE
                if (data.desc.isNotBlank()) {
                    tvDiscount.text = data.desc
                } else {
                    clDiscount.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Anchors the dialog to the bottom of the screen.
     */
    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    /**
     * 是否可以取消，默认是可以
     */
    override fun isCancelable(): Boolean {
        // Returns the flag from safeShow or safeBuild; the outside-click listener also checks it
        // before dismissing.
        return cancelable
    }

    /**
     * Returns the id of the selected grid cell, or 0 when the list is empty, nothing is selected,
     * the index is out of range, or the cell is padding.
     */
    private fun getSelectedPurchaseId(): Int {
        var purchaseId = 0
        val select = model.select.value
        if (!transformList.isNullOrEmpty()) {
            if (select != null && select >= 0 && select < transformList.size) {
                transformList[select]?.let { purchaseId = it.id }
            }
        }
        return purchaseId
    }

    /**
     * Switches on give-up mode and stores the user handed to GiveUpVideoDialog on outside click.
     */
    fun setGiveUpInfo(need: Boolean, user: UserModelEntity?) {
        needGiveUp = need
        this.user = user
    }


    /**
     * Posted to the main looper, so it may be called from any thread; the binding is touched only
     * when the post runs.
     */
    fun showContinueVideoTips() {
        Handler(Looper.getMainLooper()).post {
            binding.tvContinueVideoTips.visibility = View.VISIBLE
        }
    }

    /**
     * Any existing loading dialog is dismissed first, so at most one is held; creation errors are
     * swallowed.
     */
    private fun showLoading() {
        try {
            dismissLoading()
            loadingDialog = IkLoadingDialog.Builder(activity).create()
        } catch (e: Exception) {
        }
    }

    /**
     * Opens the other-payment web page for the selected cell and sends both click events.
     */
    private fun openOtherPay() {
        // The URL is the H5_HOST config value followed by the configured page path.
        val h5Url = AppConfig.getString("H5_HOST") + model.otherPayData.value?.h5Url
        val requestParams = RequestParams(h5Url, true)
        // The selected cell's id goes in purchase_id, 0 when there is no valid selection.
        requestParams.addParam("purchase_id", getSelectedPurchaseId())
        val param = WebKitParam("", requestParams)
        param.setThirdPayment(true)
        // In give-up mode the page is opened with request code 101 so the host activity gets a
        // result; otherwise it is a plain link.
        if (needGiveUp) {
            InKeWebActivity.openLinkWithResult(activity, param, 101)
        } else {
            InKeWebActivity.openLink(context, param)
        }

        //打点 是否点击支付
        ChargeClickTrack("other", 1).send()
        ChargeClickOtherPayTrack().send()
    }

    /**
     * Reorders items so that a horizontal two-row grid shows them left to right across the top
     * row, then across the bottom row, page by page, padding with null to a multiple of six.
     */
    private fun buildPaymentGrid(items: List<PaymentBean>): List<PaymentBean?> {
        val result = mutableListOf<PaymentBean?>()
        val count = items.size
        // Total cells: fewer than 6 items still gives 6, a multiple of 6 stays as is, anything
        // else rounds up; 8 items give 12 cells.
        val total = if (count < 6) 6 else {
            if (count % 6 == 0) {
                count
            } else {
                (count / 6 + 1) * 6
            }
        }
        for (i in 0 until total) {
            val row = i / 6
            val col = i % 6
            // Within a page, even slots (top row in column order) take items 0–2 and odd slots
            // (bottom row) take items 3–5, giving source order 0,3,1,4,2,5.
            val realCol = if (col % 2 == 0) {
                col / 2
            } else {
                col / 2 + 3
            }
            val position = row * 6 + realCol
            // Out-of-range positions become padding; for 8 items the result is
            // 0,3,1,4,2,5,6,null,7,null,null,null.
            if (position < 0 || count <= position) {
                result.add(null)
            } else {
                result.add(items[position])
            }
        }
        return result
    }

    /**
     * Offers a Google Play retry; its button marks the next purchase as a retry and replays the
     * pay button click.
     */
    private fun showContinueGooglePay(billId: String?) {
        // childFragmentManager needs the fragment attached, so nothing is shown once it is
        // detached or removed.
        if (isDetached || isAdded.not()) {
            return
        }
        ContinueGooglePayDialog.show(childFragmentManager, billId, View.OnClickListener {
            model.isFromGuide = true
            binding.charge.performClick()
        })
    }

    /**
     * Offers the other payment method only when its configuration exists and is enabled; errors
     * are swallowed.
     */
    private fun showContinueOtherPay() {
        if (isDetached || isAdded.not()) {
            return
        }
        try {
            model.otherPayData.value?.run {
                if (enable) {
                    ContinueOtherPayDialog.show(
                        context,
                        h5Url,
                        optionsThumbnail ?: "",
                        getSelectedPurchaseId()
                    )
                } else {
                    Logger.log("第三方支付不可用，不显示继续支付弹框")
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Clears the ChargeComponent confirming flag that onStart set.
     */
    override fun onDestroy() {
        super.onDestroy()
        ChargeComponent.isConfirming = false
    }

    /**
     * Marks that a charge dialog is on screen while this fragment is started.
     */
    override fun onStart() {
        super.onStart()
        ChargeComponent.isConfirming = true
    }

    /**
     * Clearing the listener here means an onDismiss arriving after the view is destroyed does not
     * invoke it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        //清除监听
        dismissListener = null
    }

    /**
     * Runs dismissListener on every dismissal path, including outside click and the success path.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.invoke()
    }

    /**
     * Drops every type-9 cell from transformList, which the pay button and getSelectedPurchaseId
     * index by the selected position, then asks the adapter to redraw.
     */
    private fun removeOtherPayItems() {
        val iterator = transformList.iterator()
        while (iterator.hasNext()) {
            val paymentBean = iterator.next()
            if (paymentBean?.type == 9) {
                iterator.remove()
            }
        }
        adapter.notifyDataSetChanged()
    }
}
