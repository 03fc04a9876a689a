/*
 * Bundles five Compose content lambdas into one class, where the `kind` number set at construction
 * picks what `invoke` emits. `invoke` takes three arguments: the first is never read, the second
 * must be a `Composer`, and the third a `Number` holding change flags. Every branch first tries to
 * skip, and otherwise emits its content. Kind 0 is a full-width rounded card whose body comes from
 * `SlotContents.cardContent`. Kind 1 is a title, a spacer and a description, kinds 2 and 3 are
 * single small labels, and any other kind emits a heading with a description. Callers share the
 * companion instances instead of building new ones.
 */
package app.ui

import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import common.BorderStroke
import common.Spacer
import layout.SizeModifiers
import runtime.Composer
import runtime.ComposerImpl
import shape.RoundedShapes
import text.FontWeights
import theme.Palette
import ui.EmptyModifier
import util.TextUnitSp

/**
 * `kind` is read on every call. Values 0 to 3 have their own branch, and 4 or any other number
 * falls to `else`.
 */
class MeshListItems(@JvmField val kind: Int) : (Any?, Any?, Any?) -> Any? {
    /**
     * One shared instance per kind from 0 to 4, so composing a list does not allocate new lambdas.
     */
    companion object {
        @JvmField val DIVIDER_ITEM = MeshListItems(0)
        @JvmField val RADAR_ITEM = MeshListItems(1)
        @JvmField val DASHBOARD_BUTTON = MeshListItems(2)
        @JvmField val DISCONNECT_BUTTON = MeshListItems(3)
        @JvmField val COUPLING_ITEM = MeshListItems(4)
    }

    /**
     * Passing a non-`Composer` second argument or a non-`Number` third argument throws
     * `ClassCastException` in every branch.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (kind) {
            0 -> {
                val composer = p2 as Composer
                val intValue = (p3 as Number).toInt()
                // Skips when nothing changed since the last composition
                if ((intValue and 0x51) == 16 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The card gets a corner radius of 20, card background and border colors, and
                    // a 1-wide border. Its inner content is delegated, so this branch only frames
                    // it. The trailing integers are passed through unchanged.
                    val surfaceShape = RoundedShapes.rounded(20f)
                    Surface(
                        SizeModifiers.fillMaxWidth,
                        surfaceShape,
                        Palette.cardBackground,
                        0L,
                        0.0f,
                        0.0f,
                        BorderStroke(1f, Palette.cardBorder),
                        SlotContents.cardContent,
                        composer,
                        14156166,
                        56
                    )
                }
                // The return type is `Any?`, so each branch yields `Unit` explicitly.
                Unit
            }
            1 -> {
                val composer = p2 as Composer
                val intValue = (p3 as Number).toInt()
                // This is the same skip test as kind 0: the flags mask must equal 16 and the
                // composer must report skipping.
                if ((intValue and 0x51) == 16 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // A 20 sp headline in label weight. The 4-unit spacer after it separates it
                    // from the 13 sp description.
                    Text(
                        "P2P LAN Mesh Radar",
                        null,
                        Palette.headline,
                        TextUnitSp(20),
                        null,
                        FontWeights.labelWeight,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        200070,
                        0,
                        131026
                    )
                    Spacer(SizeModifiers.height(EmptyModifier.INSTANCE, 4f), composer)
                    // Unlike the other texts in this class, the description passes an 18 sp value
                    // in the slot where the rest pass `0L`, with different trailing flag integers
                    // to match.
                    Text(
                        "Findet automatisch ComputeMesh Mining-Rigs & PCs in deinem Heimnetzwerk über UDP Port 13379 – 100% lokal ohne Internet-Traffic.",
                        null,
                        Palette.secondaryText,
                        TextUnitSp(13),
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        TextUnitSp(18),
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        3462,
                        6,
                        130034
                    )
                }
                Unit
            }
            2 -> {
                val composer = p2 as Composer
                val intValue = (p3 as Number).toInt()
                if ((intValue and 0x51) == 16 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Accent color at 12 sp. It shares its argument layout with kind 3, which
                    // differs only in text and color.
                    Text(
                        "Dashboard ↗",
                        null,
                        Palette.accent,
                        TextUnitSp(12),
                        null,
                        FontWeights.labelWeight,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        200070,
                        0,
                        131026
                    )
                }
                Unit
            }
            3 -> {
                val composer = p2 as Composer
                val intValue = (p3 as Number).toInt()
                if ((intValue and 0x51) == 16 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The danger color marks this label apart from the accent label of kind 2.
                    Text(
                        "Trennen",
                        null,
                        Palette.danger,
                        TextUnitSp(12),
                        null,
                        FontWeights.labelWeight,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        200070,
                        0,
                        131026
                    )
                }
                Unit
            }
            else -> {
                // Reached for kind 4 and for any kind outside 0..3.
                val composer = p2 as Composer
                val intValue = (p3 as Number).toInt()
                if ((intValue and 0x51) == 16 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The heading uses the same size and weight as kind 1's title, but no spacer
                    // follows it here.
                    Text(
                        "Flotten-Kopplung & Sicherheit",
                        null,
                        Palette.headline,
                        TextUnitSp(20),
                        null,
                        FontWeights.labelWeight,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        200070,
                        0,
                        131026
                    )
                    // This body text has no line-height argument, unlike kind 1's description, so
                    // only the default spacing applies.
                    Text(
                        "Verbinde dieses Smartphone mit deiner ComputeMesh Flotte für Echtzeit-Telemetrie und Earnings.",
                        null,
                        Palette.secondaryText,
                        TextUnitSp(13),
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        3462,
                        0,
                        131058
                    )
                }
                Unit
            }
        }
    }
}
