/*
 * Supplies the twitter4j Configuration that ServiceLocatorImpl passes to ClientServiceFactory.
 */
package org.VALNEVO.tweetcomb.application

import twitter4j.conf.Configuration

interface TwitterConfigProvider {
    val twitterConfiguration: Configuration
}
