package co.valmera.app.data.model.splash;

/**
 * The organisation's login and display settings; a flag left out by the backend reads null.
 */
public class OrgSettings {
    private Integer isEmailRequired;
    private Integer isParentLoginAvailable;
    private Integer isRetryViaCallEnabled;
    private Integer isMobileVerificationRequired;
    private Integer isSecondaryVisible;
    public Integer saveUserInfoType;
    public String countryCode;
    public String countryISO;
    public String dateTimeStamp;
    public String timeFormat;
    /** The org's support contact, as text with its phone number. */
    public String supportDetails;
    /**
     * This is a primitive int, unlike the boxed flags, so a missing value reads 0, not null.
     */
    public int isResourcesFeature;
    public Integer buildType;

    /**
     * These getters may return null. Unboxing them straight into int would throw.
     */
    public Integer isEmailRequired() {
        return isEmailRequired;
    }

    public Integer isParentLoginAvailable() {
        return isParentLoginAvailable;
    }

    public Integer isRetryViaCallEnabled() {
        return isRetryViaCallEnabled;
    }

    public Integer isMobileVerificationRequired() {
        return isMobileVerificationRequired;
    }

    public Integer isSecondaryVisible() {
        return isSecondaryVisible;
    }
}
