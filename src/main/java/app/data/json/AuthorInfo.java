package app.data.json;

import androidx.annotation.NonNull;
import org.json.JSONObject;

/**
 * The author (or owner) of a detail record, stored by LocationConverter. Its wire keys are not known in this tree, so readJson
 * reads none of them.
 */
public class AuthorInfo {
    public String firstName;
    public String lastName;
    public String email;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void readJson(@NonNull JSONObject json) {
    }
}
