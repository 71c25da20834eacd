/*
 * Slides a view by animating its translation on the Y or X axis. A callback can be passed to run
 * when the animation ends.
 */
package com.solbedor.holeymoley.helpers

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View

class ViewAnimationHelper {
  companion object {
    /**
     * from and to are offsets from the view's layout position. duration is in milliseconds and
     * defaults to 200.
     */
    fun slideY(view: View, from: Float, to: Float, duration: Long = 200, action: (() -> Unit)? = null) {
      val animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, from, to)
      animator.addListener(getAnimationEndedListener(action))
      animator.duration = duration
      animator.start()
    }

    fun slideX(view: View, from: Float, to: Float, duration: Long = 200, action: (() -> Unit)? = null) {
      val animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, from, to)
      animator.addListener(getAnimationEndedListener(action))
      animator.duration = duration
      animator.start()
    }

    /**
     * Only the end callback acts. Android also calls onAnimationEnd after a cancel, so action runs
     * on cancel too.
     */
    private fun getAnimationEndedListener(action: (() -> Unit)? = null): Animator.AnimatorListener {
      return object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator?) {
        }

        override fun onAnimationEnd(animation: Animator?) {
          action?.invoke()
        }

        override fun onAnimationCancel(animation: Animator?) {
        }

        override fun onAnimationStart(animation: Animator?) {
        }
      }
    }
  }
}
