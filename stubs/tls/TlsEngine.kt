// Stand-in for a TLS engine step, whose handshake fails with SSLHandshakeException.
package tls

interface TlsEngine {
    fun handshake(arg: Any?)
}
