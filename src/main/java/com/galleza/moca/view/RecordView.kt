/*
 * Record button view that inflates its layout into itself and exposes two controls: a circular
 * progress value and an icon that switches between start and stop images.
 */
package com.galleza.moca.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.galleza.moca.R
import com.galleza.moca.databinding.ViewRecordBinding

class RecordView@JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int =0
): RelativeLayout(context, attrs, defStyleAttr) {

    val binding: ViewRecordBinding

    init {
        val inflater = LayoutInflater.from(context)
        // Looked up reflectively: the three-argument inflate first, else the two-argument one
        binding = try {
            ViewRecordBinding::class.java
                .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                .invoke(null, inflater, this, true) as ViewRecordBinding
        } catch (e: NoSuchMethodException) {
            ViewRecordBinding::class.java
                .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                .invoke(null, inflater, this) as ViewRecordBinding
        }
    }

    fun setProgress(progress: Float) {
        // The value is handed to the progress bar unchanged; its accepted range is whatever
        // circleProgressBar allows.
        binding.circleProgressBar.setProgress(progress)
    }

    /**
     * true means recording is under way, so the stop icon is shown; false shows the start icon.
     */
    fun setStatus(isRecord: Boolean) {
        if (isRecord) {
            binding.imageView.setImageResource(R.drawable.ic_stop_record)
        } else {
            binding.imageView.setImageResource(R.drawable.ic_start_record)
        }
    }
}
