/*
 * Runs the else block at once, passing it the stored flag.
 */
package app.context

class ActionHide(private val value: Boolean) : PendingAction {
    override fun onElse(elseBlock: (Boolean) -> Unit) = elseBlock(value)
}
