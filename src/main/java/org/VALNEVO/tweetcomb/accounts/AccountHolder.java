/*
 * Gives access to the account repository to any code that holds an implementer.
 */
package org.VALNEVO.tweetcomb.accounts;

public interface AccountHolder
{
    AccountRepository getAccountRepository();
}
