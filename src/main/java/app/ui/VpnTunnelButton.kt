/*
 * A singleton three-argument content lambda that emits an icon, a 6-unit spacer and a 12.5 sp
 * label. The second argument must be a `Composer` and the third a `Number` of change flags, while
 * the first is never read. All three emits are skipped when the flags and composer allow it.
 */
package app.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.VpnLock
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import common.Spacer
import layout.SizeModifiers
import runtime.Composer
import runtime.ComposerImpl
import text.FontWeights
import theme.Palette
import ui.EmptyModifier
import util.TextUnitSp

object VpnTunnelButton : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as Composer
        val num = (p3 as Number).toInt()
        // Skips when nothing changed since the last composition
        if ((num and 0x51) == 16 && (composer as ComposerImpl).skipping) {
            composer.skipToGroupEnd()
        } else {
            // The icon and the label share the `onButton` tint, so both match the button they sit
            // on.
            val vpnLock = Icons.Default.VpnLock
            val tint = Palette.onButton
            val modifier = EmptyModifier.INSTANCE
            // The icon is passed a null content description and a fixed size of 16.
            Icon(
                vpnLock,
                null,
                SizeModifiers.size(modifier, 16f),
                tint,
                composer,
                3504,
                0
            )

            Spacer(
                SizeModifiers.width(modifier, 6f),
                composer
            )

            Text(
                "\uD83C\uDF10 Heimserver tunneln (cm-inference-node-01)", null, tint, TextUnitSp(12.5), null,
                FontWeights.labelWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 200070, 0, 131026
            )
        }
        // Returns `Unit`, since the function type demands an `Any?` result.
        return Unit
    }
}
