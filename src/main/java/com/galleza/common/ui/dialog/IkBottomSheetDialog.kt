/*
 * Shows content in a dialog anchored to the bottom edge at full screen width. Builder.create
 * constructs the dialog, asks contentView for a view, and hands it to the overridden
 * setContentView, which then pins the window to the bottom. MenuBuilder overrides contentView to
 * build a column of text rows from its item list plus an optional cancel row. Each row's click
 * calls the stored listener with the dialog and then dismisses it.
 */
package com.galleza.common.ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog

/**
 * A dialog pinned to the bottom of the screen, full width. Its content comes from a [ViewProvider]
 * ([Builder]) or is a plain list of menu rows with a cancel row under them ([MenuBuilder]).
 */
open class IkBottomSheetDialog(context: Context) : AppCompatDialog(context) {

    init {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        setCanceledOnTouchOutside(true)
    }

    /**
     * Window gravity and size are set after super.setContentView, in this View overload, which is
     * the one Builder.create calls.
     */
    override fun setContentView(view: View) {
        super.setContentView(view)
        window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /** A tap on a menu row; [which] is the row's index in the items given. */
    fun interface MenuItemClickListener {
        fun onItemClick(dialog: DialogInterface, which: Int)
    }

    /** Supplies the whole content of the sheet. */
    interface ViewProvider {
        fun getView(): View?
    }

    open class Builder(protected val context: Context) {
        private var provider: ViewProvider? = null

        fun setViewProvider(provider: ViewProvider): Builder {
            this.provider = provider
            return this
        }

        /**
         * Subclasses override this hook. It receives the new dialog so that click handlers built
         * inside it can pass the dialog to listeners and dismiss it. A null view leaves the dialog
         * without content.
         */
        protected open fun contentView(dialog: IkBottomSheetDialog): View? = provider?.getView()

        open fun create(): IkBottomSheetDialog {
            val dialog = IkBottomSheetDialog(context)
            contentView(dialog)?.let {
                (it.parent as? ViewGroup)?.removeView(it)
                dialog.setContentView(it)
            }
            return dialog
        }

        fun build(): IkBottomSheetDialog = create()
    }

    /** Rows of text, each closing the sheet after its listener ran, and a cancel row at the end. */
    open class MenuBuilder(context: Context) : Builder(context) {
        private var items: List<String> = emptyList()
        private var itemListener: MenuItemClickListener? = null
        private var cancelText: CharSequence? = null
        private var cancelListener: DialogInterface.OnClickListener? = null

        fun setItems(items: List<String>, listener: MenuItemClickListener?): MenuBuilder {
            this.items = items
            this.itemListener = listener
            return this
        }

        /**
         * The lambda form drops the dialog argument and passes only the row index.
         */
        fun setItems(items: List<String>, onItem: (Int) -> Unit): MenuBuilder =
            setItems(items, MenuItemClickListener { _, which -> onItem(which) })

        fun setMenus(items: List<String>, onItem: (Int) -> Unit): MenuBuilder = setItems(items, onItem)

        fun setNegativeButton(text: CharSequence?, listener: DialogInterface.OnClickListener?): MenuBuilder {
            cancelText = text
            cancelListener = listener
            return this
        }

        fun setCancel(text: CharSequence?, listener: DialogInterface.OnClickListener?): MenuBuilder =
            setNegativeButton(text, listener)

        override fun contentView(dialog: IkBottomSheetDialog): View {
            val root = LinearLayout(context)
            root.orientation = LinearLayout.VERTICAL
            root.setBackgroundColor(Color.WHITE)
            // The index is the position in the list given to setItems: with items A and B, a tap
            // on B passes 1.
            items.forEachIndexed { index, text ->
                root.addView(row(text, Color.BLACK) {
                    itemListener?.onItemClick(dialog, index)
                    dialog.dismiss()
                })
            }
            // Without cancel text, neither the divider nor the cancel row is added. The divider is
            // a 6dp light grey strip across the full width.
            cancelText?.let { text ->
                root.addView(View(context).apply { setBackgroundColor(Color.LTGRAY) },
                    LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(6)))
                root.addView(row(text, Color.GRAY) {
                    // The cancel row reports DialogInterface.BUTTON_NEGATIVE as its which value,
                    // not an item index.
                    cancelListener?.onClick(dialog, DialogInterface.BUTTON_NEGATIVE)
                    dialog.dismiss()
                })
            }
            return root
        }

        private fun row(text: CharSequence, color: Int, onClick: () -> Unit): TextView =
            TextView(context).apply {
                this.text = text
                setTextColor(color)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                gravity = Gravity.CENTER
                minHeight = dp(52)
                setOnClickListener { onClick() }
            }

        /**
         * Truncates the converted value, the same way IkAlertDialog's dp does.
         */
        private fun dp(value: Int): Int = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), context.resources.displayMetrics
        ).toInt()
    }

    class MenuTitleBuilder(context: Context) : MenuBuilder(context)
}
