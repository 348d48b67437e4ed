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
    /** The login outcome code (-1, 1 or 2) and the server's message with it. */
    public int code;
    public String message;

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
        this.signature = profile.signature;
        this.region = profile.region;
        this.city = profile.city;
        this.birthday = profile.birthday;
        this.gender = profile.gender;
        this.backgroundUrl = profile.backgroundUrl;
        this.level = profile.level;
        this.updatedAt = profile.updatedAt;
        this.title = profile.title;
        this.guild = profile.guild;
        this.remark = profile.remark;
        this.host = profile.host;
        this.countryCode = profile.countryCode;
        this.facebookId = profile.facebookId;
        this.googleId = profile.googleId;
    }

    /**
     * Fills the fields from the server record. Their wire keys are not known in this tree, so no
     * field is read yet and each keeps its current value.
     */
    public void readFields(@NonNull JSONObject json) {
    }

    /** The user id, which is the access token the session stores. */
    public String getUserId() {
        return accessToken;
    }

    /** The host that the avatar path is relative to. */
    public String host = "";

    /** The Google and Facebook accounts linked to this one; empty while none is. */
    public String facebookId;
    public String googleId;

    /** The country or region the user chose, by its code. */
    public String countryCode = "";

    public String getHost() {
        return host;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    /**
     * The further profile fields that the stored full user info (model.UserFullInfo) keeps. Their
     * wire keys are not known in this tree either, so readFields leaves them as they are.
     */
    public String signature;
    public String region;
    public String city;
    public String birthday;
    public int gender;
    public String backgroundUrl;
    public int level;
    public long updatedAt;
    public String title;
    public String guild;
    public String remark;

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGuild() {
        return guild;
    }

    public void setGuild(String guild) {
        this.guild = guild;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
