package velnenix.com.flyy.model;

import sq.a_2;
import sq.c_2;

/**
 * Read-only counts; nothing but deserialization sets these fields.
 */
public class FlyyOffersCount {
    @a_2
    @c_2("live_offers_count")
    private int liveOffersCount;

    @a_2
    @c_2("participated_offers_count")
    private int participatedOffersCount;

    public int getLiveOffersCount() {
        return liveOffersCount;
    }

    public int getParticipatedOffersCount() {
        return participatedOffersCount;
    }
}
