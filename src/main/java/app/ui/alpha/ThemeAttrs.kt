/*
 * Reads single values of theme attributes. Each helper except readFloatAttr requests a
 * one-attribute styled array, reads index 0 with a caller default, and recycles the array in a
 * finally block so it is released even if the read throws.
 */
package app.ui.alpha

import android.content.Context
import android.util.TypedValue

internal object ThemeAttrs {

    /**
     * Resolves the attribute through the theme, following references, and returns its float data
     * with no default; nothing checks whether resolution succeeded.
     */
    fun readFloatAttr(context: Context, attrId: Int): Float {
        val typedValue = TypedValue()
        context.theme.resolveAttribute(attrId,typedValue, true)
        return typedValue.float
    }

    fun readFloatOr(context: Context,attrId:Int,defaultFloat: Float): Float {
        val ta = context.obtainStyledAttributes(intArrayOf(attrId))
        return try {
            ta.getFloat(0,defaultFloat)
        }finally {
            ta.recycle()
        }
    }

    /**
     * Uses 0 as the colour when the attribute is unset.
     */
    fun readColor(context: Context, attrId: Int): Int = readColorOr(context,attrId,0)

    fun readColorOr(context: Context,attrId: Int, defaultColor: Int): Int{
        val ta = context.theme.obtainStyledAttributes(intArrayOf(attrId))
        return try {
            ta.getColor(0, defaultColor)
        }finally {
            ta?.recycle()
        }
    }

    fun readBoolean(context: Context, attrId: Int, defaultBoolean: Boolean): Boolean{
        val ta = context.theme.obtainStyledAttributes(intArrayOf(attrId))
        return try {
            ta.getBoolean(0, defaultBoolean)
        }finally {
            ta.recycle()
        }
    }

    /**
     * Returns -1 when unset unless the caller passes another default.
     */
    fun readDimensionPixelSize(context: Context, attrId: Int, defaultValue: Int = -1): Int {
        val typedArray = context.theme.obtainStyledAttributes(intArrayOf(attrId))
        return try {
            typedArray.getDimensionPixelSize(0,defaultValue)
        } finally {
            typedArray.recycle()
        }
    }
}
