package com.app.kidifun.activity;

import com.app.kidifun.AppTest;
import com.app.kidifun.KidiFunApplication;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertFalse;

public class MainActivityTest extends AppTest {

    @Test
    public void startStoresTheServedVideosInRoom() {
        Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil(() -> !offMain(() -> KidiFunApplication.getInstance().database.videoDao().getAll()).isEmpty());
        assertFalse(offMain(() -> KidiFunApplication.getInstance().database.videoActsDao().getAll()).isEmpty());
    }
}
