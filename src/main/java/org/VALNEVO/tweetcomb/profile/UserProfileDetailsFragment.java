/*
 * Content of the Profile tab: the user's header details, a follow button and a three-column grid
 * of the user's media. newInstance stores a UserProfile parcel in the arguments, and onCreate maps
 * it back to a User. onCreateView reads DataStores to choose between the media stream, a blocked
 * notice and a protected-account notice. It also wires the follow, unblock and profile-image
 * clicks. The options menu saves the profile as a search entry and hides itself once that entry
 * exists.
 */
package org.VALNEVO.tweetcomb.profile;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.regex.Pattern;

import org.VALNEVO.tweetcomb.ActivityNavigator;
import org.VALNEVO.tweetcomb.R;
import org.VALNEVO.tweetcomb.accounts.AccountRepository;
import org.VALNEVO.tweetcomb.actions.FriendshipActions;
import org.VALNEVO.tweetcomb.application.AppContextKt;
import org.VALNEVO.tweetcomb.application.ThemeColors;
import org.VALNEVO.tweetcomb.application.datastores.DataStores;
import org.VALNEVO.tweetcomb.fetching.ImageLoader;
import org.VALNEVO.tweetcomb.fetching.UserMediaFetcher;
import org.VALNEVO.tweetcomb.util.HtmlTextFormatter;
import org.VALNEVO.tweetcomb.images.ImageClickListener;
import org.VALNEVO.tweetcomb.search.SearchHistory;
import org.VALNEVO.tweetcomb.search.model.SearchQuery;
import org.VALNEVO.tweetcomb.stream.StreamRetry;
import org.VALNEVO.tweetcomb.stream.StreamPresenter;
import org.VALNEVO.tweetcomb.stream.StreamView;
import org.VALNEVO.tweetcomb.stream.recyclerview.RecyclerStreamView;
import org.VALNEVO.tweetcomb.tweet.BlockManager;
import org.VALNEVO.tweetcomb.tweet.UnblockCallback;
import org.VALNEVO.tweetcomb.tweet.rendering.CountFormatter;
import org.VALNEVO.tweetcomb.tweet2.User;

public class UserProfileDetailsFragment extends Fragment {

    @BindView(R.id.followersCount)
    TextView followersCountView;

    @BindView(R.id.followingCount)
    TextView followingCountView;

    @BindView(R.id.followingButton)
    TextView followButton;

    @BindView(R.id.favouritesCount)
    TextView favouritesCountView;

    @BindView(R.id.handle)
    TextView handleView;

    @BindView(R.id.tweetsCount)
    TextView tweetsCountView;

    @BindView(R.id.bio)
    TextView bioView;

    @BindView(R.id.locationlayoutProfile)
    LinearLayout locationLayout;

    @BindView(R.id.location)
    TextView locationTextView;

    @BindView(R.id.displaypic)
    ImageView displayImage;

    @BindView(R.id.verifiedimage)
    ImageView verifiedImage;

    @BindView(R.id.protectedAccountTextView)
    TextView protectedAccountTextView;

    @BindView(R.id.stream_container)
    FrameLayout streamContainer;

    @BindView(R.id.blockedUserView)
    View blockedUserView;

    @BindView(R.id.unblockUserButton)
    Button unBlockUserButton;

    private ActivityNavigator navigator;
    private SearchHistory savedSearches;
    private AccountRepository accountManager;
    private DataStores relationships;
    private ThemeColors theme;
    private FriendshipActions followActions;
    private BlockManager blockManager;

    /**
     * Set in onCreate from the arguments; every view and menu method reads it.
     */
    private User user;

    /**
     * Arguments persist when the fragment is recreated. The "user_parcel" key must match the one
     * read in onCreate.
     */
    public static Fragment newInstance(UserProfile user) {
        Bundle args = new Bundle();
        args.putParcelable("user_parcel", user);
        Fragment fragment = new UserProfileDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        savedSearches = AppContextKt.getSearchHistory(context);
        theme = AppContextKt.getThemeColors(context);
        accountManager = AppContextKt.getAccountRepository(context);
        navigator = new ActivityNavigator(getActivity());
        relationships = AppContextKt.getServiceLocator(context).getDataStores();
        blockManager = AppContextKt.getServiceLocator(context).getActionFactory().blockManager(relationships);
        followActions = AppContextKt.getServiceLocator(context).getActionFactory().friendshipActions(relationships);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the arguments set by newInstance.
        user = ProfileModelMapper.toUserModel(getArguments().getParcelable("user_parcel"));
        // Without this call, onCreateOptionsMenu is not called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.save_menu, menu);

        // The save item is hidden once a PROFILE entry for this screen name exists, so the menu
        // cannot add the same entry twice.
        if (savedSearches.containsEntry(user.getScreenName(), SearchQuery.SearchType.PROFILE)) {
            menu.findItem(R.id.save_action).setVisible(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.save_action:
                // The returned id links the cached profile to its saved-search entry. Shortcuts
                // are refreshed next, and the menu is invalidated so onCreateOptionsMenu hides the
                // save item.
                int savedSearchId = savedSearches.addEntry(user.getScreenName(), SearchQuery.SearchType.PROFILE);
                new UserProfileCache(getContext()).save(user, savedSearchId);
                savedSearches.updateShortcuts();
                getActivity().invalidateOptionsMenu();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The User is wrapped back into a UserProfile under "user_parcel", the extra
     * UserProfileActivity reads first.
     */
    private void relaunchProfile() {
        navigator.finishActivity();
        navigator.startActivityWithParcelable(UserProfileActivity.class, "user_parcel", new UserProfile(user));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.profile_details, container, false);
        ButterKnife.bind(this, v);

        handleView.setText(HtmlTextFormatter.format(user.getScreenName()));

        boolean following = relationships.getFollowingIds().contains(user.getId());
        boolean blocked = relationships.getBlockedIds().contains(user.getId());
        // The media stream shows for public, followed or own profiles unless the user is blocked.
        // A protected, unfollowed user gets the protected notice, and a blocked user gets the
        // blocked notice whatever else holds.
        boolean showTimeline = (!user.isProtected() || following || accountManager.getCurrentAccount().equals(user)) && !blocked;

        bindBio();

        if (user.isVerified()) {
            verifiedImage.setVisibility(View.VISIBLE);
        } else {
            verifiedImage.setVisibility(View.GONE);
        }

        // The location row is hidden when the location is null or empty.
        if (user.getLocation() != null && !user.getLocation().isEmpty()) {
            locationLayout.setVisibility(View.VISIBLE);
            locationTextView.setText(user.getLocation());
        } else {
            locationLayout.setVisibility(View.GONE);
        }

        followersCountView.setText(CountFormatter.formatCount(user.getFollowersCount()));
        followingCountView.setText(CountFormatter.formatCount(user.getFollowingCount()));
        tweetsCountView.setText(CountFormatter.formatCount(user.getTweetsCount()));
        favouritesCountView.setText(CountFormatter.formatCount(user.getFavouritesCount()));

        // The user's own profile has no follow button.
        if (accountManager.getCurrentAccount().equals(user)) {
            followButton.setVisibility(View.GONE);
        } else {

            // The starting label is "following" when followed, or "requested" for a protected
            // account with a pending request. Otherwise the label from the layout is kept.
            if (following) {
                followButton.setText("following");
                followButton.setBackground(getResources().getDrawable(R.drawable.following_button_border));
            } else {
                if (user.isProtected() && relationships.getPendingFollowing().contains(user.getId())) {
                    followButton.setText("requested");
                    followButton.setBackground(getResources().getDrawable(R.drawable.requested_button_border));
                }
            }

            followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The button's text serves as its state. "follow" sends a follow, passing the
                    // protected flag, and switches to "requested" for protected accounts or
                    // "following" otherwise. "following" unfollows and returns to "follow", and
                    // any other text, such as "requested", does nothing. The label changes without
                    // waiting for a result.
                    if (followButton.getText().equals("follow")) {
                        followActions.setFollowing(user.getId(), user.isProtected());

                        if (user.isProtected()) {
                            followButton.setText("requested");
                            followButton.setBackground(getResources() .getDrawable(R.drawable.requested_button_border));
                        } else {
                            followButton.setText("following");
                            followButton.setBackground(getResources().getDrawable(R.drawable.following_button_border));
                        }
                    } else if (followButton.getText().equals("following")) {
                        followActions.unfollow(user.getId());
                        followButton.setText("follow");
                        followButton.setBackground(getResources().getDrawable(R.drawable.follow_button_border));
                    }
                }
            });
        }

        // The profile picture gets a border in the theme colour, and tapping it opens the same url
        // through ImageClickListener.
        new ImageLoader().loadWithBorderColor(getContext(), theme, user.getProfileImageUrl(), displayImage);
        displayImage.setOnClickListener(new ImageClickListener(getActivity(), user.getProfileImageUrl()));

        // getAccentColor returns a colour resource id, resolved here to a colour value.
        unBlockUserButton.setTextColor(getResources().getColor(theme.getAccentColor()));
        unBlockUserButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On success the whole profile activity restarts, so both this tab and the
                // activity's tab list reflect the updated blocked ids. A failure leaves the
                // blocked view showing.
                blockManager.unblock(user.getId(), new UnblockCallback() {
                    @Override
                    public void onSuccess() {
                        relaunchProfile();
                    }

                    @Override
                    public void onFailure() {

                    }
                });
            }
        });

        // The media stream uses a three-column vertical grid. StreamRetry wraps the presenter so a
        // retry from the view loads again, and load() starts the first fetch.
        if (showTimeline) {
            UserMediaFetcher mediaFetcher = new UserMediaFetcher(accountManager, user.getId());
            StreamView streamView = new RecyclerStreamView(theme)
                    .setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
            StreamPresenter streamPresenter = new StreamPresenter<>(streamView, mediaFetcher, new ImageListConverter(getActivity()));
            streamView.createView(streamContainer, new StreamRetry(streamPresenter), true);
            streamPresenter.load();
        } else {
            streamContainer.setVisibility(View.GONE);
            // Blocked takes precedence over protected, and it also hides the follow button.
            if (blocked) {
                blockedUserView.setVisibility(View.VISIBLE);
                followButton.setVisibility(View.GONE);
            } else {
                protectedAccountTextView.setVisibility(View.VISIBLE);
            }
        }

        return v;
    }

    private void bindBio() {
        // With a null description the bio keeps its layout text, but the Linkify passes below
        // still run on it.
        if (user.getDescription() != null) {
            bioView.setText(HtmlTextFormatter.format(user.getDescription()));
        }
        // Linkify prepends the given prefix to the whole match. "#news" becomes content_uri +
        // "hash/#news", and "@name" becomes content_uri + "mention/@name".
        Linkify.addLinks(bioView, Patterns.WEB_URL, getContext().getResources().getString(R.string.content_uri) + "link/");

        // Hashtags and handles match letters, digits, underscore and hyphen only; in "@foo.bar"
        // only "@foo" is linked.
        Pattern hashRegexp = Pattern.compile("#([A-Za-z0-9_-]+)");
        Linkify.addLinks(bioView, hashRegexp, getContext().getResources().getString(R.string.content_uri) + "hash/");

        Pattern twitterHandleRegexp = Pattern.compile("@([A-Za-z0-9_-]+)");
        Linkify.addLinks(bioView, twitterHandleRegexp, getContext().getResources().getString(R.string.content_uri) + "mention/");

        // Without LinkMovementMethod the links would show but not respond to taps.
        bioView.setMovementMethod(LinkMovementMethod.getInstance());
        // getAccentDarkColor returns a colour resource id, resolved through the context's
        // resources.
        bioView.setLinkTextColor(getContext().getResources().getColor(theme.getAccentDarkColor()));
    }
}
