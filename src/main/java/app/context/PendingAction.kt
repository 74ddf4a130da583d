/*
 * Lets a caller attach, with infix syntax, a block that receives a Boolean.
 */
package app.context

interface PendingAction {
    infix fun onElse(elseBlock: (Boolean) -> Unit)
}
