// Stand-ins for Compose's Android platform internals: the image cache's configuration callbacks,
// the UI dispatcher's and frame clock's pending frame callbacks, and the composition a ComposeView
// wraps until its lifecycle is created.
package platform

import android.content.ComponentCallbacks2
import android.content.res.Configuration
import android.view.Choreographer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composition
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.modifier.DispatchFunction

/** Clears the cache it guards when the configuration changes or memory runs low. */
class ConfigurationCallbacks(private val cache: MutableMap<Any?, Any?>) : ComponentCallbacks2 {
    /**
     * Any configuration change clears the whole cache, whereas Compose prunes only the entries the
     * changed configuration fields affect.
     */
    override fun onConfigurationChanged(newConfig: Configuration) = cache.clear()
    @Deprecated("Deprecated in Java")
    override fun onLowMemory() = cache.clear()
    override fun onTrimMemory(level: Int) = cache.clear()
}

class FrameDispatcher {
    @JvmField val lock = Any()
    @JvmField val pendingCallbacks = ArrayList<Choreographer.FrameCallback>()
}

class FrameClock(@JvmField val choreographer: Any?)

class ViewTreeOwners(@JvmField val lifecycleOwner: LifecycleOwner)

/** A composition that takes composable content in its compiled form. */
class ContentComposition(@JvmField val composition: Composition) {
    @Suppress("UNCHECKED_CAST")
    fun setContent(content: Any?) = composition.setContent(content as @Composable () -> Unit)
}

/** Holds the last content until its lifecycle is created, and is disposed with it. */
class LifecycleComposition(@JvmField val original: ContentComposition) : LifecycleEventObserver {
    @JvmField var disposed = false
    @JvmField var addedLifecycle: Lifecycle? = null
    @JvmField var lastContent: Any? = null

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            // This disposes only the wrapped composition. Compose's WrappedComposition also
            // removes itself as an observer of addedLifecycle.
            disposed = true
            original.composition.dispose()
        } else if (event == Lifecycle.Event.ON_CREATE && !disposed) {
            DispatchFunction(25, this, lastContent).invoke(ViewTreeOwners(source))
        }
    }
}

/** The composition's content body: runs the content it wraps (kind 1). */
class CompositionContent(@JvmField val composition: LifecycleComposition, @JvmField val content: (Any?, Any?) -> Any?, @JvmField val kind: Int) :
    (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) composer.skipToGroupEnd() else content(composer, 0)
        return Unit
    }
}
