/*
 * Stores one user's gem and coin balances alongside the user id, and attachOwner links the record
 * to a DAO session. The balance getters and apply methods are aliases over the same fields, and
 * every change replaces a value outright rather than adding to it.
 */
package model;

import app.db.DaoSession;

import com.privalio.db.entities.gen.DBUserAssetsDao;

public class UserAssets {
    public Long assetsId;
    public long gems;
    public long coins;
    public String userId;

    public transient DaoSession owner;
    public transient DBUserAssetsDao userAssetsDao;

    /**
     * Arguments come in the order id, user, coins, gems, which differs from the field
     * declarations, so callers must pass coins before gems.
     */
    public UserAssets(
            Long assetsId,
            String userId,
            long coins,
            long gems
    ) {
        this.assetsId = assetsId;
        this.userId = userId;
        this.coins = coins;
        this.gems = gems;
    }

    // Binds this entity to a session and caches its DAO
    public void attachOwner(DaoSession owner) {
        this.owner = owner;
        // A null session clears the cached DAO as well.
        this.userAssetsDao = owner != null ? owner.getDBUserAssetsDao() : null;
    }

    public Long getAssetsId() {
        return assetsId;
    }

    public long getGems() {
        return gems;
    }

    public long getCoins() {
        return coins;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Same value as getGems; getCoinBalance and getUserIdValue likewise alias getCoins and
     * getUserId.
     */
    public long getGemBalance() {
        return gems;
    }

    public long getCoinBalance() {
        return coins;
    }

    public String getUserIdValue() {
        return userId;
    }

    public void setAssetsId(Long assetsId) {
        this.assetsId = assetsId;
    }

    public void setGems(long gems) {
        this.gems = gems;
    }

    public void setCoins(long coins) {
        this.coins = coins;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void applyGems(long gems) {
        this.gems = gems;
    }

    public void applyCoins(long coins) {
        this.coins = coins;
    }

    public void applyUserId(String userId) {
        this.userId = userId;
    }

    public UserAssets() {}
}
