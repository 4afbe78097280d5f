/*
 * Holds three string values read from or written to JSON under the keys checkWording, deeplink and
 * winningWording, each with a plain getter and setter and no checks.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class _Game {
    @Expose
    @SerializedName("checkWording")
    protected String checkWording;

    @Expose
    @SerializedName("deeplink")
    protected String deeplink;

    @Expose
    @SerializedName("winningWording")
    protected String winningWording;

    /**
     * An absent key leaves the field null, and the getters return it unchanged, so callers must
     * handle null.
     */
    public String getCheckWording() {
        return checkWording;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public String getWinningWording() {
        return winningWording;
    }

    public void setCheckWording(String checkWording) {
        this.checkWording = checkWording;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    public void setWinningWording(String winningWording) {
        this.winningWording = winningWording;
    }
}
