/*
 * Finds out the host operating system once, from the os.name system property when the class loads,
 * and answers every query from that cached value. Lombok's UtilityClass makes all members static,
 * so each method reads the single CURRENT_OS field.
 */
package com.zoho.toolkit.commons;

import java.util.Locale;

import lombok.experimental.UtilityClass;

@UtilityClass
public class OSUtil {

    public SimpleOS currentOS() {
        return CURRENT_OS;
    }

    public boolean isWindows() {
        return CURRENT_OS == SimpleOS.Windows;
    }

    public boolean isLinux() {
        return CURRENT_OS == SimpleOS.Linux;
    }

    public boolean isMac() {
        return CURRENT_OS == SimpleOS.Mac;
    }

    /**
     * Because Solaris and SunOS map to Linux in simpleOS, they count as Unix here too.
     */
    public boolean isUnix() {
        return isLinux() || isMac();
    }

    private final SimpleOS CURRENT_OS;
    static {
        String osString = System.getProperty("os.name").trim().toLowerCase(Locale.ENGLISH);
        CURRENT_OS = simpleOS(osString);
    }

    /**
     * A name starting with mac gives Mac; a name containing windows gives Windows; solaris, linux
     * or sunos all give Linux; anything else gives Unknown. For example, "SunOS" is lowercased to
     * "sunos" and gives Linux.
     */
    private SimpleOS simpleOS(String osString) {
        if(osString == null) return SimpleOS.Unknown;
        osString = osString.toLowerCase(Locale.ENGLISH);
        if(osString.startsWith("mac")) {
            return SimpleOS.Mac;
        } else if (osString.contains("windows")) {
            return SimpleOS.Windows;
        } else if (osString.contains("solaris") || osString.contains("linux") || osString.contains("sunos")) {
            return SimpleOS.Linux;
        } else {
            return SimpleOS.Unknown;
        }
    }

    public enum SimpleOS {
        Windows, Linux, Mac, Unknown
    }

}
