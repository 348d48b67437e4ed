package event

/** One event the main screen's view-model posts: its code and the value that came with it. */
class EventBean<T>(val code: Int, val value: T?)
