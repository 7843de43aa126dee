/*
 * Checks that BinaryByte converts between 1024-based units, formats byte counts as readable
 * strings, and rejects negative values or values above 10^20. The default locale is set to US for
 * the whole class, so expected strings use "," for grouping and "." for decimals. The previous
 * locale is restored afterwards. assertValue compares BigDecimals while ignoring scale and is also
 * used by DecimalByteTest.
 */
package com.zoho.toolkit.commons.byteunits;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Locale;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class BinaryByteTest {

    private static Locale locale;

    @BeforeAll
    static void englishNumbers() {
        // The previous default is saved first so restoreLocale can put it back for later test
        // classes in the same JVM.
        locale = Locale.getDefault();
        Locale.setDefault(Locale.US);
    }

    @AfterAll
    static void restoreLocale() {
        Locale.setDefault(locale);
    }

    static void assertValue(String expected, BigDecimal actual) {
        // BigDecimal.equals counts scale, so 0.50 and 0.5 would differ; stripping trailing zeros
        // makes them compare equal.
        assertEquals(new BigDecimal(expected).stripTrailingZeros(), actual.stripTrailingZeros());
    }

    @Test
    void convertsBothWays() {
        // 2 × 1024 × 1024 = 2097152 bytes.
        assertValue("2097152", BinaryByte.toBytes(2, BinaryByteUnit.MEBIBYTES));
        assertValue("0.5", BinaryByte.toKibiBytes(512, BinaryByteUnit.BYTES));
        assertValue("1.5", BinaryByte.toMebiBytes(1536, BinaryByteUnit.KIBIBYTES));
        assertValue("0.5", BinaryByte.toGibiBytes(new BigDecimal(512), BinaryByteUnit.MEBIBYTES));
        assertValue("1024", BinaryByte.toTebiBytes(1, BinaryByteUnit.PEBIBYTES));
        assertValue("1", BinaryByte.toPebiBytes(1024, BinaryByteUnit.TEBIBYTES));
        assertValue("3", BinaryByte.toGibiBytes(3, BinaryByteUnit.GIBIBYTES));
    }

    @Test
    void formatsPrettyStringsAndUnits() {
        assertEquals("0 B", BinaryByte.bytesToPrettyString(0));
        // The .9 is dropped rather than rounded, so 1023.9 stays below 1 KiB and prints as 1,023
        // B.
        assertEquals("1,023 B", BinaryByte.bytesToPrettyString(1023.9));
        // 1536/1024 = 1.5 exactly; keeping the .7 would give about 1.501.
        assertEquals("1.5 KiB", BinaryByte.bytesToPrettyString(new BigDecimal("1536.7")));
        // 1234567 / 1048576 ≈ 1.17737, shown with three decimals as 1.177.
        assertEquals("1.177 MiB", BinaryByte.bytesToPrettyString(BigInteger.valueOf(1_234_567)));
        // Long.MAX_VALUE is about 2^63 bytes, and 2^63 / 2^50 = 8192, so it stays in PiB with a
        // grouped number.
        assertEquals("8,192 PiB", BinaryByte.bytesToPrettyString(Long.MAX_VALUE));
        assertEquals("2,048 KiB", BinaryByte.format(new BigDecimal(2048), BinaryByteUnit.KIBIBYTES));
        // The "#.##" pattern rounds 1.456 to 1.46.
        assertEquals("1.46 GiB", BinaryByte.format(new BigDecimal("1.456"), "#.##", BinaryByteUnit.GIBIBYTES));
    }

    @Test
    void rejectsValuesPastTenToTheTwentiethAndNegativeValues() {
        final BigDecimal limit = BigDecimal.TEN.pow(20);
        // Exactly 10^20 is accepted; the next line shows that one more is rejected.
        assertEquals(limit, BinaryByte.toBytes(limit, BinaryByteUnit.BYTES));
        assertThrows(IllegalArgumentException.class, () -> BinaryByte.toKibiBytes(limit.add(BigDecimal.ONE), BinaryByteUnit.BYTES));
        assertThrows(IllegalArgumentException.class, () -> BinaryByte.bytesToPrettyString(-1));
        assertThrows(IllegalArgumentException.class, () -> BinaryByte.format(new BigDecimal(-1), BinaryByteUnit.BYTES));
    }
}
