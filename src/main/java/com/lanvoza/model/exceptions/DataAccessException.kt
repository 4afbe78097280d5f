package com.lanvoza.model.exceptions

import com.lanvoza.model.domain.Error
import androidx.annotation.Keep

/**
 * 資料介接之例外
 */
@Keep
class DataAccessException(
    @JvmField val error: Error,
    e: Throwable?,
) : RuntimeException(error.message, e)
