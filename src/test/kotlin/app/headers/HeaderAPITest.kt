/*
 * Exercises HeaderAPI in four roles: validating header names, case-sensitive hashing and equality
 * across String and AsciiString, acting as Firebase component factories, and building horizontal
 * gradient brushes. Validation and hashing use HeaderAPI(0). Each factory is a HeaderAPI built
 * with the integer passed to component. Gradients come from the companion's createRange.
 */
package app.headers

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.ComponentRuntime
import com.google.firebase.components.Dependency
import core.CoreContext
import core.CoreService
import io.netty.util.AsciiString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import services.ServicePlugin
import services.ServiceRegistry
import services.ServiceSettings

class HeaderAPITest {
    private val api = HeaderAPI(0)

    /**
     * Runs validateName, expects IllegalArgumentException and returns its message, so each test
     * can check the reported byte and position.
     */
    private fun rejection(name: CharSequence) =
        assertThrows(IllegalArgumentException::class.java) { api.validateName(name) }.message!!

    @Test
    fun headerNamesAllowOnlyTokenCharacters() {
        api.validateName("Content-Type")
        api.validateName(AsciiString("X-Trace_id.1~"))
        assertTrue(rejection("").startsWith("empty headers"))
        // The space in "bad name" is byte 0x20 at index 3, after b, a and d.
        assertTrue(rejection("bad name").contains("0x20 at index 3"))
        // A non-ASCII character is reported by its code, here 0xe9, at index 4 after the four
        // letters of Host.
        assertTrue(rejection("Host\u00e9").contains("0xe9 at index 4"))
        // An AsciiString over part of an array reports the index within the text.
        assertTrue(rejection(AsciiString("--bad:".toByteArray(), 2, 4, false)).contains("0x3a at index 3"))
    }

    @Test
    fun caseSensitiveAsciiHashingAndEquality() {
        assertEquals(api.hashCode("Host"), api.hashCode(AsciiString("Host")))
        assertTrue(api.equals("Host", AsciiString("Host")))
        // Equality is case-sensitive: "Host" and "host" differ even though both are plain ASCII.
        assertFalse(api.equals("Host", "host"))
    }

    /**
     * Builds a component for type whose factory is HeaderAPI(kind) cast to ComponentFactory,
     * adding each given dependency to the builder first.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> component(type: Class<T>, kind: Int, vararg deps: Dependency) =
        Component.builder(type).apply { deps.forEach { add(it) } }.factory(HeaderAPI(kind) as ComponentFactory<T>).build()

    @Test
    fun componentFactories() {
        // The executor runs each task inline. ServicePlugin is declared only as an optional
        // provider, and no component here supplies it.
        val runtime = ComponentRuntime.builder { it.run() }
            .addComponent(Component.of(CoreContext(), CoreContext::class.java))
            .addComponent(Component.of(ServiceSettings(), ServiceSettings::class.java))
            .addComponent(component(ServiceRegistry::class.java, 11, Dependency.optionalProvider(ServicePlugin::class.java)))
            .addComponent(component(CoreService::class.java, 0, Dependency.required(CoreContext::class.java),
                Dependency.required(ServiceRegistry::class.java), Dependency.required(ServiceSettings::class.java)))
            .build()
        val service = runtime.get(CoreService::class.java)
        // The registry and context held by the service are the container's own instances, so the
        // CoreService factory takes its dependencies from the container rather than making new
        // ones.
        assertSame(runtime.get(ServiceRegistry::class.java), service.registry)
        assertSame(runtime.get(CoreContext::class.java), service.context)
    }

    @Test
    fun horizontalGradient() {
        val colors = listOf(Color.Red, Color.Blue)
        // createRange must equal Brush.horizontalGradient, both with explicit start and end x and
        // with the defaults.
        assertEquals(Brush.horizontalGradient(colors, 10f, 90f), HeaderAPI.createRange(colors, 10f, 90f))
        assertEquals(Brush.horizontalGradient(colors), HeaderAPI.createRange(colors))
    }
}
