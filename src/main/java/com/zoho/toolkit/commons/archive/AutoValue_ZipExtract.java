/*
 * Final concrete form of the zip extraction options. The constructor passes all eleven values, in
 * order, to the superclass. toString reports each one, including the size limit and whether
 * file-size warnings are ignored.
 */
package com.zoho.toolkit.commons.archive;

import java.nio.file.Path;
import java.util.List;

final class AutoValue_ZipExtract extends $AutoValue_ZipExtract {

    /**
     * Keep this order identical to the superclass constructor; the neighbouring String list
     * parameters would accept each other's values without a compile error.
     */
    AutoValue_ZipExtract(boolean enableVerboseOption, Path archiveFile, Path destination, List<String> entriesToInclude, boolean ignoreWarningsWhileReadingFileSize, char[] password, List<String> entriesToExclude, List<String> entriesToIncludeRecursively, List<String> entriesToExcludeRecursively, int noOfThreads, long maxExtractionLimitInBytes) {
        super(enableVerboseOption, archiveFile, destination, entriesToInclude, ignoreWarningsWhileReadingFileSize, password, entriesToExclude, entriesToIncludeRecursively, entriesToExcludeRecursively, noOfThreads, maxExtractionLimitInBytes);
    }

    @Override
    public final String toString() {
        // A set password prints only as a fixed mask and a missing one as null, keeping the
        // characters out of any logged description.
        return "ZipExtract{" + "enableVerboseOption=" + enableVerboseOption() + ", archiveFile=" + archiveFile() + ", destination=" + destination() + ", entriesToInclude=" + entriesToInclude() + ", ignoreWarningsWhileReadingFileSize=" + ignoreWarningsWhileReadingFileSize() + ", password=" + ((password() != null) ? "██" : null) + ", entriesToExclude=" + entriesToExclude() + ", entriesToIncludeRecursively=" + entriesToIncludeRecursively() + ", entriesToExcludeRecursively=" + entriesToExcludeRecursively() + ", noOfThreads=" + noOfThreads() + ", maxExtractionLimitInBytes=" + maxExtractionLimitInBytes() + "}";
    }
}
