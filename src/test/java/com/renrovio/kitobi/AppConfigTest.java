package com.renrovio.kitobi;

import static com.renrovio.kitobi.TestUtil.idleUntil;
import static com.renrovio.kitobi.TestUtil.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.renrovio.kitobi.activity.ContainerActivity;
import com.renrovio.kitobi.activity.MainActivity;
import com.renrovio.kitobi.models.AdType;
import com.renrovio.kitobi.models.SuggestionResponse;
import com.renrovio.kitobi.network.RetrofitClientFactory;
import com.renrovio.kitobi.utility.AdHelper;
import com.renrovio.kitobi.utility.SharedPrefrenceHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.net.InetAddress;
import java.util.Arrays;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The app config, suggestions and content update, against a test server that stubs/hosts puts at content.example. */
@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {

    /**
     * Two levels: the first with two questionnaires and a level_image key, the second with one and
     * no image key. These give the "Level 1: 2 questions" and "Level 2: 1 questions" titles
     * asserted at the end.
     */
    private static final String QUIZ = "[{\"level_image\":\"\",\"questionnaires\":[{\"id\":1},{\"id\":2}]},{\"questionnaires\":[{\"id\":3}]}]";
    /**
     * One category, Fresh, with an http image, so the update downloads fresh.png into Template11.
     * It has one sub-category, Bees.
     */
    private static final String FRESH = "{\"items\":[{\"category\":\"Fresh\",\"category_image\":\"http://content.example/data/fresh.png\","
            + "\"category_items\":[{\"sub_category\":\"Bees\",\"sub_category_image\":\"\",\"sub_category_items\":[\"Bees dance.\"],\"sub_category_items_images\":[\"\"]}]}]}";
    private final MockWebServer server = new MockWebServer();
    /**
     * The default config answer is HTTP 500, used as is by httpErrorLeavesTheSettingsAsTheyWere;
     * startWith replaces it with a success body.
     */
    private MockResponse config = new MockResponse().setResponseCode(500);

    @Before
    public void setUp() throws Exception {
        // Cleared so each test starts with no ad network; the HTTP error test asserts that it is
        // still null at the end.
        AdHelper.selectedAd = null;
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                switch (request.getPath()) {
                    case "/api/applications/com.renrovio.kitobi":
                        return config;
                    case "/data/content_en.json":
                        return new MockResponse().setBody(FRESH);
                    case "/data/question_set_eng.json":
                        return new MockResponse().setBody(QUIZ);
                    case "/api/suggestions/store":
                        return new MockResponse().setBody("{\"success\":true,\"message\":\"Thanks\"}");
                    default:
                        return new MockResponse().setResponseCode(404);
                }
            }
        });
        // Started here, before any test builds an activity, since MainActivity requests its config
        // during setup.
        server.start(InetAddress.getByName("127.0.0.1"), 80);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private ActivityController<MainActivity> startWith(String data) throws Exception {
        // Wraps data in the success envelope together with a OneSignal app id. The field names,
        // ad_netwoork included, are used as the config parser reads them.
        config = new MockResponse().setBody("{\"success\":true,\"data\":{\"app_onesignal_id\":{\"onesignal_app_id\":\"os-1\"}," + data + "}}");
        // Counted before the activity starts, so the wait ends only on this activity's answer and
        // not on one logged by an earlier startWith in the same test.
        long answered = answersLogged();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idleUntil(() -> answersLogged() > answered);
        return controller;
    }

    /** fetchAppDetails logs each answer that it goes on to apply as JSON. */
    private static long answersLogged() {
        // Only messages that start with a brace are counted, so other MainLog lines don't end the
        // wait early.
        return ShadowLog.getLogsForTag("MainLog").stream().filter(log -> log.msg.startsWith("{")).count();
    }

    /**
     * cancel_option "0" hides the popup's close view and "1" shows it, as the popup test asserts.
     */
    private static String popup(String cancelOption) {
        return "\"custom_popup\":[{\"image\":\"\",\"description\":\"Hello\",\"cancel_option\":\"" + cancelOption
                + "\",\"app_link\":\"http://promo.example/\"}]";
    }

    /**
     * show_hide 1 turns the update dialog on. The tests use version code 5 for the update dialog
     * and 4 where the custom popup is shown instead, with cancel_option choosing whether a cancel
     * button appears.
     */
    private static String update(String versionCode, String cancelOption) {
        return "\"app_update_popup_id\":{\"show_hide\":\"1\",\"new_app_version_code\":\"" + versionCode
                + "\",\"description\":\"New version\",\"app_link\":\"http://store.example/\",\"cancel_option\":\"" + cancelOption + "\"}";
    }

    @Test
    public void admobConfigSelectsTheNetworkWhoseBannerAndBackInterstitialFollow() throws Exception {
        // AdMob ids go under banner_id, interstital_id and admob_reward_id inside ad_netwoork.
        String admob = "\"ad_netwoork_by\":\"AdMob\",\"ad_netwoork\":{\"banner_id\":\"b-1\",\"interstital_id\":\"i-1\",\"admob_reward_id\":\"r-1\"}";
        startWith(admob);
        assertEquals(AdType.ADMOB, AdHelper.selectedAd);
        assertEquals("b-1", AdHelper.ADMOB_BANNER_AD_ID);
        assertEquals("r-1", AdHelper.REWARD_AD_ADMOB);

        // A second activity starts with selectedAd already ADMOB from the first answer, so its own
        // setup places the banner checked below.
        MainActivity next = startWith(admob).get();
        LinearLayout adsView = next.findViewById(R.id.adsView);
        assertEquals("AdMob banner b-1", ((TextView) adsView.getChildAt(0)).getText().toString());
        // The back press must request the interstitial with unit i-1, which shows up under the
        // AdMob log tag.
        next.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(ShadowLog.getLogsForTag("AdMob").stream().anyMatch(log -> log.msg.equals("interstitial i-1")));
    }

    @Test
    public void networkNameSelectsItsIdsAndAnUnknownOneKeepsTheSelection() throws Exception {
        startWith("\"ad_netwoork_by\":\"facebook\",\"ad_netwoork\":{\"facebook_banner_id\":\"fb-b\",\"facebook_interstital_id\":\"fb-i\"}");
        assertEquals(AdType.FACEBOOK, AdHelper.selectedAd);
        assertEquals("fb-b", AdHelper.BANNER_AD_PLACEMENT_AD_FB);
        assertEquals("fb-i", AdHelper.INTERSITIAL_AD_PLACEMENT_FB);

        startWith("\"ad_netwoork_by\":\"unity_appodeal\",\"ad_netwoork\":{\"game_id\":\"g-1\",\"appodeal_ad_id\":\"a-1\"}");
        assertEquals(AdType.UNITY_APPODEAL, AdHelper.selectedAd);
        assertEquals("g-1", AdHelper.UNITY_GAME_ID);
        assertEquals("a-1", AdHelper.APPODEAL_AD_ID);

        // An unknown network name keeps UNITY_APPODEAL and leaves the game id at g-1 rather than
        // g-2, so ids are read only for recognised names.
        startWith("\"ad_netwoork_by\":\"other\",\"ad_netwoork\":{\"game_id\":\"g-2\"}");
        assertEquals(AdType.UNITY_APPODEAL, AdHelper.selectedAd);
        assertEquals("g-1", AdHelper.UNITY_GAME_ID);
    }

    @Test
    public void updateDialogHasCancelOnlyWhenAllowedAndTheForcedOneReturnsOnResume() throws Exception {
        startWith("\"ad_netwoork_by\":\"\"," + update("5", "1"));
        // cancel_option 1 leaves the negative button visible.
        AlertDialog optional = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, optional.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());

        ActivityController<MainActivity> controller = startWith("\"ad_netwoork_by\":\"\"," + update("5", "0"));
        AlertDialog forced = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, forced.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        // Pressing update on the forced dialog starts a view intent for the app link, checked
        // through the next started activity.
        forced.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleUntil(() -> true);
        assertEquals("http://store.example/", shadowOf(controller.get()).getNextStartedActivity().getDataString());
        // After a pause and resume, a new dialog instance must be showing, so the forced update
        // returns each time the activity comes back.
        controller.pause().resume();
        assertNotSame(forced, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no app opens the link
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleUntil(() -> true);
        // With no app able to open the link, pressing update must leave MainActivity running.
        assertFalse(controller.get().isFinishing());
    }

    @Test
    public void customPopupShowsCloseOnlyWhenAllowedAndReplacesAnUpdateAtVersionFour() throws Exception {
        // Version 4 with cancel_option 1 plus a popup with cancel_option 0: the last dialog shown
        // is the popup, with its close view hidden.
        ActivityController<MainActivity> controller = startWith("\"ad_netwoork_by\":\"\"," + update("4", "1") + "," + popup("0"));
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals("Hello", ((TextView) popup.findViewById(R.id.description)).getText().toString());
        assertEquals(View.GONE, popup.findViewById(R.id.close).getVisibility());
        // The popup's yes view starts a view intent for its app link.
        popup.findViewById(R.id.yes).performClick();
        assertEquals("http://promo.example/", shadowOf(controller.get()).getNextStartedActivity().getDataString());

        startWith("\"ad_netwoork_by\":\"\"," + popup("1"));
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.close).getVisibility());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no app opens the link
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        // Even when no app can open the link, yes still dismisses the popup.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void httpErrorLeavesTheSettingsAsTheyWere() throws Exception {
        // Counted before the start, so the wait ends on this activity's config request, which the
        // default 500 answers.
        int requests = server.getRequestCount();
        Robolectric.buildActivity(MainActivity.class).setup();
        idleUntil(() -> server.getRequestCount() > requests);
        // The sleep gives the 500 answer time to arrive before the looper is run again, so its
        // handling happens before the checks.
        Thread.sleep(200);
        idleUntil(() -> true);

        assertNull(AdHelper.selectedAd);
        // Only the rate prompt may appear; neither an update dialog nor a popup came from the
        // failed answer.
        assertEquals(1, ShadowDialog.getShownDialogs().size()); // the rate prompt alone
    }

    @Test
    public void sendSuggestionPostsTheFormAndReturnsTheParsedAnswer() throws Exception {
        // execute() runs the call synchronously on the test thread, so the main-thread callback
        // executor plays no part here.
        SuggestionResponse response = RetrofitClientFactory.getInstance()
                .sendSuggestion("com.renrovio.kitobi", "Idea", "More quizzes", null).execute().body();

        assertTrue(response.isSuccess());
        assertEquals("Thanks", response.getMessage());
        // The body is form-encoded, with spaces as %20, and the null fourth argument adds no
        // field.
        assertEquals("package_name=com.renrovio.kitobi&message_title=Idea&message=More%20quizzes",
                server.takeRequest().getBody().readUtf8());
    }

    @Test
    public void updateItemReplacesTheGridAndCachesContentAndQuizForTheQuizScreen() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The update item fetches the content and quiz; the wait ends once the grid shows only the
        // Fresh title from FRESH.
        main.findViewById(R.id.nav_update).performClick();
        idleUntil(() -> titles(main.getWindow().getDecorView()).equals(Arrays.asList("Fresh")));
        DownloadManager downloads = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        // The download destination follows ContentAdapter's naming: the file name after the last
        // slash, under Template11 in the external files directory.
        assertEquals(Uri.fromFile(new File(main.getExternalFilesDir(""), "Template11/fresh.png")),
                shadowOf(shadowOf(downloads).getRequest(0)).getDestination());

        // The quiz answer is cached as received under "quiz", which the ContainerActivity started
        // next reads.
        assertEquals(QUIZ, new SharedPrefrenceHelper(main).getString("quiz"));
        Intent intent = new Intent().putExtra("fragment_screen", 1);
        ContainerActivity quiz = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        assertEquals(Arrays.asList("Level 1: 2 questions", "Level 2: 1 questions"), titles(quiz.getWindow().getDecorView()));
        // The empty view stays hidden because both levels were parsed.
        assertFalse(quiz.findViewById(R.id.emptyView).isShown());
    }
}
