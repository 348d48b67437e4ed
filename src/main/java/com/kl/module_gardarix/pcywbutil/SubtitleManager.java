package com.kl.module_gardarix.pcywbutil;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.log.AppLogger;

/**
 * The VIP-zone player's subtitles: an SRT file (or SRT text) parsed into cues, looked up by play
 * position in milliseconds.
 */
public final class SubtitleManager {
    private static final SubtitleManager INSTANCE = new SubtitleManager();
    private static final Pattern CUE = Pattern.compile(
            "(\\d+):(\\d+):(\\d+)[,.](\\d+)\\s*-->\\s*(\\d+):(\\d+):(\\d+)[,.](\\d+)[^\\n]*\\n([\\s\\S]*?)(?:\\n\\s*\\n|$)");

    private final List<long[]> times = new ArrayList<>();
    private final List<String> texts = new ArrayList<>();

    public static SubtitleManager getInstance() {
        return INSTANCE;
    }

    /** Loads [source] (a file path or SRT text); [offset] ms is added to every cue. True when a cue was read. */
    public synchronized boolean load(String source, long offset) {
        clear();
        try {
            File file = new File(source);
            String srt = file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : source;
            Matcher m = CUE.matcher(srt.replace("\r", ""));
            while (m.find()) {
                times.add(new long[]{millis(m, 1) + offset, millis(m, 5) + offset});
                texts.add(m.group(9).trim());
            }
        } catch (Exception e) {
            AppLogger.INSTANCE.error(e);
        }
        return !times.isEmpty();
    }

    private static long millis(Matcher m, int first) {
        return ((Long.parseLong(m.group(first)) * 60 + Long.parseLong(m.group(first + 1))) * 60
                + Long.parseLong(m.group(first + 2))) * 1000 + Long.parseLong(m.group(first + 3));
    }

    /** The cue shown at [position] ms, or "" between cues. */
    public synchronized String getSubtitleAt(long position) {
        for (int i = 0; i < times.size(); i++) {
            if (position >= times.get(i)[0] && position <= times.get(i)[1]) return texts.get(i);
        }
        return "";
    }

    public synchronized void clear() {
        times.clear();
        texts.clear();
    }
}
