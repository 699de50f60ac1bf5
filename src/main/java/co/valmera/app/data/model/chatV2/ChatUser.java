/*
 * Holds a chat user's identity, role, reply right and admin flag, and passes them between Android
 * components as a Parcelable. Getters expose the private fields read-only, and the class has no
 * setters. writeToParcel and createFromParcel must keep the same field order. The nested
 * Permissions object is flattened into one int on the way out and rebuilt from it on the way in.
 */
package co.valmera.app.data.model.chatV2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user that a chat can reach: a recipient to pick, or a participant of a conversation.
 */
public class ChatUser implements Parcelable {

    private int userId;
    private String name;
    private String subName;
    private String imageUrl;
    /** 2 parent, 3 faculty. */
    private int userType;
    /** 1 when the participant may reply in the conversation, 0 when not. */
    private int canReply;
    private Permissions permissions;

    public int getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getSubName() {
        return subName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getUserType() {
        return userType;
    }

    public int getCanReply() {
        return canReply;
    }

    public Permissions getPermissions() {
        return permissions;
    }

    /** What the user may do in the chat. */
    public static class Permissions {

        /**
         * This is kept as an int, so isAdmin() returns the raw number rather than a boolean.
         */
        private int isAdmin;

        public int isAdmin() {
            return isAdmin;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(userId);
        dest.writeString(name);
        dest.writeString(subName);
        dest.writeString(imageUrl);
        dest.writeInt(userType);
        dest.writeInt(canReply);
        // -1 marks a missing Permissions. createFromParcel rebuilds Permissions only for other
        // values, so a stored isAdmin of -1 also comes back as null permissions.
        dest.writeInt(permissions == null ? -1 : permissions.isAdmin);
    }

    public static final Creator<ChatUser> CREATOR = new Creator<ChatUser>() {
        @Override
        public ChatUser createFromParcel(Parcel in) {
            // The nested Creator can assign the private fields directly because it is declared
            // inside ChatUser.
            ChatUser user = new ChatUser();
            user.userId = in.readInt();
            user.name = in.readString();
            user.subName = in.readString();
            user.imageUrl = in.readString();
            user.userType = in.readInt();
            user.canReply = in.readInt();
            int isAdmin = in.readInt();
            if (isAdmin != -1) {
                user.permissions = new Permissions();
                user.permissions.isAdmin = isAdmin;
            }
            return user;
        }

        @Override
        public ChatUser[] newArray(int size) {
            return new ChatUser[size];
        }
    };
}
