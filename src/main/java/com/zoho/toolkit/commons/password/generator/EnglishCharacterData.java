package com.zoho.toolkit.commons.password.generator;

/**
 * The classes of characters a password is made of.
 */
public enum EnglishCharacterData {
    LowerCase("abcdefghijklmnopqrstuvwxyz"),
    UpperCase("ABCDEFGHIJKLMNOPQRSTUVWXYZ"),
    Digit("0123456789"),
    /**
     * The 26 lower-case letters, then the 26 upper-case letters.
     */
    Alphabetical("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"),
    SpecialCharacter("!@#$%^&*()-_=+[]{};:,.<>/?~");

    private final String characters;

    EnglishCharacterData(String characters) {
        this.characters = characters;
    }

    public String getCharacters() {
        return characters;
    }
}
