package velnenix.com.flyy.model;

import sq.a_2;
import sq.c_2;

/**
 * Referral summary; the share details come from the "share_data" key.
 */
public class FlyyReferralFigure {

    @a_2
    @c_2("message")
    private String message;

    @a_2
    @c_2("referral_count")
    private int referralCount;

    /**
     * Null when "share_data" is absent, so check before reading referral details.
     */
    @a_2
    @c_2("share_data")
    private FlyyReferralDetails referralData;

    @a_2
    @c_2("success")
    private boolean success;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getReferralCount() {
        return referralCount;
    }

    public void setReferralCount(int referralCount) {
        this.referralCount = referralCount;
    }

    public FlyyReferralDetails getReferralData() {
        return referralData;
    }

    public void setReferralData(FlyyReferralDetails referralData) {
        this.referralData = referralData;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
