/*
 * Tests static helpers and instances of CompatFactory under Robolectric: emoji-aware deletion in
 * an input connection, typeface creation from a Compose FontWeight, component creation from a
 * Firebase ComponentRuntime and module selection through a DynamiteModule version policy. The
 * deletion test marks a surrogate run with a TypefaceEmojiSpan and expects the whole span removed.
 * Plain text instead leaves the helper returning false and the text unchanged. The module test
 * feeds fixed local and remote versions through an IVersions object and reads back the selection.
 */
package app.text.compat

import android.content.Context
import android.graphics.Typeface
import android.text.Selection
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import android.view.inputmethod.BaseInputConnection
import androidx.compose.ui.text.font.FontWeight
import androidx.emoji2.text.MetadataRepo
import androidx.emoji2.text.TypefaceEmojiRasterizer
import androidx.emoji2.text.TypefaceEmojiSpan
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.dynamite.DynamiteModule
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRuntime
import firelog.FirelogRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import transport.TransportDefaults
import transport.TransportService

@RunWith(RobolectricTestRunner::class)
class CompatFactoryTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * The rasterizer is built through its non-public two-argument constructor with a null repo and
     * index 0; only the span's presence over the range is used.
     */
    private fun emojiSpan(): TypefaceEmojiSpan {
        val rasterizer = TypefaceEmojiRasterizer::class.java
            .getDeclaredConstructor(MetadataRepo::class.java, Int::class.java)
            .apply { isAccessible = true }
            .newInstance(null, 0)
        return TypefaceEmojiSpan(rasterizer)
    }

    @Test
    fun deletingAroundAnEmojiKeepsItWhole() {
        val connection = BaseInputConnection(View(context), true)
        // A thumbs-up with a skin tone: two code points under one emoji span.
        val text = SpannableStringBuilder("a\uD83D\uDC4D\uD83C\uDFFDb")
        // Offsets 1 to 5 cover both surrogate pairs, four chars in all.
        text.setSpan(emojiSpan(), 1, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        Selection.setSelection(text, 5)
        // With the cursor right after the span, deleting one code point removes all four chars and
        // returns true.
        assertTrue(CompatFactory.deleteSurroundingCodePoints(connection, text, 1, 0, true))
        assertEquals("ab", text.toString())

        val plain = SpannableStringBuilder("a\uD83D\uDC4Db")
        Selection.setSelection(plain, 3)
        // Without a span the helper returns false and changes nothing, even with the cursor after
        // a surrogate pair.
        assertFalse(CompatFactory.deleteSurroundingCodePoints(connection, plain, 1, 0, true))
        Selection.setSelection(plain, 1, 3)
        // A ranged selection with the last argument false also returns false.
        assertFalse(CompatFactory.deleteSurroundingCodePoints(connection, plain, 1, 0, false))
        assertEquals("a\uD83D\uDC4Db", plain.toString())
    }

    @Test
    fun typefaceWeightAndStyle() {
        // A null family, normal weight and style 0 give the shared default typeface itself.
        assertSame(Typeface.DEFAULT, CompatFactory.createTypeface(null, FontWeight.Normal, 0))
        // Robolectric's legacy typeface keeps the requested weight as its style.
        assertEquals(700, CompatFactory.createTypeface("serif", FontWeight.Bold, 1).style)
        assertEquals(300, CompatFactory.createTypeface(null, FontWeight.Light, 0).style)
    }

    @Test
    fun factoryProducts() {
        // Clearing the registry first lets the last assertion show that create registers a
        // factory.
        FirelogRegistry.factory = null
        // The executor runs each task inline on the calling thread.
        val runtime = ComponentRuntime.builder { it.run() }
            .addComponent(Component.of(TransportService(), TransportService::class.java))
            .build()
        assertTrue(CompatFactory(11).create(runtime) is TransportDefaults)
        // Type 3 yields a new CompatFactory whose type is 0.
        assertEquals(0, (CompatFactory(3).create(runtime) as CompatFactory).type)
        assertTrue(FirelogRegistry.factory != null)
    }

    /**
     * zza supplies the local version and zzb the remote one; selection is the choice the policy
     * makes.
     */
    private fun select(local: Int, remote: Int) = CompatFactory().selectModule(context, "module",
        object : DynamiteModule.VersionPolicy.IVersions {
            override fun zza(context: Context, moduleId: String) = local
            override fun zzb(context: Context, moduleId: String, b: Boolean) = remote
        }).selection

    @Test
    fun moduleVersionPolicyPrefersRemote() {
        // Remote 3 over local 2 gives 1, remote 0 with local 2 gives -1, and neither present gives
        // 0. In DynamiteModule's convention, 1 means remote, -1 local and 0 none.
        assertEquals(1, select(2, 3))
        assertEquals(-1, select(2, 0))
        assertEquals(0, select(0, 0))
    }
}
