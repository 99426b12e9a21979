/*
 * Declares the Retrofit endpoints the app calls: its own backend routes, which take the same auth,
 * version and Authorization headers, plus YouTube Data API and SoundCloud routes that take keys or
 * tokens in the query instead. Every method returns an unexecuted Call for the caller to run, and
 * bodies go through the Gson instance ApiHelper builds.
 */
package com.app.kidifun.api;

import com.app.kidifun.model.AppData;
import com.app.kidifun.model.chat.LiveChatMessage;
import com.app.kidifun.model.chat.LiveChatMessagePool;
import com.app.kidifun.model.comment.VideoCommentThread;
import com.app.kidifun.model.comment.VideoCommentThreads;
import com.app.kidifun.model.event.Event;
import com.app.kidifun.model.event.EventQuestionAnswer;
import com.app.kidifun.model.event.EventQuestionAnswerPost;
import com.app.kidifun.model.event.EventScore;
import com.app.kidifun.model.game.GameScore;
import com.app.kidifun.model.game.GameScoreResult;
import com.app.kidifun.model.song.SoundCloudPlaylist;
import com.app.kidifun.model.user.User;
import com.app.kidifun.model.user.UserFavoriteActivity;
import com.app.kidifun.model.user.UserFavoriteCreation;
import com.app.kidifun.model.user.UserFcmToken;
import com.app.kidifun.model.video.Video;
import com.app.kidifun.model.video.VideoRatings;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Every path starts with a slash, so Retrofit resolves it against the host of the base URL and
 * drops any path that URL carries; which server a call reaches depends only on the base URL the
 * instance was built with.
 */
public interface ApiService {

	@GET("/appGetData")
	Call<AppData> getData(@Header("auth") String auth, @Header("version") Integer version, @Header("Authorization") String idToken, @Query("lastUpdate") String lastUpdate);

	@POST("/gamePostScore")
	Call<GameScoreResult> postGameScore(@Header("auth") String auth, @Header("version") Integer version, @Header("Authorization") String idToken, @Body GameScore gameScore);

	@GET("/userGetProfile")
	Call<User> getUserProfile(@Header("auth") String auth, @Header("version") Integer version, @Header("Authorization") String idToken, @Query("key") String userKey);

	@POST("/userAddFavoriteActivity")
	Call<Void> addFavoriteActivity(@Header("auth") String auth, @Header("version") Integer version, @Header("Authorization") String idToken, @Body UserFavoriteActivity userFavoriteActivity);

	@POST("/userDeleteFavoriteActivity")
	Call<Void> deleteFavoriteActivity(@Header("auth") String auth, @Header("version") Integer version, @Header("Authorization") String idToken, @Body UserFavoriteActivity userFavoriteActivity);

	@POST("/userAddFavoriteCreation")
	Call<Void> addFavoriteCreation(@Header("auth") String auth, @Header("version") Integer version, @Header("Authorization") String idToken, @Body UserFavoriteCreation userFavoriteCreation);

	@POST("/userDeleteFavoriteCreation")
	Call<Void> deleteFavoriteCreation(@Header("auth") String auth, @Header("version") Integer version, @Header("Authorization") String idToken, @Body UserFavoriteCreation userFavoriteCreation);

	@POST("/userIncreaseSupport")
	Call<Void> increaseSupport(@Header("auth") String auth, @Header("version") Integer version, @Header("Authorization") String idToken);

	@GET("/userDeleteCreation")
	Call<Void> deleteCreation(@Header("auth") String auth, @Header("version") Integer version, @Header("Authorization") String idToken, @Query("key") String userKey);

	@GET("/videoGetOne")
	Call<Video> getVideo(@Header("auth") String auth, @Header("version") Integer version, @Header("Authorization") String idToken, @Query("key") String key);

	@GET("/youtube/v3/videos/getRating")
	Call<VideoRatings> getVideosRating(@Query("access_token") String accessToken, @Query("key") String key, @Query("id") String id);

	@POST("/youtube/v3/videos/rate")
	Call<VideoRatings> rateVideo(@Query("access_token") String accessToken, @Query("key") String key, @Query("id") String id, @Query("rating") String rating);

	@GET("/youtube/v3/commentThreads")
	Call<VideoCommentThreads> getVideosCommentThreads(@Query("key") String key, @Query("videoId") String videoId, @Query("part") String part, @Query("maxResults") Integer maxResults, @Query("pageToken") String pageToken);

	@POST("/youtube/v3/commentThreads")
	Call <VideoCommentThread> postVideosCommentThreads(@Query("access_token") String accessToken, @Query("key") String key, @Body VideoCommentThread videoCommentThread, @Query("part") String part);

	@PATCH("/userUpdateName")
	Call <String> updateUserName(@Header("auth") String auth, @Header("version") Integer version, @Header("Authorization") String idToken, @Body User user);

	@PATCH("/userAddFcmToken")
	Call <String> userAddFcmToken(@Header("auth") String auth, @Header("version") Integer version, @Header("Authorization") String idToken, @Body UserFcmToken userFcmToken);

	@PATCH("/userDeleteFcmToken")
	Call <String> userDeleteFcmToken(@Header("auth") String auth, @Header("version") Integer version, @Header("Authorization") String idToken, @Body UserFcmToken userFcmToken);

	@GET("/youtube/v3/liveChat/messages")
	Call<LiveChatMessagePool> getLiveChatMessages(@Query("key") String key, @Query("liveChatId") String liveChatId, @Query("part") String part, @Query("pageToken") String nextPageToken);

	@POST("/youtube/v3/liveChat/messages")
	Call <LiveChatMessage> postLiveChatMessage(@Query("access_token") String accessToken, @Query("key") String key, @Body LiveChatMessage liveChatMessage, @Query("part") String part);

	@GET("/eventGetQuizList")
	Call<List<Event>> getEventQuiz(@Header("auth") String auth, @Header("version") Integer version, @Header("Authorization") String idToken);

	@GET("/eventGetScores")
	Call<List<EventScore>> getEventScores(@Header("auth") String auth, @Header("version") Integer version, @Header("Authorization") String idToken, @Query("eventKey") String eventKey);

	@POST("/eventPostAnswer")
	Call<EventQuestionAnswer> postQuestionAnswer(@Header("auth") String auth, @Header("version") Integer version, @Header("Authorization") String idToken, @Body EventQuestionAnswerPost eventQuestionAnswerPost);

	/**
	 * The client and user ids are fixed in the relative URL's query string, so this call takes no
	 * arguments and sends none of the backend headers.
	 */
	@GET("/playlists?client_id=YOUR_SOUNDCLOUD_CLIENT_ID&user_id=250191142")
	Call<List<SoundCloudPlaylist>> getSoundCloudTracks();
}
