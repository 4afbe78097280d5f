package com.lanvoza.model.exceptions

import com.lanvoza.model.domain.Error
import androidx.annotation.Keep as TrackedEvent

/**
 * 資料介接之例外
 */
@TrackedEvent
class DataAccessException(
    @JvmField val error: Error,
    e: Throwable?,
) : RuntimeException(error.message, e)
