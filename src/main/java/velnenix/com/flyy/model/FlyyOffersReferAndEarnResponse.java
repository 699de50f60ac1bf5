package velnenix.com.flyy.model;

import sq.c_2;

/**
 * Pairs a name with the nested refer-and-earn offer.
 */
public class FlyyOffersReferAndEarnResponse {
    @c_2("name")
    public String name;

    @c_2("offer")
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
