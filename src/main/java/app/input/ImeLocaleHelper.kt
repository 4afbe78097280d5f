/*
 * Passes an EditorInfo and locale data to a_2: a list equal to EntityIdList.EMPTY goes to a_2.m
 * alone, while any other list has the locale of each LocaleEntry collected in list order, combined
 * by a_2.g, and passed to a_2.n.
 */
package app.input

import android.view.inputmethod.EditorInfo
import collections.CollectionUtils
import java.util.Locale
import locale.EntityIdList
import locale.LocaleEntry
import org.eclipse.paho.client.mqttv3.internal.a_2

object ImeLocaleHelper {
    fun applyLocales(info: EditorInfo, list: EntityIdList) {
        if (list == EntityIdList.EMPTY) {
            a_2.m(info)
        } else {
            val localeList = ArrayList<Locale>(CollectionUtils.sizeOrDefault(list, 10))
            for (entry in list.items as List<LocaleEntry>) {
                localeList.add(entry.locale)
            }
            val locales = localeList.toTypedArray()
            val localeSet = a_2.g(*locales)
            a_2.n(info, localeSet)
        }
    }
}
