package result

/**
 * The outcome of an operation that gives back no value.
 */
object UnitResult
