package logging;

import com.orhanobut.logger.Logger;
import com.orhanobut.logger.Printer;

/**
 * Hands out com.orhanobut.logger printers for a tag.
 */
public class LoggerFactory {

    /** The shared Logger printer, tagged with {@code tag} as the library tags it. */
    public static Printer withTag(String tag) {
        return Logger.t(tag);
    }

    public static Printer createPrinter(String tag) {
        return withTag(tag);
    }
}
