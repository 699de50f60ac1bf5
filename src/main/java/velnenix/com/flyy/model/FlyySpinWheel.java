package velnenix.com.flyy.model;

import sq.c_2;

/**
 * Spin wheel response: a URL and an openWith value that says how to open it.
 */
public class FlyySpinWheel {

    @c_2("success")
    public boolean success;

    @c_2("message")
    public String message;

    /**
     * May be null when success is false.
     */
    @c_2("wheel_url")
    public String wheelURL;

    @c_2("open_with")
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
