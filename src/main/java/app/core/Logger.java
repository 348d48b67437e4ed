/*
 * Wraps LoggerFactory with an on/off switch. Each debug, info and error call forwards to its
 * WithTag variant using the stored tag, and that variant writes only while enabled is true.
 */
package app.core;

import logging.LoggerFactory;

public class Logger {

    public String tag = "";

    /**
     * Starts false, so nothing is written until setEnabled(true) is called, for example through
     * LogFacade.setLoggingEnabled.
     */
    public boolean enabled = false;

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void debug(String message) {
        debugWithTag(tag, message);
    }

    public void debugWithTag(String tag, String message) {
        if (enabled) LoggerFactory.withTag(tag).d(message);
    }

    public void errorWithTag(String tag, Throwable e, String message) {
        if (enabled) LoggerFactory.withTag(tag).e(e, message);
    }

    public void error(Throwable e, String message) {
        errorWithTag(tag, e, message);
    }

    public void info(String message) {
        infoWithTag(tag, message);
    }

    public void infoWithTag(String tag, String message) {
        if (enabled) LoggerFactory.withTag(tag).i(message);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
