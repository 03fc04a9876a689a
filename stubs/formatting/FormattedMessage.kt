// Stands in for SLF4J's FormattingTuple in the bundled copy: a formatted message and the throwable
// taken from its arguments.
package formatting

class FormattedMessage(val message: String?, val throwable: Throwable?)
