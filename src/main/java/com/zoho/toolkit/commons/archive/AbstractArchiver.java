/*
 * Drives an external 7-Zip binary as a child process to create, test, list and extract archives,
 * building each command line as a list of strings and running it through Exec with stream handlers
 * that log output and pick out results. The constructor fixes the binary path and, outside
 * Windows, makes it executable for its owner, so every later command depends on construction
 * succeeding. Compression runs checkForCompress, then compress to build the arguments, then
 * executeCompress. Extraction tests the password, checks the uncompressed size against a limit,
 * and only then runs the `x` command. Passwords go inline as `-p<password>` where OSUtil reports
 * Unix, and otherwise are written to the process for 7-Zip's prompt.
 */
package com.zoho.toolkit.commons.archive;

import com.zoho.toolkit.commons.OSUtil;
import com.zoho.toolkit.commons.byteunits.BinaryByte;
import com.zoho.toolkit.commons.file.NIOHandler;
import com.zoho.toolkit.commons.internal.process.ContentHandler;
import com.zoho.toolkit.commons.internal.process.ContentHandlers;
import com.zoho.toolkit.commons.internal.process.ErrorState;
import com.zoho.toolkit.commons.internal.process.Exec;
import com.zoho.toolkit.commons.internal.process.JavaProcessExecutor;
import com.zoho.toolkit.commons.internal.process.ProcessResult;
import com.zoho.toolkit.commons.internal.process.StreamHandler;
import com.zoho.toolkit.commons.internal.process.StreamHandlers;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.PosixFilePermission;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import lombok.NonNull;

/**
 * Type parameters tie the request objects to the archive type A; subclasses supply algorithm() and
 * the extractArchive factory, and may override newCommand.
 */
abstract class AbstractArchiver <CA extends CompressArchive<A>, EA extends ExtractArchive<A>, A> implements Archiver<CA, EA, A> {

    private static final Logger LOGGER = Logger.getLogger(AbstractArchiver.class.getName());

    /**
     * Resolves the platform binary under a root folder: windows/{x86-64|x86}/7za.exe,
     * linux/{x86-64|arm|x86}/7zzs, and mac/7zz for any other OS. For example, a 64-bit JVM on
     * Linux with os.arch "aarch64" gives root/linux/arm/7zzs. The bitness comes from the JVM's
     * data model, so Integer.parseInt throws NumberFormatException if that property is absent.
     */
    static final Path sevenZBinaryLocation(final Path sevenZBinary){
        final boolean _64BitOS = Integer.parseInt(System.getProperty("sun.arch.data.model")) == 64;
        final String architecture = System.getProperty("os.arch");
        return switch (OSUtil.currentOS()){
            case Windows -> sevenZBinary.resolve("windows").resolve(_64BitOS ? "x86-64" : "x86").resolve("7za.exe");
            // The arm folder is chosen only on a 64-bit JVM; a 32-bit Linux JVM always gets x86,
            // whatever os.arch says.
            case Linux -> sevenZBinary.resolve("linux").resolve(_64BitOS ? (!architecture.equals("aarch64") && !architecture.equals("arm64") ? "x86-64" : "arm") : "x86").resolve("7zzs");
            default -> sevenZBinary.resolve("mac").resolve("7zz");
        };
    }

    /**
     * Masks every argument that starts with "-p" as "-p****", including a bare "-p", so inline
     * passwords never reach the log. On Windows the result is rendered in List.toString form, such
     * as "[7za.exe, t, a.7z, -p****]", and elsewhere it is space-joined.
     */
    private static String hidePassword(final List<String> commands) {
        if(OSUtil.isWindows())return commands.stream().map(s -> s.startsWith("-p") ?  "-p****" : s).collect(Collectors.toList()).toString();
        return commands.stream().map(s -> s.startsWith("-p") ?  "-p****" : s).collect(Collectors.joining(" "));
    }

    protected final Path sevenZBinary;

    /**
     * Used as the fatal-error test in the password and entry-existence checks; a matching output
     * line turns the stream handler's state into ERROR_FATAL, which those checks read as failure.
     */
    private final Predicate<? extends CharSequence>  fatalPredicate;

    /**
     * With search true the path is treated as a root folder and resolved through
     * sevenZBinaryLocation; otherwise it must already point at the binary.
     */
    protected AbstractArchiver(Path sevenZBinary, final boolean search, Predicate<? extends CharSequence> fatalPredicate) {
        this.fatalPredicate = fatalPredicate;
        // Assigned before the permission step, so chmod applies to the resolved binary and not to
        // the root folder.
        this.sevenZBinary = search ? sevenZBinaryLocation(sevenZBinary) : sevenZBinary;
        //if not Windows, set the permissions for 7z binary to be executable
        if(OSUtil.isWindows()) return;
        // The set gives owner rwx plus group and others read (rwxr--r--), so only the owning user
        // gains execute rights. It replaces the binary's whole permission set, not just the
        // execute bit.
        final Set<PosixFilePermission> perms = new HashSet<>();
        perms.add(PosixFilePermission.OWNER_READ);
        perms.add(PosixFilePermission.OWNER_WRITE);
        perms.add(PosixFilePermission.OWNER_EXECUTE);
        perms.add(PosixFilePermission.GROUP_READ);
        perms.add(PosixFilePermission.OTHERS_READ);
        try {
            // A missing binary or a refused chmod becomes UncheckedIOException, which makes
            // construction fail.
            Files.setPosixFilePermissions(this.sevenZBinary, perms);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Runs before a compression is executed. It makes sure the archive's folder exists, and when
     * the archive already exists and its header is encrypted, it checks the supplied password. A
     * wrong or missing password then throws before 7-Zip is asked to add anything.
     */
    protected void checkForCompress(CA compressArchive) throws Exception {
        LOGGER.log(Level.INFO, "Compression process has started for the archive file : " + compressArchive.archiveFile());
        final Path archiveFile = compressArchive.archiveFile();
        //create the non-existing parent folders
        try {
            Files.createDirectories(archiveFile.getParent());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // A new archive has no header to read, so no password check is needed.
        if (!Files.exists(archiveFile))return;
        LOGGER.log(Level.INFO, "Checking is header encryption enabled for archive {0}", archiveFile);
        // listEntries reports true only when the listing's column header could be read, so its
        // negation means the header is encrypted.
        final boolean isHeaderEncrypted = !listEntries(archiveFile);
        //If encrypted archive, then check whether the provided password is correct
        if (isHeaderEncrypted){
            LOGGER.log(Level.INFO, "Checking password for file {0}", archiveFile);
            // An empty entry list makes the test cover the whole archive.
            checkFile(archiveFile, compressArchive.password(), new ArrayList<>());
        }
    }

    /**
     * List the entries of the given archive file
     * @param archiveFile archive file whose entries needed to be listed
     * @return true if the listing header could be read without a password
     * @throws Exception any exception
     */
    private boolean listEntries( Path archiveFile) throws Exception {
        // Runs `l <archive> -t<type> -p`. The bare "-p" supplies an empty password so 7-Zip
        // reports failure instead of waiting at a prompt.
        final List<String> command = new ArrayList<>();
        command.add(String.valueOf(sevenZBinary));
        command.add("l");
        command.add(String.valueOf(archiveFile));
        // Any algorithm name other than "7z" is treated as zip here.
        command.add(algorithm().equals("7z") ? "-t7z" : "-tzip");
        command.add("-p"); //passing to handle the password prompt
        // Here ERROR_FATAL is the success signal: the predicate fires on a line containing "Date
        // ", which appears once the listing header is readable. The custom executor attaches only
        // stdout, since nothing has to be written to the process.
        final ProcessResult<Void> result = Exec.builder(command)
                .logResult(LOGGER)
                .commandLogger(printCommands())
                .streamHandler(() -> StreamHandlers.builder()
                        .contentHandler(ContentHandlers.logContentHandler(LOGGER))
                        .fatalError(charSequence -> charSequence.toString().contains("Date "))
                        .build()).executor(new JavaProcessExecutor<Void>() {
                    @Override
                    protected ProcessResult<Void> executeAndCheckContent(Process process, Exec<Void> exec) throws InterruptedException {
                        final StreamHandler<? extends Void> streamHandler = exec.streamHandler().get().get();
                        streamHandler.onInputStream(process::getInputStream);
                        final int exitValue = process.waitFor();
                        final boolean cleanup = processCleanup(process, streamHandler, exec);
                        return new ProcessResult<>(exitValue, streamHandler.errorState().errorState(), cleanup,null);
                    }
                }).build().execute();
        // No "Date " line, such as when an encrypted header cannot be opened, leaves the state
        // short of ERROR_FATAL and yields false.
        return result.errorState() == ErrorState.STATE.ERROR_FATAL;
    }

    /**
     * Converts a false password test into IllegalArgumentException, and the message tells a
     * missing password apart from a wrong one. A null entry list or an empty one tests the whole
     * archive.
     */
    private void checkFile(final Path archiveFile, final char[] password, List<String> entriesToInclude) throws Exception {
        //If password is wrong, then throw an exception
        if (!internalIsPasswordCorrect(archiveFile, password, entriesToInclude)) {
            final String message;
            if(password == null)
                message = "Password is not provided for encrypted archive file ["+archiveFile+"]";
            else
                message = "Provided password is not correct for the archive file ["+archiveFile+"]";
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Appends to a command list the caller has already started, in this order: "a", optional -bb3,
     * archive path, type switches, sources, exclusions, password, "-sae". For example, algorithm
     * "7z" with encryptHeader, SELECTIVE including "a.txt", and password "pw" on Unix adds: a
     * /out/x.7z -t7z -mhe -i!a.txt -ppw -sae. Nothing is executed here.
     */
    protected void compress(final List<String> command,
                            final Path archiveFile,
                            final Path baseDirectory,
                            final String algorithm,
                            final List<String> entriesToInclude,
                            final List<String> entriesToExclude,
                            final List<String> entriesToIncludeRecursively,
                            final List<String> entriesToExcludeRecursively,
                            final BaseDirInclusion baseDirInclusion,
                            final char[] archivePassword,
                            final boolean encryptHeader,
                            final boolean verboseOption){
        command.add("a");

        //if verboseOption is true, then add -bb3 flag to enable verbose logs
        if(verboseOption) command.add("-bb3");

        //Append the name of archive file
        command.add(String.valueOf(archiveFile));

        //Set the algorithm with None being default
        if(algorithm.equals("7z")) {
            command.add("-t7z");
            // Header encryption is only requested for 7z; for zip, encryptHeader has no effect. An
            // algorithm other than "7z" or "zip" gets no -t switch at all.
            if(encryptHeader)command.add("-mhe");
        }else if(algorithm.equals("zip")) command.add("-tzip");

        //Include files
        switch (baseDirInclusion){
            // SELECTIVE adds only include switches and no source path, so the patterns resolve
            // against the working directory, which executeCompress sets to the base directory.
            case SELECTIVE -> {
                entriesToInclude.forEach(file -> command.add("-i!"+file));
                entriesToIncludeRecursively.forEach(file -> command.add("-ir!"+file));
            }
            // ONLY_FILES adds the folder's contents with a trailing "*", so the folder itself does
            // not appear as a top-level entry in the archive.
            case ONLY_FILES -> command.add(baseDirectory + File.separator + "*");
            // Every other mode passes the base directory itself, so its name becomes the top-level
            // entry.
            default -> command.add(String.valueOf(baseDirectory));
        }

        //Exclude files which are not mentioned in include section
        entriesToExclude.forEach(file -> command.add("-x!"+file));
        // Exclusions are added whatever the inclusion mode, and they are applied after all the
        // inclusions.
        entriesToExcludeRecursively.forEach(file -> command.add("-xr!"+file));

        //Setting password while compressing
        handlePasswordForCompress(command, archivePassword);

        // Keeps the archive name exactly as given, instead of letting 7-Zip add an extension.
        command.add("-sae");
    }

    /**
     * Hook that returns the command unchanged. executeCompress, extract, internalIsPasswordCorrect
     * and internalIsEntryExists pass their commands through it; listEntries, archiveContentSize
     * and readEntries do not.
     */
    protected List<String> newCommand(List<String> command) {
        return command;
    }

    /**
     * Runs the built command from the base directory, so relative include patterns resolve there,
     * and feeds any password text from passwordContentForCompress to the process. Any nonzero exit
     * value becomes IllegalStateException.
     */
    protected void executeCompress(List<String> command, CA compressArchive) throws Exception {
        command = newCommand(command);
        final ProcessResult<Void> result = Exec.builder(command).logResult(LOGGER)
                .commandLogger(printCommands())
                .directory(compressArchive.baseDirectory())
                .streamHandler(() -> StreamHandlers.builder()
                        .outputContent(passwordContentForCompress(compressArchive.password(), compressArchive.archiveFile()))
                        .contentHandler(ContentHandlers.logContentHandler(LOGGER))
                        .build()).build().execute();
        if(result.exitValue() != 0){
            throw new IllegalStateException("Exception while compressing archive with exit value "+result.exitValue());
        }
    }

    private Consumer<List<String>> printCommands() {
        // Logs the command only after hidePassword has masked it.
        return cmds -> LOGGER.log(Level.INFO, "Going to execute process :: {0}", hidePassword(cmds));
    }

    /**
     * Gives the text to write to 7-Zip's password prompt. On Unix it returns null, because the
     * password is already inline.
     */
    private String passwordContentForCompress(char[] archivePassword, Path archiveFile) {
        if(OSUtil.isUnix()){
            return null;
        }
        if (archivePassword == null) return null;
        // For an existing archive on Windows, password "pw" becomes "pw\r\npw", which answers the
        // prompt twice.
        String newPassword = String.valueOf(archivePassword);
        //need to enter password two times during adding an entry to existing archive
        if (Files.exists(archiveFile))newPassword = newPassword + System.lineSeparator() + newPassword;
        return newPassword;
    }

    /**
     * A null password adds nothing, so the archive is created unencrypted. On Windows a bare "-p"
     * makes 7-Zip prompt, and that prompt is answered by passwordContentForCompress.
     */
    private void handlePasswordForCompress(List<String> command, char[] password) {
        if(password == null)return;
        command.add(OSUtil.isWindows() ? "-p" : "-p"+String.valueOf(password));
    }

    /**
     * A null password becomes a bare "-p", so a protected archive fails at once instead of waiting
     * at a prompt.
     */
    private void handlePasswordForExtract(List<String> command, char[] password) {
        if(password == null){
            command.add("-p");
            return;
        }
        // When the platform is not Unix and a password is given, no switch is added; 7-Zip then
        // prompts, and passwordContentForExtract supplies the answer.
        if(OSUtil.isUnix()) command.add("-p"+String.valueOf(password));
    }

    /**
     * Order matters: the password is tested first, a password for an unencrypted archive is
     * rejected, and the uncompressed size is checked against the limit. The `x` command is built
     * and run only after all three pass, so a failed check leaves the destination untouched.
     */
    protected void extract(@NonNull final EA extractArchive,
                           final List<String> entriesToExclude,
                           final List<String> entriesToIncludeRecursively,
                           final List<String> entriesToExcludeRecursively,
                           final int noOfThreads,
                           final boolean verboseOption) throws Exception {
        LOGGER.log(Level.INFO, "Extraction process has started for the archive file : " + extractArchive.archiveFile());
        // The included entries are tested as bare name arguments. An empty list tests the whole
        // archive.
        checkFile(extractArchive.archiveFile(), extractArchive.password(), extractArchive.entriesToInclude());
        //If password is provided for un-encrypted archive file
        if(extractArchive.password() != null && !isEncrypted(extractArchive.archiveFile()))
            throw new IllegalArgumentException("UnEncrypted Archive. So Password not needed");
        //get the file size of the archive
        LOGGER.log(Level.INFO, "Check archive size to ensure destination has enough space.");
        // The size is the uncompressed total of the filtered entries, taken from the listing's
        // summary line, not the size of the archive file.
        final long archiveFileSize = archiveContentSize(extractArchive, entriesToExclude, entriesToIncludeRecursively, entriesToExcludeRecursively), maxExtractionLimit = extractArchive.maxExtractionLimitInBytes();
        // Equal values pass; the check fails only when the content is strictly larger than the
        // limit.
        if (maxExtractionLimit < archiveFileSize) throw new IllegalStateException("The size of the content to be extracted ["+ BinaryByte.bytesToPrettyString(archiveFileSize)+"] exceeds the configured max limit or free disk space which is ["+BinaryByte.bytesToPrettyString(maxExtractionLimit)+"]");
        final List<String> command = new ArrayList<>();
        command.add(String.valueOf(sevenZBinary));
        command.add("x");
        //if verboseOption is true, then add -bb3 flag to enable verbose logs
        if (verboseOption) command.add("-bb3");
        command.add(extractArchive.archiveFile().toString());
        command.add(algorithm().equals("7z") ? "-t7z" : "-tzip");
        // Answers yes to every 7-Zip question, so existing files in the destination are
        // overwritten without asking.
        command.add("-y");
        // 7-Zip expects the output folder joined to -o with no space between them.
        command.add("-o"+ extractArchive.destination());
        handlePasswordForExtract(command, extractArchive.password());
        // -1 leaves the thread count to 7-Zip's default.
        if(noOfThreads != -1) command.add("-mmt="+noOfThreads);
        //filter flags
        addArgumentsInCommand(extractArchive.entriesToInclude(), entriesToExclude, entriesToIncludeRecursively, entriesToExcludeRecursively, command);
        final ProcessResult<Void> result = Exec.builder(newCommand(command)).logResult(LOGGER)
                .commandLogger(printCommands())
                .directory(extractArchive.destination())
                .streamHandler(() -> StreamHandlers.builder()
                        .outputContent(passwordContentForExtract(extractArchive.password()))
                        .contentHandler(ContentHandlers.logContentHandler(LOGGER))
                        .build()).build().execute();
        // Exit value 2 gets its own message; any other nonzero value is reported with the raw exit
        // code.
        if(result.exitValue() == 2) throw new IllegalStateException("Cannot extract since it contains different password entries");
        if(result.exitValue() != 0) throw new IllegalStateException("Execute process failed with exit value : "+result.exitValue());
    }

    /**
     * States for finding the summary line between the dashed separators of `l` output: None before
     * the first separator, Entry between the two, and Exit after the second.
     */
    private enum LineStatus {None, Entry, Exit, Size}

    /**
     * @return handler reading the bytes size from the last console line
     */
    private ContentHandler<Long> fetchFinalConsoleLine(){
        // Keeps only the last stdout line. result() splits it on whitespace and parses the third
        // token, so tokens "x y 4096 ..." give 4096. A leading space makes the first token empty
        // and moves every field one place. No stdout at all leaves currentLine null, and a
        // non-numeric third token throws NumberFormatException.
        return new ContentHandler<Long>() {
            @Override
            public void onInputContent(final String content) {
                LOGGER.log(Level.INFO, content);
                currentLine = content;
            }

            @Override
            public void onErrorContent(final String content) {
                LOGGER.log(Level.INFO, content);
            }

            // Overwritten for each stdout line, so only the final line survives to result().
            String currentLine;

            @Override
            public Long result() {
                //last line of the console output is the bytes size
                LOGGER.log(Level.INFO, currentLine);
                return Long.parseLong(currentLine.split("\\s+")[2]);
            }
        };
    }

    /**
     * Unlike fetchFinalConsoleLine, this takes the line right after the second dashed separator,
     * so warnings printed after the summary do not replace it.
     */
    private ContentHandler<Long> fetchFinalConsoleLineIgnoringWarnings(){
        return new ContentHandler<Long>() {
            LineStatus lineStatus = LineStatus.None;
            String sizeLine;

            @Override
            public void onInputContent(final String content) {
                LOGGER.log(Level.INFO, content);
                // A separator line starts with "----" and holds only spaces and dashes, with at
                // least one of each.
                if(content.startsWith("----") && content.matches("[ \\-]+") && content.contains(" ") && content.contains("-")) {
                    if (lineStatus == LineStatus.None) lineStatus = LineStatus.Entry;
                    else if (lineStatus == LineStatus.Entry) lineStatus = LineStatus.Exit;
                } else if (lineStatus == LineStatus.Exit){
                    // After capturing, the state returns to None, so a later pair of separators
                    // starts a new search, and the last summary seen wins.
                    sizeLine = content;
                    lineStatus = LineStatus.None;
                }
            }

            @Override
            public void onErrorContent(final String content) {
                LOGGER.log(Level.INFO, content);
            }

            @Override
            public Long result() {
                LOGGER.log(Level.INFO, sizeLine);
                return Long.parseLong(sizeLine.split("\\s+")[2]);
            }
        };
    }

    /**
     * Fetch the content size of all the entries in archive file
     * @return return bytes size of the archive file
     * @throws Exception any exception while getting archive content size
     */
    private long archiveContentSize(final EA extractArchive,
                                          final List<String> entriesToExclude,
                                          final List<String> entriesToIncludeRecursively,
                                          final List<String> entriesToExcludeRecursively
    ) throws Exception {
        // Always passes the password inline, even on Windows, because the listing is never
        // answered through a prompt.
        final char[] password = extractArchive.password();
        final List<String> command = new ArrayList<>();
        command.add(String.valueOf(sevenZBinary));
        command.add("l");
        command.add(String.valueOf(extractArchive.archiveFile()));
        command.add(algorithm().equals("7z") ? "-t7z" : "-tzip");
        if(password != null) {
            command.add("-p" + String.valueOf(password));
        }else{
            command.add("-p");//Note: if password is null then archive is not password protected
        }
        // Uses the same filters as the extraction, so the size covers only the entries that will
        // be extracted.
        addArgumentsInCommand(extractArchive.entriesToInclude(), entriesToExclude, entriesToIncludeRecursively, entriesToExcludeRecursively, command);
        final ProcessResult<Long> result = Exec.builder(command)
                .logResult(LOGGER)
                .commandLogger(printCommands())
                .streamHandler(()-> StreamHandlers.streamHandler(extractArchive.ignoreWarningsWhileReadingFileSize() ? fetchFinalConsoleLineIgnoringWarnings() : fetchFinalConsoleLine()))
                .executorService(() -> Executors.newFixedThreadPool(2))
                .build().execute();
        // This is the handler's parsed byte count.
        return result.result();
    }

    /**
     * Add filter entries to the command for the purpose like checking whether password is correct
     * @param entriesToInclude list of entries to be included
     * @param entriesToExclude list of entries to be excluded
     * @param entriesToIncludeRecursively list of entries to be included recursively
     * @param entriesToExcludeRecursively list of entries to be excluded recursively
     * @param command base command to which the filter entries are added
     */
    private void addArgumentsInCommand(List<String> entriesToInclude, List<String> entriesToExclude, List<String> entriesToIncludeRecursively, List<String> entriesToExcludeRecursively, List<String> command) {
        //Include files
        entriesToInclude.forEach(file -> command.add("-i!"+file));
        //Exclude files which are not mentioned in include section
        entriesToExclude.forEach(file -> command.add("-x!"+file));
        //Include files recursively
        entriesToIncludeRecursively.forEach(file -> command.add("-ir!"+file));
        //Exclude files which are not mentioned in include section recursively
        entriesToExcludeRecursively.forEach(file -> command.add("-xr!"+file));
    }

    //In windows password needs to be passed like below
    private String passwordContentForExtract(char[] password) {
        // Returns null on Unix, where the password is inline. Otherwise it returns the raw
        // password, which answers the prompt left open when handlePasswordForExtract adds no -p
        // switch.
        if(OSUtil.isUnix()) return null;
        return password == null ? null : String.valueOf(password);
    }

    @Override
    public boolean isPasswordCorrect(@NonNull final Path archiveFile, @NonNull final char[] password) throws Exception {
        // A null entry list tests the whole archive.
        return internalIsPasswordCorrect(archiveFile, password, null);
    }

    @Override
    public List<Entry> getArchiveEntries(@NonNull Path archiveFile) throws Exception {
        // A null password becomes a bare "-p", so entries of an archive with an encrypted header
        // cannot be listed.
        return readEntries(archiveFile, null);
    }

    /**
     * Runs `l -slt`, which prints one "Key = value" block per entry. A shared builder takes the
     * name from the "Path = " line, and the "Encrypted = " line sets the flag ('+' means
     * encrypted) and adds the built entry. This relies on Path coming before Encrypted in each
     * block. substring(7) drops the "Path = " prefix, so it expects that text at the start of the
     * line.
     */
    protected List<Entry> readEntries(Path archiveFile, char[] password) throws Exception {
        List<String> command = new ArrayList<>();
        command.add(String.valueOf(sevenZBinary));
        command.add("l");
        command.add(String.valueOf(archiveFile));
        command.add(algorithm().equals("7z") ? "-t7z" : "-tzip");
        command.add("-slt");
        if (password != null) {
            command.add("-p" + String.valueOf(password));
        } else {
            command.add("-p");
        }
        List<Entry> list = new ArrayList<>();
        EntryImpl.EntryImplBuilder builder = EntryImpl.builder();
        Exec.builder(command).logResult(LOGGER).commandLogger(printCommands()).streamHandler(() ->
            StreamHandlers.builder().contentHandler(ContentHandlers.logContentHandler(LOGGER).andThen(new ContentHandler<Void>() {
                @Override
                public void onInputContent(String content) {
                    if (content.contains("Path = ")) {
                        builder.entryName(content.substring(7));
                    } else if (content.contains("Encrypted = ")) {
                        builder.isEncrypted(content.contains("+"));
                        list.add(builder.build());
                    }

                }

                @Override
                public void onErrorContent(String content) {
                }

                @Override
                public Void result() {
                    return null;
                }
            }, (v, unused) -> v)).build()
        ).executor(new JavaProcessExecutor<Void>() {
            @Override
            protected ProcessResult<Void> executeAndCheckContent(Process process, Exec<Void> exec) throws InterruptedException {
                StreamHandler<? extends Void> streamHandler = exec.streamHandler().get().get();
                // Unlike listEntries, stdin is attached here too, before stdout is read.
                streamHandler.onOutputStream(process::getOutputStream);
                streamHandler.onInputStream(process::getInputStream);
                int exitValue = process.waitFor();
                boolean cleanup = processCleanup(process, streamHandler, exec);
                return new ProcessResult<>(exitValue, streamHandler.errorState().errorState(), cleanup, null);
            }
        }).build().execute();
        // Entries keep the order in which 7-Zip printed them.
        return list;
    }

    @Override
    public boolean isPasswordCorrect(@NonNull final Path archiveFile, @NonNull final char[] password, @NonNull List<String> entry) throws Exception {
        return internalIsPasswordCorrect(archiveFile, password, entry);
    }

    @Override
    public boolean isEncrypted(@NonNull final Path archiveFile) throws Exception {
        LOGGER.log(Level.INFO, "Checking is archive [" + archiveFile + "] is encrypted");
        // Tests with an empty password and reports encrypted whenever that test does not end in
        // NO_ERROR.
        return !internalIsPasswordCorrect(archiveFile, null, null);
    }

    @Override
    public boolean isEncrypted(@NonNull final Path archiveFile, @NonNull List<String> entry) throws Exception {
        LOGGER.log(Level.INFO, "Checking is [" + archiveFile + "] is encrypted");
        return !internalIsPasswordCorrect(archiveFile, null, entry);
    }


    /**
     * Runs `t` (test) with any given entry names as bare arguments, not as -i! switches. A missing
     * file throws IllegalArgumentException before any process starts. The result comes from the
     * stream handler's error state, not the exit value, so it depends on fatalPredicate and on
     * what StreamHandlers flags.
     */
    private boolean internalIsPasswordCorrect(final Path archiveFile, final char[] password, final List<String> entries) throws Exception {
        if(!Files.exists(archiveFile))throw new IllegalArgumentException("ArchiveFile "+archiveFile.toAbsolutePath()+" doesn't exists.");
        LOGGER.log(Level.INFO, "Checking is archive ["+archiveFile+"] password is correct");
        List<String> command = new ArrayList<>();
        command.add(sevenZBinary.toString());
        command.add("t");
        command.add(String.valueOf(archiveFile));
        command.add(algorithm().equals("7z") ? "-t7z" : "-tzip");
        if(entries != null && !entries.isEmpty()) command.addAll(entries);
        handlePasswordForExtract(command, password);
        command = newCommand(command);
        final ProcessResult<Void> result = Exec.builder(command)
                .logResult(LOGGER)
                .commandLogger(printCommands())
                .streamHandler(() -> StreamHandlers.builder()
                        .contentHandler(ContentHandlers.logContentHandler(LOGGER))
                        .outputContent(passwordContentForExtract(password))
                        .fatalError(fatalPredicate)
                        .build()).executor(new JavaProcessExecutor<Void>() {
                    @Override
                    protected ProcessResult<Void> executeAndCheckContent(Process process, Exec<Void> exec) throws InterruptedException {
                        final StreamHandler<? extends Void> streamHandler = exec.streamHandler().get().get();
                        // Stdin is attached first, so the password text can reach the prompt on
                        // Windows before stdout is read.
                        streamHandler.onOutputStream(process::getOutputStream);
                        streamHandler.onInputStream(process::getInputStream);
                        final int exitValue = process.waitFor();
                        final boolean cleanup = processCleanup(process, streamHandler, exec);
                        return new ProcessResult<>(exitValue,streamHandler.errorState().errorState(), cleanup,null);
                    }
                }).build().execute();
        return result.errorState() == ErrorState.STATE.NO_ERROR;
    }

    @Override
    public boolean isEntryExists(@NonNull final Path archiveFile, @NonNull final String entry) throws Exception {
        return internalIsEntryExists(archiveFile, entry, null);
    }

    //Method to determine if a given entry exists in archive or not
    protected boolean internalIsEntryExists(final Path archiveFile, final String entryNameWithPackage, final char[] password) throws Exception {
        // An empty name is rejected before any process starts.
        if(entryNameWithPackage.isEmpty())throw new IllegalArgumentException("Entry need not to be empty");
        LOGGER.log(Level.INFO, "Checking whether the provide entry : {0} exists in archive {1}: ", new Object[]{entryNameWithPackage, archiveFile});
        List<String> command = new ArrayList<>();
        command.add(sevenZBinary.toString());
        command.add("l");
        command.add(String.valueOf(archiveFile));
        command.add(algorithm().equals("7z") ? "-t7z" : "-tzip");
        command.add("-slt");
        command.add(entryNameWithPackage);
        handlePasswordForExtract(command, password);
        command = newCommand(command);
        // A mutable holder is needed, because the anonymous handler can capture only effectively
        // final locals.
        final AtomicBoolean isEncrypted = new AtomicBoolean(false);
        final ProcessResult<Void> processResult = Exec.builder(command)
                .logResult(LOGGER)
                .commandLogger(printCommands())
                .streamHandler(() -> StreamHandlers.builder()
                        .contentHandler(ContentHandlers.logContentHandler(LOGGER).andThen(new ContentHandler<Void>() {
                            @Override
                            public void onInputContent(String content) {
                                if (content.contains("Encrypted = ")) isEncrypted.set(true);
                            }

                            @Override
                            public void onErrorContent(String content) {
                                // do nothing
                            }

                            @Override
                            public Void result() {
                                return null;
                            }
                        },(v, unused) -> v))
                        .outputContent(passwordContentForExtract(password))
                        .fatalError(fatalPredicate)
                        .build()).build().execute();
        // The flag is trusted only when exit value is 0; otherwise the fatal-error state is
        // checked before exit value 2.
        if(processResult.exitValue() == 0) {
            return isEncrypted.get();
        }else if (processResult.errorState().equals(ErrorState.STATE.ERROR_FATAL)){
            throw new RuntimeException("Cannot open encrypted archive. Wrong password");
        }else if (processResult.exitValue() == 2){
            throw new RuntimeException("Failed to execute for a wrong path");
        }else{
            throw new RuntimeException("Exception occurred.check the logs.");
        }
    }

    @Override
    public <R> R readEntry(@NonNull final Path archiveFile, @NonNull final String entry, @NonNull final char[] password, @NonNull final Function<Path, R> functionToRead) throws Exception {
        return internalReadEntry(archiveFile, entry, password, functionToRead);
    }

    @Override
    public <R> R readEntry(@NonNull Path archiveFile, @NonNull String entry, @NonNull Function<Path, R> functionToRead) throws Exception {
        return internalReadEntry(archiveFile, entry, null, functionToRead);
    }

    /**
     * Extracts a single entry into a new temporary folder, using the subclass's extractArchive
     * factory and the one-argument extract, then applies the function to the extracted path. The
     * folder is deleted in finally, so the path and any file it points to are valid only while
     * functionToRead runs. Returning the Path, or something that reads it later, will find it
     * gone.
     */
    private <R> R internalReadEntry(final Path archiveFile, final String entry,
                                    final char[] password, final Function<Path, R> functionToRead)
                                                                                throws Exception {
        LOGGER.log(Level.INFO, "Reading content from the file : {0} present in archive :{1}", new Object[]{entry, archiveFile});
        final Path tempDir = Files.createTempDirectory("tempDir");
        try {
            final EA extractArchive = extractArchive(archiveFile,entry, password, tempDir);
            extract(extractArchive);
            // The entry name is resolved as a relative path, so an entry in a sub-folder such as
            // "dir/a.txt" maps to tempDir/dir/a.txt.
            final Path resolve = tempDir.resolve(entry);
            return functionToRead.apply(resolve);
        }finally {
            new NIOHandler().delete(tempDir);
        }
    }

    /**
     * Method to get extractArchive object for readEntry feature
     * @param archiveFile archive file
     * @param entry relative path of a entry present in archive file
     * @param password archive password, if applicable
     * @param destination path to which content needs to be extracted
     * @return EA extractArchive object
     * @throws Exception any exception
     */
    protected abstract EA extractArchive(Path archiveFile, String entry, char[] password, Path destination) throws Exception;

}
