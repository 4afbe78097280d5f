/*
 * Builds a Registration from a JSON object through Gson. The two tokens come from the top level,
 * the user fields from the nested "user" object, and idcardId from the nested "body" object. A
 * JSON null produces a null result instead of a Registration.
 */
package com.lanvoza.model.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.lanvoza.model.domain.Registration
import java.lang.reflect.Type

class RegistrationDeserializer : JsonDeserializer<Any> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Any? {
        if (json is JsonNull) {
            return null
        }

        val jsonObject = json.asJsonObject
        val registration = Registration()
        registration.accessToken = jsonObject.get("accessToken").asString
        registration.refreshToken = jsonObject.get("refreshToken").asString

        val user = jsonObject.getAsJsonObject("user")
        registration.userId = getStringOrEmpty(user, "user_id")
        registration.firstName = getStringOrEmpty(user ,"first_name")
        registration.lastName = getStringOrEmpty(user ,"last_name")
        registration.createDt = getStringOrEmpty(user, "create_dt")
        registration.loginType = getStringOrEmpty(user, "login_type")
        registration.contactEmail = getStringOrEmpty(user, "contact_email")
        registration.email = getStringOrEmpty(user, "email")
        // The credit fields are set only when present; otherwise the Registration keeps its own
        // defaults.
        if (user.has("inviterCredit")) {
            registration.inviterCredit = user.get("inviterCredit").asInt
        }
        if (user.has("inviteeCredit")) {
            registration.inviteeCredit = user.get("inviteeCredit").asInt
        }

        val body = jsonObject.getAsJsonObject("body")
        registration.idcardId = getStringOrEmpty(body, "idcardId")


        return registration
    }

    /**
     * Returns "" for a missing key, so absent text fields become empty strings rather than nulls.
     */
    private fun getStringOrEmpty(jsonObject: JsonObject, key: String) : String {
        if (jsonObject.has(key)) {
            return jsonObject.get(key)?.asString ?: ""
        } else {
            return ""
        }
    }
}
