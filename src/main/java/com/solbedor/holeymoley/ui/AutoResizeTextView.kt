package com.solbedor.holeymoley.ui

import android.content.Context
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.util.SparseArray
import android.util.TypedValue
import android.widget.TextView

/**
 * A TextView whose text shrinks, down to a minimum size, until it fits its bounds. With the size
 * cache enabled, the size found for a text length and width is kept and reused.
 */
class AutoResizeTextView @JvmOverloads constructor(context: Context,
                                                   attrs: AttributeSet? = null,
                                                   defStyleAttr: Int = 0) : TextView(context, attrs, defStyleAttr) {

    private val maxTextSize = textSize
    private val minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8f, resources.displayMetrics)
    private val sizeCache = SparseArray<Float>()
    private var sizeCacheEnabled = false
    private var cacheWidth = 0

    fun enableSizeCache(enable: Boolean) {
        sizeCacheEnabled = enable
        sizeCache.clear()
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        fitText()
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        fitText()
    }

    private fun fitText() {
        val width = measuredWidth - compoundPaddingLeft - compoundPaddingRight
        val height = measuredHeight - compoundPaddingTop - compoundPaddingBottom
        // maxTextSize is still unset while the super constructor sets the first text.
        if (width <= 0 || height <= 0 || text.isNullOrEmpty() || maxTextSize == 0f) return
        if (cacheWidth != width) {
            sizeCache.clear()
            cacheWidth = width
        }
        val size = (if (sizeCacheEnabled) sizeCache.get(text.length) else null) ?: findSize(width, height)
        if (sizeCacheEnabled) sizeCache.put(text.length, size)
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }

    private fun findSize(width: Int, height: Int): Float {
        val paint = TextPaint(paint)
        var low = minTextSize
        var high = maxTextSize
        // Binary search for the largest size whose layout fits in width x height.
        while (high - low > 0.5f) {
            val middle = (low + high) / 2
            paint.textSize = middle
            val layout = StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, true)
            val fits = layout.height <= height && (maxLines == Int.MAX_VALUE || layout.lineCount <= maxLines)
            if (fits) low = middle else high = middle
        }
        return low
    }
}
