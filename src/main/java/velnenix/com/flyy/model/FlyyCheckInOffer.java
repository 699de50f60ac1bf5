/*
 * Gson model for a check-in offer; @SerializedName binds each JSON key to a public field that has
 * a plain getter and setter. It carries the offer's texts, links and images, two streak counters,
 * a milestones list, and flags for checked-in, live and banner state. Missing keys leave Java
 * defaults: null for strings and the list, 0 for ints, and false for booleans.
 */
package velnenix.com.flyy.model;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class FlyyCheckInOffer {


    @SerializedName("offer_terms")
    public String offerTerms;

    /**
     * Filled from streak, while totalStreak comes from its own key total_streak; nothing here
     * derives one from the other.
     */
    @SerializedName("streak")
    public int streak;

    /**
     * Null, not empty, when the milestones key is absent, so check it before iterating.
     */
    @SerializedName("milestones")
    public ArrayList<FlyyOfferMilestones> flyyOfferMilestonesArrayList;

    @SerializedName("event_id")
    public String eventId;

    @SerializedName("button_text")
    public String buttonText;

    @SerializedName("total_streak")
    public int totalStreak;

    /**
     * Kept as the raw string from reward_on_every; nothing here parses it into a number.
     */
    @SerializedName("reward_on_every")
    public String rewardOnEvery;

    /**
     * A numeric id, unlike FlyyOfferEventsResponse, whose id is a String.
     */
    @SerializedName("id")
    public int id;

    @SerializedName("description")
    public String description;

    @SerializedName("offer_type_title")
    public String offerTypeTitle;

    @SerializedName("checked_in")
    public boolean checkedIn;

    public String getCurrencyIconUrl() {
        return currencyIconUrl;
    }

    public void setCurrencyIconUrl(String currencyIconUrl) {
        this.currencyIconUrl = currencyIconUrl;
    }

    @SerializedName("currency_icon_url")
    public String currencyIconUrl;

    /**
     * The accessors drop the is prefix, so setLive writes the isLive field.
     */
    public boolean isLive() {
        return isLive;
    }

    public void setLive(boolean live) {
        isLive = live;
    }

    /**
     * The is_live key binds to this field through its annotation; Gson reads and writes fields,
     * not the accessors.
     */
    @SerializedName("is_live")
    public boolean isLive;

    public boolean isShowBanner() {
        return showBanner;
    }

    public void setShowBanner(boolean showBanner) {
        this.showBanner = showBanner;
    }

    @SerializedName("show_banner")
    public boolean showBanner;

    public boolean isCheckedIn() {
        return checkedIn;
    }

    public void setCheckedIn(boolean checkedIn) {
        this.checkedIn = checkedIn;
    }

    @SerializedName("image_url")
    public String imageUrl;

    public String getOfferTypeTitle() {
        return offerTypeTitle;
    }

    public void setOfferTypeTitle(String offerTypeTitle) {
        this.offerTypeTitle = offerTypeTitle;
    }

    public String getOfferTerms() {
        return offerTerms;
    }

    public void setOfferTerms(String offerTerms) {
        this.offerTerms = offerTerms;
    }

    public int getStreak() {
        return streak;
    }

    public void setStreak(int streak) {
        this.streak = streak;
    }

    public ArrayList<FlyyOfferMilestones> getFlyyOfferMilestonesArrayList() {
        return flyyOfferMilestonesArrayList;
    }

    public void setFlyyOfferMilestonesArrayList(ArrayList<FlyyOfferMilestones> flyyOfferMilestonesArrayList) {
        this.flyyOfferMilestonesArrayList = flyyOfferMilestonesArrayList;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public int getTotalStreak() {
        return totalStreak;
    }

    public void setTotalStreak(int totalStreak) {
        this.totalStreak = totalStreak;
    }

    public String getRewardOnEvery() {
        return rewardOnEvery;
    }

    public void setRewardOnEvery(String rewardOnEvery) {
        this.rewardOnEvery = rewardOnEvery;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Raw deep link string from the deeplink key, returned unchanged by getDeepLink.
     */
    @SerializedName("deeplink")
    public String deepLink;

    public String getDeepLink() {
        return deepLink;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }
}
