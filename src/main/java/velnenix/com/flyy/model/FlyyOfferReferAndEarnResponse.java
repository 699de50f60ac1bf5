package velnenix.com.flyy.model;

import java.util.List;

import sq.c_2;

/**
 * Refer-and-earn offer details, including its list of reward events.
 */
public class FlyyOfferReferAndEarnResponse {
    @c_2("button_text")
    public String buttonText;

    @c_2("currency_icon_url")
    public String currencyIconUrl;

    @c_2("currency_label")
    public String currencyLabel;

    @c_2("details")
    public String details;

    @c_2("faqs_link")
    public String faqsLink;

    /**
     * Numeric here, whereas the event id is a String.
     */
    @c_2("id")
    public int id;

    @c_2("image_url")
    public String imageUrl;

    /**
     * Null if the key is absent; callers iterating over it must check for that.
     */
    @c_2("offer_events")
    public List<FlyyOfferEventsResponse> offerEvents;

    @c_2("tnc_link")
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
