package com.zoho.toolkit.commons.byteunits;

/**
 * Enum {@code DecimalByteUnit} represents various levels of digital information
 * measured using the decimal (base-10) system, where each unit is exactly
 * 1000 times the previous one.
 *
 * <p>This system follows the International System of Units (SI), as opposed to
 * the binary (1024-based) system of {@code BinaryByteUnit}.</p>
 *
 * <p>Example usage:
 * <pre>{@code
 * DecimalByteUnit unit = DecimalByteUnit.GIGABYTES;
 * System.out.println(unit); // prints: GIGABYTES
 * }</pre>
 *
 * <p>Relationship among units:</p>
 * <ul>
 *     <li>1 KILOBYTE (KB) &nbsp;&nbsp;= 1000 BYTES</li>
 *     <li>1 MEGABYTE (MB) &nbsp;= 1000 KILOBYTES</li>
 *     <li>1 GIGABYTE (GB) &nbsp;= 1000 MEGABYTES</li>
 *     <li>1 TERABYTE (TB) &nbsp;= 1000 GIGABYTES</li>
 *     <li>1 PETABYTE (PB) &nbsp;= 1000 TERABYTES</li>
 * </ul>
 */
public enum DecimalByteUnit {
    
    /** Represents a single byte (base unit of digital information). */
    BYTES,

    /** Represents 1000 bytes. */
    KILOBYTES,

    /** Represents 1,000,000 bytes (1000 kilobytes). */
    MEGABYTES,

    /** Represents 1,000,000,000 bytes (1000 megabytes). */
    GIGABYTES,

    /** Represents 1,000,000,000,000 bytes (1000 gigabytes). */
    TERABYTES,

    /** Represents 1,000,000,000,000,000 bytes (1000 terabytes). */
    PETABYTES
}
