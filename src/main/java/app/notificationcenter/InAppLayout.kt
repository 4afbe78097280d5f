package app.notificationcenter

import android.widget.CompoundButton

/**
 * The system-notification switch of the settings dialog: turning it on opens the system
 * notification settings of the app (through the presenter of the screen that opened the dialog).
 */
class InAppLayout(private val dialog: NotificationSettingsDialog, private val kind: Int) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        if (!isChecked) return
        val fragment = dialog.callback?.fragment as NotificationCenterFragment? ?: return
        fragment.presenter.openSystemSettings()
    }
}
