/*
 * Gson model for a spin wheel reply: a success flag, a message, the wheel URL from wheel_url, and
 * the open_with string. Both wheel_url and open_with are kept as raw text.
 */
package velnenix.com.flyy.model;

import com.google.gson.annotations.SerializedName;

public class FlyySpinWheel {

    @SerializedName("success")
    public boolean success;

    @SerializedName("message")
    public String message;

    /**
     * The Java name wheelURL differs from the key wheel_url; mapping follows the annotation, not
     * the name.
     */
    @SerializedName("wheel_url")
    public String wheelURL;

    @SerializedName("open_with")
    public String openWith;


    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getOpenWith() {
        return openWith;
    }

    public void setOpenWith(String openWith) {
        this.openWith = openWith;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getWheelURL() {
        return wheelURL;
    }

    public void setWheelURL(String wheelURL) {
        this.wheelURL = wheelURL;
    }
}
