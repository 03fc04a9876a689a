// Stand-ins for androidx.activity internals: the activity host, the back-invoker observer and the
// activity-result mapping.
package app.ui

import android.util.LongSparseArray
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedDispatcher
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

typealias ActivityHost = ComponentActivity
typealias DispatcherHolder = OnBackPressedDispatcher

/** Hands the activity's back invoker to the dispatcher once the activity is created. */
class ActivityDispatch(private val dispatcher: OnBackPressedDispatcher, private val activity: ComponentActivity) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_CREATE) dispatcher.setOnBackInvokedDispatcher(activity.onBackInvokedDispatcher)
    }
}

class ResultSink

object ResultMapper {
    @JvmStatic fun map(sink: ResultSink, entries: LongSparseArray<*>) {}
}
