/*
 * Builds a random password as a char array whose length is the rules' length, drawing every random
 * index from one SecureRandom per instance. generatePassword first places a character of the
 * startsWith category at index 0 when that category's minimum allows it. It then fills the
 * remaining positions in a fixed order: uppercase, then lowercase, digits and specials until each
 * minimum is used up, then random filler. Last, it shuffles every position except the first. The
 * word field is rebuilt at the start of each call, so filler always uses the current rules'
 * special characters.
 */
package com.zoho.toolkit.commons.password.generator;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class PasswordGenerator {
    private final GeneratePasswordRules passwordRules;
    /**
     * Starting pool; generatePassword replaces it before any read, and getRandomAlphabet uses only
     * its first 52 characters, which come from the Alphabetical characters.
     */
    private String word = EnglishCharacterData.Alphabetical.getCharacters() + EnglishCharacterData.Digit.getCharacters() + EnglishCharacterData.SpecialCharacter.getCharacters();
    private final String digits = EnglishCharacterData.Digit.getCharacters();
    private SecureRandom random;

    {
        // Runs for each construction; a NoSuchAlgorithmException from getInstanceStrong is
        // rethrown unchecked, so construction fails when no strong algorithm is configured.
        try {
            random = SecureRandom.getInstanceStrong();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    public static PasswordGenerator fromPasswordRules(GeneratePasswordRules passwordRules) {
        return new PasswordGenerator(passwordRules);
    }

    public static PasswordGenerator fromPasswordRules() {
        return new PasswordGenerator(GeneratePasswordRules.builder().build());
    }

    /**
     * Copies index 0 unchanged and shuffles only indices 1..n-1, so the startsWith character stays
     * first; e.g. ['a','B','3','#'] keeps 'a' and permutes 'B', '3' and '#'.
     */
    private char[] shuffleString(char[] password) {
        List<Character> characterList = new ArrayList<>();
        for (int i = 1; i < password.length; i++) {
            characterList.add(password[i]);
        }
        Collections.shuffle(characterList, random);
        char[] passwordArray = new char[password.length];
        passwordArray[0] = password[0];
        for (int i = 0; i < characterList.size(); i++) {
            passwordArray[i + 1] = characterList.get(i);
        }
        return passwordArray;
    }

    /**
     * Picks from the first 52 characters of word, the Alphabetical prefix; callers apply their own
     * upper- or lowercase conversion.
     */
    private char getRandomAlphabet() {
        return word.charAt(random.nextInt(52));
    }

    public char[] generatePassword() {
        int countLower = passwordRules.minNoOfLowerCase();
        int countUpper = passwordRules.minNoOfUpperCase();
        int countDigits = passwordRules.minNoOfDigits();
        int countSplChars = passwordRules.minNoOfSpecialCharacters();
        int passwordLength = passwordRules.length();
        String splChars = passwordRules.specialCharacters();
        char[] password = new char[passwordLength];
        int i = 0;
        // Rebuilt here so that filler draws from letters, digits and this rule set's special
        // characters.
        this.word = EnglishCharacterData.Alphabetical.getCharacters() + EnglishCharacterData.Digit.getCharacters() + splChars;
        if (passwordRules.startsWith() == EnglishCharacterData.Alphabetical) {
            char randomWord = getRandomAlphabet();
            // A lowercase pick is kept only while the lowercase quota remains; otherwise it is
            // uppercased against the upper quota, and if neither quota remains, index 0 is left
            // for the fill loop.
            if (Character.isLowerCase(randomWord) && countLower > 0) {
                countLower--;
                password[i] = randomWord;
                ++i;
            } else if (countUpper > 0) {
                countUpper--;
                password[i] = Character.toUpperCase(randomWord);
                ++i;
            }
        } else if (passwordRules.startsWith() == EnglishCharacterData.UpperCase) {
            char randomWord = Character.toUpperCase(getRandomAlphabet());
            if (countUpper > 0) {
                countUpper--;
                password[i] = randomWord;
                ++i;
            }
        } else if (passwordRules.startsWith() == EnglishCharacterData.LowerCase) {
            char randomWord = Character.toLowerCase(getRandomAlphabet());
            if (countLower > 0) {
                countLower--;
                password[i] = randomWord;
                ++i;
            }
        } else if (passwordRules.startsWith() == EnglishCharacterData.Digit) {
            char randomWord = digits.charAt(random.nextInt(digits.length()));
            if (countDigits > 0) {
                countDigits--;
                password[i] = randomWord;
                ++i;
            }
        } else if (passwordRules.startsWith() == EnglishCharacterData.SpecialCharacter) {
            // An empty specialCharacters string makes nextInt(0) throw IllegalArgumentException
            // here, and likewise in the fill loop.
            char randomWord = splChars.charAt(random.nextInt(splChars.length()));
            if (countSplChars > 0) {
                password[i] = randomWord;
                countSplChars--;
                ++i;
            }
        }

        // Runs until i reaches length; i advances only when a position is written. For example,
        // with length 8, upper 2, lower 2, digits 1, special 1 and an UpperCase start, index 0 is
        // uppercase, then come 1 uppercase, 2 lowercase, 1 digit and 1 special, and indices 6 and
        // 7 are filler.
        while (passwordRules.length() >= i + 1) {
            if (countUpper > 0) {
                char randomWord = Character.toUpperCase(getRandomAlphabet());
                password[i] = randomWord;
                countUpper--;
                ++i;
            } else if (countLower > 0) {
                char randomWord = Character.toLowerCase(getRandomAlphabet());
                password[i] = randomWord;
                countLower--;
                ++i;
            } else if (countDigits > 0) {
                char randomWord = digits.charAt(random.nextInt(digits.length()));
                password[i] = randomWord;
                countDigits--;
                ++i;
            } else if (countSplChars > 0) {
                char randomWord = splChars.charAt(random.nextInt(splChars.length()));
                password[i] = randomWord;
                countSplChars--;
                ++i;
            } else {
                // The filter checks the rules' original minimums, not the counters that were used
                // up, so a category with minimum 0 never supplies filler; a rejected pick leaves i
                // unchanged and the loop draws again.
                char randomWord = word.charAt(random.nextInt(word.length()));
                if (Character.isLowerCase(randomWord) && passwordRules.minNoOfLowerCase() > 0) {
                    password[i] = randomWord;
                    ++i;
                }
                if (Character.isUpperCase(randomWord) && passwordRules.minNoOfUpperCase() > 0) {
                    password[i] = randomWord;
                    ++i;
                }
                if (Character.isDigit(randomWord) && passwordRules.minNoOfDigits() > 0) {
                    password[i] = randomWord;
                    ++i;
                }
                if (splChars.contains(String.valueOf(randomWord)) && passwordRules.minNoOfSpecialCharacters() > 0) {
                    password[i] = randomWord;
                    ++i;
                }
            }
        }

        // Shuffling spreads the quota-ordered block (uppercase first, then lowercase, digits,
        // specials) across positions 1 onward.
        return shuffleString(password);
    }
}
