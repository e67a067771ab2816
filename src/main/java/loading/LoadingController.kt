package loading

import android.app.Dialog

/**
 * Whether the new-message alert may show (until one is shown), and the loading dialog on screen.
 */
object LoadingController {
    private var enabled = true
    private var dialog: Dialog? = null

    fun isMessageAlertAllowed(): Boolean = enabled

    fun setMessageAlertAllowed(enabled: Boolean) {
        this.enabled = enabled
    }

    fun showing(dialog: Dialog?) {
        this.dialog = dialog
    }

    fun dismiss() {
        dialog?.takeIf { it.isShowing }?.dismiss()
        dialog = null
    }
}
