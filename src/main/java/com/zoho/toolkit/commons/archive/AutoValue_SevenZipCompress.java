/*
 * Final concrete form of the 7z compression options. The constructor forwards all fourteen values,
 * unchanged and in the same order, to the superclass that holds them. toString lists every
 * property through its accessor.
 */
package com.zoho.toolkit.commons.archive;

import java.nio.file.Path;
import java.util.List;

final class AutoValue_SevenZipCompress extends $AutoValue_SevenZipCompress {

    /**
     * Argument order must match the superclass constructor exactly: four adjacent String lists
     * share a type, so swapping two of them would still compile.
     */
    AutoValue_SevenZipCompress(boolean enableVerboseOption, Path archiveFile, Path baseDirectory, BaseDirInclusion baseDirInclusion, List<String> entriesToInclude, char[] password, List<String> entriesToExclude, List<String> entriesToIncludeRecursively, List<String> entriesToExcludeRecursively, SevenZipCompress.Method method, SevenZipCompress.Level level, int noOfThreads, int memoryPercentage, boolean encryptHeader) {
        super(enableVerboseOption, archiveFile, baseDirectory, baseDirInclusion, entriesToInclude, password, entriesToExclude, entriesToIncludeRecursively, entriesToExcludeRecursively, method, level, noOfThreads, memoryPercentage, encryptHeader);
    }

    @Override
    public final String toString() {
        // The password characters never appear in the string. A non-null password prints as a
        // fixed mask and a null one prints as null, so the options can be logged without revealing
        // it.
        return "SevenZipCompress{" + "enableVerboseOption=" + enableVerboseOption() + ", archiveFile=" + archiveFile() + ", baseDirectory=" + baseDirectory() + ", baseDirInclusion=" + baseDirInclusion() + ", entriesToInclude=" + entriesToInclude() + ", password=" + ((password() != null) ? "██" : null) + ", entriesToExclude=" + entriesToExclude() + ", entriesToIncludeRecursively=" + entriesToIncludeRecursively() + ", entriesToExcludeRecursively=" + entriesToExcludeRecursively() + ", method=" + method() + ", level=" + level() + ", noOfThreads=" + noOfThreads() + ", memoryPercentage=" + memoryPercentage() + ", encryptHeader=" + encryptHeader() + "}";
    }
}
