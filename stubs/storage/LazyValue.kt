// Stand-in for kotlin-reflect's NotNullLazyValue: computed once, under the storage manager's lock.
package storage

class LazyValue(storage: LockedStorage, computation: () -> Any?) : () -> Any? {
    private val memoized = storage.memoizedFunction { computation() }
    override fun invoke() = memoized(Unit)
}
