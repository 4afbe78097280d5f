/*
 * Captures ArrayList<MapInfo> as a Gson TypeToken, so element types survive erasure.
 */
package com.lanvoza.model.util

import com.google.gson.reflect.TypeToken
import com.lanvoza.model.domain.MapInfo

import java.util.ArrayList

class MapInfoListTypeToken : TypeToken<ArrayList<MapInfo>>()
