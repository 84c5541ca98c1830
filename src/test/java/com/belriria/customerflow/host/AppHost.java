package com.belriria.customerflow.host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.camera2.CameraManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belriria.customerflow.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import backend.BackendServer;

/**
 * The host's part of a run: Robolectric has started the Application as Android does; this opens
 * the manifest's launcher activity, runs the services and activities the app starts, and follows
 * a steps file (system property "steps", by default src/test/host/example.steps), printing after
 * each step the current activity and the ids and texts of its visible views.
 *
 * Steps, one a line: click ID, type ID TEXT, back, wait MS, open ACTIVITY_CLASS, screenshot FILE.
 * In TEXT, {captcha} stands for the digits of the captcha image shown last and {sms PHONE} for the
 * SMS code sent to PHONE, as a person would read them off the image and the phone.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {HostCamera.FrameSession.class, HostCamera.Reader.class, HostCamera.Frame.class,
        PhoneVideos.Recorder.class})
public class AppHost {
    private BackendServer backend;
    private final Application app = RuntimeEnvironment.getApplication();
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** For each screen on the stack, the intent that started it when its opener waits for a result. */
    private final Deque<Intent> resultRequests = new ArrayDeque<>();

    @Test
    public void run() throws Exception {
        backend = TestBackend.start();
        // The device's shared storage: 64 GB with 32 GB free, in 4 KB blocks.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 16_777_216, 8_388_608, 8_388_608);
        HostCamera.install((CameraManager) app.getSystemService(Context.CAMERA_SERVICE));
        PhoneVideos.install();
        PhoneScreen.prepareGraphics();
        // The person has let the app use the camera and read the phone's videos and pictures.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO);
        try {
            Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            push(launcher);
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

    private void step(String line) throws Exception {
        String[] words = line.split("\\s+", 3);
        switch (words[0]) {
            case "click":
                view(words[1]).performClick();
                break;
            case "type":
                ((EditText) view(words[1])).setText(words.length > 2 ? read(words[2]) : "");
                break;
            case "back":
                top().onBackPressed();
                break;
            case "wait":
                long end = System.currentTimeMillis() + Long.parseLong(words[1]);
                while (System.currentTimeMillis() < end) {
                    Thread.sleep(50);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                }
                break;
            case "open":
                push(new Intent(app, Class.forName(words[1])));
                break;
            case "video":
                PhoneVideos.add(words[1], 1920, 1080, Long.parseLong(words[2]) * 1000, System.currentTimeMillis());
                break;
            case "screenshot":
                View root = window();
                Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                        Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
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
                push(next);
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

    @SuppressWarnings("unchecked")
    private Class<? extends Service> serviceClass(Intent intent) throws ClassNotFoundException {
        return (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
    }

    @SuppressWarnings("unchecked")
    private void push(Intent intent) throws ClassNotFoundException {
        Intent resultRequest = new Intent();
        if (!stack.isEmpty()) {
            ShadowActivity.IntentForResult forResult = shadowOf(top()).peekNextStartedActivityForResult();
            if (forResult != null && forResult.intent.filterEquals(intent)) {
                resultRequest = intent;
            }
            stack.peek().pause().stop();
        }
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        stack.push(Robolectric.buildActivity(type, intent).setup());
        resultRequests.push(resultRequest);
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
            stack.peek().restart().resume();
        }
    }

    private Activity top() {
        return stack.peek().get();
    }

    /** The window on top: a showing dialog, else the current activity's. */
    private View window() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            return dialog.getWindow().getDecorView();
        }
        return top().getWindow().getDecorView();
    }

    private View view(String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        View view = window().findViewById(id);
        if (view == null) {
            view = top().findViewById(id);
        }
        if (view == null) {
            throw new IllegalStateException("no view " + idName + " on " + top().getClass().getName());
        }
        return view;
    }

    private void print(String step) {
        System.out.println("== " + step);
        System.out.println("activity: " + (stack.isEmpty() ? "(none)" : top().getClass().getName()));
        if (!stack.isEmpty()) {
            print(window(), "  ");
        }
    }

    private void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.getId() != View.NO_ID && view.getId() > 0x7f000000) {
            String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
            System.out.println(indent + app.getResources().getResourceEntryName(view.getId())
                    + " (" + view.getClass().getSimpleName() + ")" + text);
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + "\"" + ((TextView) view).getText() + "\"");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent);
            }
        }
    }
}
