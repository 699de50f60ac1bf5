/*
 * Gson model for a check-in details reply: a success flag plus the offer under the checkin_offer
 * key, mapped to a FlyyOffers object.
 */
package velnenix.com.flyy.model;

import com.google.gson.annotations.SerializedName;

public class FlyyCheckInDetailsData {

    @SerializedName("success")
    public boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @SerializedName("checkin_offer")
    public FlyyOffers flyyOffers;

    public FlyyOffers getFlyyOffers() {
        return flyyOffers;
    }

    public void setFlyyOffers(FlyyOffers flyyOffers) {
        this.flyyOffers = flyyOffers;
    }
}
