// Stand-in for a Netty channel handler role marker.
package handlers

interface Handler
