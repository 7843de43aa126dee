/*
 * Declares the algorithm-name accessor shared by archive option types and archivers.
 */
package com.zoho.toolkit.commons.archive;

interface Algorithm<A> {
    String algorithm();
}
