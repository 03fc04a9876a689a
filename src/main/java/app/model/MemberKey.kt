package app.model

/** A member's JVM signature, the key its collected annotations are stored under. */
data class MemberKey(val signature: String)
