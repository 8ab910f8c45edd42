/*
 * Shows one direct-message thread with a chat list and an input box, either for a conversation
 * passed in the arguments or for a new message whose recipient is typed in. For a new message,
 * leaving the recipient field loads the dialogs and shows the first one whose screen name matches;
 * submitting then looks the recipient up by handle before sending. A sent message appears at once,
 * then is updated or removed when the send callback answers. Selecting messages switches the
 * delete menu items, and each message leaves the list only after its delete succeeds.
 */
package org.VALNEVO.tweetcomb.messages;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.models.IDialog;
import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.messages.MessageInput;
import com.stfalcon.chatkit.messages.MessagesList;
import com.stfalcon.chatkit.messages.MessagesListAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.VALNEVO.tweetcomb.R;
import org.VALNEVO.tweetcomb.accounts.AccountRepository;
import org.VALNEVO.tweetcomb.application.AppContextKt;
import org.VALNEVO.tweetcomb.application.ServiceLocator;
import org.VALNEVO.tweetcomb.application.datastores.DataStores;
import org.VALNEVO.tweetcomb.application.messages.MessagesProvider;
import org.VALNEVO.tweetcomb.application.services.ServiceProvider;
import org.VALNEVO.tweetcomb.autocomplete.RecipientTextWatcher;
import org.VALNEVO.tweetcomb.autocomplete.RecipientValidator;
import org.VALNEVO.tweetcomb.fetching.UserCallback;
import org.VALNEVO.tweetcomb.tweet2.User;

public class ConversationFragment extends Fragment {

    @BindView(R.id.messagesList) MessagesList messagesList;
    @BindView(R.id.input) MessageInput messageInput;
    @BindView(R.id.recipient_view) View recipientView;
    @BindView(R.id.recipient_edittext) AutoCompleteTextView recipientEdittext;
    @BindView(R.id.progressBar) ProgressBar progressBar;

    /**
     * Created in onCreateView; onCreateOptionsMenu enables selection mode on it, so that method
     * relies on onCreateView having run first.
     */
    private MessagesListAdapter<IMessage> messageAdapter;
    /**
     * Assigned only from the arguments in onCreate; null means the fragment is composing a new
     * message and shows the recipient field.
     */
    private MessageDialog conversation;
    /**
     * Prefill for the recipient field when the fragment is launched with a handle instead of a
     * conversation.
     */
    private String recipientHandle;
    private AccountRepository accountStore;
    /**
     * Supplies the user fetcher that resolves a typed handle to a User before sending.
     */
    private ServiceProvider userLookup;
    private MessagesProvider messagesProvider;
    private DataStores dataStores;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Dependencies are fetched in onAttach so they are ready when onCreate and onCreateView
        // use them.
        accountStore = AppContextKt.getAccountRepository(context);
        ServiceLocator serviceLocator = AppContextKt.getServiceLocator(context);
        messagesProvider = serviceLocator.getMessagesProvider();
        userLookup = serviceLocator.getUserServiceProvider();
        dataStores = serviceLocator.getDataStores();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // newInstance sets at most one of the two keys. With no arguments, as from the no-argument
        // constructor, both fields stay null and a blank new message is composed.
        if (getArguments() != null) {
            if (getArguments().containsKey("conversation")) {
                // The stored Conversation is converted to a MessageDialog so its MessageItems can
                // be fed to the chat adapter.
                conversation = DialogMapper.toMessageDialog(getArguments().getParcelable("conversation"));
            } else if (getArguments().containsKey("handle")) {
                recipientHandle = getArguments().getString("handle");
            }
        }

        // Required for onCreateOptionsMenu to be called, which adds the delete items.
        setHasOptionsMenu(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.conversation_layout,container, false);
        ButterKnife.bind(this, view);

        // The current account's id is the sender id the adapter treats as its own, so messages
        // from this account are laid out as outgoing; getCurrentAccount must be non-null here.
        messageAdapter = new MessagesListAdapter<>(String.valueOf(accountStore.getCurrentAccount().getId()), new ImageLoader() {
            @Override
            public void loadImage(ImageView imageView, String url) {
                // The full class name separates the app's ImageLoader from the chat library's
                // interface of the same name being implemented.
                new org.VALNEVO.tweetcomb.fetching.ImageLoader().loadFit(url, imageView);
            }
        });
        if(conversation == null) {
            if(recipientHandle != null) {
                // Prefilling and focusing the field means that moving focus away later starts the
                // conversation search for this handle.
                recipientEdittext.append(recipientHandle);
                recipientEdittext.requestFocus();
            }
            recipientView.setVisibility(View.VISIBLE);
            // Leaving the field triggers a search for an existing thread with the typed handle.
            recipientEdittext.setOnFocusChangeListener(new RecipientFocusListener());
            recipientEdittext.addTextChangedListener(new RecipientTextWatcher(recipientEdittext, new RecipientValidator() {
                @Override
                public boolean isValid(String text) {
                    return true;
                }
            }, getContext(), dataStores));
        } else {
            showConversation(conversation);
        }

        messagesList.setAdapter(messageAdapter);
        messageInput.setInputListener(new MessageInputListener());

        return view;
    }

    /**
     * Copies the MessageItems into an IMessage list because the adapter takes that element type;
     * passing false to addToEnd keeps the list in the given order.
     */
    private void showConversation(MessageDialog conversation) {
        List<IMessage> messages = new ArrayList<>();
        for(MessageItem message : conversation.getMessages()) {
            messages.add(message);
        }
        // Keyed by the participant's user id, so opening the thread removes its unread entry.
        dataStores.getUnreadMessages().remove(conversation.getUser().getId());
        messageAdapter.addToEnd(messages, false);
    }

    private class RecipientFocusListener implements View.OnFocusChangeListener {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if(!hasFocus) {
                progressBar.setVisibility(View.VISIBLE);
                // '@' signs are stripped and whitespace trimmed, so "@abc " and "abc" search for
                // the same handle.
                String recipientHandle = recipientEdittext.getText().toString().replace("@", "").trim();
                // The progress bar stays visible until ConversationSearchCallback.onLoaded runs.
                messagesProvider.getDialogsLoader(dataStores.getUnreadMessages()).load(new ConversationSearchCallback(recipientHandle));
            }
        }

        private class ConversationSearchCallback implements ConversationsCallback {

            private final String handle;

            public ConversationSearchCallback(String handle) {
                this.handle = handle;
            }

            @Override
            public void onLoaded(List<IDialog> dialogs) {
                // The dialogs are cast through a raw List, so each element the loader returns must
                // be a MessageDialog or iteration throws ClassCastException.
                for(MessageDialog conversation : (List<MessageDialog>) (List) dialogs) {
                    // Names are compared ignoring case, with and without a leading '@'; only the
                    // first match is shown.
                    if(conversation.getUser().getScreenName().equalsIgnoreCase(handle) || conversation.getUser().getScreenName().equalsIgnoreCase("@" + handle)) {
                        showConversation(conversation);
                        break;
                    }
                }
                // Hidden whether or not a match was found.
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    private class MessageInputListener implements MessageInput.InputListener {
        @Override
        public boolean onSubmit(CharSequence input) {
            // Returning true lets the input clear its text and false keeps it, which is why the
            // failure paths append the text back after a true return.
            boolean valid = true;
            String message = input.toString();
            // Three cases: a new message with a recipient typed, an existing conversation, or a
            // new message with an empty recipient field.
            if(conversation == null && (recipientEdittext.getText().toString().isEmpty() == false)) {
                String recipientHandle = recipientEdittext.getText().toString();
                // The field text goes to loadUser as typed, unlike the search handle, which has
                // '@' and spaces removed.
                userLookup.createUserFetching().loadUser(recipientHandle, new UserLookupCallback(message));
            } else if(conversation != null) {
                User recipient = conversation.getUser();
                sendMessage(message, recipient);
            } else {
                Toast.makeText(getContext(), "Enter a recipient", Toast.LENGTH_SHORT).show();
                valid = false;
            }
            return valid;
        }

        private class UserLookupCallback implements UserCallback {

            private final String text;

            public UserLookupCallback(String text) {
                this.text = text;
            }

            @Override
            public void onSuccess(final User user) {
                // Results are posted to the main looper because the callback may arrive on another
                // thread, while the list and toasts must be touched on the UI thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        sendMessage(text, user);
                    }
                });
            }

            @Override
            public void onFailure() {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // onSubmit already returned true and cleared the input, so the text is put
                        // back for another try.
                        messageInput.getInputEditText().append(text);
                        Toast.makeText(getContext(), "No user found with that handle", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    private void sendMessage(final String text, User recipient) {
        User sender = accountStore.getCurrentAccount();
        // Shown at once with id 0; replaced by the sent message or removed if sending fails
        Message message = new Message(
                sender,
                recipient,
                new Date(),
                0,
                text);
        // Passing true scrolls the list to the new entry at the top.
        messageAdapter.addToStart(new MessageItem(message), true);
        // Only the recipient's screen name and the text are handed to the send handler.
        messagesProvider.getNewMessageHandler().sendMessage(message.getRecipient().getScreenName(), text, new SendMessageCallback() {
            @Override
            public void onSuccess(Message message) {
                // The placeholder is found by the id string "0" and replaced with the message the
                // handler returns.
                messageAdapter.update(String.valueOf(0), new MessageItem(message));
            }

            @Override
            public void onFailure() {
                // Restoring the text and removing the placeholder leaves the list and input as
                // they were before sending.
                messageInput.getInputEditText().append(text);
                Toast.makeText(getContext(), "Message sending failed", Toast.LENGTH_SHORT).show();
                messageAdapter.deleteById(String.valueOf(0));
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.conversation_menu, menu);
        // The listener shows delete_item when exactly one message is selected, delete_items for
        // two or more, and neither for none; for example, a count of 3 shows only delete_items.
        messageAdapter.enableSelectionMode(new MessagesListAdapter.SelectionListener() {
            @Override
            public void onSelectionChanged(int count) {
                if(count > 1) {
                    menu.findItem(R.id.delete_item).setVisible(false);
                    menu.findItem(R.id.delete_items).setVisible(true);
                } else if (count > 0) {
                    menu.findItem(R.id.delete_item).setVisible(true);
                    menu.findItem(R.id.delete_items).setVisible(false);
                } else {
                    menu.findItem(R.id.delete_item).setVisible(false);
                    menu.findItem(R.id.delete_items).setVisible(false);
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.delete_item:
            case R.id.delete_items:
                // Both menu items run the same loop, sending one delete request per selected
                // message. The cast holds because this fragment adds only MessageItems to the
                // adapter.
                for(final IMessage selected : messageAdapter.getSelectedMessages()) {
                    messagesProvider.getDeleteMessageHandler().deleteMessage(((MessageItem) selected).getMessage(), new DeleteMessageCallback() {
                        @Override
                        public void onDeleted() {
                            // Each message leaves the list only when its own delete succeeds, so a
                            // failed request leaves that message in place.
                            messageAdapter.delete(selected);
                        }

                        @Override
                        public void onDeleteError() {

                        }
                    });
                }
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Data goes into arguments because they survive fragment recreation; onCreate reads the
     * "conversation" key back.
     */
    public static Fragment newInstance(Conversation conversation) {
        ConversationFragment fragment = new ConversationFragment();
        Bundle args = new Bundle();
        args.putParcelable("conversation", conversation);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Used when only the recipient's handle is known; onCreateView prefills the recipient field
     * with it.
     */
    public static Fragment newInstance(String recipientHandle) {
        ConversationFragment fragment = new ConversationFragment();
        Bundle args = new Bundle();
        args.putString("handle", recipientHandle);
        fragment.setArguments(args);
        return fragment;
    }
}
