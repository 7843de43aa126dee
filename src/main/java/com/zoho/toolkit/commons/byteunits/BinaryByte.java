package com.zoho.toolkit.commons.byteunits;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import lombok.experimental.UtilityClass;

/**
 * Utility class for converting bytes to various binary units and formatting
 * byte values as human-readable strings.
 * 
 * This class provides methods to convert byte values from one {@link BinaryByteUnit}
 * to another and to format byte counts in prettified binary units (B, KiB, MiB, GiB, TiB, PiB).
 */
@UtilityClass
public class BinaryByte {

    /** Number of bytes in a byte. */
    private static final long B = 1;

    /** Number of bytes in a kibibyte (KiB). */
    private static final long KB = 1024;

    /** Number of bytes in a mebibyte (MiB). */
    private static final long MB = (long) 1024 * 1024;

    /** Number of bytes in a gibibyte (GiB). */
    private static final long GB = (long) 1024 * 1024 * 1024;

    /** Number of bytes in a tebibyte (TiB). */
    private static final long TB = (long) 1024 * 1024 * 1024 * 1024;

    /** Number of bytes in a pebibyte (PiB). */
    private static final long PB = (long) 1024 * 1024 * 1024 * 1024 * 1024;

    /** Symbols for binary units used in formatting. */
    private static final String[] UNITS = {"B", "KiB", "MiB", "GiB", "TiB", "PiB"};

    /**
     * Converts a long byte value to bytes from the given binary unit.
     *
     * @param value    the byte value to convert
     * @param byteUnit the binary unit of the input value
     * @return the converted value in bytes
     */
    public static BigDecimal toBytes(long value, BinaryByteUnit byteUnit) {
        // BigDecimal.valueOf(long) is exact, so every long input reaches the conversion with no
        // rounding.
        return toBytes(BigDecimal.valueOf(value), byteUnit);
    }

    /**
     * Converts a {@link BigDecimal} byte value to bytes from the given binary unit.
     *
     * @param value    the byte value to convert
     * @param byteUnit the binary unit of the input value
     * @return the converted value in bytes
     */
    public static BigDecimal toBytes(BigDecimal value, BinaryByteUnit byteUnit) {
        // For example, toBytes(2, MEBIBYTES) gives 2 * 1,048,576 / 1 = 2097152.
        return conversion(value, byteUnit, B, BinaryByteUnit.BYTES);
    }

    /**
     * Converts a long byte value to kibibytes from the given binary unit.
     *
     * @param value    the byte value to convert
     * @param byteUnit the binary unit of the input value
     * @return the converted value in kibibytes
     */
    public static BigDecimal toKibiBytes(long value, BinaryByteUnit byteUnit) {
        return toKibiBytes(BigDecimal.valueOf(value), byteUnit);
    }

    /**
     * Converts a {@link BigDecimal} byte value to kibibytes from the given binary unit.
     *
     * @param value    the byte value to convert
     * @param byteUnit the binary unit of the input value
     * @return the converted value in kibibytes
     */
    public static BigDecimal toKibiBytes(BigDecimal value, BinaryByteUnit byteUnit) {
        // For example, toKibiBytes(3, MEBIBYTES) gives 3 * 1,048,576 / 1024 = 3072, and
        // toKibiBytes(512, BYTES) gives 0.5.
        return conversion(value, byteUnit, KB, BinaryByteUnit.KIBIBYTES);
    }

    /**
     * Converts a long byte value to mebibytes from the given binary unit.
     *
     * @param value    the byte value to convert
     * @param byteUnit the binary unit of the input value
     * @return the converted value in mebibytes
     */
    public static BigDecimal toMebiBytes(long value, BinaryByteUnit byteUnit) {
        return toMebiBytes(BigDecimal.valueOf(value), byteUnit);
    }

    /**
     * Converts a {@link BigDecimal} byte value to mebibytes from the given binary unit.
     *
     * @param value    the byte value to convert
     * @param byteUnit the binary unit of the input value
     * @return the converted value in mebibytes
     */
    public static BigDecimal toMebiBytes(BigDecimal value, BinaryByteUnit byteUnit) {
        // For example, toMebiBytes(1536, KIBIBYTES) gives 1536 * 1024 / 1,048,576 = 1.5.
        return conversion(value, byteUnit, MB, BinaryByteUnit.MEBIBYTES);
    }

    /**
     * Converts a long byte value to gibibytes from the given binary unit.
     *
     * @param value    the byte value to convert
     * @param byteUnit the binary unit of the input value
     * @return the converted value in gibibytes
     */
    public static BigDecimal toGibiBytes(long value, BinaryByteUnit byteUnit) {
        return toGibiBytes(BigDecimal.valueOf(value), byteUnit);
    }

    /**
     * Converts a {@link BigDecimal} byte value to gibibytes from the given binary unit.
     *
     * @param value    the byte value to convert
     * @param byteUnit the binary unit of the input value
     * @return the converted value in gibibytes
     */
    public static BigDecimal toGibiBytes(BigDecimal value, BinaryByteUnit byteUnit) {
        return conversion(value, byteUnit, GB, BinaryByteUnit.GIBIBYTES);
    }

    /**
     * Converts a long byte value to tebibytes from the given binary unit.
     *
     * @param value    the byte value to convert
     * @param byteUnit the binary unit of the input value
     * @return the converted value in tebibytes
     */
    public static BigDecimal toTebiBytes(long value, BinaryByteUnit byteUnit) {
        return toTebiBytes(BigDecimal.valueOf(value), byteUnit);
    }

    /**
     * Converts a {@link BigDecimal} byte value to tebibytes from the given binary unit.
     *
     * @param value    the byte value to convert
     * @param byteUnit the binary unit of the input value
     * @return the converted value in tebibytes
     */
    public static BigDecimal toTebiBytes(BigDecimal value, BinaryByteUnit byteUnit) {
        return conversion(value, byteUnit, TB, BinaryByteUnit.TEBIBYTES);
    }

    /**
     * Converts a long byte value to pebibytes from the given binary unit.
     *
     * @param value    the byte value to convert
     * @param byteUnit the binary unit of the input value
     * @return the converted value in pebibytes
     */
    public static BigDecimal toPebiBytes(long value, BinaryByteUnit byteUnit) {
        return toPebiBytes(BigDecimal.valueOf(value), byteUnit);
    }

    /**
     * Converts a {@link BigDecimal} byte value to pebibytes from the given binary unit.
     *
     * @param value    the byte value to convert
     * @param byteUnit the binary unit of the input value
     * @return the converted value in pebibytes
     */
    public static BigDecimal toPebiBytes(BigDecimal value, BinaryByteUnit byteUnit) {
        return conversion(value, byteUnit, PB, BinaryByteUnit.PEBIBYTES);
    }

    /**
     * Converts a {@link BinaryByteUnit} enum to its corresponding multiplier value in bytes.
     *
     * @param byteunit the binary unit
     * @return the equivalent number of bytes as a {@link BigDecimal}
     * @throws IllegalStateException if the given binary unit is unexpected
     */
    private static BigDecimal convertToBigDecimal(BinaryByteUnit byteunit) {
        // A null unit throws NullPointerException from the switch itself. The default branch is
        // reached only by a constant that has no case here.
        switch (byteunit) {
            case BYTES:
                return BigDecimal.valueOf(B);
            case KIBIBYTES:
                return BigDecimal.valueOf(KB);
            case MEBIBYTES:
                return BigDecimal.valueOf(MB);
            case GIBIBYTES:
                return BigDecimal.valueOf(GB);
            case TEBIBYTES:
                return BigDecimal.valueOf(TB);
            case PEBIBYTES:
                return BigDecimal.valueOf(PB);
            default:
                throw new IllegalStateException("Unexpected value: " + byteunit);
        }
    }

    /**
     * Converts a {@link BigDecimal} byte value to a prettified string using binary units (B, KiB, MiB, etc.).
     *
     * @param bytes the byte count
     * @return a human-readable string representing the byte count
     */
    public static String bytesToPrettyString(BigDecimal bytes) {
        // longValue drops the fraction before formatting, so 1536.7 is formatted as 1536 bytes,
        // which is "1.5 KiB".
        return format(bytes.longValue());
    }

    /**
     * Converts a {@link BigInteger} byte value to a prettified string using binary units.
     *
     * @param bytes the byte count
     * @return a human-readable string representing the byte count
     */
    public static String bytesToPrettyString(BigInteger bytes) {
        // Only the long value of the integer is formatted. Values within the long range keep their
        // exact count.
        return format(bytes.longValue());
    }

    /**
     * Converts a double byte value to a prettified string using binary units.
     *
     * @param bytes the byte count
     * @return a human-readable string representing the byte count
     */
    public static String bytesToPrettyString(double bytes) {
        // The cast truncates toward zero, so 1023.9 is formatted as 1023 bytes, still in B.
        return format((long) bytes);
    }

    /**
     * Converts a long byte value to a prettified string using binary units.
     *
     * @param bytes the byte count
     * @return a human-readable string representing the byte count
     */
    public static String bytesToPrettyString(long bytes) {
        return format(bytes);
    }

    /**
     * Formats a long byte value into a human-readable binary unit string (B, KiB, MiB, etc.).
     * 
     * Example: 2048 → "2 KiB"
     * 
     * @param bytes the byte count (must be non-negative)
     * @return a string formatted with the default {@link DecimalFormat} and a unit suffix
     * @throws IllegalArgumentException if bytes < 0
     */
    public static String format(long bytes) {
        // Zero is accepted and yields "0 B".
        if (bytes < 0) {
            throw new IllegalArgumentException("bytes < 0: " + bytes);
        }

        int unitPos = 0;
        double size = bytes;
        // The loop divides by 1024 until the size drops below 1024 or the last entry of UNITS is
        // reached. Because of that cap, values past 1024 PiB stay in PiB with a number of 1024 or
        // more; Long.MAX_VALUE comes out near 8192 PiB.
        while (true) {
            if (size < 1024.0)
                break;
            // Without this stop, unitPos would run past the last index and UNITS[unitPos] would
            // throw ArrayIndexOutOfBoundsException for 1024 PiB or more.
            if (unitPos == UNITS.length - 1)
                break;
            unitPos++;
            size /= 1024.0;
        }
        // A new DecimalFormat is made on every call, since DecimalFormat instances are not
        // synchronized. The default pattern of the default locale keeps at most three fraction
        // digits and groups digits, so 1,234,567 bytes gives "1.177 MiB".
        return new DecimalFormat().format(size) + ' ' + UNITS[unitPos];
    }

    /**
     * Formats a byte value using the specified binary byte unit with default {@link DecimalFormat}.
     *
     * @param bytes            the byte count
     * @param binaryByteUnit   the binary unit (BYTES, KIBIBYTES, etc.)
     * @return formatted string of the byte count in the specified unit
     */
    public static String format(BigDecimal bytes, BinaryByteUnit binaryByteUnit) {
        // The default pattern follows the JVM default locale, so separators and grouping can
        // differ between machines.
        return format(bytes, new DecimalFormat(), binaryByteUnit);
    }

    /**
     * Formats a byte value using the specified binary byte unit and custom format pattern.
     *
     * @param bytes            the byte count
     * @param format           the {@link DecimalFormat} pattern string
     * @param binaryByteUnit   the binary unit (BYTES, KIBIBYTES, etc.)
     * @return formatted string of the byte count in the specified unit
     */
    public static String format(BigDecimal bytes, String format, BinaryByteUnit binaryByteUnit) {
        // A pattern such as "#.##" renders 1.5 as "1.5". A malformed pattern makes the
        // DecimalFormat constructor throw IllegalArgumentException.
        return format(bytes, new DecimalFormat(format), binaryByteUnit);
    }

    /**
     * Formats a byte value using the specified {@link NumberFormat} and binary byte unit.
     *
     * @param bytes            the byte count
     * @param format           the number format
     * @param binaryByteUnit   the binary unit (BYTES, KIBIBYTES, etc.)
     * @return formatted string of the byte count with the corresponding unit
     * @throws IllegalArgumentException if bytes is negative
     */
    public static String format(BigDecimal bytes, NumberFormat format, BinaryByteUnit binaryByteUnit) {
        // The sign test uses the truncated long value of bytes.
        if (bytes.longValue() < 0) {
            throw new IllegalArgumentException("byte value should not less than 0" + bytes);
        }
        // The value is not scaled to the unit; the label is only appended. format(2048, KIBIBYTES)
        // gives "2,048 KiB", not "2 KiB".
        return format.format(bytes) + ' ' + getBinaryByteUnit(binaryByteUnit);
    }

    /**
     * Returns the corresponding string unit label for a given binary byte unit.
     * 
     * Example: {@link BinaryByteUnit#KIBIBYTES} → "KiB"
     *
     * @param binaryByteUnit the binary byte unit
     * @return the unit label (B, KiB, MiB, etc.)
     * @throws IllegalArgumentException if the unit is unknown
     */
    private static String getBinaryByteUnit(BinaryByteUnit binaryByteUnit) {
        // A null unit throws NullPointerException from the switch before the default branch is
        // reached.
        switch (binaryByteUnit) {
            case BYTES:
                return "B";
            case KIBIBYTES:
                return "KiB";
            case MEBIBYTES:
                return "MiB";
            case GIBIBYTES:
                return "GiB";
            case TEBIBYTES:
                return "TiB";
            case PEBIBYTES:
                return "PiB";
            default:
                throw new IllegalArgumentException("Illegal byteunit used.");
        }
    }

    /**
     * Helper method that converts a {@link BigDecimal} value from one binary byte unit to another.
     * 
     * Formula: value * (fromUnitInBytes / toUnitInBytes)
     *
     * @param value             the original value
     * @param byteUnit          the source unit
     * @param toConvert         the divisor of the target unit in bytes
     * @param byteUnitToConvert the target unit
     * @return the converted value
     * @throws IllegalArgumentException if the value exceeds 10^20
     */
    private static BigDecimal conversion(BigDecimal value, BinaryByteUnit byteUnit, long toConvert, BinaryByteUnit byteUnitToConvert) {
        // The limit is inclusive, and it is checked against the value in its source unit, before
        // any scaling. So 10^20 PiB is accepted. compareTo ignores scale, so 1E+20 and
        // 100000000000000000000.00 both pass.
        if (value.compareTo(BigDecimal.TEN.pow(20)) > 0) {
            throw new IllegalArgumentException("Exceeding maximum value.. Maximum value is 10^20");
        }
        // When the units match, the input object is returned as is, with its scale unchanged.
        // divide runs without a MathContext and needs an exact quotient; every divisor is a power
        // of two, so the quotient always terminates.
        return byteUnitToConvert == byteUnit ? value : value.multiply(convertToBigDecimal(byteUnit)).divide(BigDecimal.valueOf(toConvert));
    }
}
