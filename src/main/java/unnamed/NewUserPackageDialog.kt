/*
 * Shows a centred, fixed-width dialog announcing the new-user package. newInstance must be used to
 * create it, since it sets the activity and the two counts as plain fields before the dialog is
 * shown. When the view is created, the dialog builds the description from a string resource
 * followed by the free message count, and its action button only dismisses the dialog.
 */
package unnamed

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.autotrack.ViewBindingProperty
import com.galleza.moca.R
import com.galleza.moca.databinding.DialogNewUserPackageBinding
import com.galleza.moca.util.dpToPx
import com.galleza.moca.util.onClick
import com.galleza.moca.view.BaseDialogFragment

class NewUserPackageDialog : BaseDialogFragment() {

    companion object {
        fun newInstance(activity: FragmentActivity, freeMsgCount: Int,
                        freeAudioCount: Int): NewUserPackageDialog {
            val dialog = NewUserPackageDialog()
            dialog.activity = activity
            dialog.freeMsgCount = freeMsgCount
            dialog.freeAudioCount = freeAudioCount
            return dialog
        }
    }
    private var activity: FragmentActivity? = null
    private var freeMsgCount: Int = 0
    private var freeAudioCount: Int = 0

    private val binding: DialogNewUserPackageBinding by ViewBindingProperty(DialogNewUserPackageBinding::class.java)

    override fun getGravity(): Int = Gravity.CENTER

    /**
     * 315 dp is converted to pixels for the current screen density.
     */
    override fun getWindowWidth(): Int = 315.dpToPx()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // the free message count is appended to the description in a highlight colour
        val numSpanString =
            SpannableString("$freeMsgCount")
                .apply {
                    // The span runs from 0 to length, so it covers the whole number. For example,
                    // a count of 20 colours characters 0 to 2 of "20". INCLUSIVE_EXCLUSIVE means
                    // text inserted at the start would take the colour, but text added at the end
                    // would not.
                    setSpan(
                        ForegroundColorSpan(Color.parseColor("#FF7982")),
                        0,
                        length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }

        // The number is appended after the resource text, so the coloured count always ends the
        // line.
        binding.txtFreeMsgCount.text = SpannableStringBuilder(resources.getString(R.string.mine_package_desc_txt))
            .append(numSpanString)
        binding.txtAction.onClick {
            dismiss()
        }
    }

}
