package subtitle;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Reads the text files of a downloaded package (the offline chapter manifests).
 */
public final class SubtitleManager {
    private SubtitleManager() {
    }

    /** The UTF-8 text of the file name inside dir, or "" when it is missing. */
    public static String readText(String dir, String name) throws IOException {
        File file = new File(dir, name);
        if (!file.isFile()) {
            return "";
        }
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
