package org.VALNEVO.tweetcomb.sources;

import org.VALNEVO.tweetcomb.tweet2.StreamItem;

public class NextPageSource implements StreamItem
{
    //Each source must have a unique id to marshal and unmarshal. This id should be hard coded
    //to the source
    @Override
    public long getId() {
        // Must stay distinct from NewerItemsSource's 123 so the two unmarshal apart.
        return 124;
    }
}
