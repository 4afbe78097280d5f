/*
 * Describes a time plan as the JSON delivers it: pricing, minute and distance allowances, flags, a
 * nested meta object and a nested recommended plan, all filled by Gson from the @SerializedName
 * keys. Primitive fields fall back to 0 or false when a key is missing, while the Integer and
 * Double fields stay null, so only for those can callers tell an absent value from a zero. Every
 * accessor is a plain read or write with no derivation. Some fields, such as type,
 * isAllowSubscribe, isDeletable and recommendToPurchase, have no setter, so they change only
 * through deserialization or subclasses.
 */
package com.lanvoza.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.lanvoza.model.domain.RecommendedTimePlan;
import com.lanvoza.model.domain.TimePlanMeta;

import java.time.ZonedDateTime;

public class _TimePlan {
    @Expose @SerializedName("id")
    protected String id;

    @Expose @SerializedName("title")
    protected String title;

    @Expose @SerializedName("name")
    protected String name;

    @Expose @SerializedName("note")
    protected String note;

    @Expose @SerializedName("minsLeft")
    protected int minsLeft;

    @Expose @SerializedName("amount")
    protected int amount;

    @Expose @SerializedName("price")
    protected int price;

    /**
     * Nullable, so a missing key stays null instead of 0. Check for null before unboxing, because
     * auto-unboxing a null Integer throws a NullPointerException.
     */
    @Expose @SerializedName("discountedAmount")
    protected Integer discountedAmount;

    @Expose @SerializedName("basicPrice")
    protected int basicPrice;

    @Expose @SerializedName("promotionLabel")
    protected String promotionLabel;

    @Expose @SerializedName("durationMinutes")
    protected int durationMinutes;

    @Expose @SerializedName("minutes")
    protected Integer minutes;

    @Expose @SerializedName("totalMinutes")
    protected Integer totalMinutes;

    @Expose @SerializedName("recommendPrice")
    protected Integer recommendPrice;

    /**
     * Kept as sent, not computed here from price and minutes; a missing key leaves it null.
     */
    @Expose @SerializedName("pricePerMinute")
    protected Double pricePerMinute;

    @Expose @SerializedName("isAllowSubscribe")
    protected boolean isAllowSubscribe;

    @Expose @SerializedName("isDeletable")
    protected boolean isDeletable;

    @Expose @SerializedName("isDefault")
    protected boolean isDefault;

    @Expose @SerializedName("type")
    protected String type;

    /**
     * Gson builds the nested TimePlanMeta from the object under the "meta" key. When that key is
     * missing the field is null, so getTimePlanMeta can return null.
     */
    @Expose @SerializedName("meta")
    protected TimePlanMeta timePlanMeta;

    @Expose @SerializedName("purchasable")
    protected boolean purchasable;

    /**
     * Nested plan built from the "recommendToPurchase" object; null when the JSON omits it.
     */
    @Expose @SerializedName("recommendToPurchase")
    protected RecommendedTimePlan recommendToPurchase;

    @Expose @SerializedName("detailUrl")
    protected String detailUrl;

    /**
     * freeMinutes, usedFreeMinutes and totalFreeMinutes are held independently. Nothing here
     * derives one from the others or checks that the used count stays within the total.
     */
    @Expose @SerializedName("freeMinutes")
    protected Integer freeMinutes;

    /**
     * The use window; either end may be null, and reading these from JSON text needs a
     * ZonedDateTime adapter registered with Gson.
     */
    @Expose @SerializedName("useBeginAt")
    protected ZonedDateTime useBeginAt;

    @Expose @SerializedName("useEndAt")
    protected ZonedDateTime useEndAt;

    @Expose @SerializedName("usedFreeMinutes")
    protected Integer usedFreeMinutes;

    @Expose @SerializedName("totalFreeMinutes")
    protected Integer totalFreeMinutes;

    /**
     * freeDistInMeters is an integer count of meters, while distance is a Double whose unit is not
     * fixed by this class. Neither is converted into the other.
     */
    @Expose @SerializedName("freeDistInMeters")
    protected Integer freeDistInMeters;

    @Expose @SerializedName("distance")
    protected Double distance;

    public int getAmount() {
        return amount;
    }

    public int getBasicPrice() {
        return basicPrice;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public Integer getDiscountedAmount() {
        return discountedAmount;
    }

    public Double getDistance() {
        return distance;
    }

    public int getDurationMinutes() {
        return durationMinutes;
    }

    public Integer getFreeDistInMeters() {
        return freeDistInMeters;
    }

    public Integer getFreeMinutes() {
        return freeMinutes;
    }

    public String getId() {
        return id;
    }

    /**
     * Primitive, so 0 here can mean either no minutes left or a key missing from the JSON.
     */
    public int getMinsLeft() {
        return minsLeft;
    }

    public Integer getMinutes() {
        return minutes;
    }

    public String getName() {
        return name;
    }

    public String getNote() {
        return note;
    }

    public int getPrice() {
        return price;
    }

    public Double getPricePerMinute() {
        return pricePerMinute;
    }

    public String getPromotionLabel() {
        return promotionLabel;
    }

    public Integer getRecommendPrice() {
        return recommendPrice;
    }

    public RecommendedTimePlan getRecommendToPurchase() {
        return recommendToPurchase;
    }

    public TimePlanMeta getTimePlanMeta() {
        return timePlanMeta;
    }

    public String getTitle() {
        return title;
    }

    public Integer getTotalFreeMinutes() {
        return totalFreeMinutes;
    }

    public Integer getTotalMinutes() {
        return totalMinutes;
    }

    public ZonedDateTime getUseBeginAt() {
        return useBeginAt;
    }

    public ZonedDateTime getUseEndAt() {
        return useEndAt;
    }

    public Integer getUsedFreeMinutes() {
        return usedFreeMinutes;
    }

    public boolean isAllowSubscribe() {
        return isAllowSubscribe;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public boolean isDeletable() {
        return isDeletable;
    }

    public boolean isPurchasable() {
        return purchasable;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setBasicPrice(int basicPrice) {
        this.basicPrice = basicPrice;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    /**
     * Takes an int and boxes it, so this setter cannot put null back into discountedAmount. The
     * field is null only on a new object or after reading JSON that lacks the key.
     */
    public void setDiscountedAmount(int amount) {
        this.discountedAmount = amount;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public void setDurationMinutes(int durationMinutes) {
        this.durationMinutes = durationMinutes;
    }

    public void setFreeDistInMeters(Integer freeDistInMeters) {
        this.freeDistInMeters = freeDistInMeters;
    }

    public void setFreeMinutes(Integer freeMinutes) {
        this.freeMinutes = freeMinutes;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public void setMinsLeft(int minsLeft) {
        this.minsLeft = minsLeft;
    }

    public void setMinutes(Integer minutes) {
        this.minutes = minutes;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setPricePerMinute(Double pricePerMinute) {
        this.pricePerMinute = pricePerMinute;
    }

    public void setPromotionLabel(String promotionLabel) {
        this.promotionLabel = promotionLabel;
    }

    public void setPurchasable(boolean purchasable) {
        this.purchasable = purchasable;
    }

    public void setRecommendPrice(Integer recommendPrice) {
        this.recommendPrice = recommendPrice;
    }

    public void setTimePlanMeta(TimePlanMeta timePlanMeta) {
        this.timePlanMeta = timePlanMeta;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalFreeMinutes(Integer totalFreeMinutes) {
        this.totalFreeMinutes = totalFreeMinutes;
    }

    public void setTotalMinutes(Integer totalMinutes) {
        this.totalMinutes = totalMinutes;
    }

    public void setUseBeginAt(ZonedDateTime useBeginAt) {
        this.useBeginAt = useBeginAt;
    }

    public void setUseEndAt(ZonedDateTime useEndAt) {
        this.useEndAt = useEndAt;
    }

    public void setUsedFreeMinutes(Integer usedFreeMinutes) {
        this.usedFreeMinutes = usedFreeMinutes;
    }
}
