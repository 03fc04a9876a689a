// Stand-in for a capture result event.
package app.event

class ResultEvent(@JvmField val value: Any?)
