package org.VALNEVO.tweetcomb.messages;

import android.os.Handler;
import android.os.Looper;

import com.stfalcon.chatkit.commons.models.IDialog;

import org.VALNEVO.tweetcomb.cache.Cache;
import org.VALNEVO.tweetcomb.tweet2.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Merges received and sent messages into one dialog per conversation partner, newest conversation
 * first. The loaded flags are never reset, so the ready check is only meaningful for one load per
 * instance.
 */
public class MessageDialogsLoader
{
    private long currentUserId;
    private ReceivedMessagesLoader receivedLoader;
    private SentMessagesLoader sentLoader;
    private Cache cache;

    private boolean sentLoaded = false;
    private boolean receivedLoaded = false;

    private List<Message> receivedMessages = new ArrayList<>();
    private List<Message> sentMessages = new ArrayList<>();

    public MessageDialogsLoader(ReceivedMessagesLoader receivedLoader,SentMessagesLoader sentLoader, Cache cache, long currentUserId)
    {
        this.currentUserId = currentUserId;
        this.receivedLoader = receivedLoader;
        this.sentLoader = sentLoader;
        this.cache = cache;
    }

    /**
     * Both requests start at once, and whichever finishes second triggers delivery.
     */
    public void load(final ConversationsCallback callback)
    {
        receivedLoader.loadReceived(new ReceivedMessagesCallback()
        {
            @Override
            public void onSuccess(List<Message> messages)
            {
                receivedMessages = messages;
                receivedLoaded = true;
                notifyIfReady(callback);
            }

            @Override
            public void onFailure()
            {
                // A failure still counts as loaded. The dialogs are then built from the other side
                // alone, and this list keeps whatever it held before, which is empty on a first
                // load.
                receivedLoaded = true;
                notifyIfReady(callback);
            }
        });
        sentLoader.loadSent(new SentMessagesCallback()
        {
            @Override
            public void onSuccess(List<Message> messages)
            {
                sentMessages = messages;
                sentLoaded = true;
                notifyIfReady(callback);
            }

            @Override
            public void onFailure()
            {
                sentLoaded = true;
                notifyIfReady(callback);
            }
        });
    }

    // Delivers the dialogs on the main thread once both received and sent messages are in
    private void notifyIfReady(final ConversationsCallback callback)
    {
        if (sentLoaded && receivedLoaded)
        {
            final List<IDialog> dialogs = buildDialogs(sentMessages, receivedMessages, cache);
            Handler uiHandler = new Handler(Looper.getMainLooper());
            uiHandler.post(new Runnable()
            {
                public void run()
                {
                    callback.onLoaded(dialogs);
                }
            });
        }
    }

    /**
     * Received messages are scanned before sent ones. Each partner gets a dialog the first time
     * they appear, and later messages with that partner add nothing here.
     */
    private List<IDialog> buildDialogs(List<Message> sentMessages, List<Message> receivedMessages, Cache cache)
    {
        List<User> users = new ArrayList<>();
        List<IDialog> dialogs = new ArrayList<>();
        for(Message message: receivedMessages)
        {
            addDialog(sentMessages, receivedMessages, users, dialogs, message, cache);
        }
        for(Message message: sentMessages)
        {
            addDialog(sentMessages, receivedMessages, users, dialogs, message, cache);
        }
        // Newest conversation first. Every dialog has at least one message, because the message
        // that introduced its partner always matches that partner.
        Collections.sort(dialogs, new DialogDateComparator());
        return dialogs;
    }

    /**
     * Collects every message from both lists where the partner is the sender or the recipient,
     * newest first.
     */
    private List<MessageItem> buildMessageItems(User recipient, List<Message> sentMessages, List<Message> receivedMessages)
    {
        List<MessageItem> messageItems = new ArrayList<>();
        for(Message message: sentMessages)
        {
            if(recipient.getId() == message.getRecipient().getId() || recipient.getId() == message.getSender().getId())
            {
                messageItems.add(new MessageItem(message));
            }
        }
        for(Message message: receivedMessages)
        {
            if(recipient.getId() == message.getRecipient().getId() || recipient.getId() == message.getSender().getId())
            {
                messageItems.add(new MessageItem(message));
            }
        }
        Collections.sort(messageItems, new MessageDateComparator());
        return messageItems;
    }

    private void addDialog(List<Message> sentMessages, List<Message> receivedMessages, List<User> users, List<IDialog> dialogs, Message message, Cache cache)
    {
        // The dialog partner is whichever side of the message is not the current user
        User recipient;
        if (message.getRecipient().getId() == currentUserId)
        {
            recipient = message.getSender();
        }
        else
        {
            recipient = message.getRecipient();
        }
        // Deduplication relies on how User defines equality.
        if (!users.contains(recipient))
        {
            users.add(recipient);
            List<MessageItem> messages = buildMessageItems(recipient, sentMessages, receivedMessages);
            // Each occurrence of the partner's id in the cache counts as one unread message. For
            // example, cached ids [7, 9, 7] give partner 7 a count of 2.
            List<Long> unreadIds = cache.getAll();
            int unreadCount = 0;
            for (long unreadId : unreadIds)
            {
                if (unreadId == recipient.getId())
                {
                    unreadCount++;
                }
            }
            // The id is the dialog's position at insertion (0, 1, 2, ...). It is taken before
            // sorting, so it follows discovery order rather than display order.
            dialogs.add(new MessageDialog(dialogs.size(), recipient, messages, unreadCount));
        }
    }
}
