package com.syrevel.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.locationshare.family.phone.R;
import com.syrevel.family.ui.MainActivity;
import com.syrevel.family.ui.me.FeedBackActivity;
import com.syrevel.family.ui.me.LanguageActivity;
import com.syrevel.family.ui.me.MyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import api.ApiClient;
import api.ApiService;
import app.base.BaseActivity;
import app.base.BaseBindingDialog;
import app.core.AppContext;
import app.binding.AbstractRatingDialogBinding;
import app.binding.ActivityFeedBackBinding;
import app.binding.AuthorityManageBinding;
import app.binding.BaseInputDialogBinding;
import app.binding.MeFragmentBinding;
import app.binding.MyActivityBinding2;
import app.binding.NotificationTestBinding;
import app.binding.SettingsBinding;
import app.dialog.AppScoreDialog;
import app.dialog.RenameDialogFragment;
import app.model.ShareInfo;
import app.notification.push.GoingOnNotification;
import app.notification.test.NotificationTestDialog;
import app.locale.LocaleManager;
import app.prefs.AppSettings;

/**
 * My (Main's settings button) and what it opens, from the app's start: the user name and the real-time switch (job 15),
 * Language and Feedback (16), the rating dialog (18), the notification test dialog (13). Requests stop in
 * DeviceInfoInterceptor and the members table's SQL is hidden (README): the tests follow the app up to those stops.
 */
@RunWith(AppTestRunner.class)
public class MyScreenTest {
    private final List<Throwable> stops = new CopyOnWriteArrayList<>();
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private Thread.UncaughtExceptionHandler handler;
    private Application app;
    private Activity main;
    private ApiService service;

    /** Robolectric gives each test a new Application but keeps the app's statics: AppContext is pointed at it. */
    @Before
    public void catchStops() throws Exception {
        set(AppContext.class, "appContext$delegate", RuntimeEnvironment.getApplication());
        handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> stops.add(e));
    }

    @After
    public void restore() throws Exception {
        Thread.setDefaultUncaughtExceptionHandler(handler);
        if (service != null) set(ApiClient.class, "apiService$delegate", service);
        AppSettings.config = null;
        LocaleManager.INSTANCE.setCachedLanguage(null);
    }

    /** Sets the value of a Kotlin `by lazy` field. */
    private static void set(Class<?> owner, String name, Object to) throws Exception {
        Field delegate = owner.getDeclaredField(name);
        delegate.setAccessible(true);
        Object lazy = delegate.get(null);
        Field value = lazy.getClass().getDeclaredField("_value");
        value.setAccessible(true);
        value.set(lazy, to);
    }

    @Test
    public void myNameIsCheckedAndSentAndTheRealTimeSwitchStopsAndStartsTheService() throws Exception {
        AppSettings.locationAllowed = true; // input: the real-time choice stored on
        MyActivity my = openMy();
        recordRequests();
        ShareInfo info = new ShareInfo(); // what /account/init would have answered
        info.setNickname("Ann");
        AppSettings.config = info;
        MeFragmentBinding binding = (MeFragmentBinding) my.getBinding();
        rename(my, binding, "  ");
        idle(1000);
        assertTrue(requests.toString(), requests.isEmpty());
        rename(my, binding, "Bob");
        for (int i = 0; i < 200 && requests.isEmpty(); i++) idle(100);
        assertEquals("[modifyAccount {\"nickname\":\"Bob\",\"avatar\":\"\",\"is_share\":1}]", requests.toString());
        idle(1000); // the request stopped in DeviceInfoInterceptor: the name stays as it was
        assertNull(my.getMeViewModel().getNickname().getValue());
        assertEquals("Ann", info.getNickname());

        View realTime = ((SettingsBinding) binding.includeAppSetting).getSwitchSound(); // on, as stored
        int broadcasts = shadowOf(app).getBroadcastIntents().size();
        GoingOnNotification.Companion.setLastCount(5);
        realTime.performClick();
        idle(500);
        assertEquals(broadcasts + 1, shadowOf(app).getBroadcastIntents().size()); // the stop, its action hidden
        assertEquals(-1, GoingOnNotification.Companion.getLastCount());
        while (shadowOf(app).getNextStartedService() != null) { } // the start's own services
        Thread.sleep(500); // a view takes one click per 500 ms
        realTime.performClick();
        idle(500);
        Intent service = shadowOf(app).getNextStartedService(); // its class name is a hidden string
        assertEquals(app.getPackageName(), service.getComponent().getPackageName());
    }

    @Test
    public void myStoredRealTimeAndAdsChoicesShowAgain() throws Exception {
        SettingsBinding settings = (SettingsBinding) ((MeFragmentBinding) openMy().getBinding()).includeAppSetting;
        settings.getSwitchSound().setChecked(true); // real-time location service
        settings.getSwitchVibrate().setChecked(false); // ads
        idle(300);
        MyActivity again = (MyActivity) StartTest.start(new Intent(app, MyActivity.class));
        settings = (SettingsBinding) ((MeFragmentBinding) again.getBinding()).includeAppSetting;
        assertTrue(settings.getSwitchSound().isChecked());
        assertFalse(settings.getSwitchVibrate().isChecked());
    }

    @Test
    public void feedbackRefusesEmptyTextSendsItsBoxAsContentAndALanguageChoiceRestartsMainInIt() throws Exception {
        MyActivity my = openMy();
        recordRequests();
        SettingsBinding settings = (SettingsBinding) ((MeFragmentBinding) my.getBinding()).includeAppSetting;
        settings.getLayoutPermission().performClick();
        FeedBackActivity feedback = (FeedBackActivity) StartTest.start(next(my));
        View submit = ((ActivityFeedBackBinding) feedback.getBinding()).getTvSubmit();
        submit.performClick();
        idle(300);
        assertEquals(feedback.getString(R.string.pt999_content_null),
                find(ShadowToast.getLatestToast().getView(), TextView.class).getText().toString());
        assertFalse(feedback.isFinishing());
        withHint(feedback.getWindow().getDecorView(), feedback.getString(R.string.label_feedback_hint))
                .setText("Route history skips Tuesday mornings.");
        withHint(feedback.getWindow().getDecorView(), feedback.getString(R.string.label_contact_hint))
                .setText("wren.o@example.net");
        Thread.sleep(500); // a view takes one click per 500 ms
        submit.performClick();
        for (int i = 0; i < 200 && requests.isEmpty(); i++) idle(100);
        assertEquals("[sendFeedback {\"content\":\"Route history skips Tuesday mornings.\",\"attach\":\"\","
                + "\"contact\":\"wren.o@example.net\"}]", requests.toString());

        settings.getLayoutAuthority().performClick();
        LanguageActivity language = (LanguageActivity) StartTest.start(next(my));
        idle(300);
        RecyclerView list = find(language.getWindow().getDecorView(), RecyclerView.class);
        list.getChildAt(3).performClick(); // fr
        idle(300);
        language.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent restart = next(language);
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(my.isFinishing() && main.isFinishing());
        Activity again = StartTest.start(restart);
        assertEquals("fr", again.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    /** Job 16, authority: with one of the app's notification channels turned off by the user, notifications show as off. */
    @Test
    public void authorityShowsNotificationsOffWhenTheUserTurnedAChannelOff() throws Exception {
        MyActivity my = openMy();
        app.getSystemService(NotificationManager.class).createNotificationChannel(
                new NotificationChannel("weather", "Weather", NotificationManager.IMPORTANCE_NONE));
        ((SettingsBinding) ((MeFragmentBinding) my.getBinding()).includeAppSetting).getLayoutAbout().performClick();
        Activity authority = StartTest.start(next(my));
        assertEquals(View.VISIBLE,
                ((AuthorityManageBinding) ((BaseActivity<?>) authority).getBinding()).titleText.getVisibility());
    }

    @Test
    public void fiveStarsOpenTheStorePageAndFewerOpenFeedback() throws Exception {
        app = RuntimeEnvironment.getApplication();
        MainActivity main = (MainActivity) StartTest.startFromLauncher(app);
        this.main = main;
        // The home dialog queue shows it once its members query passes; that query's SQL is hidden.
        for (int stars : new int[] {5, 2}) {
            new AppScoreDialog(null).show(main.getSupportFragmentManager());
            idle(3500); // the stars can be tapped once their animation is over
            AbstractRatingDialogBinding dialog = dialog(main, AppScoreDialog.class);
            (stars == 5 ? dialog.ivScore44 : dialog.ivScore3).performClick();
            dialog.tvCommit.performClick();
            Intent target = next(main);
            if (stars == 5) {
                assertTrue(target.getDataString().endsWith(app.getPackageName())); // address and action hidden
            } else {
                assertEquals(FeedBackActivity.class.getName(), target.getComponent().getClassName());
            }
        }
    }

    @Test
    public void eachTestDialogButtonClosesItAndStartsItsPush() throws Exception {
        MyActivity my = openMy();
        View row = ((MyActivityBinding2) ((MeFragmentBinding) my.getBinding()).pushBinding).getTitleView();
        idle(3000);
        stops.clear();
        for (int i = 0; i < 11; i++) {
            Thread.sleep(500); // a view takes one click per 500 ms
            row.performClick();
            idle(300);
            NotificationTestBinding dialog = dialog(my, NotificationTestDialog.class);
            View[] buttons = {dialog.dismissButton, dialog.popupButton, dialog.customButton, dialog.ledButton,
                    dialog.titleButton, dialog.bodyButton, dialog.allButton, dialog.alertButton, dialog.soundButton,
                    dialog.bannerButton, dialog.vibrateButton};
            buttons[i].performClick();
            idle(300);
            assertTrue(my.getSupportFragmentManager().getFragments().isEmpty());
        }
        idle(5000); // each push starts 5 s after its button
        for (int i = 0; i < 200 && stops.size() < 10; i++) idle(100);
        assertEquals(10, stops.size()); // one per push button; each stops reading the members (hidden SQL)
        for (Throwable stop : stops) assertTrue(stop.getMessage(), stop.getMessage().startsWith("column '' does not exist"));
    }

    private MyActivity openMy() throws Exception {
        app = RuntimeEnvironment.getApplication();
        main = StartTest.startFromLauncher(app);
        main.findViewById(R.id.iv_setting).performClick();
        return (MyActivity) StartTest.start(next(main));
    }

    private void rename(MyActivity my, MeFragmentBinding binding, String name) throws Exception {
        Thread.sleep(500); // a view takes one click per 500 ms
        binding.menuSection.editNameButton.performClick();
        idle(300);
        BaseInputDialogBinding dialog = dialog(my, RenameDialogFragment.class);
        dialog.inputField.setText(name);
        dialog.okButton.performClick();
    }

    /** The device is online; each ApiService call is written down, then made by the real service. */
    private void recordRequests() throws Exception {
        ConnectivityManager net = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(net).setNetworkCapabilities(net.getActiveNetwork(), online);
        service = ApiClient.INSTANCE.getApiService();
        set(ApiClient.class, "apiService$delegate", Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {ApiService.class}, (proxy, method, args) -> {
                    requests.add(method.getName() + " " + new Gson().toJson(args[0]));
                    return method.invoke(service, args);
                }));
    }

    private void idle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 100) {
            Thread.sleep(20); // work on Dispatchers.IO
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private Intent next(Activity from) throws Exception {
        for (int i = 0; i < 40; i++) {
            idle(200);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null) next = shadowOf(from).getNextStartedActivity();
            if (next != null) return next;
        }
        throw new AssertionError("nothing started by " + from);
    }

    @SuppressWarnings("unchecked")
    private static <T> T dialog(FragmentActivity activity, Class<?> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (T) ((BaseBindingDialog<?>) f).getBinding();
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static TextView withHint(View view, String hint) {
        if (view instanceof TextView && hint.equals(String.valueOf(((TextView) view).getHint()))) return (TextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = withHint(((ViewGroup) view).getChildAt(i), hint);
            if (found != null) return found;
        }
        return null;
    }

    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }
}
