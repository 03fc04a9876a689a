// Stand-in for Ktor's HTTP/2 push builder (the pushed resource's path).
package io.ktor.server.response

class ResponsePushBuilder(@JvmField val path: String)
