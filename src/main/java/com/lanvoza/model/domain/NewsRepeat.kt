/*
 * Maps integer repeat modes to enum constants, and any unlisted integer falls back to NEVER.
 */
package com.lanvoza.model.domain

enum class NewsRepeat(val mode: Int) {
    NEVER(0),
    EVERY_TIME_APP_IS_OPENED(1),
    PER_DAY(2),
    ONESHOT(3);

    companion object {
        private val map = NewsRepeat.entries.associateBy(NewsRepeat::mode)

        @JvmStatic
        fun findModeByIndex(mode: Int): NewsRepeat {
            // For example, mode 2 gives PER_DAY, while 7 or -1 give NEVER.
            return map[mode] ?: NEVER
        }
    }

    fun getRawValue(): Int {
        return mode
    }

    fun equalValue(passedValue: Int): Boolean {
        return passedValue == this.mode
    }
}
