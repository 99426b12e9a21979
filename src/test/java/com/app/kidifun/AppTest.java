package com.app.kidifun;

import android.os.Looper;

import com.app.kidifun.stubserver.StubServer;
import com.google.firebase.auth.FirebaseAuth;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: a fresh stand-in server on a free loopback port for each test, the app
 * pointed at it, and no signed-in user at the start.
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
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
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
}
