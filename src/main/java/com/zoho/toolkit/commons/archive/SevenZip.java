/*
 * Entry point for the 7z backend. Static factories return the compress and extract option builders
 * and create a SevenZipArchiver from either the binary's path or its base directory. The binary's
 * location inside a base directory is resolved by AbstractArchiver.
 */
package com.zoho.toolkit.commons.archive;

import java.nio.file.Path;
import java.util.Objects;

import lombok.NonNull;

public interface SevenZip extends Algorithm<SevenZip> {

    static SevenZipCompress.Builder compressBuilder() {
        return SevenZipCompress.builder();
    }

    static SevenZipExtract.Builder extractBuilder() {
        return SevenZipExtract.builder();
    }

    static SevenZipArchiver archiverBinary(@NonNull Path sevenZBinary) {
        return new SevenZipArchiver(sevenZBinary, false);
    }

    /**
     * @param sevenZBaseDir the directory holding the 7z binary
     */
    static SevenZipArchiver archiverBaseDir(@NonNull Path sevenZBaseDir) {
        // Uses the same constructor as archiverBinary and differs only in the boolean, which is
        // true here because the path is the base directory rather than the binary itself.
        return new SevenZipArchiver(sevenZBaseDir, true);
    }

    /**
     * @param sevenZBaseDir the directory holding the 7z binary
     */
    static Path sevenZBinaryLocation(@NonNull Path sevenZBaseDir) {
        return AbstractArchiver.sevenZBinaryLocation(sevenZBaseDir);
    }

    @Override
    default String algorithm() {
        return "7z";
    }
}
