/*
 * Gson model for a referral summary reply: a success flag, a message, the referral count, and the
 * nested FlyyReferralDetails read from share_data. All four fields are private and marked @Expose,
 * and are reached through getters and setters.
 */
package velnenix.com.flyy.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FlyyReferralFigure {

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("referral_count")
    private int referralCount;

    /**
     * Named referralData in Java but bound to share_data; it is null when that key is absent.
     */
    @Expose
    @SerializedName("share_data")
    private FlyyReferralDetails referralData;

    @Expose
    @SerializedName("success")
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
