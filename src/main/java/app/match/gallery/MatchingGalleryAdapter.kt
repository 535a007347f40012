/*
 * Shows a list of avatar image URIs in a RecyclerView, one item per entry, loading each into a
 * Drawee view held by a BindingViewHolder. Holders are created by calling the binding class's
 * static inflate method through reflection.
 */
package app.match.gallery

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.autotrack.BindingViewHolder
import com.galleza.moca.databinding.MatchingGalleryItemBinding

class MatchingGalleryAdapter(
    @JvmField val avatars: List<String>
) : RecyclerView.Adapter<BindingViewHolder<MatchingGalleryItemBinding>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<MatchingGalleryItemBinding>, position: Int) {
        // Clears any overlay left on a recycled holder before the new URI is loaded.
        holder.binding.galleryAvatar.hierarchy.setOverlayImage(null)
        // request drawee
        holder.binding.galleryAvatar.setImageURI(avatars[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<MatchingGalleryItemBinding> {
        val inflater = LayoutInflater.from(parent.context)
        // Inflate through the binding's static inflate method, falling back to the two-argument variant
        val binding = try {
            MatchingGalleryItemBinding::class.java
                .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                .invoke(null, inflater, parent, false) as MatchingGalleryItemBinding
        } catch (e: NoSuchMethodException) {
            // Reached only when the three-argument inflate does not exist; exceptions thrown by
            // invoke itself are not caught here.
            MatchingGalleryItemBinding::class.java
                .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                .invoke(null, inflater, parent) as MatchingGalleryItemBinding
        }
        return BindingViewHolder(binding)
    }

    override fun getItemCount() = avatars.size
}
