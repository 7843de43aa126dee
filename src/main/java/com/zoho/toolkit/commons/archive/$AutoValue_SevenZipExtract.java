/*
 * Holds a set of settings in final fields for extracting entries of an archive file into a
 * destination, and builds instances through a fluent builder. The builder keeps each property in a
 * nullable field, boxed for primitives, so that null means not yet set. Setters reject null for
 * required references, and autoBuild checks that every property except the password was set before
 * passing them all to the AutoValue_SevenZipExtract constructor. That constructor path repeats the
 * null checks, so an instance never holds a null path or list. toBuilder loads an instance back
 * into a builder so a changed copy can be made without touching the original.
 */
package com.zoho.toolkit.commons.archive;

import com.zoho.toolkit.commons.internal.Nullable;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

/**
 * Holds all eleven extraction settings; equals and hashCode cover every one of them, with the
 * password array compared by content rather than by reference.
 */
abstract class $AutoValue_SevenZipExtract extends SevenZipExtract {

  private final boolean enableVerboseOption;

  private final Path archiveFile;

  private final Path destination;

  /**
   * Kept as the same List object the caller passed, so later changes to that list are seen here
   * and in equals and hashCode; the other three lists behave the same way.
   */
  private final List<String> entriesToInclude;

  private final boolean ignoreWarningsWhileReadingFileSize;

  /**
   * Only property allowed to be null, both here and in autoBuild; the array passed in is stored
   * itself rather than copied, so later writes to it by the caller show through.
   */
  @Nullable
  private final char[] password;

  private final List<String> entriesToExclude;

  private final List<String> entriesToIncludeRecursively;

  private final List<String> entriesToExcludeRecursively;

  /**
   * No range is checked, so any int, including zero or a negative value, is stored as given.
   */
  private final int noOfThreads;

  /**
   * Stored as given with no range check; it takes part in equals and hashCode like every other
   * property.
   */
  private final long maxExtractionLimitInBytes;

  /**
   * Checks each reference property except password for null in parameter order and throws
   * NullPointerException naming the first null one found; the primitive parameters need no check.
   */
  $AutoValue_SevenZipExtract(
      boolean enableVerboseOption,
      Path archiveFile,
      Path destination,
      List<String> entriesToInclude,
      boolean ignoreWarningsWhileReadingFileSize,
      @Nullable char[] password,
      List<String> entriesToExclude,
      List<String> entriesToIncludeRecursively,
      List<String> entriesToExcludeRecursively,
      int noOfThreads,
      long maxExtractionLimitInBytes) {
    this.enableVerboseOption = enableVerboseOption;
    if (archiveFile == null) {
      throw new NullPointerException("Null archiveFile");
    }
    this.archiveFile = archiveFile;
    if (destination == null) {
      throw new NullPointerException("Null destination");
    }
    this.destination = destination;
    if (entriesToInclude == null) {
      throw new NullPointerException("Null entriesToInclude");
    }
    this.entriesToInclude = entriesToInclude;
    this.ignoreWarningsWhileReadingFileSize = ignoreWarningsWhileReadingFileSize;
    // A null password is accepted here without a check.
    this.password = password;
    if (entriesToExclude == null) {
      throw new NullPointerException("Null entriesToExclude");
    }
    this.entriesToExclude = entriesToExclude;
    if (entriesToIncludeRecursively == null) {
      throw new NullPointerException("Null entriesToIncludeRecursively");
    }
    this.entriesToIncludeRecursively = entriesToIncludeRecursively;
    if (entriesToExcludeRecursively == null) {
      throw new NullPointerException("Null entriesToExcludeRecursively");
    }
    this.entriesToExcludeRecursively = entriesToExcludeRecursively;
    this.noOfThreads = noOfThreads;
    this.maxExtractionLimitInBytes = maxExtractionLimitInBytes;
  }

  @Override
  public boolean enableVerboseOption() {
    return enableVerboseOption;
  }

  @Override
  public Path archiveFile() {
    return archiveFile;
  }

  @Override
  public Path destination() {
    return destination;
  }

  @Override
  public List<String> entriesToInclude() {
    return entriesToInclude;
  }

  @Override
  public boolean ignoreWarningsWhileReadingFileSize() {
    return ignoreWarningsWhileReadingFileSize;
  }

  @Override
  @Nullable
  public char[] password() {
    return password;
  }

  @Override
  public List<String> entriesToExclude() {
    return entriesToExclude;
  }

  @Override
  public List<String> entriesToIncludeRecursively() {
    return entriesToIncludeRecursively;
  }

  @Override
  public List<String> entriesToExcludeRecursively() {
    return entriesToExcludeRecursively;
  }

  @Override
  public int noOfThreads() {
    return noOfThreads;
  }

  @Override
  public long maxExtractionLimitInBytes() {
    return maxExtractionLimitInBytes;
  }

  /**
   * Arrays.toString yields "null" for a null password, so building this string never throws on
   * that property.
   */
  @Override
  public String toString() {
    return "SevenZipExtract{"
        + "enableVerboseOption=" + enableVerboseOption + ", "
        + "archiveFile=" + archiveFile + ", "
        + "destination=" + destination + ", "
        + "entriesToInclude=" + entriesToInclude + ", "
        + "ignoreWarningsWhileReadingFileSize=" + ignoreWarningsWhileReadingFileSize + ", "
        + "password=" + Arrays.toString(password) + ", "
        + "entriesToExclude=" + entriesToExclude + ", "
        + "entriesToIncludeRecursively=" + entriesToIncludeRecursively + ", "
        + "entriesToExcludeRecursively=" + entriesToExcludeRecursively + ", "
        + "noOfThreads=" + noOfThreads + ", "
        + "maxExtractionLimitInBytes=" + maxExtractionLimitInBytes
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any SevenZipExtract, not only this class, and reads the other side through its
    // accessors.
    if (o instanceof SevenZipExtract) {
      SevenZipExtract that = (SevenZipExtract) o;
      // Reads the other password field directly when it is this class, else through password().
      // Arrays.equals counts two nulls as equal and a null against an array as unequal. Lists
      // compare by their elements in order, so two lists holding equal strings in the same order
      // match.
      return (this.enableVerboseOption == that.enableVerboseOption())
          && this.archiveFile.equals(that.archiveFile())
          && this.destination.equals(that.destination())
          && this.entriesToInclude.equals(that.entriesToInclude())
          && this.ignoreWarningsWhileReadingFileSize == that.ignoreWarningsWhileReadingFileSize()
          && Arrays.equals(this.password, (that instanceof $AutoValue_SevenZipExtract) ? (($AutoValue_SevenZipExtract) that).password : that.password())
          && this.entriesToExclude.equals(that.entriesToExclude())
          && this.entriesToIncludeRecursively.equals(that.entriesToIncludeRecursively())
          && this.entriesToExcludeRecursively.equals(that.entriesToExcludeRecursively())
          && this.noOfThreads == that.noOfThreads()
          && this.maxExtractionLimitInBytes == that.maxExtractionLimitInBytes();
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each property in declaration order multiplies by 1000003 and XORs in
    // that property's hash, so equal objects always produce equal results.
    int h$ = 1;
    h$ *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode gives for true and false, so the boolean
    // fields mix in the same way a boxed Boolean would.
    h$ ^= enableVerboseOption ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= archiveFile.hashCode();
    h$ *= 1000003;
    h$ ^= destination.hashCode();
    h$ *= 1000003;
    h$ ^= entriesToInclude.hashCode();
    h$ *= 1000003;
    h$ ^= ignoreWarningsWhileReadingFileSize ? 1231 : 1237;
    h$ *= 1000003;
    // Arrays.hashCode returns 0 for a null password and otherwise depends on the characters, which
    // keeps it consistent with the Arrays.equals check in equals.
    h$ ^= Arrays.hashCode(password);
    h$ *= 1000003;
    h$ ^= entriesToExclude.hashCode();
    h$ *= 1000003;
    h$ ^= entriesToIncludeRecursively.hashCode();
    h$ *= 1000003;
    h$ ^= entriesToExcludeRecursively.hashCode();
    h$ *= 1000003;
    h$ ^= noOfThreads;
    h$ *= 1000003;
    // Folds the long into an int by XORing its high and low 32-bit halves, as Long.hashCode does;
    // for example, 4294967296 has high half 1 and low half 0, which gives 1.
    h$ ^= (int) ((maxExtractionLimitInBytes >>> 32) ^ maxExtractionLimitInBytes);
    return h$;
  }

  @Override
  public SevenZipExtract.Builder toBuilder() {
    // The new builder starts with every property of this instance already set, so autoBuild
    // succeeds even if the caller changes nothing.
    return new $AutoValue_SevenZipExtract.Builder(this);
  }

  static class Builder extends SevenZipExtract.Builder {
    /**
     * Boxed types let null stand for a boolean, int or long property that has not been set yet.
     */
    private Boolean enableVerboseOption;
    private Path archiveFile;
    private Path destination;
    private List<String> entriesToInclude;
    private Boolean ignoreWarningsWhileReadingFileSize;
    private char[] password;
    private List<String> entriesToExclude;
    private List<String> entriesToIncludeRecursively;
    private List<String> entriesToExcludeRecursively;
    private Integer noOfThreads;
    private Long maxExtractionLimitInBytes;
    /**
     * Starts with every property unset, so autoBuild fails until each required property is given.
     */
    Builder() {
    }
    /**
     * Copies every property from source through its accessors; the lists and the password array
     * are shared with source, not duplicated.
     */
    private Builder(SevenZipExtract source) {
      this.enableVerboseOption = source.enableVerboseOption();
      this.archiveFile = source.archiveFile();
      this.destination = source.destination();
      this.entriesToInclude = source.entriesToInclude();
      this.ignoreWarningsWhileReadingFileSize = source.ignoreWarningsWhileReadingFileSize();
      this.password = source.password();
      this.entriesToExclude = source.entriesToExclude();
      this.entriesToIncludeRecursively = source.entriesToIncludeRecursively();
      this.entriesToExcludeRecursively = source.entriesToExcludeRecursively();
      this.noOfThreads = source.noOfThreads();
      this.maxExtractionLimitInBytes = source.maxExtractionLimitInBytes();
    }
    @Override
    public SevenZipExtract.Builder enableVerboseOption(boolean enableVerboseOption) {
      this.enableVerboseOption = enableVerboseOption;
      return this;
    }
    @Override
    public SevenZipExtract.Builder archiveFile(Path archiveFile) {
      // Rejects null at once, so a null path is reported by the setter itself rather than later by
      // autoBuild.
      if (archiveFile == null) {
        throw new NullPointerException("Null archiveFile");
      }
      this.archiveFile = archiveFile;
      return this;
    }
    @Override
    Path archiveFile() {
      if (archiveFile == null) {
        throw new IllegalStateException("Property \"archiveFile\" has not been set");
      }
      return archiveFile;
    }
    @Override
    public SevenZipExtract.Builder destination(Path destination) {
      if (destination == null) {
        throw new NullPointerException("Null destination");
      }
      this.destination = destination;
      return this;
    }
    @Override
    Path destination() {
      if (destination == null) {
        throw new IllegalStateException("Property \"destination\" has not been set");
      }
      return destination;
    }
    @Override
    public SevenZipExtract.Builder entriesToInclude(List<String> entriesToInclude) {
      if (entriesToInclude == null) {
        throw new NullPointerException("Null entriesToInclude");
      }
      this.entriesToInclude = entriesToInclude;
      return this;
    }
    @Override
    public SevenZipExtract.Builder ignoreWarningsWhileReadingFileSize(boolean ignoreWarningsWhileReadingFileSize) {
      this.ignoreWarningsWhileReadingFileSize = ignoreWarningsWhileReadingFileSize;
      return this;
    }
    @Override
    public SevenZipExtract.Builder password(char[] password) {
      this.password = password;
      return this;
    }
    @Override
    public SevenZipExtract.Builder entriesToExclude(List<String> entriesToExclude) {
      if (entriesToExclude == null) {
        throw new NullPointerException("Null entriesToExclude");
      }
      this.entriesToExclude = entriesToExclude;
      return this;
    }
    @Override
    public SevenZipExtract.Builder entriesToIncludeRecursively(List<String> entriesToIncludeRecursively) {
      if (entriesToIncludeRecursively == null) {
        throw new NullPointerException("Null entriesToIncludeRecursively");
      }
      this.entriesToIncludeRecursively = entriesToIncludeRecursively;
      return this;
    }
    @Override
    public SevenZipExtract.Builder entriesToExcludeRecursively(List<String> entriesToExcludeRecursively) {
      if (entriesToExcludeRecursively == null) {
        throw new NullPointerException("Null entriesToExcludeRecursively");
      }
      this.entriesToExcludeRecursively = entriesToExcludeRecursively;
      return this;
    }
    @Override
    public SevenZipExtract.Builder noOfThreads(int noOfThreads) {
      this.noOfThreads = noOfThreads;
      return this;
    }
    @Override
    SevenZipExtract.Builder maxExtractionLimitInBytes(long maxExtractionLimitInBytes) {
      this.maxExtractionLimitInBytes = maxExtractionLimitInBytes;
      return this;
    }
    @Override
    long maxExtractionLimitInBytes() {
      if (maxExtractionLimitInBytes == null) {
        throw new IllegalStateException("Property \"maxExtractionLimitInBytes\" has not been set");
      }
      return maxExtractionLimitInBytes;
    }
    @Override
    SevenZipExtract autoBuild() {
      if (this.enableVerboseOption == null
          || this.archiveFile == null
          || this.destination == null
          || this.entriesToInclude == null
          || this.ignoreWarningsWhileReadingFileSize == null
          || this.entriesToExclude == null
          || this.entriesToIncludeRecursively == null
          || this.entriesToExcludeRecursively == null
          || this.noOfThreads == null
          || this.maxExtractionLimitInBytes == null) {
        StringBuilder missing = new StringBuilder();
        if (this.enableVerboseOption == null) {
          missing.append(" enableVerboseOption");
        }
        if (this.archiveFile == null) {
          missing.append(" archiveFile");
        }
        if (this.destination == null) {
          missing.append(" destination");
        }
        if (this.entriesToInclude == null) {
          missing.append(" entriesToInclude");
        }
        if (this.ignoreWarningsWhileReadingFileSize == null) {
          missing.append(" ignoreWarningsWhileReadingFileSize");
        }
        if (this.entriesToExclude == null) {
          missing.append(" entriesToExclude");
        }
        if (this.entriesToIncludeRecursively == null) {
          missing.append(" entriesToIncludeRecursively");
        }
        if (this.entriesToExcludeRecursively == null) {
          missing.append(" entriesToExcludeRecursively");
        }
        if (this.noOfThreads == null) {
          missing.append(" noOfThreads");
        }
        if (this.maxExtractionLimitInBytes == null) {
          missing.append(" maxExtractionLimitInBytes");
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The boxed values are unboxed here, and the check above ensures none of them is null, so
      // the unboxing cannot throw.
      return new AutoValue_SevenZipExtract(
          this.enableVerboseOption,
          this.archiveFile,
          this.destination,
          this.entriesToInclude,
          this.ignoreWarningsWhileReadingFileSize,
          this.password,
          this.entriesToExclude,
          this.entriesToIncludeRecursively,
          this.entriesToExcludeRecursively,
          this.noOfThreads,
          this.maxExtractionLimitInBytes);
    }
  }

}
