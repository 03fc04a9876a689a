// Stand-in for a TLS engine step: handshake fails with SSLHandshakeException when it has a failure.
package tls

import javax.net.ssl.SSLHandshakeException

class TlsEngine(private val failure: String?) {
    fun handshake(arg: Any?) {
        if (failure != null) throw SSLHandshakeException(failure)
    }
}
