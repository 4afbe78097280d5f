/*
 * Gson type token describing RideSafetyNotification for parsing JSON into that type.
 */
package com.lanvoza.model

import com.google.gson.reflect.TypeToken
import com.lanvoza.model.domain.RideSafetyNotification

class RideSafetyNotificationType : TypeToken<RideSafetyNotification>()
