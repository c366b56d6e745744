package app.lifecycle

/**
 * One-shot value held by a StateFlow: the first reader gets the content, later readers get null.
 */
class Event<out T>(private val content: T) {
    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? {
        if (hasBeenHandled) return null
        // Marking before returning makes every later call get null.
        hasBeenHandled = true
        return content
    }
}
