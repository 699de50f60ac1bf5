/*
 * Gson model for an offer list reply: a success flag, a message, and offers, whose entries each
 * pair a name with a FlyyOfferReferAndEarnResponse.
 */
package velnenix.com.flyy.model;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FlyyOfferResponse {

    @SerializedName("success")
    public boolean success;

    @Expose
    @SerializedName("message")
    private String message;

    @SerializedName("offers")
    public List<FlyyOffersReferAndEarnResponse> offers;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<FlyyOffersReferAndEarnResponse> getOffers() {
        return offers;
    }

    public void setOffers(List<FlyyOffersReferAndEarnResponse> offers) {
        this.offers = offers;
    }
}
