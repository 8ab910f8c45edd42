/*
 * Shows the user's direct-message conversations in a ChatKit dialogs list. onAttach gets the
 * messages provider and data stores from the service locator. onCreateView builds the list adapter
 * with an image loader and a click handler that opens a conversation. onResume reloads the
 * conversations each time the fragment becomes visible. Each load replaces the adapter contents
 * and hides the progress bar.
 */
package org.VALNEVO.tweetcomb.profile;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.stfalcon.chatkit.commons.models.IDialog;
import com.stfalcon.chatkit.dialogs.DialogsList;
import com.stfalcon.chatkit.dialogs.DialogsListAdapter;

import java.util.List;

import org.VALNEVO.tweetcomb.ActivityNavigator;
import org.VALNEVO.tweetcomb.R;
import org.VALNEVO.tweetcomb.SupportActionBarProvider;
import org.VALNEVO.tweetcomb.application.AppContextKt;
import org.VALNEVO.tweetcomb.application.datastores.DataStores;
import org.VALNEVO.tweetcomb.application.messages.MessagesProvider;
import org.VALNEVO.tweetcomb.fetching.ImageLoader;
import org.VALNEVO.tweetcomb.messages.ConversationActivity;
import org.VALNEVO.tweetcomb.messages.ConversationMapper;
import org.VALNEVO.tweetcomb.messages.ConversationsCallback;
import org.VALNEVO.tweetcomb.messages.MessageDialog;

public class DirectMessagesFragment extends Fragment {

    @BindView(R.id.dialogsList)
    DialogsList messagesListView;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    private DialogsListAdapter<IDialog> adapter;
    private MessagesProvider messagesProvider;
    private ActivityNavigator navigator;
    private DataStores dataStores;



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Dependencies are resolved on attach, so they exist before onCreateView or onResume runs.
        messagesProvider = AppContextKt.getServiceLocator(context).getMessagesProvider();
        dataStores = AppContextKt.getServiceLocator(context).getDataStores();
        navigator = new ActivityNavigator(getActivity());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ((SupportActionBarProvider) getActivity()).getSupportActionBar().setTitle("Messages");

        View v = inflater.inflate(R.layout.direct_messages_fragment, container, false);
        ButterKnife.bind(this, v);

        // Adapts ChatKit's image-loading interface to the app's ImageLoader, which fits each image
        // url into the ImageView handed over by the list.
        com.stfalcon.chatkit.commons.ImageLoader imageLoader = new com.stfalcon.chatkit.commons.ImageLoader() {
            @Override
            public void loadImage(ImageView imageView, String url) {
                new ImageLoader().loadFit(url, imageView);
            }
        };

        // Each conversation row is inflated from conversation_cell_layout.
        adapter = new DialogsListAdapter<IDialog>(R.layout.conversation_cell_layout, imageLoader);

        messagesListView.setAdapter(adapter);

        // The spinner stays visible until the first load started in onResume reports back.
        progressBar.setVisibility(View.VISIBLE);

        adapter.setOnDialogClickListener(new DialogsListAdapter.OnDialogClickListener<IDialog>() {
            @Override
            public void onDialogClick(IDialog item) {
                // The cast holds only while the loader in onResume delivers MessageDialog
                // instances; any other IDialog would throw ClassCastException on tap.
                MessageDialog dialog = (MessageDialog) item;
                // The dialog is mapped to a conversation model and sent as a parcelable under the
                // key "conversation".
                navigator.startActivityWithParcelable(ConversationActivity.class, "conversation",  ConversationMapper.toConversation(dialog));
            }
        });

        return v;
    }


    @Override
    public void onResume() {
        super.onResume();

        // Reloading on every resume refreshes the list when the user comes back from a
        // conversation. The loader is built over the unread-messages data store.
        messagesProvider.getDialogsLoader(dataStores.getUnreadMessages()).load(new ConversationsCallback() {
            @Override
            public void onLoaded(List<IDialog> dialogs) {
                // Clearing first keeps repeated resumes from appending the same conversations
                // twice.
                adapter.clear();
                adapter.addItems(dialogs);
                progressBar.setVisibility(View.GONE);
            }
        });
    }
}
