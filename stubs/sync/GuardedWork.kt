// Stand-in for Firebase transport's synchronization-guard critical section.
package sync

interface GuardedWork {
    fun execute(): Any?
}
