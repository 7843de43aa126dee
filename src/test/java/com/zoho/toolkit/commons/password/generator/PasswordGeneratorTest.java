/*
 * Checks generated passwords against their rules: length, the class of the first character, the
 * minimum count for each character class, and that no character falls outside the allowed sets.
 * count() supports every check by counting how many characters of a password belong to a given
 * set. Because output is random, the custom-rule case runs many times. The last test checks that
 * the rules builder rejects minimums that cannot fit.
 */
package com.zoho.toolkit.commons.password.generator;

import java.time.Duration;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

class PasswordGeneratorTest {

    private static long count(String password, String characters) {
        // Each occurrence counts, so a repeated character adds once per position.
        return password.chars().filter(c -> characters.indexOf(c) >= 0).count();
    }

    @Test
    void defaultRulesGiveTwelveCharactersOfEveryClassStartingWithALetter() {
        final String password = String.valueOf(PasswordGenerator.fromPasswordRules().generatePassword());
        assertEquals(12, password.length());
        assertTrue(Character.isLetter(password.charAt(0)));
        assertTrue(count(password, EnglishCharacterData.UpperCase.getCharacters()) >= 1);
        assertTrue(count(password, EnglishCharacterData.LowerCase.getCharacters()) >= 1);
        assertTrue(count(password, EnglishCharacterData.Digit.getCharacters()) >= 1);
        final String special = EnglishCharacterData.SpecialCharacter.getCharacters();
        assertTrue(count(password, special) >= 1);
        // A count equal to the full length means every character is a letter, a digit or a default
        // special character.
        assertEquals(12, count(password, EnglishCharacterData.Alphabetical.getCharacters() + EnglishCharacterData.Digit.getCharacters() + special));
    }

    @Test
    void customRulesHold() {
        // The minimums sum to 3+2+5+4 = 14 of 20, leaving 6 characters unconstrained.
        final GeneratePasswordRules rules = GeneratePasswordRules.builder().length(20).minNoOfUpperCase(3).minNoOfLowerCase(2)
                .minNoOfDigits(5).minNoOfSpecialCharacters(4).specialCharacters("#!").startsWith(EnglishCharacterData.Digit).build();
        final PasswordGenerator generator = PasswordGenerator.fromPasswordRules(rules);
        // Twenty samples make it less likely that a broken rule passes by chance on one random
        // result.
        for (int i = 0; i < 20; i++) {
            final String password = String.valueOf(generator.generatePassword());
            assertEquals(20, password.length());
            assertTrue(Character.isDigit(password.charAt(0)));
            assertTrue(count(password, EnglishCharacterData.UpperCase.getCharacters()) >= 3);
            assertTrue(count(password, EnglishCharacterData.LowerCase.getCharacters()) >= 2);
            assertTrue(count(password, EnglishCharacterData.Digit.getCharacters()) >= 5);
            // "#!" replaces the default special set, so specials are counted only from those two
            // characters.
            assertTrue(count(password, "#!") >= 4);
            assertEquals(20, count(password, EnglishCharacterData.Alphabetical.getCharacters() + EnglishCharacterData.Digit.getCharacters() + "#!"));
        }
    }

    @Test
    void customSpecialCharactersAloneFillThePassword() {
        final GeneratePasswordRules rules = GeneratePasswordRules.builder().length(8).minNoOfUpperCase(0).minNoOfLowerCase(0)
                .minNoOfDigits(0).minNoOfSpecialCharacters(1).specialCharacters("§").startsWith(EnglishCharacterData.SpecialCharacter).build();
        // The preemptive timeout stops the call after 10 seconds, so a generator that never
        // returns fails the test instead of hanging the run.
        final char[] password = assertTimeoutPreemptively(Duration.ofSeconds(10),
                () -> PasswordGenerator.fromPasswordRules(rules).generatePassword());
        // With the other minimums at zero and only "§" allowed as a special, every position is
        // expected to be "§".
        assertEquals("§§§§§§§§", String.valueOf(password));
    }

    @Test
    void rulesRejectMinimumsPastTheLengthOrAllZero() {
        // With the default minimums, length 3 is too short, while the final assertion shows that
        // length 4 is accepted.
        assertThrows(IllegalArgumentException.class, () -> GeneratePasswordRules.builder().length(3).build());
        // A rule set where every minimum is zero is rejected even though it fits the length.
        assertThrows(IllegalArgumentException.class, () -> GeneratePasswordRules.builder().minNoOfUpperCase(0)
                .minNoOfLowerCase(0).minNoOfDigits(0).minNoOfSpecialCharacters(0).build());
        assertEquals(4, GeneratePasswordRules.builder().length(4).build().length());
    }
}
