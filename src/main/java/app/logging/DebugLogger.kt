/*
 * Writes debug-level Android log lines only when built with enabled set to true.
 */
package app.logging

import android.util.Log

class DebugLogger(val enabled: Boolean) {
    fun log(tag: String, text: String) {
        if (enabled) {
            Log.d(tag, text)
        }
    }
}
