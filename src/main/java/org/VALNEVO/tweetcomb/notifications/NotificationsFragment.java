/*
 * Shows stored notifications in a recycler stream, with a menu item that refreshes it. onAttach
 * gathers the theme colors, data stores and navigator that onCreateView later needs. onCreateView
 * builds the data source, converter and view, joins them in a StreamPresenter and starts loading.
 */
package org.VALNEVO.tweetcomb.notifications;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import org.VALNEVO.tweetcomb.ActivityNavigator;
import org.VALNEVO.tweetcomb.R;
import org.VALNEVO.tweetcomb.SupportActionBarProvider;
import org.VALNEVO.tweetcomb.application.AppContextKt;
import org.VALNEVO.tweetcomb.application.ThemeColors;
import org.VALNEVO.tweetcomb.application.datastores.DataStores;
import org.VALNEVO.tweetcomb.stream.StreamConverter;
import org.VALNEVO.tweetcomb.stream.StreamRetry;
import org.VALNEVO.tweetcomb.stream.StreamPresenter;
import org.VALNEVO.tweetcomb.stream.StreamView;
import org.VALNEVO.tweetcomb.stream.recyclerview.RecyclerStreamView;
import org.VALNEVO.tweetcomb.stream.observable.ValueObservable;

public class NotificationsFragment extends Fragment {

    private DataStores notificationStore;
    private ThemeColors themeColors;
    private StreamPresenter<List<TwitterNotification>> streamPresenter;
    private ActivityNavigator navigator;

    /**
     * Takes no arguments; every dependency comes from the context in onAttach.
     */
    public static Fragment newInstance() {
        return new NotificationsFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set here because onAttach runs before onCreateView, which reads these fields.
        this.themeColors = AppContextKt.getThemeColors(context);
        this.notificationStore = AppContextKt.getServiceLocator(context).getDataStores();
        navigator = new ActivityNavigator(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu is not called and the clear item never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((SupportActionBarProvider)getActivity()).getSupportActionBar().setTitle("Notifications");
        // A new data source and presenter are made each time the view is created, replacing the
        // previous presenter.
        ValueObservable<List<TwitterNotification>> notificationDataSource = new NotificationDataSource(notificationStore);
        StreamConverter<List<TwitterNotification>> converter = new NotificationStreamConverter(navigator);

        StreamView streamView = new RecyclerStreamView(themeColors);
        streamPresenter = new StreamPresenter<>(streamView, notificationDataSource, converter);
        // The view is created before load so the presenter has a view to fill; StreamRetry hands
        // retries back to this same presenter.
        View v = streamView.createView(container, new StreamRetry(streamPresenter), false);
        streamPresenter.load();

        return v;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        menuInflater.inflate(R.menu.clear, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch(item.getItemId()) {
            case R.id.clear:
                // The clear item only asks the presenter to refresh; this method does not touch
                // the store itself.
                streamPresenter.refresh();
                break;
            default:
                // Other items get the default handling, and its result reports whether they were
                // consumed.
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }
}
