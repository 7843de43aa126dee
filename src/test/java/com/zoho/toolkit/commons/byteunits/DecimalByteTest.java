/*
 * Covers DecimalByte the same way BinaryByteTest covers BinaryByte, but with 1000-based units. It
 * checks conversions, readable strings and rejection of out-of-range values, with the locale fixed
 * to US for the class. It reuses BinaryByteTest.assertValue so that differences in scale are
 * ignored.
 */
package com.zoho.toolkit.commons.byteunits;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Locale;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static com.zoho.toolkit.commons.byteunits.BinaryByteTest.assertValue;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class DecimalByteTest {

    private static Locale locale;

    @BeforeAll
    static void englishNumbers() {
        locale = Locale.getDefault();
        Locale.setDefault(Locale.US);
    }

    @AfterAll
    static void restoreLocale() {
        Locale.setDefault(locale);
    }

    @Test
    void convertsBothWays() {
        // 2 × 1000 × 1000 = 2000000 bytes.
        assertValue("2000000", DecimalByte.toBytes(2, DecimalByteUnit.MEGABYTES));
        assertValue("0.001", DecimalByte.toKiloBytes(1, DecimalByteUnit.BYTES));
        assertValue("1.5", DecimalByte.toMegaBytes(1500, DecimalByteUnit.KILOBYTES));
        assertValue("0.25", DecimalByte.toGigaBytes(new BigDecimal(250), DecimalByteUnit.MEGABYTES));
        assertValue("1000", DecimalByte.toTeraBytes(1, DecimalByteUnit.PETABYTES));
        assertValue("1", DecimalByte.toPetaBytes(1000, DecimalByteUnit.TERABYTES));
    }

    @Test
    void formatsPrettyStringsAndUnits() {
        // The fraction is dropped, so 999.9 stays below 1 KB.
        assertEquals("999 B", DecimalByte.bytesToPrettyString(999.9));
        // 1024 bytes is 1.024 KB in decimal units, not a whole unit as in binary units.
        assertEquals("1.024 KB", DecimalByte.bytesToPrettyString(1024));
        // 123456789 / 10^6 = 123.456789, rounded to three decimals as 123.457.
        assertEquals("123.457 MB", DecimalByte.bytesToPrettyString(BigInteger.valueOf(123_456_789)));
        assertEquals("1 GB", DecimalByte.bytesToPrettyString(new BigDecimal("1000000000.9")));
        // 9223372036854775807 / 10^15 ≈ 9223.372, kept in PB as the largest unit.
        assertEquals("9,223.372 PB", DecimalByte.bytesToPrettyString(Long.MAX_VALUE));
        assertEquals("2,000 KB", DecimalByte.format(new BigDecimal(2000), DecimalByteUnit.KILOBYTES));
        assertEquals("2.5 TB", DecimalByte.format(new BigDecimal("2.5"), "#.##", DecimalByteUnit.TERABYTES));
    }

    @Test
    void rejectsValuesPastTenToTheTwentiethAndNegativeValues() {
        assertThrows(IllegalArgumentException.class, () -> DecimalByte.toBytes(BigDecimal.TEN.pow(20).add(BigDecimal.ONE), DecimalByteUnit.BYTES));
        // The single-argument format overload rejects negative values as well.
        assertThrows(IllegalArgumentException.class, () -> DecimalByte.format(-1));
        assertThrows(IllegalArgumentException.class, () -> DecimalByte.format(new BigDecimal(-5), "#", DecimalByteUnit.BYTES));
    }
}
