package com.zoho.toolkit.commons.password.generator;

import com.google.auto.value.AutoValue;

/**
 * The rules a generated password follows: the minimum count of each class of characters, the
 * special characters to draw from, the length and the class of the first character.
 */
@AutoValue
public abstract class GeneratePasswordRules {

    /**
     * One of each class, the default special characters, length 12, starting with a letter.
     */
    public static Builder builder() {
        return new AutoValue_GeneratePasswordRules.Builder()
                .minNoOfUpperCase(1)
                .minNoOfLowerCase(1)
                .minNoOfDigits(1)
                .minNoOfSpecialCharacters(1)
                .specialCharacters(EnglishCharacterData.SpecialCharacter.getCharacters())
                .length(12)
                .startsWith(EnglishCharacterData.Alphabetical);
    }

    public abstract int minNoOfUpperCase();

    public abstract int minNoOfLowerCase();

    public abstract int minNoOfDigits();

    public abstract int minNoOfSpecialCharacters();

    public abstract String specialCharacters();

    public abstract int length();

    public abstract EnglishCharacterData startsWith();

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder minNoOfUpperCase(int minNoOfUpperCase);

        abstract int minNoOfUpperCase();

        public abstract Builder minNoOfLowerCase(int minNoOfLowerCase);

        abstract int minNoOfLowerCase();

        public abstract Builder minNoOfDigits(int minNoOfDigits);

        abstract int minNoOfDigits();

        public abstract Builder minNoOfSpecialCharacters(int minNoOfSpecialCharacters);

        abstract int minNoOfSpecialCharacters();

        public abstract Builder specialCharacters(String specialCharacters);

        abstract String specialCharacters();

        public abstract Builder length(int length);

        abstract int length();

        public abstract Builder startsWith(EnglishCharacterData startsWith);

        abstract EnglishCharacterData startsWith();

        abstract GeneratePasswordRules autoBuild();

        /**
         * The generator fills the minimums first, so they may not add up to more than the length,
         * nor to zero, which leaves it no class to fill the password with.
         */
        public GeneratePasswordRules build() {
            final int minimums = minNoOfUpperCase() + minNoOfLowerCase() + minNoOfDigits() + minNoOfSpecialCharacters();
            if (minimums > length() || minimums == 0) {
                throw new IllegalArgumentException("The minimum counts add up to " + minimums + ", which must be between 1 and the length " + length());
            }
            return autoBuild();
        }
    }
}
