/*
 * Gson model for one entry of FlyyOfferResponse.offers, pairing a name with the
 * FlyyOfferReferAndEarnResponse under the offer key.
 */
package velnenix.com.flyy.model;

import com.google.gson.annotations.SerializedName;

public class FlyyOffersReferAndEarnResponse {
    @SerializedName("name")
    public String name;

    @SerializedName("offer")
    public FlyyOfferReferAndEarnResponse offer;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public FlyyOfferReferAndEarnResponse getOffer() {
        return offer;
    }

    public void setOffer(FlyyOfferReferAndEarnResponse offer) {
        this.offer = offer;
    }
}
