// The fragments' name for androidx.concurrent's CallbackToFutureAdapter.Completer.
package concurrent

typealias ResultCompleter = androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Any?>
