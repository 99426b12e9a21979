package com.app.kidifun;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.kidifun.activity.MainActivity;
import com.app.kidifun.activity.user.UserProfileSettingsActivity;
import com.app.kidifun.dialog.CreationDialogFragment;
import com.app.kidifun.helper.AppHelper;
import com.app.kidifun.stubserver.StubServer;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: a fresh stand-in server on a free loopback port for each test, the app
 * pointed at it, and no signed-in user at the start; then the helpers the tests share.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty("kidifun.server", server.baseUrl());
        FirebaseAuth.getInstance().signOut();
        // ButterKnife ignores clicks until a message it posted has run; a test that ended right
        // after a click leaves that flag off for the next one.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @After
    public void stopServer() {
        System.clearProperty("kidifun.server");
        server.stop();
    }

    /**
     * Runs the main looper, moving its clock on a little each turn, until the condition holds;
     * background work (HTTP calls, AsyncTasks) goes on meanwhile.
     */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in time");
            step();
        }
    }

    /**
     * Runs the main looper as waitUntil does for this long (ms of real time), the condition holding
     * all along: what must not happen, such as a request sent in the background, has had its time.
     */
    protected static void holdsFor(long ms, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + ms;
        while (true) {
            if (!condition.getAsBoolean()) throw new AssertionError("condition no longer holds");
            if (System.currentTimeMillis() > end) return;
            step();
        }
    }

    private static void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** Runs work off the main thread (Room refuses the main thread) and returns its result. */
    protected static <T> T offMain(Callable<T> work) {
        try {
            return Executors.newSingleThreadExecutor().submit(work).get();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Runs what is due on the main looper, without moving its clock. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Moves the main looper clock on by ms, running what falls due. */
    protected static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Taps each view in turn as a user does: the click, which a listener must take, then the main
     * looper runs what it posted (ButterKnife takes the next click only after that).
     */
    protected static void click(View... views) {
        for (View view : views) {
            assertTrue(view.performClick());
            idle();
        }
    }

    /** Starts the app on its home screen and waits until it has stored the served videos and 5 acts. */
    protected static MainActivity startApp() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> AppHelper.getLastUpdate(main) != null
                && offMain(() -> KidiFunApplication.getInstance().database.videoActsDao().getAll()).size() == 5);
        return main;
    }

    /**
     * Signs in the way a user does: the settings screen's Google button, this machine's account
     * handed back as the sign-in result, then the profile and the device token. Returns the screen
     * once it shows the connected view.
     */
    protected static UserProfileSettingsActivity signInWithGoogle(UserProfileSettingsActivity settings) {
        click(settings.findViewById(R.id.signInButton));
        Intent signIn = shadowOf(settings).getNextStartedActivity();
        shadowOf(settings).receiveResult(signIn, Activity.RESULT_OK, signIn);
        waitUntil(() -> settings.findViewById(R.id.connectedContainer).getVisibility() == View.VISIBLE);
        return settings;
    }

    protected static UserProfileSettingsActivity signInWithGoogle() {
        return signInWithGoogle(Robolectric.buildActivity(UserProfileSettingsActivity.class).setup().get());
    }

    /** Taps the view of this id and returns the Intent of the screen it starts, which must be of this class. */
    protected static Intent startedBy(Activity from, int viewId, Class<? extends Activity> screen) {
        click(from.findViewById(viewId));
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The next screen started (Robolectric keeps every start in one list, and those for a result in another). */
    protected static ShadowActivity.IntentForResult started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null) return null;
        ShadowActivity.IntentForResult forResult = shadowOf(activity).peekNextStartedActivityForResult();
        if (forResult == null || forResult.intent != intent) return new ShadowActivity.IntentForResult(intent, -1);
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    /** The class of the next screen started, or null. */
    protected static String startedClass(Activity activity) {
        ShadowActivity.IntentForResult started = started(activity);
        return started == null ? null : started.intent.getComponent().getClassName();
    }

    /** The dialog fragment the screen shows (tagged "dialog") once the main looper has run, or null. */
    protected static Fragment dialog(FragmentActivity activity) {
        idle();
        return activity.getSupportFragmentManager().findFragmentByTag("dialog");
    }

    /** Taps the creation at this place of the list and returns the view of the creation dialog it opens. */
    protected static View openCreation(FragmentActivity activity, RecyclerView rv, int position) {
        idle();
        click(rv.findViewHolderForAdapterPosition(position).itemView);
        waitUntil(() -> dialog(activity) instanceof CreationDialogFragment && dialog(activity).getView() != null);
        return dialog(activity).getView();
    }

    /** The text of the TextView of this id under root. */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The screen's list (R.id.recyclerView). */
    protected static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.recyclerView);
    }

    /**
     * Lays the list out 1080 wide and this tall (1920: a phone's screen, 100000: every row) and
     * returns the holder of the row at this position, or null if it is not laid out.
     */
    protected static RecyclerView.ViewHolder holder(RecyclerView rv, int position, int height) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, height);
        return rv.findViewHolderForAdapterPosition(position);
    }

    private static final OkHttpClient HTTP = new OkHttpClient();

    /**
     * One plain HTTP call to the stand-in server (tests change its data with PUT/PATCH/DELETE
     * firestore/{collection}/{id}); returns the body. A change the server refuses fails the test.
     */
    protected static String serverCall(String method, String path, String json) {
        RequestBody body = json == null ? null : RequestBody.create(MediaType.parse("application/json"), json);
        Request request = new Request.Builder().url(System.getProperty("kidifun.server") + path).method(method, body).build();
        try (Response response = HTTP.newCall(request).execute()) {
            String text = response.body().string();
            if (!method.equals("GET") && !response.isSuccessful()) {
                throw new AssertionError(method + " " + path + ": " + response.code() + " " + text);
            }
            return text;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** The fields of a document the stand-in server holds, or null if it has none of that id. */
    protected static JsonObject serverDoc(String collection, String id) {
        return new JsonParser().parse(serverCall("GET", "firestore/" + collection + "/" + id, null)).getAsJsonObject().getAsJsonObject("data");
    }
}
