package velnenix.com.flyy.model;

import sq.a_2;
import sq.c_2;

/**
 * Share data for referrals, with getters only, filled from JSON.
 */
public class FlyyReferralDetails {

    @a_2
    @c_2("referral_message")
    private String referralMessage;

    @a_2
    @c_2("referral_link")
    private String referralLink;

    @a_2
    @c_2("referral_code")
    private String referralCode;

    @a_2
    @c_2("share_message")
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
