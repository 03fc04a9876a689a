// Stand-in for kotlin-reflect's NotNullLazyValue: computed once, under the storage manager's lock.
package storage

import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager

class LazyValue(storage: LockBasedStorageManager, computation: () -> Any?) : () -> Any? {
    private val memoized = storage.createMemoizedFunctionWithNullableValues<Any?, Any?> { computation() }
    override fun invoke() = memoized(Unit)
}
