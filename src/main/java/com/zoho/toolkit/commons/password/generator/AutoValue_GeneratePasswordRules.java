/*
 * Holds one immutable set of password-generation rules: minimum counts of uppercase, lowercase,
 * digit and special characters, the special-character set, the total length and the category of
 * the first character. The nested Builder gathers these values one setter at a time, and autoBuild
 * checks that all seven were set before it calls the private constructor. Equality and hashing use
 * all seven properties, so two rule sets with equal values act as the same key in hash-based
 * collections.
 */
package com.zoho.toolkit.commons.password.generator;

/**
 * Every field is final and is set only by the private constructor, which is reached here only
 * through Builder.autoBuild.
 */
final class AutoValue_GeneratePasswordRules extends GeneratePasswordRules {

  private final int minNoOfUpperCase;
  private final int minNoOfLowerCase;
  private final int minNoOfDigits;
  private final int minNoOfSpecialCharacters;
  private final String specialCharacters;
  private final int length;
  private final EnglishCharacterData startsWith;

  /**
   * Nothing is checked here; the two reference fields are non-null because the Builder setters
   * reject null and autoBuild rejects unset properties.
   */
  private AutoValue_GeneratePasswordRules(
      int minNoOfUpperCase,
      int minNoOfLowerCase,
      int minNoOfDigits,
      int minNoOfSpecialCharacters,
      String specialCharacters,
      int length,
      EnglishCharacterData startsWith) {
    this.minNoOfUpperCase = minNoOfUpperCase;
    this.minNoOfLowerCase = minNoOfLowerCase;
    this.minNoOfDigits = minNoOfDigits;
    this.minNoOfSpecialCharacters = minNoOfSpecialCharacters;
    this.specialCharacters = specialCharacters;
    this.length = length;
    this.startsWith = startsWith;
  }

  @Override
  public int minNoOfUpperCase() {
    return minNoOfUpperCase;
  }

  @Override
  public int minNoOfLowerCase() {
    return minNoOfLowerCase;
  }

  @Override
  public int minNoOfDigits() {
    return minNoOfDigits;
  }

  @Override
  public int minNoOfSpecialCharacters() {
    return minNoOfSpecialCharacters;
  }

  @Override
  public String specialCharacters() {
    return specialCharacters;
  }

  @Override
  public int length() {
    return length;
  }

  @Override
  public EnglishCharacterData startsWith() {
    return startsWith;
  }

  @Override
  public String toString() {
    return "GeneratePasswordRules{"
        + "minNoOfUpperCase=" + minNoOfUpperCase + ", "
        + "minNoOfLowerCase=" + minNoOfLowerCase + ", "
        + "minNoOfDigits=" + minNoOfDigits + ", "
        + "minNoOfSpecialCharacters=" + minNoOfSpecialCharacters + ", "
        + "specialCharacters=" + specialCharacters + ", "
        + "length=" + length + ", "
        + "startsWith=" + startsWith
        + "}";
  }

  /**
   * Accepts any GeneratePasswordRules and reads it through its accessors, so another subclass with
   * the same seven values compares equal; the two equals calls rely on this instance's reference
   * fields being non-null.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof GeneratePasswordRules) {
      GeneratePasswordRules that = (GeneratePasswordRules) o;
      return this.minNoOfUpperCase == that.minNoOfUpperCase()
          && this.minNoOfLowerCase == that.minNoOfLowerCase()
          && this.minNoOfDigits == that.minNoOfDigits()
          && this.minNoOfSpecialCharacters == that.minNoOfSpecialCharacters()
          && this.specialCharacters.equals(that.specialCharacters())
          && this.length == that.length()
          && this.startsWith.equals(that.startsWith());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each property in declaration order, multiplies by 1000003 and XORs in
    // the value; e.g. with minNoOfUpperCase 2 the first step gives 1000003 ^ 2 = 1000001. Int
    // overflow wraps silently, which is harmless because the result only has to agree with equals.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= minNoOfUpperCase;
    h$ *= 1000003;
    h$ ^= minNoOfLowerCase;
    h$ *= 1000003;
    h$ ^= minNoOfDigits;
    h$ *= 1000003;
    h$ ^= minNoOfSpecialCharacters;
    h$ *= 1000003;
    h$ ^= specialCharacters.hashCode();
    h$ *= 1000003;
    h$ ^= length;
    h$ *= 1000003;
    h$ ^= startsWith.hashCode();
    return h$;
  }

  /**
   * Boxed Integer fields let null mean "not set yet", so an explicit 0 can be told apart from a
   * value that was never given; no defaults are applied here.
   */
  static final class Builder extends GeneratePasswordRules.Builder {
    private Integer minNoOfUpperCase;
    private Integer minNoOfLowerCase;
    private Integer minNoOfDigits;
    private Integer minNoOfSpecialCharacters;
    private String specialCharacters;
    private Integer length;
    private EnglishCharacterData startsWith;
    /**
     * All seven properties start out unset (null).
     */
    Builder() {
    }
    @Override
    public GeneratePasswordRules.Builder minNoOfUpperCase(int minNoOfUpperCase) {
      this.minNoOfUpperCase = minNoOfUpperCase;
      return this;
    }
    @Override
    int minNoOfUpperCase() {
      if (minNoOfUpperCase == null) {
        throw new IllegalStateException("Property \"minNoOfUpperCase\" has not been set");
      }
      return minNoOfUpperCase;
    }
    @Override
    public GeneratePasswordRules.Builder minNoOfLowerCase(int minNoOfLowerCase) {
      this.minNoOfLowerCase = minNoOfLowerCase;
      return this;
    }
    @Override
    int minNoOfLowerCase() {
      if (minNoOfLowerCase == null) {
        throw new IllegalStateException("Property \"minNoOfLowerCase\" has not been set");
      }
      return minNoOfLowerCase;
    }
    @Override
    public GeneratePasswordRules.Builder minNoOfDigits(int minNoOfDigits) {
      this.minNoOfDigits = minNoOfDigits;
      return this;
    }
    @Override
    int minNoOfDigits() {
      if (minNoOfDigits == null) {
        throw new IllegalStateException("Property \"minNoOfDigits\" has not been set");
      }
      return minNoOfDigits;
    }
    @Override
    public GeneratePasswordRules.Builder minNoOfSpecialCharacters(int minNoOfSpecialCharacters) {
      this.minNoOfSpecialCharacters = minNoOfSpecialCharacters;
      return this;
    }
    @Override
    int minNoOfSpecialCharacters() {
      if (minNoOfSpecialCharacters == null) {
        throw new IllegalStateException("Property \"minNoOfSpecialCharacters\" has not been set");
      }
      return minNoOfSpecialCharacters;
    }
    @Override
    public GeneratePasswordRules.Builder specialCharacters(String specialCharacters) {
      // Null fails at once with NullPointerException, so this field stays null only if the setter
      // is never called; an empty string is accepted.
      if (specialCharacters == null) {
        throw new NullPointerException("Null specialCharacters");
      }
      this.specialCharacters = specialCharacters;
      return this;
    }
    @Override
    String specialCharacters() {
      if (specialCharacters == null) {
        throw new IllegalStateException("Property \"specialCharacters\" has not been set");
      }
      return specialCharacters;
    }
    @Override
    public GeneratePasswordRules.Builder length(int length) {
      this.length = length;
      return this;
    }
    @Override
    int length() {
      if (length == null) {
        throw new IllegalStateException("Property \"length\" has not been set");
      }
      return length;
    }
    @Override
    public GeneratePasswordRules.Builder startsWith(EnglishCharacterData startsWith) {
      if (startsWith == null) {
        throw new NullPointerException("Null startsWith");
      }
      this.startsWith = startsWith;
      return this;
    }
    @Override
    EnglishCharacterData startsWith() {
      if (startsWith == null) {
        throw new IllegalStateException("Property \"startsWith\" has not been set");
      }
      return startsWith;
    }
    @Override
    GeneratePasswordRules autoBuild() {
      if (minNoOfUpperCase == null
          || minNoOfLowerCase == null
          || minNoOfDigits == null
          || minNoOfSpecialCharacters == null
          || specialCharacters == null
          || length == null
          || startsWith == null) {
        StringBuilder missing = new StringBuilder();
        if (minNoOfUpperCase == null) {
          missing.append(" minNoOfUpperCase");
        }
        if (minNoOfLowerCase == null) {
          missing.append(" minNoOfLowerCase");
        }
        if (minNoOfDigits == null) {
          missing.append(" minNoOfDigits");
        }
        if (minNoOfSpecialCharacters == null) {
          missing.append(" minNoOfSpecialCharacters");
        }
        if (specialCharacters == null) {
          missing.append(" specialCharacters");
        }
        if (length == null) {
          missing.append(" length");
        }
        if (startsWith == null) {
          missing.append(" startsWith");
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Unboxing the Integer fields cannot throw here, because the check above has already
      // confirmed that none of them is null.
      return new AutoValue_GeneratePasswordRules(
          this.minNoOfUpperCase,
          this.minNoOfLowerCase,
          this.minNoOfDigits,
          this.minNoOfSpecialCharacters,
          this.specialCharacters,
          this.length,
          this.startsWith);
    }
  }

}
