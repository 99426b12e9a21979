/*
 * Picks AdMob ad unit ids, banner heights and interstitial pacing for the app's screens. Callers
 * pass a SECTION_ code to getBannerId, getInterstitialId or getRewardId. Each of these first
 * checks the debug flag and the package name, and only when the app runs as com.app.kidifun
 * outside debug mode does a per-section switch choose the id; otherwise one fixed id per ad type
 * is returned. getAdViewBanner combines a banner id and a fresh request into an AdView that is
 * already loading, while two counters in the kidi_fun_prefs SharedPreferences, one for games and
 * one for videos, persist actions across launches and decide when an interstitial is due.
 */
package com.app.kidifun.helper;

import android.app.Activity;
import android.content.Context;

import com.app.kidifun.KidiFunApplication;
import com.app.kidifun.R;
import com.app.kidifun.util.Utils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdHelper {

    public static final String TAG = AdHelper.class.getSimpleName();

    public static final String APP_ID = "YOUR_ADMOB_APP_ID";
    /**
     * Section codes are only compared in the switches below, so each must stay unique, and a code
     * with no case in a given method gets that method's default id.
     */
    public static final int SECTION_VIDEO_ACTIVITY_TEMPLATE = 1;
    public static final int SECTION_VIDEO = 2;
    public static final int SECTION_VIDEO_SUPPORT = 3;
    public static final int SECTION_PLAYERS_RANKING = 4;

    /**
     * Game codes run from 10 to 30, apart from the video and ranking codes below 10 and
     * SECTION_CREATORS at 100.
     */
    public static final int SECTION_GAMES_PLOP = 10;
    public static final int SECTION_GAMES_MELODIA = 11;
    public static final int SECTION_GAMES_LINECLASH = 12;
    public static final int SECTION_GAMES_DUO_BINGO = 13;
    public static final int SECTION_GAMES_WALL = 14;
    public static final int SECTION_GAMES_QUIZ = 15;
    public static final int SECTION_GAMES_STACK = 16;
    public static final int SECTION_GAMES_FINGER_RACE = 17;
    public static final int SECTION_GAMES_QUICK_CLICK = 18;
    public static final int SECTION_GAMES_PUZZLE = 19;
    public static final int SECTION_GAMES_MEMORY = 20;
    public static final int SECTION_GAMES_MEMOMIND = 21;
    public static final int SECTION_GAMES_SCORES = 22;
    public static final int SECTION_GAMES_TIP_TAP = 23;
    public static final int SECTION_GAMES_WORDY = 24;
    public static final int SECTION_GAMES_COLOR_SPEED = 25;
    public static final int SECTION_GAMES_TETRIS = 26;
    public static final int SECTION_GAMES_FLOOD = 27;
    public static final int SECTION_GAMES_FLAPPY = 28;
    public static final int SECTION_GAMES_BLOCK = 29;
    public static final int SECTION_GAMES_2048 = 30;

    public static final int SECTION_CREATORS = 100;

    /**
     * Number of counted actions at which hasToDisplayInterstitialGame or
     * hasToDisplayInterstitialVideo turns true; with 2, an interstitial becomes due on every
     * second action.
     */
    public static final int ACTION_COUNT_TO_SHOW_INTERSTITIAL_GAMES = 2;
    public static final int ACTION_COUNT_TO_SHOW_INTERSTITIAL_VIDEOS = 2;

    /**
     * Builds a request with no extras; the context argument is not read, so any Context works.
     */
    public static AdRequest getAdRequest(Context context) {
        return new AdRequest.Builder()
                .build();
    }

    /**
     * Returns a banner height in dp chosen by the value of Utils.getScreenHeight: up to 400 uses
     * the small dimension, 401 to 720 the medium one and anything above 720 the high one. The
     * context must be an Activity because it is cast for that call; any other Context throws
     * ClassCastException.
     */
    public static int getAdBannerHeight(Context context) {
        int screenHeight = Utils.getScreenHeight((Activity)context);
        int dimensionRes;
        if (screenHeight <= 400) {
            dimensionRes = R.dimen.ad_banner_height_small;
        } else if (screenHeight > 400 && screenHeight <= 720) {
            dimensionRes = R.dimen.ad_banner_height_medium;
        } else {
            dimensionRes = R.dimen.ad_banner_height_high;
        }

        // getDimension returns pixels, so dividing by density converts back to dp, and the int
        // cast truncates; for example, a 50dp resource on a density 2.0 screen reads as 100px and
        // returns 50.
        return (int) (context.getResources().getDimension(dimensionRes) / context.getResources().getDisplayMetrics().density);
    }

    /**
     * Returns the interstitial unit id for a section; a code with no case, such as
     * SECTION_GAMES_WORDY or SECTION_GAMES_SCORES, gets the dedicated default id rather than the
     * fixed gated one.
     */
    public static String getInterstitialId(Context context, int section) {
        String adId;
        boolean debugMod = KidiFunApplication.getInstance().isDebugMod();
        // Because of the package-name check, a build installed under any other package never
        // reaches the per-section ids, even with debug mode off.
        if (debugMod || !context.getPackageName().equals("com.app.kidifun")) {
            adId = "ca-app-pub-3940256099942544/1033173712";
        } else {
            switch (section) {
                case SECTION_GAMES_PLOP:
                    adId = "YOUR_INTERSTITIAL_ID_PLOP";
                    break;
                case SECTION_GAMES_MELODIA:
                    adId = "YOUR_INTERSTITIAL_ID_MELODIA";
                    break;
                case SECTION_GAMES_LINECLASH:
                    adId = "YOUR_INTERSTITIAL_ID_LINECLASH";
                    break;
                case SECTION_GAMES_DUO_BINGO:
                    adId = "YOUR_INTERSTITIAL_ID_DUO_BINGO";
                    break;
                case SECTION_GAMES_WALL:
                    adId = "YOUR_INTERSTITIAL_ID_WALL";
                    break;
                case SECTION_GAMES_QUIZ:
                    adId = "YOUR_INTERSTITIAL_ID_QUIZ";
                    break;
                case SECTION_GAMES_STACK:
                    adId = "YOUR_INTERSTITIAL_ID_STACK";
                    break;
                case SECTION_GAMES_FINGER_RACE:
                    adId = "YOUR_INTERSTITIAL_ID_FINGER_RACE";
                    break;
                case SECTION_GAMES_QUICK_CLICK:
                    adId = "YOUR_INTERSTITIAL_ID_QUICK_CLICK";
                    break;
                case SECTION_GAMES_PUZZLE:
                    adId = "YOUR_INTERSTITIAL_ID_PUZZLE";
                    break;
                case SECTION_GAMES_MEMORY:
                    adId = "YOUR_INTERSTITIAL_ID_MEMORY";
                    break;
                case SECTION_GAMES_MEMOMIND:
                    adId = "YOUR_INTERSTITIAL_ID_MEMOMIND";
                    break;
                case SECTION_GAMES_TIP_TAP:
                    adId = "YOUR_INTERSTITIAL_ID_TIP_TAP";
                    break;
                case SECTION_GAMES_COLOR_SPEED:
                    adId = "YOUR_INTERSTITIAL_ID_COLOR_SPEED";
                    break;
                case SECTION_GAMES_TETRIS:
                    adId = "YOUR_INTERSTITIAL_ID_TETRIS";
                    break;
                case SECTION_GAMES_FLOOD:
                    adId = "YOUR_INTERSTITIAL_ID_FLOOD";
                    break;
                case SECTION_GAMES_2048:
                    adId = "YOUR_INTERSTITIAL_ID_2048";
                    break;
                case SECTION_VIDEO:
                    adId = "YOUR_INTERSTITIAL_ID_VIDEO";
                    break;
                default:
                    adId = "YOUR_INTERSTITIAL_ID_DEFAULT";
            }
        }
        return adId;
    }

    /**
     * Returns the banner unit id, behind the same debug and package gate as getInterstitialId.
     * Unlike that method, an unmatched section, for example SECTION_GAMES_PUZZLE, falls back to
     * the same fixed id that the gated branch returns. The switch also covers
     * SECTION_PLAYERS_RANKING, SECTION_GAMES_SCORES and SECTION_CREATORS.
     */
    public static String getBannerId(Context context, int section) {
        String adId;
        boolean debugMod = KidiFunApplication.getInstance().isDebugMod();
        if (debugMod || !context.getPackageName().equals("com.app.kidifun")) {
            adId = "ca-app-pub-3940256099942544/6300978111";
        } else {
            switch (section) {
                case SECTION_GAMES_PLOP:
                    adId = "YOUR_BANNER_ID_PLOP";
                    break;
                case SECTION_GAMES_MELODIA:
                    adId = "YOUR_BANNER_ID_MELODIA";
                    break;
                case SECTION_GAMES_LINECLASH:
                    adId = "YOUR_BANNER_ID_LINECLASH";
                    break;
                case SECTION_GAMES_DUO_BINGO:
                    adId = "YOUR_BANNER_ID_DUO_BINGO";
                    break;
                case SECTION_GAMES_QUIZ:
                    adId = "YOUR_BANNER_ID_QUIZ";
                    break;
                case SECTION_GAMES_STACK:
                    adId = "YOUR_BANNER_ID_STACK";
                    break;
                case SECTION_GAMES_MEMOMIND:
                    adId = "YOUR_BANNER_ID_MEMOMIND";
                    break;
                case SECTION_GAMES_SCORES:
                    adId = "YOUR_BANNER_ID_SCORES";
                    break;
                case SECTION_GAMES_TIP_TAP:
                    adId = "YOUR_BANNER_ID_TIP_TAP";
                    break;
                case SECTION_GAMES_COLOR_SPEED:
                    adId = "YOUR_BANNER_ID_COLOR_SPEED";
                    break;
                case SECTION_VIDEO:
                    adId = "YOUR_BANNER_ID_VIDEO";
                    break;
                case SECTION_GAMES_TETRIS:
                    adId = "YOUR_BANNER_ID_TETRIS";
                    break;
                case SECTION_GAMES_FLOOD:
                    adId = "YOUR_BANNER_ID_FLOOD";
                    break;
                case SECTION_GAMES_2048:
                    adId = "YOUR_BANNER_ID_2048";
                    break;
                case SECTION_PLAYERS_RANKING:
                    adId = "YOUR_BANNER_ID_PLAYERS_RANKING";
                    break;
                case SECTION_CREATORS:
                    adId = "YOUR_BANNER_ID_CREATORS";
                    break;
                default:
                    adId = "ca-app-pub-3940256099942544/6300978111";
            }
        }
        return adId;
    }

    /**
     * Returns the rewarded unit id. Six sections have their own id here, including codes 1 and 3,
     * which neither of the other id methods handles; every other section gets the same fixed id as
     * the gated branch.
     */
    public static String getRewardId(Context context, int section) {
        String adId;
        boolean debugMod = KidiFunApplication.getInstance().isDebugMod();
        if (debugMod || !context.getPackageName().equals("com.app.kidifun")) {
            adId = "ca-app-pub-3940256099942544/5224354917";
        } else {
            switch (section) {
                case SECTION_GAMES_PLOP:
                    adId = "YOUR_REWARD_ID_PLOP";
                    break;
                case SECTION_VIDEO_SUPPORT:
                    adId = "YOUR_REWARD_ID_VIDEO_SUPPORT";
                    break;
                case SECTION_VIDEO_ACTIVITY_TEMPLATE:
                    adId = "YOUR_REWARD_ID_VIDEO_ACTIVITY_TEMPLATE";
                    break;
                case SECTION_GAMES_DUO_BINGO:
                    adId = "YOUR_REWARD_ID_DUO_BINGO";
                    break;
                case SECTION_GAMES_STACK:
                    adId = "YOUR_REWARD_ID_STACK";
                    break;
                case SECTION_GAMES_TIP_TAP:
                    adId = "YOUR_REWARD_ID_TIP_TAP";
                    break;
                default:
                    adId = "ca-app-pub-3940256099942544/5224354917";
            }
        }
        return adId;
    }

    /**
     * Creates a smart banner for the section and starts loading it immediately, so the caller
     * receives an AdView that is already fetching and only has to attach it to a layout.
     */
    public static AdView getAdViewBanner(Context context, int section) {
        // Built on the application context, so the view does not keep the passed Activity as its
        // context.
        AdView adView = new AdView(context.getApplicationContext());
        // Size and unit id are set before loadAd, as the Mobile Ads SDK requires.
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(getBannerId(context, section));
        adView.loadAd(getAdRequest(context));
        return adView;
    }

    // Interstitial pour les jeux.
    public static int getInterstitialGameActionCount(Context context) {
        // Stored game action count, 0 if never written; a single key is shared by every game
        // section, not one per game.
        return context.getSharedPreferences("kidi_fun_prefs", Context.MODE_PRIVATE)
                .getInt("pref_admob_intersititial_games_action_count", 0);
    }

    public static void setInterstitialGameActionCount(Context context, int value) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a read right after sees the new value.
        context.getSharedPreferences("kidi_fun_prefs", Context.MODE_PRIVATE)
                .edit()
                .putInt("pref_admob_intersititial_games_action_count", value)
                .apply();
    }

    /**
     * Adds one to the stored count; call it once per game action that should count toward an
     * interstitial.
     */
    public static void incrementInterstitialGameActionCount(Context context) {
        int actionCount = getInterstitialGameActionCount(context);
        setInterstitialGameActionCount(context, ++actionCount);
    }

    /**
     * Only reads the counter, so it stays true until interstitialGameDisplayed lowers the count.
     */
    public static boolean hasToDisplayInterstitialGame(Context context) {
        return getInterstitialGameActionCount(context) >= ACTION_COUNT_TO_SHOW_INTERSTITIAL_GAMES;
    }

    /**
     * Subtracts the threshold instead of resetting to 0, so extra actions carry over: 3 becomes 1,
     * and the next action makes an interstitial due again. Called below the threshold, the count
     * goes negative, so 1 becomes -1 and three more actions are needed.
     */
    public static void interstitialGameDisplayed(Context context) {
        int actionCount = getInterstitialGameActionCount(context);
        setInterstitialGameActionCount(context, actionCount - ACTION_COUNT_TO_SHOW_INTERSTITIAL_GAMES);
    }

    // Interstitial pour les videos.
    public static int getInterstitialVideoActionCount(Context context) {
        // Uses its own key, so video and game actions never mix; increment, check and
        // subtract-on-display work as for games.
        return context.getSharedPreferences("kidi_fun_prefs", Context.MODE_PRIVATE)
                .getInt("pref_admob_intersititial_videos_action_count", 0);
    }

    public static void setInterstitialVideoActionCount(Context context, int value) {
        context.getSharedPreferences("kidi_fun_prefs", Context.MODE_PRIVATE)
                .edit()
                .putInt("pref_admob_intersititial_videos_action_count", value)
                .apply();
    }

    public static void incrementInterstitialVideoActionCount(Context context) {
        int actionCount = getInterstitialVideoActionCount(context);
        setInterstitialVideoActionCount(context, ++actionCount);
    }

    public static boolean hasToDisplayInterstitialVideo(Context context) {
        return getInterstitialVideoActionCount(context) >= ACTION_COUNT_TO_SHOW_INTERSTITIAL_VIDEOS;
    }

    public static void interstitialVideoDisplayed(Context context) {
        int actionCount = getInterstitialVideoActionCount(context);
        // With the threshold at 2, a count of 2 returns to 0 after a video interstitial.
        setInterstitialVideoActionCount(context, actionCount - ACTION_COUNT_TO_SHOW_INTERSTITIAL_VIDEOS);
    }
}
