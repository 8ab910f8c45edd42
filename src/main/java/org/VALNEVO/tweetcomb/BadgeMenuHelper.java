/*
 * Shows or hides a count badge in the options menu based on the holder's position. A non-zero
 * position is written onto a button inside the badge item's action view, and tapping that button
 * asks the current stream presenter to refresh; a zero position hides the item.
 */
package org.VALNEVO.tweetcomb;

import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import org.VALNEVO.tweetcomb.timeline.PositionHolder;
import org.VALNEVO.tweetcomb.stream.StreamPresenterProvider;

public class BadgeMenuHelper {
    public static void updateBadge(Menu menu, PositionHolder positionHolder, final StreamPresenterProvider presenterProvider) {
        MenuItem badgeItem = menu.findItem(R.id.badge);
        if (positionHolder.getPosition() != 0){
            badgeItem.setVisible(true);
            // A fresh action view is inflated on each call, so the click listener is attached
            // again every time the badge updates.
            MenuItem badgeMenuItem = MenuItemCompat.setActionView(badgeItem, R.layout.feed_update_count);
            Button button = (Button) badgeMenuItem.getActionView().findViewById(R.id.notif_count);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenterProvider.getPresenter().refresh();
                }
            });
            button.setText(String.valueOf(positionHolder.getPosition()));
        }
        else {
            badgeItem.setVisible(false);
        }

    }
}
