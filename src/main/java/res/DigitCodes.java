package res;

/**
 * The codes of the user-id digit overlay: UserSession turns each character of the user id into
 * one of these, and the overlay draws the list. A digit's code is the digit itself; any other
 * character gets nonDigit.
 */
public final class DigitCodes {
	public static final int digit0 = 0;
	public static final int digit1 = 1;
	public static final int digit2 = 2;
	public static final int digit3 = 3;
	public static final int digit4 = 4;
	public static final int digit5 = 5;
	public static final int digit6 = 6;
	public static final int digit7 = 7;
	public static final int digit8 = 8;
	public static final int digit9 = 9;
	public static final int nonDigit = -1;
}
