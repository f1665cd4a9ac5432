/*
 * Holds one shared link pattern, which callers compile on first use and then reuse.
 */
package com.helpshift.util;

import java.util.regex.Pattern;

/**
 * Patterns of links in message text.
 */
public final class UrlPatterns {

    private UrlPatterns() {
    }

    /**
     * Links with any scheme. Null until its first user compiles it.
     */
    public static Pattern urlPattern;
}
