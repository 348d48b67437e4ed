package country;

import java.io.Serializable;

/** A country or region the user can choose: its code, shown name, flag and whether it is chosen. */
public class Country implements Serializable {
    private final String code;
    private final String name;
    private final String iconUrl;
    private final int iconRes;
    private boolean selected;

    public Country(String code, String name, String iconUrl, int iconRes) {
        this.code = code;
        this.name = name;
        this.iconUrl = iconUrl;
        this.iconRes = iconRes;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getIconRes() {
        return iconRes;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
