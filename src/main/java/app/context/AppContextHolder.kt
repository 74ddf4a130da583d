/*
 * Holds one process-wide Context, which must be assigned before it is first read.
 */
package app.context

import android.annotation.SuppressLint
import android.content.Context

@SuppressLint("StaticFieldLeak")
object AppContextHolder {
    @JvmStatic
    lateinit var appContext: Context
}
