/*
 * Binds a list of PinyinEntity items into a RecyclerView as either country rows or letter header
 * rows, with IndexedAdapter deciding which bind and create method runs for each position. Country
 * rows show the name and dialling code and pass the tapped Country to the callback given at
 * construction. Header rows show the section letter in upper case. Both holder kinds wrap a view
 * binding that is built through reflection, so the same code works whichever inflate overload the
 * generated binding class offers.
 */
package app.country.picker

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.autotrack.BindingViewHolder
import app.ui.click.ClickGuard
import com.galleza.moca.ccp.Country
import com.quavatro.tenon.login.databinding.CcpLetterItemBinding
import com.quavatro.tenon.login.databinding.CcpListItemBinding
import java.util.Locale

/**
 * Every country item in source must also be a Country, because bindCountry casts it without a
 * check.
 */
class CountryListAdapter(source: List<PinyinEntity>, private val onItemClickListener:(Country)->Unit) : IndexedAdapter<RecyclerView.ViewHolder>(source, '#') {

    @SuppressLint("SetTextI18n")
    override fun bindCountry(holder: RecyclerView.ViewHolder, item: PinyinEntity, position: Int) {
        // This cast holds only because createCountryHolder wraps a CcpListItemBinding for every
        // country row.
        val binding = (holder as BindingViewHolder<CcpListItemBinding>).getBinding()
        val country = (item as Country)
        binding.countryName.text = country.name
        // The code gets a plus prefix, so a code of 86 shows as "+86".
        binding.countryCode.text = "+${country.code}"
        binding.root.setOnClickListener {
            // The callback runs only when ClickGuard.isValidClick accepts the tapped view;
            // otherwise the tap is dropped.
            if (ClickGuard.isValidClick(it)) {
                onItemClickListener(country)
            }
        }
    }

    override fun bindLetter(holder: RecyclerView.ViewHolder, item: IndexedAdapter.SectionHeader, position: Int) {
        val textView = holder.itemView as TextView
        // The root view of the letter item must be a TextView itself, since its itemView is cast
        // directly.
        textView.text = item.letter.uppercase(Locale.getDefault())
    }

    override fun createCountryHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // 优先使用带 attachToParent 参数的 inflate，不存在时退回两参数版本
        val binding = try {
            // Passing false means the inflated row is not attached to parent, which leaves
            // RecyclerView to add it.
            CcpListItemBinding::class.java.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType).invoke(null, inflater, parent, false)
        } catch (e: NoSuchMethodException) {
            CcpListItemBinding::class.java.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java).invoke(null, inflater, parent)
        } as CcpListItemBinding
        return BindingViewHolder(binding)
    }

    override fun createLetterHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // 优先使用带 attachToParent 参数的 inflate，不存在时退回两参数版本
        val binding = try {
            CcpLetterItemBinding::class.java.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType).invoke(null, inflater, parent, false)
        } catch (e: NoSuchMethodException) {
            CcpLetterItemBinding::class.java.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java).invoke(null, inflater, parent)
        } as CcpLetterItemBinding
        return BindingViewHolder(binding)
    }

}
