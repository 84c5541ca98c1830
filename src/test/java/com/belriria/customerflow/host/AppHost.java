package com.belriria.customerflow.host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.hardware.camera2.CameraManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.belriria.customerflow.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.function.Predicate;

import backend.BackendServer;

/**
 * The host's part of a run: Robolectric has started the Application as Android does; this opens
 * the manifest's launcher activity, runs the services and activities the app starts, answers the
 * intents meant for the phone's other apps, and follows a steps file (system property "steps", by
 * default src/test/host/example.steps), printing after each step the toasts it showed, the current
 * activity and the ids, texts and descriptions of the visible views of the window on top.
 *
 * Steps, one a line: click ID, clicktext TEXT, clicknth ID N [TEXT] (in the Nth row of a list, 1
 * first, the view showing or described by TEXT, else where a finger on the row's middle lands),
 * type ID TEXT, back, wait MS, pick-time HH:MM, pick-number N, pick FILE (answers a gallery pick),
 * open ACTIVITY_CLASS [NAME=VALUE ...] (only screens nothing in the app opens; each NAME=VALUE
 * becomes a string extra of the intent, as the screen's caller would give it), relaunch,
 * screenshot FILE, video NAME SECONDS (puts a video of that length into the phone's gallery),
 * wifi SSID (the phone joins that Wi-Fi network and the app may read its name). In TEXT,
 * {captcha} stands for the digits of the captcha image shown last and {sms PHONE} for the SMS code
 * sent to PHONE, as a person would read them off the image and the phone.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp", shadows = {HostCamera.FrameSession.class, HostCamera.Reader.class,
        HostCamera.Frame.class, PhoneVideos.Recorder.class})
public class AppHost {
    /** The screens that nothing in the app opens; the others are reached from the launcher. */
    private static final List<String> OPENABLE = Arrays.asList(
            "com.belriria.customerflow.ui.owlcamera.LoginOwlCameraActivity",
            "com.belriria.customerflow.ui.owlcamera.OwlNotLoginActivity",
            "com.belriria.customerflow.ui.statistics.SwitchCityActivity",
            "com.belriria.customerflow.ui.UseHeipActivity",
            "com.belriria.customerflow.ui.video.TestVideoActivity",
            "com.xm.kotlin.main.XMMainActivity",
            "com.xm.kotlin.device.monitor.view.XMMonitorActivity");

    private BackendServer backend;
    private final Application app = RuntimeEnvironment.getApplication();
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** For each screen on the stack, the intent that started it when its opener waits for a result. */
    private final Deque<Intent> resultRequests = new ArrayDeque<>();
    /** The gallery pick that waits for a "pick FILE" step, and the screen that asked for it. */
    private Intent galleryRequest;
    private Activity galleryOpener;
    private int toastsPrinted;

    @Test
    public void run() throws Exception {
        backend = TestBackend.start();
        // The device's shared storage: 64 GB with 32 GB free, in 4 KB blocks.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 16_777_216, 8_388_608, 8_388_608);
        HostCamera.install((CameraManager) app.getSystemService(Context.CAMERA_SERVICE));
        PhoneVideos.install();
        PhoneScreen.prepareGraphics();
        try {
            launch();
            settle();
            print("start");
            for (String line : Files.readAllLines(Paths.get(System.getProperty("steps", "src/test/host/example.steps")),
                    StandardCharsets.UTF_8)) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                step(line);
                settle();
                print(line);
            }
        } finally {
            backend.stop();
        }
    }

    private void launch() throws ClassNotFoundException {
        push(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    private void step(String line) throws Exception {
        String[] words = line.split("\\s+", 3);
        String rest = line.substring(words[0].length()).trim();
        if (stack.isEmpty() && !Arrays.asList("relaunch", "wait", "video", "wifi").contains(words[0])) {
            System.out.println(words[0] + ": no screen is open (relaunch starts the app again)");
            return;
        }
        switch (words[0]) {
            case "click":
                tap(view(words[1]), words[1]);
                break;
            case "clicktext":
                clickText(rest);
                break;
            case "clicknth":
                String[] nth = rest.split("\\s+", 3);
                clickNth(view(nth[0]), Integer.parseInt(nth[1]) - 1, nth.length > 2 ? nth[2] : null);
                break;
            case "type":
                ((EditText) view(words[1])).setText(words.length > 2 ? read(words[2]) : "");
                break;
            case "back":
                if (galleryRequest != null) {
                    answerGallery(Activity.RESULT_CANCELED, null);
                    break;
                }
                View root = window();
                root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                break;
            case "wait":
                long end = System.currentTimeMillis() + Long.parseLong(words[1]);
                while (System.currentTimeMillis() < end) {
                    Thread.sleep(50);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                }
                break;
            case "pick-time":
                String[] time = words[1].split(":");
                TimePicker timePicker = (TimePicker) find(window(), v -> v instanceof TimePicker);
                timePicker.setHour(Integer.parseInt(time[0]));
                timePicker.setMinute(Integer.parseInt(time[1]));
                break;
            case "pick-number":
                ((NumberPicker) find(window(), v -> v instanceof NumberPicker)).setValue(Integer.parseInt(words[1]));
                break;
            case "pick":
                if (galleryRequest == null) {
                    System.out.println("pick: no app waits for a file");
                    break;
                }
                answerGallery(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(rest))));
                break;
            case "open":
                if (!OPENABLE.contains(words[1])) {
                    System.out.println("open: refused, " + words[1] + " is reached through the app, not by intent");
                    break;
                }
                Intent open = new Intent(app, Class.forName(words[1]));
                // The extras the screen's caller would give, each a string.
                for (String extra : words.length > 2 ? words[2].split("\\s+") : new String[0]) {
                    String[] nameValue = extra.split("=", 2);
                    open.putExtra(nameValue[0], nameValue[1]);
                }
                push(open);
                break;
            case "relaunch":
                for (boolean resumed = true; !stack.isEmpty(); resumed = false) {
                    ActivityController<? extends Activity> screen = stack.pop();
                    resultRequests.pop();
                    screen.get().finish();
                    if (resumed) {
                        screen.pause().stop();
                    }
                    screen.destroy();
                }
                galleryRequest = null;
                launch();
                break;
            case "wifi":
                // The phone joins the network, as a user does in the system settings, where the
                // user also lets the app see the network's name (Android's location permission).
                shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION);
                WifiInfo wifi = ShadowWifiInfo.newInstance();
                shadowOf(wifi).setSSID(words[1]);
                shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
                shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                        ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                                true, NetworkInfo.State.CONNECTED));
                app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
                break;
            case "video":
                PhoneVideos.add(words[1], 1920, 1080, Long.parseLong(words[2]) * 1000, System.currentTimeMillis());
                break;
            case "screenshot":
                View shown = window();
                Bitmap bitmap = Bitmap.createBitmap(Math.max(1, shown.getWidth()), Math.max(1, shown.getHeight()),
                        Bitmap.Config.ARGB_8888);
                shown.draw(new Canvas(bitmap));
                try (FileOutputStream out = new FileOutputStream(words[1])) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                break;
            default:
                throw new IllegalArgumentException("unknown step: " + line);
        }
    }

    private String read(String text) {
        text = text.replace("{captcha}", String.valueOf(backend.lastCaptchaCode()));
        java.util.regex.Matcher sms = java.util.regex.Pattern.compile("\\{sms (\\S+)}").matcher(text);
        return sms.find() ? sms.replaceAll(String.valueOf(backend.smsCode(sms.group(1)))) : text;
    }

    /** A finger on the view: the nearest clickable view at that place takes the tap, a list its row. */
    private void tap(View view, String name) {
        if (!view.isShown()) {
            System.out.println(name + ": hidden, nothing to tap");
            return;
        }
        View target = target(view);
        if (target == null) {
            System.out.println(name + ": not clickable, nothing happens");
        } else if (!target.isEnabled()) {
            System.out.println(name + ": disabled, nothing happens");
        } else if (target.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) target.getParent();
            int position = list.getPositionForView(target);
            list.performItemClick(target, position, list.getItemIdAtPosition(position));
        } else {
            target.performClick();
        }
    }

    /** The view that takes a tap on view: it or its nearest clickable parent, or its list row. */
    private static View target(View view) {
        for (View target = view; target != null;
             target = target.getParent() instanceof View ? (View) target.getParent() : null) {
            if (target.getParent() instanceof AdapterView || target.isClickable()) {
                return target;
            }
        }
        return null;
    }

    /**
     * Taps the view showing the text (one that takes taps before a plain label), or the link span
     * of that text inside a text view.
     */
    private void clickText(String text) {
        Predicate<View> showsText = v -> v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().equals(text);
        View shown = find(window(), showsText.and(v -> target(v) != null));
        if (shown == null) {
            shown = find(window(), showsText);
        }
        if (shown != null) {
            tap(shown, "\"" + text + "\"");
            return;
        }
        TextView holder = (TextView) find(window(), v -> v instanceof TextView && v.isShown() && link((TextView) v, text) != null);
        if (holder == null) {
            throw new IllegalStateException("nothing shows \"" + text + "\" on " + top().getClass().getName());
        }
        if (holder.getMovementMethod() instanceof LinkMovementMethod) {
            link(holder, text).onClick(holder);
        } else {
            tap(holder, "\"" + text + "\"");
        }
    }

    private static ClickableSpan link(TextView view, String text) {
        if (!(view.getText() instanceof Spanned)) {
            return null;
        }
        Spanned spanned = (Spanned) view.getText();
        for (ClickableSpan span : spanned.getSpans(0, spanned.length(), ClickableSpan.class)) {
            if (spanned.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span)).toString().equals(text)) {
                return span;
            }
        }
        return null;
    }

    /**
     * Scrolls the list (the view or the first list inside it) to its row at position and taps in it
     * the view showing or described by text, or without text the clickable view under the row's middle.
     */
    private void clickNth(View view, int position, String text) {
        View list = find(view, v -> v instanceof RecyclerView || v instanceof AdapterView);
        if (list instanceof RecyclerView) {
            ((RecyclerView) list).scrollToPosition(position);
        } else {
            ((AdapterView<?>) list).setSelection(position);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView.ViewHolder holder = list instanceof RecyclerView
                ? ((RecyclerView) list).findViewHolderForAdapterPosition(position) : null;
        View row = list instanceof RecyclerView ? (holder == null ? null : holder.itemView)
                : ((AdapterView<?>) list).getChildAt(position - ((AdapterView<?>) list).getFirstVisiblePosition());
        if (row == null) {
            throw new IllegalStateException("the list has no row " + (position + 1));
        }
        if (text != null) {
            View named = find(row, v -> v.isShown() && (v instanceof TextView && ((TextView) v).getText().toString().equals(text)
                    || v.getContentDescription() != null && text.contentEquals(v.getContentDescription())));
            if (named == null) {
                throw new IllegalStateException("row " + (position + 1) + " shows nothing \"" + text + "\"");
            }
            tap(named, "row " + (position + 1) + " \"" + text + "\"");
            return;
        }
        Rect shown = new Rect();
        row.getGlobalVisibleRect(shown);
        View hit = hit(row, shown.centerX(), shown.centerY());
        tap(hit == null ? row : hit, "row " + (position + 1));
    }

    /** The view inside view that a finger at (x, y) on the screen lands on: the topmost clickable one there. */
    private static View hit(View view, int x, int y) {
        Rect shown = new Rect();
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(shown) || !shown.contains(x, y)) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = hit(group.getChildAt(i), x, y);
                if (found != null) {
                    return found;
                }
            }
        }
        return view.isClickable() ? view : null;
    }

    private static View find(View view, Predicate<View> wanted) {
        if (wanted.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), wanted);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs what the last step set going: queued main-thread work, started services and activities, finishes. */
    private void settle() throws Exception {
        for (int round = 0; round < 20; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean changed = !stack.isEmpty() && PhoneScreen.showTextures(top().getWindow().getDecorView());
            Intent service;
            while ((service = shadowOf(app).getNextStartedService()) != null) {
                Robolectric.buildService(serviceClass(service), service).create().startCommand(0, 1);
                changed = true;
            }
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                if (next.getComponent() == null) {
                    toOtherApp(next);
                } else {
                    push(next);
                }
                changed = true;
            }
            while (!stack.isEmpty() && top().isFinishing()) {
                pop();
                changed = true;
            }
            if (!changed) {
                return;
            }
        }
    }

    /**
     * An intent for another app: the permission dialog is answered as a user who allows, a pick
     * from the gallery waits for a "pick FILE" step, anything else is printed.
     */
    private void toOtherApp(Intent intent) {
        boolean forResult = forResult(intent);
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            String[] names = intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
            shadowOf(app).grantPermissions(names);
            int[] granted = new int[names.length];
            Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            System.out.println("permission allowed: " + String.join(", ", names));
            shadowOf(top()).receiveResult(intent, Activity.RESULT_OK, new Intent()
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, granted));
        } else if (forResult && (Intent.ACTION_GET_CONTENT.equals(intent.getAction())
                || Intent.ACTION_PICK.equals(intent.getAction()))) {
            System.out.println("gallery: pick a file (" + intent.getType() + ")");
            galleryRequest = intent;
            galleryOpener = top();
        } else {
            System.out.println("to another app: " + intent.getAction() + " " + (intent.getData() == null ? "" : intent.getData())
                    + " " + (intent.getType() == null ? "" : intent.getType()));
        }
    }

    private void answerGallery(int resultCode, Intent data) {
        shadowOf(galleryOpener).receiveResult(galleryRequest, resultCode, data);
        galleryRequest = null;
    }

    /** Whether the top screen waits for the intent's result; its request is taken off the list. */
    private boolean forResult(Intent intent) {
        ShadowActivity.IntentForResult request = stack.isEmpty() ? null : shadowOf(top()).peekNextStartedActivityForResult();
        if (request != null && request.intent.filterEquals(intent)) {
            shadowOf(top()).getNextStartedActivityForResult();
            return true;
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private Class<? extends Service> serviceClass(Intent intent) throws ClassNotFoundException {
        return (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
    }

    @SuppressWarnings("unchecked")
    private void push(Intent intent) throws ClassNotFoundException {
        Intent resultRequest = forResult(intent) ? intent : new Intent();
        ActivityController<? extends Activity> below = stack.peek();
        if (below != null) {
            below.pause();
        }
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        stack.push(Robolectric.buildActivity(type, intent).setup());
        resultRequests.push(resultRequest);
        // A screen under a translucent one (the permission prompt's) stays visible: paused, not stopped.
        if (below != null && !translucent(top())) {
            below.stop();
        }
    }

    private static boolean translucent(Activity activity) {
        TypedArray theme = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowIsTranslucent});
        boolean translucent = theme.getBoolean(0, false);
        theme.recycle();
        return translucent;
    }

    private void pop() {
        ActivityController<? extends Activity> done = stack.pop();
        Intent request = resultRequests.pop();
        Activity finished = done.get();
        done.pause().stop().destroy();
        if (!stack.isEmpty()) {
            if (request.getComponent() != null) {
                shadowOf(top()).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
            }
            if (!translucent(finished)) {
                stack.peek().restart();
            }
            stack.peek().resume();
        }
    }

    private Activity top() {
        return stack.peek().get();
    }

    /** The window on top of the current screen: its last shown dialog or popup, else its own. */
    private View window() {
        List<View> windows = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        for (int i = windows.size() - 1; i >= 0; i--) {
            View root = windows.get(i);
            if (root.getVisibility() == View.VISIBLE && activityOf(root.getContext()) == top()) {
                return root;
            }
        }
        return top().getWindow().getDecorView();
    }

    private static Activity activityOf(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    private View view(String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        View view = window().findViewById(id);
        if (view == null) {
            throw new IllegalStateException("no view " + idName + " in the window on top of " + top().getClass().getName());
        }
        return view;
    }

    private void print(String step) {
        System.out.println("== " + step);
        List<Toast> toasts = shadowOf(app).getShownToasts();
        for (; toastsPrinted < toasts.size(); toastsPrinted++) {
            System.out.println("toast: \"" + ReflectionHelpers.getField(Shadow.extract(toasts.get(toastsPrinted)), "text") + "\"");
        }
        System.out.println("activity: " + (stack.isEmpty() ? "(none)" : top().getClass().getName()));
        if (!stack.isEmpty()) {
            print(window(), "  ");
        }
    }

    private void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String state = (view.isEnabled() ? "" : " [disabled]") + (view.isSelected() ? " [selected]" : "")
                + (view instanceof Checkable && ((Checkable) view).isChecked() ? " [checked]" : "");
        if (view.getId() != View.NO_ID && view.getId() > 0x7f000000) {
            String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
            System.out.println(indent + app.getResources().getResourceEntryName(view.getId())
                    + " (" + view.getClass().getSimpleName() + ")" + text + state);
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + "\"" + ((TextView) view).getText() + "\"" + state);
        } else if (view.getContentDescription() != null && view.getContentDescription().length() > 0) {
            System.out.println(indent + "described \"" + view.getContentDescription() + "\"" + state);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent);
            }
        }
    }
}
