package com.zoho.toolkit.commons.byteunits;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import lombok.experimental.UtilityClass;

/**
 * Utility class for converting dataunits and formatting
 * byte values as human-readable strings.
 *
 * <p>This class provides methods to convert byte values between
 * various {@link DecimalByteUnit}s (bytes, KB, MB, GB, TB, PB)
 * and to format raw byte counts into prettified decimal strings
 * using the conventional base-10 (1000-based) system.
 *
 * <p>In the decimal system:
 * <ul>
 *     <li>1 KB = 1000 bytes</li>
 *     <li>1 MB = 1000 KB</li>
 *     <li>1 GB = 1000 MB</li>
 *     <li>1 TB = 1000 GB</li>
 *     <li>1 PB = 1000 TB</li>
 * </ul>
 *
 * <p>Example usage:
 * <pre>{@code
 * BigDecimal kb = DecimalByte.toKiloBytes(1, DecimalByteUnit.BYTES); // 0.001 KB
 * String formatted = DecimalByte.bytesToPrettyString(123456789); // "123.457 MB"
 * String formatted2 = DecimalByte.format(new BigDecimal(2), DecimalByteUnit.KILOBYTES); // "2 KB"
 * }</pre>
 */
@UtilityClass
public class DecimalByte {

    /** Number of bytes in a decimal byte (B). */
    private static final long B = 1;

    /** Number of bytes in a decimal kilobyte (KB). */
    private static final long KB = 1000;

    /** Number of bytes in a decimal megabyte (MB). */
    private static final long MB = (long) 1000 * 1000;

    /** Number of bytes in a decimal gigabyte (GB). */
    private static final long GB = (long) 1000 * 1000 * 1000;

    /** Number of bytes in a decimal terabyte (TB). */
    private static final long TB = (long) 1000 * 1000 * 1000 * 1000;

    /** Number of bytes in a decimal petabyte (PB). */
    private static final long PB = (long) 1000 * 1000 * 1000 * 1000 * 1000;

    /** Symbols for decimal units used in formatting. */
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB", "PB"};

    /**
     * Converts a long byte value to bytes from the given decimal byte unit.
     *
     * @param value    the byte value to convert
     * @param byteUnit the source {@link DecimalByteUnit}
     * @return the converted value in bytes
     */
    public static BigDecimal toBytes(long value, DecimalByteUnit byteUnit) {
        // BigDecimal.valueOf(long) is exact, so every long input reaches the conversion with no
        // rounding.
        return toBytes(BigDecimal.valueOf(value), byteUnit);
    }

    /**
     * Converts a {@link BigDecimal} value from the given decimal unit to bytes.
     *
     * @param value    the value to convert
     * @param byteUnit the source {@link DecimalByteUnit}
     * @return the equivalent size in bytes
     */
    public static BigDecimal toBytes(BigDecimal value, DecimalByteUnit byteUnit) {
        // For example, toBytes(2, MEGABYTES) gives 2 * 1,000,000 / 1 = 2000000.
        return conversion(value, byteUnit, B, DecimalByteUnit.BYTES);
    }

    /**
     * Converts a long byte value to kilobytes.
     *
     * @param value    the byte value to convert
     * @param byteUnit the source {@link DecimalByteUnit}
     * @return the converted value in kilobytes
     */
    public static BigDecimal toKiloBytes(long value, DecimalByteUnit byteUnit) {
        return toKiloBytes(BigDecimal.valueOf(value), byteUnit);
    }

    /**
     * Converts a {@link BigDecimal} value to kilobytes.
     *
     * @param value    the value to convert
     * @param byteUnit the source {@link DecimalByteUnit}
     * @return the equivalent value in kilobytes
     */
    public static BigDecimal toKiloBytes(BigDecimal value, DecimalByteUnit byteUnit) {
        // For example, toKiloBytes(1, BYTES) gives 1 * 1 / 1000 = 0.001, and toKiloBytes(3,
        // MEGABYTES) gives 3000.
        return conversion(value, byteUnit, KB, DecimalByteUnit.KILOBYTES);
    }

    /**
     * Converts a long byte value to megabytes.
     *
     * @param value    the byte value to convert
     * @param byteUnit the source {@link DecimalByteUnit}
     * @return the converted value in megabytes
     */
    public static BigDecimal toMegaBytes(long value, DecimalByteUnit byteUnit) {
        return toMegaBytes(BigDecimal.valueOf(value), byteUnit);
    }

    /**
     * Converts a {@link BigDecimal} value to megabytes.
     *
     * @param value    the value to convert
     * @param byteUnit the source {@link DecimalByteUnit}
     * @return the equivalent value in megabytes
     */
    public static BigDecimal toMegaBytes(BigDecimal value, DecimalByteUnit byteUnit) {
        // For example, toMegaBytes(1500, KILOBYTES) gives 1500 * 1000 / 1,000,000 = 1.5.
        return conversion(value, byteUnit, MB, DecimalByteUnit.MEGABYTES);
    }

    /**
     * Converts a long byte value to gigabytes.
     *
     * @param value    the byte value to convert
     * @param byteUnit the source {@link DecimalByteUnit}
     * @return the converted value in gigabytes
     */
    public static BigDecimal toGigaBytes(long value, DecimalByteUnit byteUnit) {
        return toGigaBytes(BigDecimal.valueOf(value), byteUnit);
    }

    /**
     * Converts a {@link BigDecimal} value to gigabytes.
     *
     * @param value    the value to convert
     * @param byteUnit the source {@link DecimalByteUnit}
     * @return the equivalent value in gigabytes
     */
    public static BigDecimal toGigaBytes(BigDecimal value, DecimalByteUnit byteUnit) {
        return conversion(value, byteUnit, GB, DecimalByteUnit.GIGABYTES);
    }

    /**
     * Converts a long byte value to terabytes.
     *
     * @param value    the byte value to convert
     * @param byteUnit the source {@link DecimalByteUnit}
     * @return the converted value in terabytes
     */
    public static BigDecimal toTeraBytes(long value, DecimalByteUnit byteUnit) {
        return toTeraBytes(BigDecimal.valueOf(value), byteUnit);
    }

    /**
     * Converts a {@link BigDecimal} value to terabytes.
     *
     * @param value    the value to convert
     * @param byteUnit the source {@link DecimalByteUnit}
     * @return the equivalent value in terabytes
     */
    public static BigDecimal toTeraBytes(BigDecimal value, DecimalByteUnit byteUnit) {
        return conversion(value, byteUnit, TB, DecimalByteUnit.TERABYTES);
    }

    /**
     * Converts a long byte value to petabytes.
     *
     * @param value    the byte value to convert
     * @param byteUnit the source {@link DecimalByteUnit}
     * @return the converted value in petabytes
     */
    public static BigDecimal toPetaBytes(long value, DecimalByteUnit byteUnit) {
        return toPetaBytes(BigDecimal.valueOf(value), byteUnit);
    }

    /**
     * Converts a {@link BigDecimal} value to petabytes.
     *
     * @param value    the value to convert
     * @param byteUnit the source {@link DecimalByteUnit}
     * @return the equivalent value in petabytes
     */
    public static BigDecimal toPetaBytes(BigDecimal value, DecimalByteUnit byteUnit) {
        return conversion(value, byteUnit, PB, DecimalByteUnit.PETABYTES);
    }

    /**
     * Converts a {@link DecimalByteUnit} enum to its numeric byte multiplier.
     *
     * @param byteunit the decimal byte unit
     * @return the equivalent number of bytes as a {@link BigDecimal}
     * @throws IllegalStateException if the unit is not recognized
     */
    private static BigDecimal convertToBigDecimal(DecimalByteUnit byteunit) {
        // A null unit throws NullPointerException from the switch itself. The default branch is
        // reached only by a constant that has no case here.
        switch (byteunit) {
            case BYTES:
                return BigDecimal.valueOf(B);
            case KILOBYTES:
                return BigDecimal.valueOf(KB);
            case MEGABYTES:
                return BigDecimal.valueOf(MB);
            case GIGABYTES:
                return BigDecimal.valueOf(GB);
            case TERABYTES:
                return BigDecimal.valueOf(TB);
            case PETABYTES:
                return BigDecimal.valueOf(PB);
            default:
                throw new IllegalStateException("Unexpected value: " + byteunit);
        }
    }

    /**
     * Converts a {@link BigDecimal} byte value to a human-readable string using decimal units.
     *
     * @param bytes the byte count
     * @return a prettified string (e.g., "1.23 GB")
     */
    public static String bytesToPrettyString(BigDecimal bytes) {
        // longValue drops the fraction before formatting, so 1500.7 is formatted as 1500 bytes,
        // which is "1.5 KB".
        return format(bytes.longValue());
    }

    /**
     * Converts a {@link BigInteger} byte value to a human-readable string.
     *
     * @param bytes the byte count
     * @return a prettified string (e.g., "500 MB")
     */
    public static String bytesToPrettyString(BigInteger bytes) {
        // Only the long value of the integer is formatted. Values within the long range keep their
        // exact count.
        return format(bytes.longValue());
    }

    /**
     * Converts a double byte value to a human-readable string.
     *
     * @param bytes the byte count
     * @return a prettified string (e.g., "250.5 KB")
     */
    public static String bytesToPrettyString(double bytes) {
        // The cast truncates toward zero, so 999.9 is formatted as 999 bytes, still in B.
        return format((long) bytes);
    }

    /**
     * Converts a long byte value to a human-readable string.
     *
     * @param bytes the byte count
     * @return a prettified string (e.g., "10 MB")
     */
    public static String bytesToPrettyString(long bytes) {
        return format(bytes);
    }

    /**
     * Formats a byte count into a human-readable string using decimal units (1000-based).
     * 
     * <p>Example:
     * <pre>{@code
     * format(1024) -> "1.024 KB"
     * format(1000000) -> "1 MB"
     * }</pre>
     *
     * @param bytes the byte count (must be ≥ 0)
     * @return a formatted string with units (e.g., "2.5 GB")
     * @throws IllegalArgumentException if the byte count is negative
     */
    public static String format(long bytes) {
        // Zero is accepted and yields "0 B".
        if (bytes < 0) {
            throw new IllegalArgumentException("bytes < 0: " + bytes);
        }

        int unitPos = 0;
        double size = bytes;
        // The loop divides by 1000 until the size drops below 1000 or the last entry of UNITS is
        // reached. Because of that cap, values past 1000 PB stay in PB with a number of 1000 or
        // more; Long.MAX_VALUE comes out near 9223.372 PB.
        while (true) {
            if (size < 1000.0)
                break;
            // Without this stop, unitPos would run past the last index and UNITS[unitPos] would
            // throw ArrayIndexOutOfBoundsException for 1000 PB or more.
            if (unitPos == UNITS.length - 1)
                break;
            unitPos++;
            size /= 1000.0;
        }
        // A new DecimalFormat is made on every call, since DecimalFormat instances are not
        // synchronized. The default pattern keeps at most three fraction digits, so 123,456,789
        // bytes gives "123.457 MB".
        return new DecimalFormat().format(size) + ' ' + UNITS[unitPos];
    }

    /**
     * Formats a {@link BigDecimal} byte value into a readable string containing its unit.
     *
     * @param bytes             the byte value
     * @param decimalByteUnit   the decimal byte unit type
     * @return the formatted string (e.g., "2 KB")
     */
    public static String format(BigDecimal bytes, DecimalByteUnit decimalByteUnit) {
        // The default pattern follows the JVM default locale, so separators and grouping can
        // differ between machines.
        return format(bytes, new DecimalFormat(), decimalByteUnit);
    }

    /**
     * Formats a {@link BigDecimal} with a custom number format and decimal unit.
     *
     * @param bytes             the byte value
     * @param format            custom number format string
     * @param decimalByteUnit   unit type to display
     * @return the formatted string
     */
    public static String format(BigDecimal bytes, String format, DecimalByteUnit decimalByteUnit) {
        // A pattern such as "#.##" renders 2.5 as "2.5". A malformed pattern makes the
        // DecimalFormat constructor throw IllegalArgumentException.
        return format(bytes, new DecimalFormat(format), decimalByteUnit);
    }

    /**
     * Formats a {@link BigDecimal} byte value with a custom {@link NumberFormat}.
     *
     * @param bytes             the byte value
     * @param format            number format instance
     * @param decimalByteUnit   unit type
     * @return formatted string (e.g., "12.5 MB")
     */
    public static String format(BigDecimal bytes, NumberFormat format, DecimalByteUnit decimalByteUnit) {
        // The sign test uses the truncated long value of bytes.
        if (bytes.longValue() < 0) {
            throw new IllegalArgumentException("byte value should not less than 0" + bytes);
        }
        // The value is not scaled to the unit; the label is only appended. format(2000, KILOBYTES)
        // gives "2,000 KB", not "2 KB".
        return format.format(bytes) + ' ' + getDecimalByteUnit(decimalByteUnit);
    }

    /**
     * Returns the string symbol corresponding to a given {@link DecimalByteUnit}.
     *
     * @param decimalByteUnit the decimal unit
     * @return the symbol (e.g., "KB", "MB", "GB")
     * @throws IllegalArgumentException if the unit is invalid
     */
    private static String getDecimalByteUnit(DecimalByteUnit decimalByteUnit) {
        // A null unit throws NullPointerException from the switch before the default branch is
        // reached.
        switch (decimalByteUnit) {
            case BYTES:
                return "B";
            case KILOBYTES:
                return "KB";
            case MEGABYTES:
                return "MB";
            case GIGABYTES:
                return "GB";
            case TERABYTES:
                return "TB";
            case PETABYTES:
                return "PB";
            default:
                throw new IllegalArgumentException("Illegal byteunit used.");
        }
    }

    /**
     * Internal helper method for unit conversion.
     * 
     * <p>Converts a value from one decimal unit to another by scaling it by
     * the ratio between their byte equivalents.</p>
     *
     * @param value               the input value
     * @param decimalUnit         the source unit
     * @param toConvert           the base byte multiplier for {@code decimalUnitToConvert}
     * @param decimalUnitToConvert  the target unit
     * @return the converted {@link BigDecimal}
     * @throws IllegalArgumentException if value exceeds 10^20
     */
    private static BigDecimal conversion(BigDecimal value, DecimalByteUnit decimalUnit, long toConvert, DecimalByteUnit decimalUnitToConvert) {
        // The limit is inclusive, and it is checked against the value in its source unit, before
        // any scaling. So 10^20 PB is accepted. compareTo ignores scale, so 1E+20 and
        // 100000000000000000000.00 both pass.
        if (value.compareTo(BigDecimal.TEN.pow(20)) > 0) {
            throw new IllegalArgumentException("Exceeding maximum value.. Maximum value is 10^20");
        }
        // When the units match, the input object is returned as is, with its scale unchanged.
        // divide runs without a MathContext and needs an exact quotient; every divisor is a power
        // of ten, so the quotient always terminates.
        return decimalUnitToConvert == decimalUnit ? value : value.multiply(convertToBigDecimal(decimalUnit)).divide(BigDecimal.valueOf(toConvert));
    }
}
