package app.currency;

/**
 * An area of the currency configuration, cached per user. Nothing in the app reads or writes a
 * field of it yet, so it holds only its key.
 */
public class CurrencyConfigAreaInfo {

    public Long id;

    public CurrencyConfigAreaInfo() {
    }

    public CurrencyConfigAreaInfo(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
