/*
 * Turns a failed YouTube API response body into a user-facing toast and returns the reported error
 * reason. The body is parsed with Gson into YoutubeError, and the reason is read only when the
 * error list holds exactly one entry. That reason picks a string resource and an error type, which
 * are handed to AppHelper.showToastError. A null body, a parse failure or any other list size
 * leaves the generic message in place and returns null.
 */
package com.app.kidifun.helper;

import android.content.Context;
import android.util.Log;

import com.app.kidifun.R;
import com.app.kidifun.model.error.youtube.YoutubeError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import okhttp3.ResponseBody;

public class YoutubeErrorHelper {
	public static final String TAG = YoutubeErrorHelper.class.getSimpleName();

	public static final String REASON_LIVE_CHAT_DISABLED = "liveChatDisabled";
	public static final String REASON_LIVE_CHAT_ENDED = "liveChatEnded";
	public static final String REASON_AUTH = "authError";
	public static final String REASON_FORBIDDEN = "forbidden";
	public static final String REASON_RATE_LIMIT_EXCEEDED = "rateLimitExceeded";
	public static final String REASON_LIVE_CHAT_NOT_FOUND = "liveChatNotFound";
	public static final String REASON_INELIGIBLE_ACCOUNT = "ineligibleAccount";
	public static final String REASON_QUOTA_EXCEEDED = "dailyLimitExceeded";
	public static final String REASON_COMMENTS_DISABLED = "commentsDisabled";
	public static final String REASON_COMMENT_TEXT_TOO_LONG = "commentTextTooLong";

	/**
	 * Shares the ineligible-account message and error type 1 with REASON_INELIGIBLE_ACCOUNT in the
	 * switch below.
	 */
	public static final String REASON_MESSAGE_TEXT_INVALID = "messageTextInvalid";

	public static String showToastErrorMessage(Context context, ResponseBody responseBody) {
		YoutubeError error = null;
		String errorReason = null;
		// These defaults are used whenever the body is missing, unparsable or carries a reason not
		// listed in the switch.
		int messageToastResId = R.string.toast_error_generic;
		int errorType = 0;

		if (responseBody != null) {
			try {
				// Reading charStream consumes the body. Only JsonSyntaxException is caught,
				// leaving error null so the generic message is shown.
				error = new Gson().fromJson(responseBody.charStream(), YoutubeError.class);
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			}

			// An empty list or several errors, for example two entries, skip the reason lookup and
			// log the unknown case, so the method returns null.
			if (error != null && error.error != null && error.error.errors != null && error.error.errors.size() == 1) {
				errorReason = error.error.errors.get(0).reason;
				// A reason not listed here keeps the generic message and type 0, but it is still
				// logged and returned to the caller.
				switch (errorReason) {
					case REASON_LIVE_CHAT_DISABLED: {
						messageToastResId = R.string.toast_error_youtube_chat_disabled;
						break;
					}
					case REASON_LIVE_CHAT_ENDED: {
						messageToastResId = R.string.toast_error_youtube_chat_ended;
						break;
					}
					case REASON_AUTH: {
						messageToastResId = R.string.toast_error_youtube_auth;
						break;
					}
					case REASON_FORBIDDEN: {
						messageToastResId = R.string.toast_error_youtube_forbidden;
						break;
					}
					case REASON_RATE_LIMIT_EXCEEDED: {
						messageToastResId = R.string.toast_error_youtube_rate_limit_excedeed;
						break;
					}
					case REASON_LIVE_CHAT_NOT_FOUND: {
						messageToastResId = R.string.toast_error_youtube_chat_not_found;
						break;
					}
					case REASON_INELIGIBLE_ACCOUNT:
					case REASON_MESSAGE_TEXT_INVALID: {
						messageToastResId = R.string.toast_error_youtube_ineligible_account;
						// This is the only branch that sets a non-zero error type for
						// AppHelper.showToastError.
						errorType = 1;
						break;
					}
					case REASON_QUOTA_EXCEEDED: {
						messageToastResId = R.string.toast_error_youtube_quota;
						break;
					}
					case REASON_COMMENTS_DISABLED: {
						messageToastResId = R.string.toast_error_youtube_comments_disabled;
						break;
					}
					case REASON_COMMENT_TEXT_TOO_LONG: {
						messageToastResId = R.string.toast_error_youtube_comments_too_long;
						break;
					}
				}
				Log.w(TAG, "YOUTUBE ERROR " + errorReason);
			} else
				Log.w(TAG, "YOUTUBE ERROR UNKNOWN");
		} else
			Log.w(TAG, "YOUTUBE ERROR EMPTY");

		// The toast is shown on every path, including an empty body, so callers don't need to show
		// their own error message.
		AppHelper.showToastError(context, context.getResources().getString(messageToastResId), errorType);

		// Callers can compare the result with the REASON_ constants; null means no single reason
		// could be read.
		return errorReason;
	}
}
