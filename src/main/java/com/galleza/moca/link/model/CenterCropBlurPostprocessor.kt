/*
 * Fresco postprocessor that scales and center-crops a decoded image to a target size and then
 * box-blurs it. The two-argument process builds the cropped, scaled bitmap through the pipeline's
 * bitmap factory and blurs it in place through the one-argument process. When the source bitmap or
 * the factory is null, it falls back to the base class.
 */
package com.galleza.moca.link.model

import android.graphics.Bitmap
import android.graphics.Matrix
import com.facebook.common.references.CloseableReference
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory
import com.facebook.imagepipeline.nativecode.NativeBlurFilter
import com.facebook.imagepipeline.request.BasePostprocessor

/**
 * 图片中心裁剪并模糊处理
 */
class CenterCropBlurPostprocessor(private val targetWidth: Int, private val targetHeight: Int) : BasePostprocessor() {
    override fun process(sourceBitmap: Bitmap?, bitmapFactory: PlatformBitmapFactory?): CloseableReference<Bitmap> {
        sourceBitmap?.let {
            val sourceW = it.width
            val sourceH = it.height

            // Picks the scale factor by comparing aspect ratios. Example: source 1000x2000,
            // targetWidth 1024, targetHeight 576 gives 1,024,000, which is not above 1,152,000, so
            // ratio = 576/1000 = 0.576.
            val ratio = if (sourceW * targetWidth > targetHeight * sourceH) {
                //适配图片宽
                targetWidth * 1.0f / sourceH
            } else {
                //适配图片高
                targetHeight * 1.0f / sourceW
            }

            val ratioSourceW = (sourceW * ratio).toInt()
            val ratioSourceH = (sourceH * ratio).toInt()

            // Offsets are the scaled overflow converted back to source pixels and halved per side.
            // For the example, x = (576 − 576)/0.576/2 = 0 and y = (1152 − 1024)/0.576/2 ≈ 111, so
            // source rows 111..1888 scale to about 576x1024.
            val xOffset = ((ratioSourceW - targetHeight) / ratio / 2).toInt()
            val yOffset = ((ratioSourceH - targetWidth) / ratio / 2).toInt()

            val ref = bitmapFactory?.createBitmap(
                it,
                xOffset,
                yOffset,
                sourceW - xOffset * 2,
                sourceH - yOffset * 2,
                Matrix().apply { this.setScale(ratio, ratio) },
                false
            )
            ref?.let {
                process(ref.get())
                return ref
            }
        }

        return super.process(sourceBitmap, bitmapFactory)
    }

    override fun process(bitmap: Bitmap?) {
        bitmap?.let {
            NativeBlurFilter.iterativeBoxBlur(it, /*iterations:*/ 6, /*blurRadius:*/ 6)
        }
    }
}
