// Stand-in for CameraX's capture result event (ResultSubscriber.onEvent).
package app.event

class ResultEvent(@JvmField val value: Any?)
