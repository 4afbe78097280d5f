package app.util

import android.os.Build
import support.CustomFieldId
import zendesk.support.CustomField

/** Builds the custom fields the app attaches to a support request. */
object ListHelper {
    /**
     * The user id, and the device the request comes from ("<maker> <model>, Android <release>"),
     * under the app's Zendesk field ids. An empty user id is sent as it is (a guest).
     */
    @JvmStatic
    fun buildCustomFields(userId: String): List<CustomField> = listOf(
        CustomField(CustomFieldId.USER_ID.id, userId),
        CustomField(CustomFieldId.DEVICE_INFO.id, "${Build.MANUFACTURER} ${Build.MODEL}, Android ${Build.VERSION.RELEASE}"),
    )
}
