package com.lanvoza.model.domain

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * 登入流程
 */
@Keep
enum class AuthFlow {
    /**
     * 一般登入流程
     */
    @SerializedName("login")
    LOGIN,

    /**
     * 換手機流程
     */
    @SerializedName("changeDevice")
    CHANGE_DEVICE,

    /**
     * 註冊流程
     */
    @SerializedName("register")
    REGISTER,


    /**
     * App審核帳號模式
     */
    @SerializedName("appReviewer")
    APP_REVIEWER,

    /**
     * 一次性流程
     */
    ONE_SHOT,
}
