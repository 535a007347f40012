package app.autotrack

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Fragment binding delegate: binds the fragment's view once it has one (layout given to the
 * fragment's constructor), else inflates the binding with the fragment's inflater so that
 * onCreateView can return its root. A new view of the fragment gets a new binding.
 */
class ViewBindingProperty<VB : ViewBinding>(private val bindingClass: Class<VB>) : ReadOnlyProperty<Fragment, VB> {

    private var binding: VB? = null
    private var bound = false

    override fun getValue(thisRef: Fragment, property: KProperty<*>): VB {
        val view = thisRef.view
        binding?.let {
            // Once an inflated binding's root has become the fragment's view, it counts as bound.
            // After that view is destroyed, a read with no view inflates a fresh binding rather
            // than returning this one.
            if (it.root === view) bound = true
            if (it.root === view || (view == null && !bound)) return it
        }
        @Suppress("UNCHECKED_CAST")
        val created = if (view != null) {
            bindingClass.getMethod("bind", View::class.java).invoke(null, view) as VB
        } else {
            bindingClass.getMethod("inflate", LayoutInflater::class.java).invoke(null, thisRef.layoutInflater) as VB
        }
        binding = created
        bound = view != null
        return created
    }
}
