/*
 * Extension functions that shorten common Android chores on contexts, views, text fields,
 * activities and fragment managers. Each helper stands alone and keeps no state of its own; it
 * acts only on the receiver it is called on and on the arguments it is given.
 */
package com.solbedor.holeymoley

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.support.annotation.ColorRes
import android.support.annotation.LayoutRes
import android.support.annotation.StyleRes
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentTransaction
import android.support.v4.content.ContextCompat
import android.support.v4.graphics.drawable.DrawableCompat
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import kotlin.reflect.KClass

fun Context.toast(text: CharSequence) {
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}

fun View.hide(collapse: Boolean = true) {
    // GONE also removes the view from layout so siblings close the gap, while INVISIBLE keeps its
    // space; the default collapses.
    this.visibility = if (collapse) View.GONE else View.INVISIBLE
}

fun View.show() {
    this.visibility = View.VISIBLE
}

fun View.isVisible(): Boolean {
    // INVISIBLE and GONE both count as not visible, and a visible view inside a hidden parent
    // still returns true.
    return this.visibility == View.VISIBLE
}

fun ViewGroup.inflate(@LayoutRes resId: Int, attach: Boolean = false): View {
    // Passing this group as root lets the layout's own layout params be resolved even when attach
    // is false, in which case the caller must add the view itself.
    return LayoutInflater.from(context).inflate(resId, this, attach)
}

fun Context.dpToPx(dp: Int): Float {
    // Scales by screen density: at density 2.0, 16 dp gives 32.0 px. The result is a Float, so
    // callers round it when they need whole pixels.
    return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            resources.displayMetrics
    )
}

fun View.dpToPx(dp: Int): Float {
    return context.dpToPx(dp)
}

fun View.performAfterLayout(action: () -> Unit) {
    // A view with zero width and height is taken as not laid out yet, so the action waits for the
    // next global layout pass.
    if (width == 0 && height == 0) {
        viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // The listener removes itself first so the action runs once and not on
                        // every later layout pass.
                        viewTreeObserver.removeOnGlobalLayoutListener(this)
                        action()
                    }
                }
        )
    } else {
        action()
    }
}

fun Activity.goTo(clazz: KClass<out Activity>) {
    startActivity(Intent(this, clazz.java))
}

fun Activity.goToWithParams(clazz: KClass<out Activity>, bundle: Bundle) {
    val intent = Intent(this, clazz.java)
    intent.putExtras(bundle)
    startActivity(intent)
}

fun Context.color(@ColorRes colorId: Int): Int {
    return ContextCompat.getColor(this, colorId)
}

fun EditText.afterTextChanged(action: (String) -> Unit) {
    this.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(editable: Editable) {
                    // Only the final text is passed on, as a String, after every change, including
                    // changes made by setText.
                    action(editable.toString())
                }

                override fun beforeTextChanged(text: CharSequence, before: Int, after: Int, position: Int) {}
                override fun onTextChanged(text: CharSequence, before: Int, after: Int, position: Int) {}
            }
    )
}

fun EditText.hideSoftKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(this.windowToken, 0)
}

fun EditText.showSoftKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Call setFocus first, since showSoftInput acts on a view that holds focus.
    imm.showSoftInput(this, 0)
}

fun View.setFocus() {
    // Both flags are set so requestFocus can succeed even while the device is in touch mode.
    this.isFocusable = true
    this.isFocusableInTouchMode = true
    this.requestFocus()
}

fun View.setBackgroundTint(color: Int) {
    background?.let {
        // Wrapping lets tinting work on older API levels, and mutate gives this view its own
        // drawable state so the tint does not spread to other views using the same drawable
        // resource.
        val wrapDrawable = DrawableCompat.wrap(background).mutate()
        DrawableCompat.setTint(wrapDrawable, color)
        // SRC_IN paints the tint colour only where the drawable is opaque, so its shape is kept.
        DrawableCompat.setTintMode(wrapDrawable, PorterDuff.Mode.SRC_IN)
        background = wrapDrawable
    }
}

@Suppress("DEPRECATION")
fun TextView.applyTextAppearance(@StyleRes styleId: Int) {
    // Below API 23 only the overload taking a Context exists; the suppression covers that
    // deprecated call.
    if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
        setTextAppearance(context, styleId)
    } else {
        setTextAppearance(styleId)
    }
}

fun View.snapshot(): Bitmap? {
    // drawingCache is only built while caching is enabled, so the bitmap is created before caching
    // is turned off. There is no cache for a view not laid out yet or too large for it.
    isDrawingCacheEnabled = true
    val bitmap = drawingCache?.let { Bitmap.createBitmap(it) }
    isDrawingCacheEnabled = false
    return bitmap
}

fun FragmentManager.transactionWithAnimation(actions: (FragmentTransaction) -> FragmentTransaction) {
    // The pop animations repeat the push pair, so going back slides the same way. The lambda must
    // return the transaction, because its return value is what gets committed.
    actions(beginTransaction().setCustomAnimations(
            android.R.anim.slide_in_left,
            android.R.anim.slide_out_right,
            android.R.anim.slide_in_left,
            android.R.anim.slide_out_right
    )).commit()
}

fun Activity.lockScreen() {
    // Touches stop reaching the window until unlockScreen clears the flag, so each lock needs a
    // matching unlock or the screen stays unresponsive.
    window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
    )
}

fun Activity.unlockScreen() {
    window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
}

fun View.fadeOut() {
    val fadeOut = AlphaAnimation(1f, 0f)
    fadeOut.interpolator = DecelerateInterpolator()
    // Runs for 800 ms. The animation does not change visibility, so the view shows again when it
    // ends unless the caller hides it.
    fadeOut.duration = 800
    startAnimation(fadeOut)
}

fun FragmentManager.popStackImmediate() {
    // A null name with POP_BACK_STACK_INCLUSIVE pops every back stack entry, and
    // executePendingTransactions runs that pop now instead of later.
    popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    executePendingTransactions()
}

fun Context.hasPermission(permission: String) =
        ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

/**
 * Only fine location is checked, so a grant of coarse location alone returns false.
 */
fun Context.hasLocationPermission() = hasPermission(android.Manifest.permission.ACCESS_FINE_LOCATION)

fun Context.hasConnection(): Boolean {
    val connMgr = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        // From API 21 on, every network is checked and the result is true as soon as any one
        // reports connected.
        return connMgr.allNetworks.any {
            connMgr.getNetworkInfo(it).isConnected
        }
    } else {
        // Either network type may be missing on the device (e.g. wifi-only tablets)
        val wifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
        val mobile = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)

        return wifi?.isConnected == true || mobile?.isConnected == true
    }
}
