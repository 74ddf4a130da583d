/*
 * Ignores the else block, and the constructor flag is never stored or used.
 */
package app.context

class ActionShow(hidden: Boolean) : PendingAction {
    override fun onElse(elseBlock: (Boolean) -> Unit) {}
}
