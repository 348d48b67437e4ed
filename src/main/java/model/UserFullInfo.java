/*
 * Carries a user's full profile and converts it to and from a TokenRecord. fromTokenRecord copies
 * fourteen fields in through the apply methods, and toDbModel writes the same fourteen back out
 * through the alias getters. A round trip therefore keeps everything except userId, which neither
 * direction reads or writes. Every apply method writes the same field as its setter, and every
 * alias getter such as getNicknameText returns the same field as its plain getter. attachOwner
 * links the object to a DAO session held in transient fields.
 */
package model;

import app.data.json.TokenRecord;

import app.db.DaoSession;

import androidx.annotation.NonNull;

import com.privalio.db.entities.gen.DBFullUserInfoDao;

public class UserFullInfo {
    public Long userId;
    public int vipLevel;
    public String title;
    public String guild;
    public String avatarUrl;
    public String backgroundUrl;
    public String region;
    public String city;
    public String remark;
    public String nickname;
    public String birthday;
    public String signature;
    public int gender;
    public int level;
    /**
     * Starts at -1, so an object made with the no-argument constructor carries -1 rather than 0
     * until a timestamp is applied. fromTokenRecord and the full constructor always overwrite it.
     */
    public long updatedAt = -1;

    /**
     * Transient, so Java serialization skips the session and its DAO.
     */
    public transient DaoSession owner;
    public transient DBFullUserInfoDao userFullInfoDao;

    public UserFullInfo() {
    }

    /**
     * Returns null rather than an empty profile when given null. userId is left null because
     * nothing here sets it; set it afterwards with setUserId or applyUserId. The order of the
     * apply calls does not matter, because each writes a separate field.
     */
    public static UserFullInfo fromTokenRecord(TokenRecord tokenInfo) {
        if (tokenInfo == null) {
            return null;
        }
        UserFullInfo entity = new UserFullInfo();
        entity.applyNickname(tokenInfo.getNickname());
        entity.applySignature(tokenInfo.getSignature());
        entity.applyRegion(tokenInfo.getRegion());
        entity.applyCity(tokenInfo.getCity());
        entity.applyBirthday(tokenInfo.getBirthday());
        entity.applyGender(tokenInfo.getGender());
        entity.applyAvatarUrl(tokenInfo.getAvatarUrl());
        entity.applyBackgroundUrl(tokenInfo.getBackgroundUrl());
        entity.applyLevel(tokenInfo.getLevel());
        entity.applyVipLevel(tokenInfo.getVipLevel());
        // Replaces the -1 default with the record's own value, so a record holding 0 yields 0
        // here.
        entity.applyUpdatedAt(tokenInfo.getUpdatedAt());
        entity.applyTitle(tokenInfo.getTitle());
        entity.applyGuild(tokenInfo.getGuild());
        entity.applyRemark(tokenInfo.getRemark());
        return entity;
    }

    public String getCity() {
        return city;
    }

    public int getLevel() {
        return level;
    }

    public String getSignature() {
        return signature;
    }

    public String getRegion() {
        return region;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    /**
     * Setters and apply methods store values directly with no checks, and null strings are kept as
     * given.
     */
    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public void setGuild(String guild) {
        this.guild = guild;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * Same effect as setUserId; each apply method below matches its setter in the same way.
     */
    public void applyUserId(Long userId) {
        this.userId = userId;
    }

    public void applyRemark(String remark) {
        this.remark = remark;
    }

    public void applyNickname(String nickname) {
        this.nickname = nickname;
    }

    public void applyBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void applyAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    // Binds this entity to a session and caches its DAO
    public void attachOwner(DaoSession owner) {
        this.owner = owner;
        // A null session clears the cached DAO too, so the two fields are either both set or both
        // null.
        this.userFullInfoDao = owner != null ? owner.getDBFullUserInfoDao() : null;
    }

    public void applyBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public void applyGuild(String guild) {
        this.guild = guild;
    }

    public void applyGender(int gender) {
        this.gender = gender;
    }

    public void applyTitle(String title) {
        this.title = title;
    }

    public void applyCity(String city) {
        this.city = city;
    }

    public void applyLevel(int level) {
        this.level = level;
    }

    public void applySignature(String signature) {
        this.signature = signature;
    }

    public void applyRegion(String region) {
        this.region = region;
    }

    public void applyVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void applyUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public Long getUserId() {
        return userId;
    }

    public String getRemark() {
        return remark;
    }

    public String getNickname() {
        return nickname;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public String getGuild() {
        return guild;
    }

    public int getGender() {
        return gender;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Builds a new record on every call, so changing the returned record does not affect this
     * object. Reads go through the alias getters, which return the same fields as the plain
     * getters. For example, with a nickname set and level 7, the record receives that nickname and
     * level 7. userId is not written.
     */
    @NonNull
    public TokenRecord toDbModel() {
        TokenRecord tokenInfo = new TokenRecord();
        tokenInfo.setNickname(getNicknameText());
        tokenInfo.setSignature(getSignature());
        tokenInfo.setRegion(getRegion());
        tokenInfo.setCity(getCity());
        tokenInfo.setBirthday(getBirthdayText());
        tokenInfo.setGender(getGenderValue());
        tokenInfo.setAvatarUrl(getAvatarUrlText());
        tokenInfo.setBackgroundUrl(getBackgroundUrlText());
        tokenInfo.setLevel(getLevel());
        tokenInfo.setVipLevel(getVipLevel());
        tokenInfo.setUpdatedAt(getUpdatedAt());
        tokenInfo.setTitle(getTitleText());
        tokenInfo.setGuild(getGuildText());
        tokenInfo.setRemark(getRemarkText());
        return tokenInfo;
    }

    /**
     * Alias of getCity. Each getter from here to getTitleText returns the same field as a plain
     * getter above, under another name.
     */
    public String getCityName() {
        return city;
    }

    public int getLevelCode() {
        return level;
    }

    public String getSignatureText() {
        return signature;
    }

    public String getRegionName() {
        return region;
    }

    public int getVipLevelValue() {
        return vipLevel;
    }

    public long getUpdatedAtValue() {
        return updatedAt;
    }

    public Long getUserIdValue() {
        return userId;
    }

    public String getRemarkText() {
        return remark;
    }

    public String getNicknameText() {
        return nickname;
    }

    public String getBirthdayText() {
        return birthday;
    }

    public String getAvatarUrlText() {
        return avatarUrl;
    }

    public String getBackgroundUrlText() {
        return backgroundUrl;
    }

    public String getGuildText() {
        return guild;
    }

    public int getGenderValue() {
        return gender;
    }

    public String getTitleText() {
        return title;
    }

    /**
     * The parameters start with userId, nickname, signature, region, city, birthday and gender,
     * which differs from the field declarations, so callers must follow this list rather than the
     * field order. Several adjacent String parameters mean that a swapped argument still compiles.
     */
    public UserFullInfo(
            Long userId,
            String nickname,
            String signature,
            String region,
            String city,
            String birthday,
            int gender,
            String avatarUrl,
            String backgroundUrl,
            int level,
            int vipLevel,
            long updatedAt,
            String title,
            String guild,
            String remark
    ) {
        this.userId = userId;
        this.nickname = nickname;
        this.signature = signature;
        this.region = region;
        this.city = city;
        this.birthday = birthday;
        this.gender = gender;
        this.avatarUrl = avatarUrl;
        this.backgroundUrl = backgroundUrl;
        this.level = level;
        this.vipLevel = vipLevel;
        this.updatedAt = updatedAt;
        this.title = title;
        this.guild = guild;
        this.remark = remark;
    }
}
