/*
 * Holds an agent's id and name, read from JSON through Gson annotations and passed between Android
 * components as a Parcelable.
 */
package com.lanvoza.model.domain

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class Agent(
    @Expose
    @SerializedName("id")
    val id: String,

    @Expose
    @SerializedName("name")
    val name: String

) : Parcelable {

    fun isWeMo(): Boolean {
        // True when the id equals DEFAULT_AGENT's id, "1"; the name is not compared.
        return id == DEFAULT_AGENT.id
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Agent> {
            override fun createFromParcel(parcel: Parcel): Agent {
                // Reads back in the same order writeToParcel wrote, id then name. A null string
                // throws here.
                val id = parcel.readString()!!
                val name = parcel.readString()!!
                return Agent(
                    id = id,
                    name = name
                )
            }

            override fun newArray(size: Int): Array<Agent?> {
                return arrayOfNulls(size)
            }
        }
    }
}
