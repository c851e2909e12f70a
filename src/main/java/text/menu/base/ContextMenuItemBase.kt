package text.menu.base

import java.util.concurrent.CancellationException

/**
 * Base cancellation exception that does not capture a stack trace; it always reports
 * [StackTraceHolder.stackTrace] instead.
 */
abstract class ContextMenuItemBase(message: String? = null) : CancellationException(message) {
	/**
	 * The Throwable constructor calls this, and final keeps subclasses from restoring real traces.
	 */
	final override fun fillInStackTrace(): Throwable {
		stackTrace = StackTraceHolder.stackTrace
		return this
	}
}
