package com.zoho.toolkit.commons.archive;

import java.nio.file.Path;
import java.util.List;

import org.jetbrains.annotations.ApiStatus;

interface ExtractArchive<A> extends Algorithm<A> {

    Path archiveFile();

    Path destination();

    char[] password();

    List<String> entriesToInclude();

    /**
     * A byte count, held as long so the limit can exceed two gibibytes.
     */
    long maxExtractionLimitInBytes();

    /**
     * When true, warnings raised while reading the entry sizes during extraction are ignored.
     */
    @ApiStatus.Experimental
    boolean ignoreWarningsWhileReadingFileSize();
}
