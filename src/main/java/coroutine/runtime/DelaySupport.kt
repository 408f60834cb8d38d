package coroutine.runtime

/**
 * Marks a dispatcher that can schedule delayed work.
 */
interface DelaySupport
