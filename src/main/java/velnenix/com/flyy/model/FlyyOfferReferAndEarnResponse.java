/*
 * Gson model for the body of a refer-and-earn offer, reached through
 * FlyyOffersReferAndEarnResponse.offer. It carries display data (button text, details, image and
 * currency icon URLs, currency label), FAQ and terms links, and its FlyyOfferEventsResponse list
 * under offer_events. Fields are public and also have plain accessors, so they can be read
 * directly or through getters.
 */
package velnenix.com.flyy.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class FlyyOfferReferAndEarnResponse {
    @SerializedName("button_text")
    public String buttonText;

    @SerializedName("currency_icon_url")
    public String currencyIconUrl;

    @SerializedName("currency_label")
    public String currencyLabel;

    @SerializedName("details")
    public String details;

    /**
     * faqs_link and tnc_link are kept as raw strings, not parsed into URIs.
     */
    @SerializedName("faqs_link")
    public String faqsLink;

    /**
     * A numeric id; a missing key yields 0.
     */
    @SerializedName("id")
    public int id;

    @SerializedName("image_url")
    public String imageUrl;

    /**
     * Null when offer_events is absent, and empty when it is an empty array.
     */
    @SerializedName("offer_events")
    public List<FlyyOfferEventsResponse> offerEvents;

    @SerializedName("tnc_link")
    public String tncLink;

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getCurrencyIconUrl() {
        return currencyIconUrl;
    }

    public void setCurrencyIconUrl(String currencyIconUrl) {
        this.currencyIconUrl = currencyIconUrl;
    }

    public String getCurrencyLabel() {
        return currencyLabel;
    }

    public void setCurrencyLabel(String currencyLabel) {
        this.currencyLabel = currencyLabel;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getFaqsLink() {
        return faqsLink;
    }

    public void setFaqsLink(String faqsLink) {
        this.faqsLink = faqsLink;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public List<FlyyOfferEventsResponse> getOfferEvents() {
        return offerEvents;
    }

    public void setOfferEvents(List<FlyyOfferEventsResponse> offerEvents) {
        this.offerEvents = offerEvents;
    }

    public String getTncLink() {
        return tncLink;
    }

    public void setTncLink(String tncLink) {
        this.tncLink = tncLink;
    }
}
