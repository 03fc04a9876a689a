// Stand-in for a TLS engine's handshake step (library unknown); nothing implements it.
package tls

interface TlsEngine {
    fun handshake(arg: Any?)
}
