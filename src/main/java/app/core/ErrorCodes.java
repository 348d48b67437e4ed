/*
 * Classifies integer result codes for retrying: the ten codes listed in the switch return false,
 * and any other code, including zero or negative ones, returns true.
 */
package app.core;

public class ErrorCodes {

    public static boolean isRetryableCode(int code) {
        switch (code) {
            case 126:
            case 127:
            case 128:
            case 129:
                return false;
            case 1201:
            case 1202:
            case 1203:
            case 1204:
            case 1205:
            case 1206:
                return false;
            default:
                return true;
        }
    }
}
