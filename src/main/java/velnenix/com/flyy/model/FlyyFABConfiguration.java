/*
 * Gson model for floating action button settings: colour, icon URL, position, size, a deep link
 * with its type, the show_to_user flag, and the num_days and num_times counters. All nine fields
 * are private and marked @Expose, so they are reached only through the getters and setters. A Gson
 * built to require @Expose still maps every one of them.
 */
package velnenix.com.flyy.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FlyyFABConfiguration {

    /**
     * The colour is kept as a string; unlike FlyyColor, nothing here checks that it parses.
     */
    @Expose
    @SerializedName("color")
    private String color;

    @Expose
    @SerializedName("deeplink")
    private String deeplink;

    @Expose
    @SerializedName("deeplink_type")
    private String deeplinkType;

    @Expose
    @SerializedName("icon_url")
    private String iconUrl;

    /**
     * num_days and num_times arrive as ints; absent keys leave 0.
     */
    @Expose
    @SerializedName("num_days")
    private int numDays;

    @Expose
    @SerializedName("num_times")
    private int numTimes;

    @Expose
    @SerializedName("position")
    private String position;

    /**
     * A missing show_to_user key leaves false.
     */
    @Expose
    @SerializedName("show_to_user")
    private boolean showToUser;

    @Expose
    @SerializedName("size")
    private int size;


    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    public String getDeeplinkType() {
        return deeplinkType;
    }

    public void setDeeplinkType(String deeplinkType) {
        this.deeplinkType = deeplinkType;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getNumDays() {
        return numDays;
    }

    public void setNumDays(int numDays) {
        this.numDays = numDays;
    }

    public int getNumTimes() {
        return numTimes;
    }

    public void setNumTimes(int numTimes) {
        this.numTimes = numTimes;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public boolean isShowToUser() {
        return showToUser;
    }

    public void setShowToUser(boolean showToUser) {
        this.showToUser = showToUser;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

}
