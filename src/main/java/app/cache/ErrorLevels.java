/*
 * Maps numeric error codes to small integer levels through a fixed switch table.
 */
package app.cache;

public class ErrorLevels {
    // Maps an error code to its level; unknown codes map to 0.
    public static int levelOf(int code) {
        int temp;
        switch (code) {
            case 70001: case 70002: case 70003: {
                temp = 1;
                break;
            }
            case 60001: case 60002: case 60003: {
                temp = 3;
                break;
            }
            // For example, levelOf(80002) lands in this group and returns 2, while 60002 would
            // return 3.
            case 80001: case 80002: case 80003: {
                temp = 2;
                break;
            }
            default: {
                temp = 0;
                break;
            }
        }
        return temp;
    }
}
