/*
 * Carries a signed-in social account's profile fields and can be written to and rebuilt from an
 * Android Parcel. Identity rests on userId alone: equals and hashCode ignore every other field.
 * The parcel field order is fixed and must match between writeToParcel and the Parcel constructor.
 */
package app.container;

import android.os.Parcel;
import android.os.Parcelable;

public class SocialUser implements Parcelable {

    public String userId;
    public String username;
    public String fullName;
    public String email;
    public String profilePictureUrl;
    public String pageLink;
    public String accessToken;

    public SocialUser() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class comparison, so a subclass instance never equals a plain SocialUser.
        if (o == null || SocialUser.class != o.getClass()) return false;

        SocialUser that = (SocialUser) o;

        // Two users whose ids are both null are equal.
        return userId != null ? userId.equals(that.userId) : that.userId == null;
    }

    @Override
    public int hashCode() {
        return userId != null ? userId.hashCode() : 0;
    }

    @Override
    public String toString() {
        // Separates each field with a blank line; every field, the access token included, is
        // printed.
        return "SocialUser {"
            + "\n\n"
            + "userId="
            + userId
            + "\n\n"
            + "username="
            + username
            + "\n\n"
            + "fullName="
            + fullName
            + "\n\n"
            + "email="
            + email
            + "\n\n"
            + "profilePictureUrl="
            + profilePictureUrl
            + "\n\n"
            + "pageLink="
            + pageLink
            + "\n\n"
            + "accessToken="
            + accessToken
            + "\n\n"
            + "}";
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is userId, accessToken, profilePictureUrl, username, fullName, email, pageLink;
        // reordering here without the constructor would shift values into the wrong fields.
        dest.writeString(this.userId);
        dest.writeString(this.accessToken);
        dest.writeString(this.profilePictureUrl);
        dest.writeString(this.username);
        dest.writeString(this.fullName);
        dest.writeString(this.email);
        dest.writeString(this.pageLink);
    }

    /**
     * Reads in exactly the write order above.
     */
    public SocialUser(Parcel in) {
        this.userId = in.readString();
        this.accessToken = in.readString();
        this.profilePictureUrl = in.readString();
        this.username = in.readString();
        this.fullName = in.readString();
        this.email = in.readString();
        this.pageLink = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild instances from a parcel.
     */
    public static final Parcelable.Creator<SocialUser> CREATOR = new Parcelable.Creator<SocialUser>() {
        @Override
        public SocialUser createFromParcel(Parcel source) {
            return new SocialUser(source);
        }

        @Override
        public SocialUser[] newArray(int size) {
            return new SocialUser[size];
        }
    };
}
