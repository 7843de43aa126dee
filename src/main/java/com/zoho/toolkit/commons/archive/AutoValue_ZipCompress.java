/*
 * Final concrete form of the zip compression options, with method, level, encryption method and
 * thread count. The constructor forwards all thirteen values, in order, to the superclass.
 * toString reports each property by its accessor.
 */
package com.zoho.toolkit.commons.archive;

import java.nio.file.Path;
import java.util.List;

final class AutoValue_ZipCompress extends $AutoValue_ZipCompress {

    /**
     * Parameter order must match the superclass exactly; adjacent String lists share a type, so a
     * mix-up would compile and silently change which entries are included or excluded.
     */
    AutoValue_ZipCompress(boolean enableVerboseOption, Path archiveFile, Path baseDirectory, BaseDirInclusion baseDirInclusion, List<String> entriesToInclude, char[] password, List<String> entriesToExclude, List<String> entriesToIncludeRecursively, List<String> entriesToExcludeRecursively, ZipCompress.Method method, ZipCompress.Level level, ZipCompress.EncryptionMethod encryptionMethod, int noOfThreads) {
        super(enableVerboseOption, archiveFile, baseDirectory, baseDirInclusion, entriesToInclude, password, entriesToExclude, entriesToIncludeRecursively, entriesToExcludeRecursively, method, level, encryptionMethod, noOfThreads);
    }

    @Override
    public final String toString() {
        // The password is shown only as a fixed mask when set and as null when absent, so its
        // characters never appear in this output.
        return "ZipCompress{" + "enableVerboseOption=" + enableVerboseOption() + ", archiveFile=" + archiveFile() + ", baseDirectory=" + baseDirectory() + ", baseDirInclusion=" + baseDirInclusion() + ", entriesToInclude=" + entriesToInclude() + ", password=" + ((password() != null) ? "██" : null) + ", entriesToExclude=" + entriesToExclude() + ", entriesToIncludeRecursively=" + entriesToIncludeRecursively() + ", entriesToExcludeRecursively=" + entriesToExcludeRecursively() + ", method=" + method() + ", level=" + level() + ", encryptionMethod=" + encryptionMethod() + ", noOfThreads=" + noOfThreads() + "}";
    }
}
