package velnenix.com.flyy.model;

import java.util.List;

import sq.a_2;
import sq.c_2;

/**
 * Offers list response; message is the only field carrying both annotations.
 */
public class FlyyOfferResponse {

    @c_2("success")
    public boolean success;

    @a_2
    @c_2("message")
    private String message;

    /**
     * Each entry wraps the offer with its name.
     */
    @c_2("offers")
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
