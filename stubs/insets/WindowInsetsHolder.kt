// Stand-in for Compose's WindowInsetsHolder: how many composables use it and the listener that
// keeps the last insets a view applied.
package insets

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat

class WindowInsetsHolder {
    @JvmField var accessCount = 0
    @JvmField var insets: WindowInsetsCompat? = null
    @JvmField val insetsListener = InsetsListener(this)
}

class InsetsListener(private val holder: WindowInsetsHolder) :
    WindowInsetsAnimationCompat.Callback(DISPATCH_MODE_CONTINUE_ON_SUBTREE), OnApplyWindowInsetsListener, View.OnAttachStateChangeListener {
    /**
     * Always returns the insets unconsumed, unlike Compose's listener, which returns CONSUMED when
     * the holder consumes insets.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat = insets.also { holder.insets = it }
    override fun onProgress(insets: WindowInsetsCompat, running: MutableList<WindowInsetsAnimationCompat>): WindowInsetsCompat =
        insets.also { holder.insets = it }
    override fun onViewAttachedToWindow(view: View) = view.requestApplyInsets()
    override fun onViewDetachedFromWindow(view: View) {}
}
