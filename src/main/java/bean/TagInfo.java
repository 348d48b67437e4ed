package bean;

/** One tag of a manga book, with how many readers gave it. */
public class TagInfo {
    public String name = "";
    public int count;

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }
}
