/*
 * Gson type token keeping the generic SingleResult<UserAppService> type that erasure would drop.
 */
package com.lanvoza.model

import com.google.gson.reflect.TypeToken
import com.lanvoza.model.domain.UserAppService
import com.lanvoza.model.entity.SingleResult

class UserAppServiceResponseType : TypeToken<SingleResult<UserAppService>>()
