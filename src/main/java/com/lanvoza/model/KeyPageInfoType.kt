/*
 * Gson type token describing KeyPageInfo for parsing JSON into that type.
 */
package com.lanvoza.model

import com.google.gson.reflect.TypeToken
import com.lanvoza.model.domain.KeyPageInfo

class KeyPageInfoType : TypeToken<KeyPageInfo>()
