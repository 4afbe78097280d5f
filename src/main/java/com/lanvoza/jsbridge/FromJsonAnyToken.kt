package com.lanvoza.jsbridge

import com.google.gson.reflect.TypeToken

/**
 * TypeToken for Any class.
 */
class FromJsonAnyToken : TypeToken<Any>()
