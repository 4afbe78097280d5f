/*
 * Carries a label, an integer type code and a TimePlan between Android components as a Parcelable.
 * getDocumentKey turns the type code into a string key through PlanDocType. Only code 0 matches
 * RIDE_PLAN_DOC, and any other code falls back to UNKNOWN's key. The Parcel constructor must read
 * fields in the same order that writeToParcel writes them.
 */
package com.lanvoza.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

public class WebViewTrackItem implements Parcelable {
    public static final Creator<WebViewTrackItem> CREATOR = new Creator<WebViewTrackItem>() {
        @Override
        public WebViewTrackItem createFromParcel(Parcel in) {
            return new WebViewTrackItem(in);
        }

        @Override
        public WebViewTrackItem[] newArray(int size) {
            return new WebViewTrackItem[size];
        }
    };

    public TimePlan getTimePlan() {
        return this.timePlan;
    }

    public void setTimePlan(TimePlan timePlan) {
        this.timePlan = timePlan;
    }

    private TimePlan timePlan;

    public String getLabel() {
        return label;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Example: type 0 returns "ride_plan_plans_doc_display_all", while type 5 or 999 returns
     * "Unknown". An int field defaults to 0, so an instance whose type was never set also maps to
     * RIDE_PLAN_DOC.
     */
    public String getDocumentKey() {
        PlanDocType planDocType = WebViewTrackItem.PlanDocType.UNKNOWN;

        if (type == WebViewTrackItem.PlanDocType.RIDE_PLAN_DOC.getId()) {
            planDocType = WebViewTrackItem.PlanDocType.RIDE_PLAN_DOC;
        }

        return planDocType.getKey();
    }

    private int type;
    private String label;

    public void setLabel(String label) {
        this.label = label;
    }

    public WebViewTrackItem() {

    }

    /**
     * Reads label, type and timePlan in the same order writeToParcel writes them. Reordering one
     * side without the other reads the wrong values.
     */
    protected WebViewTrackItem(Parcel in) {
        label = in.readString();
        type = in.readInt();
        timePlan = in.readParcelable(TimePlan.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        dest.writeInt(type);
        dest.writeParcelable(this.timePlan, 111);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each constant pairs the numeric code stored in WebViewTrackItem.type with the key that
     * getDocumentKey returns.
     */
    public static enum PlanDocType {

        RIDE_PLAN_DOC(0, "ride_plan_plans_doc_display_all"),
        UNKNOWN(999, "Unknown");

        String key;
        int id;

        PlanDocType(int id, String key) {
            this.id = id;
            this.key = key;
        }

        public int getId() {
            return this.id;
        }

        public String getKey() {
            return this.key;
        }
    }
}
