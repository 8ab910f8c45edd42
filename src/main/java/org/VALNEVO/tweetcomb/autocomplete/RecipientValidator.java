package org.VALNEVO.tweetcomb.autocomplete;

/**
 * Decides whether the typed recipient text is worth suggesting users for.
 */
public interface RecipientValidator {
    boolean isValid(String text);
}
