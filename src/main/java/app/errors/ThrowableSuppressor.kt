/*
 * Calls Throwable.addSuppressed through reflection and supplies a DefaultSink; both methods are
 * open for subclasses to replace.
 */
package app.errors

import java.lang.reflect.Method
import sink.DefaultSink
import sink.Sink

open class ThrowableSuppressor {


    /**
     * The method lookups run once, when this object is first used.
     */
    private object ThrowableMethods {
        val addSuppressedMethod: Method? = Throwable::class.java.methods.firstOrNull {
            it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java
        }

        val getSuppressedMethod: Method? = Throwable::class.java.methods.firstOrNull {
            it.name == "getSuppressed"
        }
    }

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // Does nothing when no matching method was found.
        ThrowableMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun createSink(): Sink {
        return DefaultSink()
    }

}
