/*
 * Maps an input of 80 to one of two ResultCodes values chosen by the flag; every other input gives
 * -1.
 */
package app.status;

import app.codes.ResultCodes;

public class StatusMapper {
    public static int resolveCode(int value, boolean enabled) {
        if (value != 80) {
            return -1;
        }
        return enabled ? ResultCodes.enabledValue : ResultCodes.disabledValue;
    }
}
