/*
 * Shows a user's photo album in a RecyclerView, in one of two modes set by setWatchInfo. In watch
 * mode every row is a photo and the review label is hidden. Otherwise a photo whose status is 0
 * shows a review label, and while fewer than 9 photos are held an add slot follows the last photo.
 * getItemCount returns the row count and also sets showAddButton, which onBindViewHolder and
 * getItemViewType then read, so it must be queried before binding, as RecyclerView does. Taps go
 * to the OnPhotoActionListener, and photo taps are also tracked with tid.
 */
package com.galleza.moca.view.user_info

import androidx.core.view.ViewCompat
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galleza.moca.R
import com.galleza.moca.repository.entity.UserPhotoEntity
import com.galleza.moca.track.UserInfoClickTrack
import com.galleza.moca.util.onClick
import com.quavatro.ingkee.fresco.widget.SafetySimpleDraweeView

class UserAlumAdapter(private val context: Context) :
    RecyclerView.Adapter<UserAlumAdapter.PhotoViewHolder>() {

    /**
     * Callbacks for the add slot and for photo taps. onPhotoClick receives the adapter's own
     * photos list and the tapped index.
     */
    interface OnPhotoActionListener {
        fun onAddClick()
        fun onPhotoClick(photos: ArrayList<UserPhotoEntity>, position: Int)
    }

    private var watchMode = false
    /**
     * Only getItemCount writes this, so it holds the result of the last count query.
     */
    private var showAddButton = false
    /**
     * Used only for click tracking. While it is null, tid.toString() sends the text "null".
     */
    var tid: Int? = null
        private set

    /**
     * This does not call notifyDataSetChanged, so a mode change shows only after the next refresh,
     * such as setPhotos.
     */
    fun setWatchInfo(isWatch: Boolean, tid: Int) {
        this.watchMode = isWatch
        this.tid = tid
    }

    var listener: OnPhotoActionListener? = null
        private set
    /**
     * setPhotos clears and refills this same instance, so a list passed to onPhotoClick reflects
     * later changes.
     */
    var photos = arrayListOf<UserPhotoEntity>()
        private set

    class PhotoViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        val photo: SafetySimpleDraweeView = ViewCompat.requireViewById(item, R.id.sdAlum)
        val addButton: FrameLayout = ViewCompat.requireViewById(item, R.id.in_user_add)
        val root: FrameLayout = ViewCompat.requireViewById(item, R.id.flRoot)
        val underReview: TextView = ViewCompat.requireViewById(item, R.id.underReview)
    }


    /**
     * Type 2 (watch mode) inflates item_alum_view. Types 0 and 1 both inflate item_alum_self_view.
     * Views are inflated with no parent.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        return if (viewType == 2) {
            PhotoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_alum_view, null))
        } else {
            PhotoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_alum_self_view, null))
        }
    }

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        if (watchMode) {
            holder.photo.setImageURI(photos[position].url)
            // The lambda keeps the position from bind time. The listener is read at tap time, so a
            // listener set later is still reached.
            holder.photo.onClick {
                listener?.onPhotoClick(photos, position)
                UserInfoClickTrack(tid.toString(), "album").send()
            }
            holder.underReview.visibility = View.GONE
        } else {
            if (showAddButton) {
                // With 3 photos the count is 4, so positions 0–2 are photos and position 3 is the
                // add slot. photos[3] is never read in this branch.
                if (position == photos.size) {
                    holder.addButton.visibility = View.VISIBLE
                    // INVISIBLE keeps the photo view's space in the cell while the add button
                    // shows.
                    holder.photo.visibility = View.INVISIBLE
                    holder.underReview.visibility = View.GONE
                    // The tap is set on the whole cell, so anywhere in it triggers onAddClick.
                    holder.root.onClick {
                        listener?.onAddClick()
                    }
                } else {
                    holder.addButton.visibility = View.GONE
                    holder.photo.visibility = View.VISIBLE
                    holder.photo.setImageURI(photos[position].url)
                    // A status of 0 shows the review label. Any other value hides it.
                    holder.underReview.visibility = if (photos[position].status == 0) View.VISIBLE else View.GONE
                    holder.photo.onClick {
                        listener?.onPhotoClick(photos, position)
                        UserInfoClickTrack(tid.toString(), "album").send()
                    }
                }
            } else {
                // Reached with 9 or more photos, where every position is a photo.
                holder.addButton.visibility = View.GONE
                holder.photo.visibility = View.VISIBLE
                holder.photo.setImageURI(photos[position].url)
                holder.underReview.visibility = if (photos[position].status == 0) View.VISIBLE else View.GONE
                holder.photo.onClick {
                    listener?.onPhotoClick(photos, position)
                    UserInfoClickTrack(tid.toString(), "album").send()
                }
            }
        }

    }

    /**
     * Returns 2 in watch mode, 0 only for position 0 while an add slot exists, and 1 otherwise.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            watchMode -> 2
            showAddButton && position == 0 -> 0
            else -> 1
        }
    }

    // The own album gets an extra add slot while it holds fewer than 9 photos
    override fun getItemCount(): Int {
        // With 9 photos there are 9 rows and no add slot. With 0 photos there is 1 row, and it
        // holds only the add slot.
        return if (watchMode) {
            photos.size
        } else {
            when {
                photos.size < 9 -> {
                    showAddButton = true
                    photos.size + 1
                }
                else -> {
                    showAddButton = false
                    photos.size
                }
            }
        }
    }

    fun setListener(l: OnPhotoActionListener) {
        listener = l
    }

    /**
     * Copies l into the existing list, so later changes to l do not reach the adapter, then
     * redraws every row.
     */
    fun setPhotos(l: List<UserPhotoEntity>) {
        photos.clear()
        photos.addAll(l)
        notifyDataSetChanged()
    }
}
