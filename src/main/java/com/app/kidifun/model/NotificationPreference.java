/*
 * Per-user notification settings: six topic switches, all on by default, and a ringtone chosen
 * from three int constants (0, 1, 2), defaulting to RINGTONE_KIDIFUN. Serializable, so it can be
 * stored or passed as a whole.
 */
package com.app.kidifun.model;

import java.io.Serializable;

/**
 * Notification preference
 */
public class NotificationPreference implements Serializable {
    // topics
    public boolean cook = true;
    public boolean craft = true;
    public boolean music = true;
    public boolean story = true;
    public boolean toys = true;
    public boolean play = true;
    // notification ringtone
    public static final int RINGTONE_CLASSIC = 0;
    public static final int RINGTONE_BOING = 1;
    public static final int RINGTONE_KIDIFUN = 2;
    public int ringtone = RINGTONE_KIDIFUN;
}
