/*
 * Checks that a fresh application starts with no current account, placeholder data stores, theme
 * colors, an empty search history and no Twitter configuration.
 */
package org.VALNEVO.tweetcomb.application;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.VALNEVO.tweetcomb.application.datastores.PlaceholderDataStores;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TweetCombApplicationTest {

    @Test
    public void startsSignedOutWithItsPartsReachable() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof TweetCombApplication);
        assertNull(AppContextKt.getAccountRepository(app).getCurrentAccount());
        assertTrue(AppContextKt.getServiceLocator(app).getDataStores() instanceof PlaceholderDataStores);
        assertNotNull(AppContextKt.getThemeColors(app));
        assertTrue(AppContextKt.getSearchHistory(app).getEntries().isEmpty());
        // The application itself is the TwitterConfigProvider, and with nobody signed in its
        // configuration is null.
        assertNull(((TwitterConfigProvider) app).getTwitterConfiguration());
    }
}
