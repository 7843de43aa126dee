package com.zoho.toolkit.commons.archive;

import java.nio.file.Path;

import lombok.NonNull;

public interface Zip extends Algorithm<Zip> {

    static ZipCompress.Builder compressBuilder() {
        return ZipCompress.builder();
    }

    static ZipExtract.Builder extractBuilder() {
        return ZipExtract.builder();
    }

    /**
     * Takes the 7z binary itself, unlike archiverBaseDir.
     */
    static ZipArchiver archiverBinary(@NonNull Path sevenZBinary) {
        return new ZipArchiver(sevenZBinary, false);
    }

    /**
     * @param sevenZBaseDir the directory holding the 7z binary
     */
    static ZipArchiver archiverBaseDir(@NonNull Path sevenZBaseDir) {
        return new ZipArchiver(sevenZBaseDir, true);
    }

    @Override
    default String algorithm() {
        return "zip";
    }
}
