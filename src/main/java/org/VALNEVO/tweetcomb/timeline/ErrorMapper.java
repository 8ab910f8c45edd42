package org.VALNEVO.tweetcomb.timeline;

import com.twitter.sdk.android.core.TwitterApiException;
import com.twitter.sdk.android.core.TwitterException;

import org.VALNEVO.tweetcomb.stream.observable.MessageProvider;

public class ErrorMapper {

    /**
     * Chooses a rate-limit, server or client message depending on the exception type and its
     * fields.
     */
    public static MessageProvider toErrorMessage(TwitterException exception) {
        MessageProvider message;
        if (exception instanceof TwitterApiException) {
            TwitterApiException errors = (TwitterApiException) exception;
            if (errors.getRateLimit().getRemaining() == 0 && errors.getResponse().code() == 429) {
                long currentTime = System.currentTimeMillis();
                long reset = errors.getRateLimit().getReset();
                // reset is treated as epoch seconds. For example, reset = 1000 and a current time of
                // 990000 ms gives diff = 10000 ms, shown as 10 seconds. If that moment has passed,
                // diff is zero or negative.
                long diff = (reset * 1000) - currentTime;
                message = new RateLimitErrorMessage(diff);
            } else {
                message = new ServerErrorMessage(errors.getErrorMessage());
            }
        } else {
            message = new ClientErrorMessage(exception.getMessage());
        }
        return message;
    }
}
