/*
 * Read-only Gson model for a user's sharing data: the referral message, link and code, and a share
 * message. Its fields are private with getters only, so they are set solely by deserialisation. It
 * arrives nested as share_data inside FlyyReferralFigure.
 */
package velnenix.com.flyy.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FlyyReferralDetails {

    @Expose
    @SerializedName("referral_message")
    private String referralMessage;

    @Expose
    @SerializedName("referral_link")
    private String referralLink;

    @Expose
    @SerializedName("referral_code")
    private String referralCode;

    @Expose
    @SerializedName("share_message")
    private String shareMessage;

    public String getReferralMessage() {
        return referralMessage;
    }

    public String getReferralLink() {
        return referralLink;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public String getShareMessage() {
        return shareMessage;
    }
}
