/*
 * Captures List<UserEvent> as a Gson TypeToken, so element types survive erasure.
 */
package com.lanvoza.model.util

import com.google.gson.reflect.TypeToken
import com.lanvoza.model.domain.UserEvent

class UserEventListTypeToken : TypeToken<List<UserEvent>>()
