package app.book;

/**
 * A manga book as the catalog answer describes it: whether it is a paid book, and whether reading
 * it is restricted.
 */
public class Book {
    public String id = "";
    public boolean paid;
    public boolean restricted;

    public String getId() {
        return id;
    }

    public boolean isPaid() {
        return paid;
    }

    public boolean isRestricted() {
        return restricted;
    }
}
