/*
 * Turns a login endpoint's JSON answer into typed objects with one shared Gson instance.
 * parseUserDetailsV2 calls parseUser to read the "user" member and requires a non-null "token". It
 * then picks the subclass that matches the user's type. parseCountryList reads the "countries"
 * array into CountryResponse objects, and returns null when that member is missing or is JSON
 * null.
 */
package co.valmera.app.data.model.login_signup_otp;

import co.valmera.app.data.model.signups.CountryResponse;
import co.valmera.app.utils.AppConstants;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;

/**
 * A logged-in user and their access token, read from a login endpoint's answer.
 */
public class UserLoginDetails {
    private static final Gson GSON = new Gson();

    private User user;
    private String token;

    public User getUser() {
        return user;
    }

    public String getToken() {
        return token;
    }

    /** The details of the answer's user, of that user's type; null without a user or a token. */
    public static UserLoginDetails parseUserDetailsV2(JsonObject json) {
        User user = parseUser(json);
        JsonElement token = json.get("token");
        if (user == null || token == null || token.isJsonNull()) return null;
        UserLoginDetails details;
        // For example, a user whose type equals STUDENT's value yields StudentLoginDetails. A type
        // that none of the four branches matches still yields a base UserLoginDetails, with the
        // user and token set.
        if (user.getType() == AppConstants.UserType.TUTOR.getValue()) details = new TutorLoginDetails();
        else if (user.getType() == AppConstants.UserType.STUDENT.getValue()) details = new StudentLoginDetails();
        else if (user.getType() == AppConstants.UserType.PARENT.getValue()) details = new ParentLoginDetails();
        else if (user.getType() == AppConstants.UserType.GUEST.getValue()) details = new GuestLoginDetails();
        else details = new UserLoginDetails();
        details.user = user;
        details.token = token.getAsString();
        return details;
    }

    public static User parseUser(JsonObject json) {
        JsonElement user = json.get("user");
        return user == null || user.isJsonNull() ? null : GSON.fromJson(user, User.class);
    }

    public static ArrayList<CountryResponse> parseCountryList(JsonObject json) {
        JsonElement countries = json.get("countries");
        return countries == null || countries.isJsonNull() ? null
                : GSON.fromJson(countries, new TypeToken<ArrayList<CountryResponse>>() {}.getType());
    }
}
