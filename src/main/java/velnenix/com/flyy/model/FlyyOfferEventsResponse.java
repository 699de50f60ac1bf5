/*
 * Gson model for one event of a refer-and-earn offer, listed under offer_events in
 * FlyyOfferReferAndEarnResponse. It holds an id and a name, minimum and maximum rewards kept
 * separately for referee and referrer, and a flag for whether the referee is rewarded.
 */
package velnenix.com.flyy.model;

import com.google.gson.annotations.SerializedName;

public class FlyyOfferEventsResponse {
    /**
     * A string id, whereas the enclosing offer's id is an int.
     */
    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;

    /**
     * The four reward bounds are independent ints that default to 0 when absent; nothing here ties
     * a minimum to its maximum.
     */
    @SerializedName("max_reward_referee")
    public int maxRewardReferee;

    @SerializedName("max_reward_referrer")
    public int maxRewardReferrer;

    @SerializedName("min_reward_referee")
    public int minRewardReferee;

    @SerializedName("min_reward_referrer")
    public int minRewardReferrer;

    @SerializedName("reward_referee")
    public boolean rewardReferee;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getMaxRewardReferee() {
        return maxRewardReferee;
    }

    public void setMaxRewardReferee(int maxRewardReferee) {
        this.maxRewardReferee = maxRewardReferee;
    }

    public int getMaxRewardReferrer() {
        return maxRewardReferrer;
    }

    public void setMaxRewardReferrer(int maxRewardReferrer) {
        this.maxRewardReferrer = maxRewardReferrer;
    }

    public int getMinRewardReferee() {
        return minRewardReferee;
    }

    public void setMinRewardReferee(int minRewardReferee) {
        this.minRewardReferee = minRewardReferee;
    }

    public int getMinRewardReferrer() {
        return minRewardReferrer;
    }

    public void setMinRewardReferrer(int minRewardReferrer) {
        this.minRewardReferrer = minRewardReferrer;
    }

    public boolean getRewardReferee() {
        return rewardReferee;
    }

    public void setRewardReferee(boolean rewardReferee) {
        this.rewardReferee = rewardReferee;
    }
}
