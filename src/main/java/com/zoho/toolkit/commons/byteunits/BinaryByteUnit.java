package com.zoho.toolkit.commons.byteunits;

/**
 * Enum {@code BinaryByteUnit} represents various units
 * of digital information measured in powers of 1024.
 *
 * <p>These units follow the <strong>binary prefix system</strong> as defined by
 * the International Electrotechnical Commission (IEC), commonly known as:
 * <ul>
 *     <li>{@link #BYTES} — 2⁰ = 1 byte</li>
 *     <li>{@link #KIBIBYTES} — 2¹⁰ = 1024 bytes</li>
 *     <li>{@link #MEBIBYTES} — 2²⁰ = 1024 KiB</li>
 *     <li>{@link #GIBIBYTES} — 2³⁰ = 1024 MiB</li>
 *     <li>{@link #TEBIBYTES} — 2⁴⁰ = 1024 GiB</li>
 *     <li>{@link #PEBIBYTES} — 2⁵⁰ = 1024 TiB</li>
 * </ul>
 *
 * <p>This distinguishes from the decimal (base-10) system used in
 * {@code DecimalByteUnit}, where 1 KB = 1000 B instead of 1024 B.</p>
 *
 * <p>Example usage:
 * <pre>{@code
 * BinaryByteUnit unit = BinaryByteUnit.MEBIBYTES;
 * System.out.println(unit); // prints: MEBIBYTES
 * }</pre>
 *
 * @see DecimalByteUnit
 */
public enum BinaryByteUnit {

    /** Represents 1 byte = 8 bits. */
    BYTES,

    /** Represents 1 KiB = 1024 bytes. */
    KIBIBYTES,

    /** Represents 1 MiB = 1024 KiB = 1,048,576 bytes. */
    MEBIBYTES,

    /** Represents 1 GiB = 1024 MiB = 1,073,741,824 bytes. */
    GIBIBYTES,

    /** Represents 1 TiB = 1024 GiB = 1,099,511,627,776 bytes. */
    TEBIBYTES,

    /** Represents 1 PiB = 1024 TiB = 1,125,899,906,842,624 bytes. */
    PEBIBYTES
}
