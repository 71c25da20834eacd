package com.solbedor.holeymoley.ui

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import com.solbedor.holeymoley.performAfterLayout

class FakeStatusBarView @JvmOverloads  constructor (context: Context,
                                                   attrs: AttributeSet? = null,
                                                   defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {


    // Sizes this view to the height of the system status bar once layout has happened
    fun fitTo(activity: Activity) {
        // The window's visible frame is only known once layout has run.
        performAfterLayout {
            val r = Rect()
            activity.window.decorView.getWindowVisibleDisplayFrame(r)
            with (layoutParams) {
                // The frame's top edge equals the height taken by the status bar.
                height = r.top
            }
            // The change may come after layout has finished, so a new layout is asked for.
            requestLayout()
        }
    }

}
