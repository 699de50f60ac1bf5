/*
 * Read-only Gson model with two counters, live_offers_count and participated_offers_count. It has
 * no setters, so the values come only from deserialisation and default to 0.
 */
package velnenix.com.flyy.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FlyyOffersCount {
    @Expose
    @SerializedName("live_offers_count")
    private int liveOffersCount;

    @Expose
    @SerializedName("participated_offers_count")
    private int participatedOffersCount;

    public int getLiveOffersCount() {
        return liveOffersCount;
    }

    public int getParticipatedOffersCount() {
        return participatedOffersCount;
    }
}
