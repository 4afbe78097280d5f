/*
 * Gson-mapped response that adds the user profile, the rent state and the hourly time plan to the
 * fields inherited from SimpleRequestResult. Each field carries a JSON key that differs from its
 * Java name.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvoza.model.domain.TimePlan;
import com.lanvoza.model.domain.User;
import com.lanvoza.model.domain.UserRentState;

public class LegacyUserInfo extends SimpleRequestResult {

    @Expose
    @SerializedName("userInfo")
    private User user;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * The JSON key "appReturnInfo" fills the rent state, so renaming the field does not change
     * what the server must send.
     */
    @Expose
    @SerializedName("appReturnInfo")
    private UserRentState userRentState;

    public UserRentState getUserRentState() {
        return userRentState;
    }

    public void setUserRentState(UserRentState userRentState) {
        this.userRentState = userRentState;
    }

    @Expose
    @SerializedName("hourlyPlan")
    private TimePlan hourlyPlan;

    public TimePlan getHourlyPlan() {
        return hourlyPlan;
    }

    public void setHourlyPlan(TimePlan hourlyPlan) {
        this.hourlyPlan = hourlyPlan;
    }
}
