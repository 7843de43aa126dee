/*
 * Final concrete form of the 7z extraction options. The constructor passes all eleven values,
 * unchanged and in the same order, to the superclass. toString reports every property, including
 * the extraction size limit and thread count.
 */
package com.zoho.toolkit.commons.archive;

import java.nio.file.Path;
import java.util.List;

final class AutoValue_SevenZipExtract extends $AutoValue_SevenZipExtract {

    /**
     * Order must mirror the superclass constructor; the three exclude and recursive String lists
     * sit next to each other and a swap would not be caught by the compiler.
     */
    AutoValue_SevenZipExtract(boolean enableVerboseOption, Path archiveFile, Path destination, List<String> entriesToInclude, boolean ignoreWarningsWhileReadingFileSize, char[] password, List<String> entriesToExclude, List<String> entriesToIncludeRecursively, List<String> entriesToExcludeRecursively, int noOfThreads, long maxExtractionLimitInBytes) {
        super(enableVerboseOption, archiveFile, destination, entriesToInclude, ignoreWarningsWhileReadingFileSize, password, entriesToExclude, entriesToIncludeRecursively, entriesToExcludeRecursively, noOfThreads, maxExtractionLimitInBytes);
    }

    @Override
    public final String toString() {
        // A non-null password is replaced by a fixed mask and a null one prints as null, so the
        // secret never reaches logs built from this string.
        return "SevenZipExtract{" + "enableVerboseOption=" + enableVerboseOption() + ", archiveFile=" + archiveFile() + ", destination=" + destination() + ", entriesToInclude=" + entriesToInclude() + ", ignoreWarningsWhileReadingFileSize=" + ignoreWarningsWhileReadingFileSize() + ", password=" + ((password() != null) ? "██" : null) + ", entriesToExclude=" + entriesToExclude() + ", entriesToIncludeRecursively=" + entriesToIncludeRecursively() + ", entriesToExcludeRecursively=" + entriesToExcludeRecursively() + ", noOfThreads=" + noOfThreads() + ", maxExtractionLimitInBytes=" + maxExtractionLimitInBytes() + "}";
    }
}
