package velnenix.com.flyy.model;

import sq.a_2;
import sq.c_2;

/**
 * Floating button settings; every field is bound to the JSON key named beside it.
 */
public class FlyyFABConfiguration {

    @a_2
    @c_2("color")
    private String color;

    @a_2
    @c_2("deeplink")
    private String deeplink;

    @a_2
    @c_2("deeplink_type")
    private String deeplinkType;

    @a_2
    @c_2("icon_url")
    private String iconUrl;

    /**
     * Ints and the boolean default to 0 or false when their key is absent.
     */
    @a_2
    @c_2("num_days")
    private int numDays;

    @a_2
    @c_2("num_times")
    private int numTimes;

    @a_2
    @c_2("position")
    private String position;

    @a_2
    @c_2("show_to_user")
    private boolean showToUser;

    /**
     * Size is a raw number; the unit depends on the code that reads it.
     */
    @a_2
    @c_2("size")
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
