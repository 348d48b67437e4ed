package app.currency;

/**
 * The currency configuration cached per user. Nothing in the app reads or writes a field of it
 * yet, so it holds only its key.
 */
public class CurrencyConfigInfo {

    public Long id;

    public CurrencyConfigInfo() {
    }

    public CurrencyConfigInfo(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
