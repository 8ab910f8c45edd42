package org.VALNEVO.tweetcomb.search;

/**
 * A titled tab and the factory of its page.
 */
public class SearchTab {
    private final String title;
    private final TabFactory factory;

    public SearchTab(String title, TabFactory factory) {
        this.title = title;
        this.factory = factory;
    }

    public String getTitle() {
        return title;
    }

    public TabFactory getFactory() {
        return factory;
    }
}
