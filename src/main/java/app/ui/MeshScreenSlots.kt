/*
 * Bundles eight Compose content lambdas into one class, where `index` picks what `invoke` emits.
 * `invoke` takes a `Composer` and a `Number` of change flags, and skips when the flags allow it.
 * Most branches emit one `Text`. Index 1 builds a padded column by hand through the composer: a
 * header row with a caption and a tinted badge, then a token counter and an earnings line read
 * from `MeshNodeService.totalTokensProcessed`. Both hand-built layouts follow one order: start
 * groups, compute the measure policy, create or reuse the node, set policy, locals and key hash,
 * materialize the modifier, emit children, then end the groups. Starts and ends must stay
 * balanced.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui

import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import com.inetconnector.compumesh.service.MeshNodeService
import common.Spacer
import composing.LayoutHelpers
import colors.BrushConstants
import keys.CompositeKeyHelper
import layout.Arrangements
import layout.ColumnMeasure
import layout.PaddingModifiers
import layout.RowMeasure
import layout.SizeModifiers
import measure.LayoutMaterializer
import node.NodeSetters
import runtime.Applier
import runtime.Composer
import runtime.ComposerHelper
import runtime.ComposerImpl
import runtime.ContentSlot
import runtime.end
import shape.RoundedShapes
import text.FontFamilies
import text.FontWeights
import theme.Palette
import ui.Alignments
import ui.EmptyModifier
import util.TextUnitSp

/**
 * `index` values 0 to 6 have their own branch, and 7 or more falls to `else`. The companion keeps
 * one shared instance for each.
 */
class MeshScreenSlots(@JvmField val index: Int) : (Any?, Any?) -> Any? {
    companion object {
        @JvmField val CHIP_LABEL = MeshScreenSlots(0)
        @JvmField val TOKEN_EARNINGS_SECTION = MeshScreenSlots(1)
        @JvmField val CONNECTED_LABEL = MeshScreenSlots(2)
        @JvmField val CLOUD_TUNNEL_LABEL = MeshScreenSlots(3)
        @JvmField val OWNER_KEY_HINT = MeshScreenSlots(4)
        @JvmField val INET_HINT = MeshScreenSlots(5)
        @JvmField val GATEWAY_HINT = MeshScreenSlots(6)
        @JvmField val MESH_URL_HINT = MeshScreenSlots(7)
    }

    /**
     * This shared empty base is the start for every padding, height and spacer modifier below.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val modifier = EmptyModifier.INSTANCE
        return when (index) {
            0 -> {
                val composer = p1 as Composer
                val intValue = (p2 as Number).toInt()
                // Skips when nothing changed since the last composition
                if ((intValue and 0xb) == 2 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // A short 11 sp accent chip. The padding is built from two values on the empty
                    // base.
                    Text("Snapdragon 8 ARM64", PaddingModifiers.padding(modifier, 8f, 2f),
                        Palette.accent, TextUnitSp(11), null, FontWeights.labelWeight, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, null, composer, 200118, 0, 131024)
                }
                Unit
            }
            1 -> {
                val composer = p1 as Composer
                val intValue = (p2 as Number).toInt()
                if ((intValue and 0xb) == 2 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The outer padding of 20 goes on the column node, so the header, counter and
                    // earnings text all sit inside it.
                    val mainModifier = PaddingModifiers.padding(modifier, 20f)
                    val composerImpl = composer as ComposerImpl

                    // Column holding the token counter
                    composerImpl.startReplaceableGroup(-483455358)
                    // The column's measure policy is computed inside the outer group and before
                    // the node group opens, so it is ready to set on the node.
                    val columnPolicy = ColumnMeasure.measurePolicy(Arrangements.columnArrangement, Alignments.start, composerImpl)
                    composerImpl.startReplaceableGroup(-1323940314)
                    // The key hash and composition locals are read before the node is created, so
                    // they describe this position in the tree.
                    val columnKeyHash = composerImpl.compoundKeyHash
                    val columnLocals = composerImpl.currentCompositionLocalMap
                    val nodeFactory = NodeSetters.constructor
                    val columnContent = LayoutMaterializer.materializerOf(mainModifier)
                    // This is checked once, and the row below reuses the result instead of testing
                    // the applier again.
                    val hasApplier = composerImpl.applier is Applier<*>
                    if (!hasApplier) {
                        ComposerHelper.invalidApplier()
                    }
                    composerImpl.startReusableNode()
                    // On first composition, `inserting` is true and a new node comes from the
                    // factory. On recomposition the existing node is reused.
                    if (composerImpl.inserting) composerImpl.createNode(nodeFactory)
                    else composerImpl.useNode()
                    val setMeasurePolicy = NodeSetters.setMeasurePolicy
                    ComposerHelper.setNodeValue(columnPolicy, setMeasurePolicy, composerImpl)
                    val setCompositionLocals = NodeSetters.setCompositionLocals
                    ComposerHelper.setNodeValue(columnLocals, setCompositionLocals, composerImpl)
                    val setKeyHash = NodeSetters.setCompositeKeyHash
                    // The key hash is written only on insertion or when the remembered value
                    // differs, so an unchanged recomposition skips the write.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != columnKeyHash) {
                        CompositeKeyHelper.applyCompositeKeyHash(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                    }
                    // Materializes the column's modifier into the node's content slot, after which
                    // the children below are emitted.
                    LayoutHelpers.materialize(0, columnContent, ContentSlot(composerImpl), composerImpl, 2058660585)

                    // Header row with caption and badge
                    val rowModifier = SizeModifiers.fillMaxWidth
                    val rowArrangement = Arrangements.rowArrangement
                    val rowAlignment = Alignments.centerVertically
                    // The row repeats the column's node steps with the same factory and setters,
                    // but with the row arrangement and vertical centering.
                    composerImpl.startReplaceableGroup(693286680)
                    val rowPolicy = RowMeasure.measurePolicy(rowArrangement, rowAlignment, composerImpl)
                    composerImpl.startReplaceableGroup(-1323940314)
                    val rowKeyHash = composerImpl.compoundKeyHash
                    val rowLocals = composerImpl.currentCompositionLocalMap
                    val rowContent = LayoutMaterializer.materializerOf(rowModifier)
                    if (!hasApplier) {
                        ComposerHelper.invalidApplier()
                    }
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) composerImpl.createNode(nodeFactory)
                    else composerImpl.useNode()
                    ComposerHelper.setNodeValue(rowPolicy, setMeasurePolicy, composerImpl)
                    ComposerHelper.setNodeValue(rowLocals, setCompositionLocals, composerImpl)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != rowKeyHash) {
                        CompositeKeyHelper.applyCompositeKeyHash(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
                    }
                    LayoutHelpers.materialize(0, rowContent, ContentSlot(composerImpl), composerImpl, 2058660585)
                    Text("Berechnete Tokens", null, Palette.secondaryText, TextUnitSp(13), null,
                        FontWeights.captionWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composerImpl, 200070, 0, 131026)
                    // The value 8 serves twice: as the badge's corner radius and as the spacer
                    // height under the header row.
                    val gap = 8f
                    val badgeShape = RoundedShapes.rounded(gap)
                    val accent = Palette.accent
                    // The badge background is the accent color at 15% alpha. Its content comes
                    // from `SlotContents.badgeContent`.
                    Surface(null, badgeShape, BrushConstants.withAlpha(0.15f, accent), 0L, 0.0f, 0.0f, null,
                        SlotContents.badgeContent, composerImpl, 12583296, 121)
                    // Ends the row's groups, so the spacer and texts after this call are emitted
                    // after the header row rather than inside it.
                    LayoutHelpers.endFourGroups(composerImpl, false, true, false, false)

                    Spacer(SizeModifiers.height(modifier, gap), composerImpl)
                    // The counter is read during composition and shown without grouping. For
                    // example, 12345 renders as "12345".
                    val tokenText = MeshNodeService.totalTokensProcessed.toString()
                    Text(tokenText, null, accent, TextUnitSp(38), null, FontWeights.counterWeight,
                        FontFamilies.counterFamily, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composerImpl, 200064, 0, 130962)
                    Spacer(SizeModifiers.height(modifier, 4f), composerImpl)
                    // The same counter appears again as credits, so with 12345 tokens the line
                    // reads "Verdienst: 12345 CM Credits".
                    Text("Verdienst: ${MeshNodeService.totalTokensProcessed} CM Credits", null,
                        Palette.success, TextUnitSp(14), null, FontWeights.earningsWeight, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composerImpl, 200064, 0, 131026)
                    // Together with the next call, this ends the groups the column opened, in
                    // reverse order. Both must stay after the column's last child.
                    composerImpl.end(false)
                    LayoutHelpers.endThreeGroups(composerImpl, true, false, false)
                }
                Unit
            }
            2 -> {
                val composer = p1 as Composer
                val intValue = (p2 as Number).toInt()
                if ((intValue and 0xb) == 2 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // An 11.5 sp success-colored label with padding from two values, built like
                    // the chip in branch 0.
                    Text("✓ Verbunden", PaddingModifiers.padding(modifier, 10f, 4f),
                        Palette.success, TextUnitSp(11.5), null, FontWeights.labelWeight, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, null, composer, 200118, 0, 131024)
                }
                Unit
            }
            3 -> {
                val composer = p1 as Composer
                val intValue = (p2 as Number).toInt()
                if ((intValue and 0xb) == 2 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Same layout as branch 0, but in the cloud accent color.
                    Text("\uD83C\uDF10 Cloud-Tunnel", PaddingModifiers.padding(modifier, 8f, 3f),
                        Palette.cloudAccent, TextUnitSp(11), null, FontWeights.labelWeight, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, null, composer, 200118, 0, 131024)
                }
                Unit
            }
            4 -> {
                val composer = p1 as Composer
                val intValue = (p2 as Number).toInt()
                if ((intValue and 0xb) == 2 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Branches 4 through 7 share one argument list with `0L` color and size, so
                    // they differ only in their string.
                    Text("Owner Key / Flotten-Secret (Optional für Cloud)", null, 0L, 0L,
                        null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 6, 0, 131070)
                }
                Unit
            }
            5 -> {
                val composer = p1 as Composer
                val intValue = (p2 as Number).toInt()
                if ((intValue and 0xb) == 2 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Shows example prefixes as placeholder text.
                    Text("inet-... oder owner_...", null, 0L, 0L,
                        null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 6, 0, 131070)
                }
                Unit
            }
            6 -> {
                val composer = p1 as Composer
                val intValue = (p2 as Number).toInt()
                if ((intValue and 0xb) == 2 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Same call as branch 4 with another string.
                    Text("Control-Plane Gateway / Inferenz-Endpunkt", null, 0L, 0L,
                        null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 6, 0, 131070)
                }
                Unit
            }
            else -> {
                // Reached for index 7 and for any index above it.
                val composer = p1 as Composer
                val intValue = (p2 as Number).toInt()
                if ((intValue and 0xb) == 2 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Shows example endpoints as placeholder text.
                    Text("https://mesh.vendor.example oder http://192.168.1.x:8080", null,
                        0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, null, composer, 6, 0, 131070)
                }
                Unit
            }
        }
    }
}
