// Stand-in for Firebase transport's event priorities.
package events

enum class EventPriority { DEFAULT, VERY_LOW, HIGHEST }
