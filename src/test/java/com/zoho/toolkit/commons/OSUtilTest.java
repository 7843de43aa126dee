/*
 * Pins OSUtil's answers for a Linux host: currentOS is Linux, which counts as Unix and not as
 * Windows or Mac; on other systems this test fails.
 */
package com.zoho.toolkit.commons;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class OSUtilTest {

    @Test
    void tellsThisLinuxMachine() {
        assertEquals(OSUtil.SimpleOS.Linux, OSUtil.currentOS());
        assertTrue(OSUtil.isLinux());
        assertTrue(OSUtil.isUnix());
        assertFalse(OSUtil.isWindows());
        assertFalse(OSUtil.isMac());
    }
}
