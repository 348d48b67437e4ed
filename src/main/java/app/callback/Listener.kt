/*
 * Callback contract receiving positioned items, then a completion flag.
 */
package app.callback

interface Listener<T> {
    fun onItem(
        position: Int,
        data: T?,
    )

    fun onFinished(result: Boolean)
}
