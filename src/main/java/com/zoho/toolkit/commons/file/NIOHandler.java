package com.zoho.toolkit.commons.file;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.NonNull;

public class NIOHandler {

    /**
     * Deletes a file, or a directory with everything under it, deepest paths first. Symbolic links
     * are deleted themselves, never followed.
     */
    public void delete(@NonNull Path path) throws IOException {
        final List<Path> paths;
        try (Stream<Path> walk = Files.walk(path)) {
            paths = walk.sorted(Comparator.reverseOrder()).collect(Collectors.toList());
        }
        for (Path each : paths) {
            Files.delete(each);
        }
    }
}
