package entity;

/**
 * One row of the profile page: its type (what a tap edits: 0 name, 1 avatar, 2 birthday, 3 country,
 * 4 gender), label, shown value, picture URL (the avatar row) and trailing icon.
 */
public class LoadingDialog {
    private final int type;
    private final String label;
    private String value;
    private String imageUrl;
    private final int icon;

    public LoadingDialog(int type, String label, String value, String imageUrl, int icon) {
        this.type = type;
        this.label = label;
        this.value = value;
        this.imageUrl = imageUrl;
        this.icon = icon;
    }

    public int getItemType() {
        return type;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getIcon() {
        return icon;
    }
}
