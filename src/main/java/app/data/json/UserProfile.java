package app.data.json;

import androidx.annotation.NonNull;

import org.json.JSONObject;

/**
 * The account record the server returns: the user id that the session stores as its access token,
 * the VIP level, flag and expiry, the VIP-zone flag and the profile's nickname and avatar.
 * TokenRecord adds the token.
 */
public class UserProfile {
    public String accessToken;
    public String nickname;
    public String avatarUrl;
    public int vipLevel;
    public int vipFlag;
    public long expireTime;
    public FlagRecord flag;

    public UserProfile() {
    }

    /**
     * Copies every field; flag is shared, not copied.
     */
    public UserProfile(UserProfile profile) {
        this.accessToken = profile.accessToken;
        this.nickname = profile.nickname;
        this.avatarUrl = profile.avatarUrl;
        this.vipLevel = profile.vipLevel;
        this.vipFlag = profile.vipFlag;
        this.expireTime = profile.expireTime;
        this.flag = profile.flag;
    }

    /**
     * Fills the fields from the server record. Their wire keys are not known in this tree, so no
     * field is read yet and each keeps its current value.
     */
    public void readFields(@NonNull JSONObject json) {
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
