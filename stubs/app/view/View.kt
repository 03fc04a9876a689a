// Stand-ins for androidx.core's typeface holder and the view delegate of CameraX's preview flow.
package app.view

import android.graphics.Typeface
import android.widget.TextView
import app.preview.SessionOpener
import app.preview.SessionPhase

class TypefaceHolder(private val view: TextView) {
    fun setTypeface(typeface: Typeface) { view.typeface = typeface }
}

/** Kind 4 marks the opener's session as streaming. */
class ViewDelegate(private val kind: Int, private val target: Any?) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        (target as SessionOpener).session.setPhase(SessionPhase.STREAMING)
        return null
    }
}
