/*
 * Runs the app interactively under Robolectric. main starts a local StubServer unless
 * miaoliao.server already names one, then runs Session through JUnitCore so Robolectric's runner
 * loads the app. Session keeps a stack of activity controllers as the back stack. After every
 * command, follow loops through idle, services, finishing screens and newly started intents until
 * a round changes nothing, routing results through the callers, requests and pending fields. roots
 * lists the visible windows topmost first and feeds find, touch, back, shot and print. mark, idle
 * and pass tie the app's clock to real time.
 */
package com.melrera.miaoliao.host;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaRecorder;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Layout;
import android.text.Spanned;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.Map;
import java.util.Objects;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host: runs the app as Android would, under Robolectric, on a phone-sized screen, with the
 * stand-in server on this machine. Starts the manifest's launcher activity (or the activity named by
 * the first argument) with App as the Application, then reads commands from standard input, one a line:
 * click &lt;id-name or text&gt; [n] | press &lt;id-name or text&gt; [n] |
 * drag &lt;id-name or text&gt; [n] &lt;dx&gt; &lt;dy&gt; (dp) | hold &lt;id-name&gt; &lt;ms&gt; |
 * type &lt;id-name&gt; &lt;text&gt; | enter &lt;id-name&gt; | back | open [Activity [key=value ...]] |
 * wait &lt;ms&gt; | shot &lt;file.png&gt; | pick &lt;file&gt; (answers the system picker or camera the app opened) |
 * contact &lt;name&gt; &lt;phone&gt; (adds a contact to the phone's contacts).
 * Taps are touches (down and up, a drag moves between) through the window the finger lands in; the app's clock runs
 * as long as a command takes (wait lets time pass), animation frames with it, not ahead of it. After each command
 * it answers, as the phone and its user would, what the app asked of Android: started services run, runtime
 * permissions (with their group) and drawing over other apps are allowed, a finished screen's result goes to the
 * screen that started it, other system screens (picker, camera, web address) are shown. Then it prints the current
 * activity, the running services, a new toast or clipboard text, and the windows' views (with the address a WebView
 * loaded).
 */
public class AppHost {

    public static void main(String[] args) throws Exception {
        StubServer server = null;
        // A server is started only when no address is given; the address set afterwards uses the
        // port actually bound.
        if (System.getProperty("miaoliao.server") == null) {
            try {
                // stub.port defaults to 8899; if that port is busy, port 0 lets the system pick a
                // free one.
                server = StubServer.start(Integer.getInteger("stub.port", 8899));
            } catch (java.io.IOException busy) {
                server = StubServer.start(0);
            }
            System.setProperty("miaoliao.server", "http://127.0.0.1:" + server.getPort() + "/");
        }
        // Session is constructed by JUnit and gets no arguments, so the first argument is passed
        // through a system property.
        if (args.length > 0) System.setProperty("host.activity", args[0]);
        // As Android 14 at the manifest's target SDK: a receiver registered for the app's own broadcasts needs an export flag.
        System.setProperty("robolectric.validateReceiverExportFlags", "true");
        // Each failure is printed with its trace, and the exit status is 0 only if the session
        // succeeded.
        Result result = JUnitCore.runClasses(Session.class);
        result.getFailures().forEach(f -> System.out.println("HOST FAILED: " + f.getTrace()));
        if (server != null) server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = Microphone.class)
    public static class Session {
        /**
         * The top of the stack is the current screen: start pushes, follow and open remove.
         */
        private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
        /**
         * The toast printed last; print reports a toast only when the latest differs from it.
         */
        private Toast lastToast;
        /** For each screen started for a result: the screen that started it and the intent it was started with. */
        private final Map<Activity, Activity> callers = new HashMap<>();
        /**
         * Paired with callers and keyed by the started screen; both are filled only for starts
         * with requestCode ≥ 0.
         */
        private final Map<Activity, Intent> requests = new HashMap<>();
        /** The system picker or camera waiting for pick, and the screen that asked for it. */
        private Intent pending;
        private Activity pendingCaller;
        /** What the phone did after the last command (permissions, system screens), printed with the screen. */
        private final List<String> notes = new ArrayList<>();
        /** The running services by class name, the last start id, the manifest's permissions, the clipboard's last text. */
        private final Map<String, ServiceController<? extends Service>> services = new LinkedHashMap<>();
        /**
         * Incremented before each startCommand, so every start gets its own id, beginning at 1.
         */
        private int startId;
        /**
         * The manifest's requested permissions, read once; system grants a group member only if it
         * is listed here.
         */
        private List<String> declared;
        private String clip;
        /** When (real time, ms) the current command began, and the app's clock then: the clock keeps up with real time. */
        private long began, beganClock;

        @Test
        public void run() throws Exception {
            // On a phone the first WebView created makes CookieSyncManager.getInstance() usable.
            CookieSyncManager.createInstance(RuntimeEnvironment.getApplication());
            // Registered under ContactsContract's authority, so the app's contacts queries reach
            // PhoneContacts.
            Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
            // The manifest's permissions of no danger (network, foreground service, ...) come with the install; the
            // platform's runtime and special ones are asked for (Robolectric knows no platform permission's level).
            Application app = RuntimeEnvironment.getApplication();
            List<String> runtime = Arrays.asList("CAMERA", "RECORD_AUDIO", "READ_CONTACTS", "READ_EXTERNAL_STORAGE",
                    "WRITE_EXTERNAL_STORAGE", "SYSTEM_ALERT_WINDOW", "REQUEST_INSTALL_PACKAGES");
            declared = Arrays.asList(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
            for (String name : declared) {
                // Each declared permission is compared by its short name; everything not in the
                // runtime list is granted up front.
                if (!runtime.contains(name.replace("android.permission.", ""))) shadowOf(app).grantPermissions(name);
            }
            // The phone's browser takes http and https addresses (shown as a system screen).
            ComponentName browser = new ComponentName("com.android.browser", "com.android.browser.BrowserActivity");
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
            IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
            web.addCategory(Intent.CATEGORY_DEFAULT);
            web.addCategory(Intent.CATEGORY_BROWSABLE);
            web.addDataScheme("http");
            web.addDataScheme("https");
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);
            // Frames come as the clock passes them, not each moving the clock a frame on (see idle).
            ShadowChoreographer.setPaused(true);
            // Marking before the first start counts its time against the real clock.
            mark();
            // An empty host.activity means the launcher's intent.
            start(intent(System.getProperty("host.activity", "")));
            follow();
            print("start");
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
            // Reads until end of input; blank and # lines are skipped. A command's exception is
            // printed with "!" and the screen is still printed, so one bad line does not end the
            // session.
            for (String line; (line = in.readLine()) != null; ) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) continue;
                mark();
                try {
                    command(line);
                    follow();
                } catch (Exception e) {
                    System.out.println("! " + e);
                }
                print(line);
            }
        }

        /** The launcher's intent, or one for an activity by short name under .activity (a.b.C too) or full class name. */
        private Intent intent(String name) {
            Application app = RuntimeEnvironment.getApplication();
            if (name.isEmpty()) return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // The short name is tried under the app's activity package first
            // ("me.GetVerifyCodeActivity" works too); if no such class exists, the name is taken
            // as a full class name.
            String cls = app.getPackageName() + ".activity." + name;
            try {
                Class.forName(cls);
            } catch (ClassNotFoundException e) {
                cls = name;
            }
            return new Intent().setComponent(new ComponentName(app, cls));
        }

        private void start(Intent intent) throws Exception {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            if (!stack.isEmpty()) {
                // The covered screen is paused and stopped but stays on the stack.
                Activity covered = stack.peek().pause().stop().get();
                // A screen the manifest declares noHistory is finished once another screen covers it.
                if ((covered.getPackageManager().getActivityInfo(covered.getComponentName(), 0).flags & ActivityInfo.FLAG_NO_HISTORY) != 0) {
                    covered.finish();
                }
            }
            // setup runs create, start, post-create, resume and visible, so the new screen is on
            // top and showing.
            stack.push(Robolectric.buildActivity(cls, intent).setup());
        }

        private Activity current() {
            return stack.isEmpty() ? null : stack.peek().get();
        }

        /**
         * Starts what the app asked to start, answers what it asked of the system, closes what it finished and
         * hands a finished screen's result to the screen that started it.
         */
        private void follow() throws Exception {
            // At most 20 rounds, each starting at most one activity; it returns at the first round
            // with no change, so a longer chain is continued after the next command.
            for (int i = 0; i < 20; i++) {
                idle();
                boolean changed = services();
                Activity from = current();
                // Both queues are read before anything starts; a for-result start appears in both,
                // and the identity test below pairs the two records.
                ShadowActivity.IntentForResult asked = from == null ? null : shadowOf(from).getNextStartedActivityForResult();
                Intent next = from == null ? null : shadowOf(from).getNextStartedActivity();
                // Starts made from the application context, such as open's, land only in the
                // application's queue.
                if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                // Iterates over a copy, since finished screens are removed from the stack inside
                // the loop.
                for (ActivityController<? extends Activity> c : stack.toArray(new ActivityController[0])) {
                    if (c.get().isFinishing()) {
                        boolean top = c == stack.peek();
                        stack.remove(c);
                        destroy(c.pause().stop());
                        // Order as on Android: the revealed screen is restarted and started, then
                        // gets the result, then resumes.
                        if (top && !stack.isEmpty()) stack.peek().restart().start();
                        returnResult(c.get());
                        if (top && !stack.isEmpty()) stack.peek().resume();
                        changed = true;
                    }
                }
                if (next != null && next.getComponent() != null) {
                    start(next);
                    // Only a real for-result start (requestCode ≥ 0) is recorded, so its result
                    // later goes back to from.
                    if (asked != null && asked.intent == next && asked.requestCode >= 0) {
                        callers.put(current(), from);
                        requests.put(current(), next);
                    }
                    changed = true;
                } else if (next != null) {
                    // An intent with no component goes to system; -1 means it was not started for
                    // a result.
                    system(next, asked != null && asked.intent == next ? asked.requestCode : -1, from);
                    changed = true;
                }
                if (!changed) return;
            }
        }

        /** Destroys a screen and, as Android does, the windows it leaves open (a dialog still showing, its spinner turning). */
        private static void destroy(ActivityController<? extends Activity> c) {
            c.destroy();
            // Windows the screen leaves open are closed with it, so roots no longer lists them.
            WindowManagerGlobal.getInstance().closeAll(c.get().getActivityToken(), c.get().getClass().getName(), "Activity");
        }

        /** Runs the services the app started (created once, then each start's intent) and ends those stopped; answers whether any was. */
        private boolean services() throws ClassNotFoundException {
            boolean changed = false;
            // The loop's update clause sets changed once for every started service handled.
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; changed = true) {
                String name = i.getComponent().getClassName();
                ServiceController<? extends Service> c = services.get(name);
                // A service is created once per class name; later starts reuse the same
                // controller.
                if (c == null) services.put(name, c = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), i).create());
                c.withIntent(i).startCommand(0, ++startId);
            }
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService()) != null; changed = true) {
                ServiceController<? extends Service> c = services.remove(i.getComponent().getClassName());
                if (c != null) c.destroy();
            }
            for (ServiceController<? extends Service> c : new ArrayList<>(services.values())) {
                // A service that called stopSelf is destroyed and dropped here.
                if (shadowOf(c.get()).isStoppedBySelf()) {
                    services.values().remove(c);
                    c.destroy();
                    changed = true;
                }
            }
            return changed;
        }

        /** Hands the result code and data of a finished screen to the screen that started it for a result. */
        private void returnResult(Activity finished) {
            // Both entries are removed, so a screen's result is handed back at most once.
            Activity caller = callers.remove(finished);
            Intent request = requests.remove(finished);
            // With no recorded caller, or a destroyed one, the result is dropped.
            if (caller == null || caller.isDestroyed()) return;
            notes.add("result " + shadowOf(finished).getResultCode() + " of " + finished.getClass().getSimpleName()
                    + " -> " + caller.getClass().getSimpleName());
            // The original request intent lets receiveResult match the caller's request code.
            shadowOf(caller).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        }

        /**
         * A screen of the system or of another app: the permission dialog and the overlay switch are answered as a
         * user who allows; a picker or camera waits for pick; any other is only shown.
         */
        private void system(Intent intent, int requestCode, Activity from) {
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
                // Allowing grants the permission's group, as far as the manifest declares it (storage: read and write).
                String[] names = intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
                List<String> group = new ArrayList<>();
                for (String n : names) {
                    // For every asked name in a group, the group's other members that were not
                    // asked but are declared are granted too; e.g. asking READ_EXTERNAL_STORAGE
                    // alone, with both declared, adds WRITE_EXTERNAL_STORAGE.
                    for (List<String> g : Arrays.asList(Arrays.asList("READ_EXTERNAL_STORAGE", "WRITE_EXTERNAL_STORAGE"), Arrays.asList("READ_CONTACTS", "WRITE_CONTACTS"))) {
                        if (!g.contains(n.replace("android.permission.", ""))) continue;
                        for (String m : g) if (!Arrays.asList(names).contains("android.permission." + m) && declared.contains("android.permission." + m)) group.add(m);
                    }
                }
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
                group.forEach(m -> shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission." + m));
                notes.add("permission asked: " + String.join(", ", names).replace("android.permission.", "") + " -> granted"
                        + (group.isEmpty() ? "" : " with its group: " + String.join(", ", group)));
                // The results array is all zeros, which is PackageManager.PERMISSION_GRANTED for
                // every name.
                shadowOf(from).receiveResult(intent, Activity.RESULT_OK, new Intent()
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[names.length]));
                return;
            }
            if (Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(intent.getAction())) {
                ShadowSettings.setCanDrawOverlays(true);
                notes.add("permission asked: SYSTEM_ALERT_WINDOW (draw over other apps) -> granted");
                // The overlay screen is answered RESULT_CANCELED with no data, and only when a
                // result was asked for.
                if (requestCode >= 0) shadowOf(from).receiveResult(intent, Activity.RESULT_CANCELED, null);
                return;
            }
            // A chooser is unwrapped for the report and for the action test; pending keeps the
            // original intent, since the caller's result matches on it.
            Intent shown = chosen(intent);
            // Only a for-result start of the picker or camera actions waits for pick; any other
            // system screen is only noted.
            boolean picker = requestCode >= 0 && (Intent.ACTION_GET_CONTENT.equals(shown.getAction()) || Intent.ACTION_PICK.equals(shown.getAction())
                    || MediaStore.ACTION_IMAGE_CAPTURE.equals(shown.getAction()) || MediaStore.ACTION_VIDEO_CAPTURE.equals(shown.getAction()));
            notes.add("system screen: " + shown.getAction() + (shown.getData() == null ? "" : " " + shown.getData())
                    + (shown.getType() == null ? "" : " " + shown.getType()) + (picker ? " (answer: pick <file>)" : ""));
            if (picker) {
                pending = intent;
                pendingCaller = from;
            }
        }

        /** The intent a chooser offers, or the intent itself. */
        private static Intent chosen(Intent intent) {
            return Intent.ACTION_CHOOSER.equals(intent.getAction()) ? intent.getParcelableExtra(Intent.EXTRA_INTENT) : intent;
        }

        /**
         * Runs the main looper, its clock brought up to the real time the command has taken so far. Frames come as that
         * clock passes them (the Choreographer is paused: an animation never moves the clock itself); while a window
         * asks for one (a layout, a scroll or animation under way), real time passes to it, so the screen is settled
         * when printed: for at most 0.5 s, after which an endless animation (a turning spinner) runs on, all laid out.
         */
        private void idle() throws InterruptedException {
            // Between rounds it sleeps one frame delay; end is 500 ms of real time from the first
            // round.
            for (long end = System.nanoTime() / 1000000 + 500; ; Thread.sleep(ShadowChoreographer.getFrameDelay().toMillis())) {
                // How far the app clock lags real time since mark; e.g. began 1000, beganClock
                // 5000, real now 1300 and uptime 5100 give 200, so the looper idles 200 ms.
                long behind = beganClock + System.nanoTime() / 1000000 - began - SystemClock.uptimeMillis();
                if (behind > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(behind));
                else shadowOf(Looper.getMainLooper()).idle();
                // Returns once no frame is pending, or after 500 ms once no window asks for
                // layout, even if an animation still wants frames.
                if (ShadowChoreographer.getNextVsyncTimeNanos() == 0 || System.nanoTime() / 1000000 > end
                        && roots().stream().noneMatch(View::isLayoutRequested)) return;
            }
        }

        private void command(String line) throws Exception {
            // At most three parts, so type keeps spaces in its text.
            String[] p = line.split("\\s+", 3);
            switch (p[0]) {
                case "wait":
                    pass(Long.parseLong(p[1]));
                    break;
                case "click":
                    // substring(6) drops "click " and substring(5) drops "pick ", keeping any
                    // trailing match number in the key.
                    touch(touched(line.substring(6).trim()), 0, 0, 0);
                    break;
                case "press":
                    // A long press; a view that takes no long press is clicked when the finger lifts.
                    touch(touched(line.substring(6).trim()), ViewConfiguration.getLongPressTimeout() + 100, 0, 0);
                    break;
                case "hold": {
                    // hold takes only an id-name or text, always the first match.
                    Spot s = find(p[1], 1);
                    if (s == null) throw new IllegalArgumentException("no view " + p[1]);
                    touch(s, Long.parseLong(p[2]), 0, 0);
                    break;
                }
                case "drag": {
                    // A finger's drag from where click taps, by dx and dy in dp (negative: left, up).
                    Matcher m = Pattern.compile("(.+?)\\s+(-?\\d+)\\s+(-?\\d+)").matcher(line.substring(5).trim());
                    if (!m.matches()) throw new IllegalArgumentException("drag <id-name or visible text> [n] <dx> <dy>");
                    // dp become px by density: at density 3, a dx of 40 is 120 px.
                    float dp = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density;
                    touch(touched(m.group(1)), 0, Integer.parseInt(m.group(2)) * dp, Integer.parseInt(m.group(3)) * dp);
                    break;
                }
                case "type": {
                    Spot s = find(p[1], 1);
                    if (s == null || !(s.view instanceof EditText)) throw new IllegalArgumentException("no text field " + p[1]);
                    s.view.requestFocus();
                    ((EditText) s.view).setText(p.length > 2 ? p[2] : "");
                    ((EditText) s.view).setSelection(((EditText) s.view).length());
                    break;
                }
                case "enter": {
                    // The keyboard's action key: the action the field gives the keyboard, through its input connection.
                    Spot s = find(p[1], 1);
                    if (s == null || !(s.view instanceof EditText)) throw new IllegalArgumentException("no text field " + p[1]);
                    View v = s.view;
                    v.requestFocus();
                    EditorInfo info = new EditorInfo();
                    InputConnection input = v.onCreateInputConnection(info);
                    // Prints the action number the field asks the keyboard for.
                    System.out.println("ime action " + (info.imeOptions & EditorInfo.IME_MASK_ACTION));
                    input.performEditorAction(info.imeOptions & EditorInfo.IME_MASK_ACTION);
                    break;
                }
                case "back": {
                    // On an open picker or camera, back leaves it with nothing chosen.
                    if (pending != null) {
                        shadowOf(pendingCaller).receiveResult(pending, Activity.RESULT_CANCELED, null);
                        pending = null;
                        break;
                    }
                    // The back key, down and up, to the window keys go to: the topmost focusable one (a dialog, else the activity).
                    View top = roots().stream().filter(w -> (((WindowManager.LayoutParams) w.getLayoutParams()).flags
                            & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0).findFirst().orElse(null);
                    long now = SystemClock.uptimeMillis();
                    if (top != null) {
                        top.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
                        top.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
                    }
                    break;
                }
                case "open": {
                    // No activity: the app is closed and started from the launcher again, its saved data kept.
                    String[] words = line.split("\\s+");
                    // open alone closes every screen before starting the launcher again; open with
                    // an activity pushes onto the current stack.
                    if (words.length == 1 && !stack.isEmpty()) {
                        stack.peek().pause().stop();
                        while (!stack.isEmpty()) {
                            stack.peek().get().finish();
                            destroy(stack.pop());
                        }
                    }
                    // Started from the application context, so the new-task flag is needed.
                    Intent intent = intent(words.length == 1 ? "" : words[1]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // An unknown class fails here, before anything is started.
                    Class.forName(intent.getComponent().getClassName());
                    for (int i = 2; i < words.length; i++) {
                        String[] kv = words[i].split("=", 2);
                        // All extras are strings; a word without '=' becomes a key with an empty
                        // value.
                        intent.putExtra(kv[0], kv.length > 1 ? kv[1] : "");
                    }
                    // follow finds this start in the application's queue after the command.
                    RuntimeEnvironment.getApplication().startActivity(intent);
                    break;
                }
                case "shot":
                    shot(p[1]);
                    break;
                case "pick":
                    pick(new File(line.substring(5).trim()));
                    break;
                case "contact":
                    // Rows go into the provider's static list, read at the next query.
                    PhoneContacts.rows.add(new String[]{p[1], p[2]});
                    notes.add("contact added: " + p[1] + " " + p[2]);
                    break;
                default:
                    throw new IllegalArgumentException("unknown command " + p[0]);
            }
        }

        /** Lets the time pass in real time, the app's clock with it. */
        private void pass(long ms) throws InterruptedException {
            // 50 ms steps, rounded up: 120 ms runs three steps, 150 ms in all.
            for (long t = 0; t < ms; t += 50) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
            // Marking afterwards keeps idle from counting the waited time a second time.
            mark();
        }

        /** From now the app's clock keeps up with real time (see idle). */
        private void mark() {
            began = System.nanoTime() / 1000000;
            beganClock = SystemClock.uptimeMillis();
        }

        /** Where a finger on the n-th match of key lands. A trailing number is n only when the whole text matches nothing. */
        private Spot touched(String key) {
            Spot s = find(key, 1);
            // "确定 2" is first tried as a whole key; only if that matches nothing is it read as
            // "确定", second match.
            Matcher m = Pattern.compile("(.*\\S)\\s+(\\d+)").matcher(key);
            if (s == null && m.matches()) s = find(m.group(1), Integer.parseInt(m.group(2)));
            if (s == null) throw new IllegalArgumentException("no view " + key + " in the windows that take touches");
            View v = s.view;
            while (!v.isClickable() && !v.isLongClickable() && v.getParent() instanceof View) v = (View) v.getParent();
            if (!v.isEnabled()) System.out.println("disabled: " + key);
            return s;
        }

        /**
         * A finger on the spot, scrolled into view as a user would: down, moved by (dx, dy) px in steps if a drag, held
         * for ms (the clock running), up, through the window it is in, at the point of the screen where the window
         * manager places it.
         */
        private void touch(Spot s, long ms, float dx, float dy) throws InterruptedException {
            // Scrolls the view fully on screen at once, and idle lets the scroll settle before the
            // location is read.
            s.view.requestRectangleOnScreen(new Rect(0, 0, s.view.getWidth(), s.view.getHeight()), true);
            idle();
            View root = s.view.getRootView();
            int[] in = new int[2], at = place(root);
            s.view.getLocationInWindow(in);
            // Screen point = window position + view position in the window + the spot inside the
            // view.
            float x = at[0] + in[0] + s.x, y = at[1] + in[1] + s.y;
            long down = SystemClock.uptimeMillis();
            // As Android: a window above the touched one that watches outside touches (a popup that closes when
            // tapped outside) is told of the finger with ACTION_OUTSIDE.
            for (View w : roots()) {
                if (w == root) break;
                if ((((WindowManager.LayoutParams) w.getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH) != 0) {
                    finger(w, place(w), down, MotionEvent.ACTION_OUTSIDE, x, y);
                }
            }
            finger(root, at, down, MotionEvent.ACTION_DOWN, x, y);
            // A drag (dx, dy in px): the finger moves there in steps, a frame's time passing between them.
            for (int i = 1; (dx != 0 || dy != 0) && i <= 10; i++) {
                Thread.sleep(16);
                idle();
                finger(root, at, down, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10);
            }
            // A hold lets ms pass with the finger down; a tap only settles the looper.
            if (ms > 0) pass(ms); else idle();
            // The finger lifts where the drag ended, or where it came down.
            finger(root, at, down, MotionEvent.ACTION_UP, x + dx, y + dy);
        }

        /** A touch event at the point (x, y) of the screen, to the window root placed at at. */
        private static void finger(View root, int[] at, long down, int action, float x, float y) {
            MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
            // The event is made in screen coordinates and shifted into the window's own.
            e.offsetLocation(-at[0], -at[1]);
            root.dispatchTouchEvent(e);
        }

        /** A point in a view: a finger on its text (or a link inside it) lands there. */
        private static class Spot {
            final View view;
            final float x, y;

            Spot(View view, float x, float y) {
                this.view = view;
                this.x = x;
                this.y = y;
            }
        }

        /** The user's choice in the pending picker, or the camera's picture: the file, as the system hands it back. */
        private void pick(File file) throws Exception {
            if (pending == null) throw new IllegalStateException("no picker or camera is open");
            if (!file.isFile()) throw new IllegalArgumentException("no file " + file);
            // With EXTRA_OUTPUT, as a camera takes, the file's bytes go to that URI and the result
            // carries no data URI; otherwise the result's data is the file's URI.
            Uri output = chosen(pending).getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            Intent data = new Intent();
            if (output != null) {
                try (OutputStream o = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(output)) {
                    Files.copy(file.toPath(), o);
                }
            } else {
                data.setData(Uri.fromFile(file.getAbsoluteFile()));
            }
            Intent request = pending;
            // Cleared before the result is delivered, so a new picker the result opens is not
            // lost.
            pending = null;
            notes.add("picked " + file + (output != null ? " -> " + output : ""));
            shadowOf(pendingCaller).receiveResult(request, Activity.RESULT_OK, data);
        }

        private Dialog dialog() {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() ? d : null;
        }

        /** Every window on screen, topmost first: toasts, popups, dialogs, then the activity. */
        @SuppressWarnings("unchecked")
        private List<View> roots() {
            List<View> views = new ArrayList<>();
            try {
                // WindowManagerGlobal keeps its root views in a private field, reached by
                // reflection.
                Field f = WindowManagerGlobal.class.getDeclaredField("mViews");
                f.setAccessible(true);
                views.addAll((List<View>) f.get(WindowManagerGlobal.getInstance()));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            // Only the current activity's windows show (an activity's decor view has a DecorContext, not the activity).
            views.removeIf(v -> !v.isShown() || stack.stream().anyMatch(c -> c.get() != current() && v == c.get().getWindow().getDecorView())
                    || activity(v.getContext()) != null && activity(v.getContext()) != current());
            // Windows stack by type (activity, then dialogs, panels, system windows), in the order added within a type.
            views.sort(Comparator.comparingInt(v -> ((WindowManager.LayoutParams) v.getLayoutParams()).type));
            Collections.reverse(views);
            return views;
        }

        private static Activity activity(Context context) {
            while (!(context instanceof Activity) && context instanceof ContextWrapper) context = ((ContextWrapper) context).getBaseContext();
            return context instanceof Activity ? (Activity) context : null;
        }

        /**
         * The n-th (from 1) visible view with the id-name or text key (or a link with that text inside a text), in the
         * windows a finger reaches, topmost first: those that take touches, down to the first modal one (a dialog).
         */
        private Spot find(String key, int n) {
            // getIdentifier answers 0 when no such id exists, so only text matching is left.
            int id = RuntimeEnvironment.getApplication().getResources()
                    .getIdentifier(key, "id", RuntimeEnvironment.getApplication().getPackageName());
            List<Spot> found = new ArrayList<>();
            for (View root : roots()) {
                int flags = ((WindowManager.LayoutParams) root.getLayoutParams()).flags;
                if ((flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0) continue;
                byKey(root, id, key, found);
                // The search stops after the first modal window (neither NOT_TOUCH_MODAL nor
                // NOT_FOCUSABLE), which takes every touch meant for windows below.
                if ((flags & (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)) == 0) break;
            }
            // An n out of range, including 0, gives null.
            return n >= 1 && n <= found.size() ? found.get(n - 1) : null;
        }

        private void byKey(View v, int id, String text, List<Spot> found) {
            if (!v.isShown()) return;
            CharSequence t = v instanceof TextView ? ((TextView) v).getText() : null;
            // A whole-view match puts the spot at the view's centre.
            if (id != 0 && v.getId() == id || t != null && text.contentEquals(t)) found.add(new Spot(v, v.getWidth() / 2f, v.getHeight() / 2f));
            else if (t instanceof Spanned && ((TextView) v).getLayout() != null) {
                for (ClickableSpan link : ((Spanned) t).getSpans(0, t.length(), ClickableSpan.class)) {
                    int start = ((Spanned) t).getSpanStart(link), end = ((Spanned) t).getSpanEnd(link), line;
                    if (!text.contentEquals(t.subSequence(start, end))) continue;
                    TextView tv = (TextView) v;
                    Layout layout = tv.getLayout();
                    line = layout.getLineForOffset((start + end) / 2);
                    // The spot is the span's middle character: its horizontal position, and the
                    // middle of its line, shifted by padding and scroll.
                    found.add(new Spot(v, tv.getTotalPaddingLeft() - tv.getScrollX() + layout.getPrimaryHorizontal((start + end) / 2),
                            tv.getTotalPaddingTop() - tv.getScrollY() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f));
                }
            }
            if (v instanceof ViewGroup) {
                // Children are searched even under a matching parent, in preorder, so n counts
                // nested matches in that order.
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) byKey(((ViewGroup) v).getChildAt(i), id, text, found);
            }
        }

        private void shot(String file) throws Exception {
            View root = current().getWindow().getDecorView();
            // At least 1×1, since a bitmap cannot have a zero side.
            Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(b);
            List<View> windows = roots();
            // Drawn bottom window first, so windows above paint over it.
            Collections.reverse(windows);
            for (View w : windows) {
                int[] at = place(w);
                WindowManager.LayoutParams lp = (WindowManager.LayoutParams) w.getLayoutParams();
                // A dimming window first darkens everything under it; a dimAmount of 0.5 draws
                // black at alpha 127.
                if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) canvas.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
                canvas.save();
                canvas.translate(at[0], at[1]);
                w.draw(canvas);
                canvas.restore();
            }
            try (FileOutputStream o = new FileOutputStream(file)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, o);
            }
            System.out.println("shot " + file + " " + b.getWidth() + "x" + b.getHeight());
        }

        /** Where a window is on the screen: Robolectric places none, so by its gravity and offsets, as the window manager does. */
        private int[] place(View w) {
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) w.getLayoutParams();
            // A full-screen window sits at the origin.
            if (lp.width == WindowManager.LayoutParams.MATCH_PARENT && lp.height == WindowManager.LayoutParams.MATCH_PARENT) return new int[2];
            Rect frame = new Rect();
            // Gravity 0 counts as CENTER; e.g. a 600×400 window on a 1080×1920 screen lands at
            // (240, 760), then moved by lp.x and lp.y.
            Gravity.apply(lp.gravity != 0 ? lp.gravity : Gravity.CENTER, w.getWidth(), w.getHeight(), new Rect(0, 0,
                    w.getResources().getDisplayMetrics().widthPixels, w.getResources().getDisplayMetrics().heightPixels), lp.x, lp.y, frame);
            return new int[]{frame.left, frame.top};
        }

        private void print(String after) {
            StringBuilder sb = new StringBuilder("== after: ").append(after).append('\n');
            Activity a = current();
            sb.append("activity: ").append(a == null ? "(none)" : a.getClass().getName()).append('\n');
            Toast t = ShadowToast.getLatestToast();
            // A toast is reported once, when it first becomes the latest.
            if (t != null && t != lastToast) sb.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
            lastToast = t;
            ClipData c = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class).getPrimaryClip();
            String text = c == null || c.getItemCount() == 0 ? null : String.valueOf(c.getItemAt(0).coerceToText(RuntimeEnvironment.getApplication()));
            // The clipboard is reported only when its text changed, null included.
            if (!Objects.equals(text, clip)) sb.append("clipboard: ").append(text).append('\n');
            clip = text;
            services.keySet().forEach(n -> sb.append("service running: ").append(n.substring(n.lastIndexOf('.') + 1)).append('\n'));
            for (String note : notes) sb.append(note).append('\n');
            notes.clear();
            Dialog d = dialog();
            for (View root : roots()) {
                // The activity's decor is "screen", the latest showing dialog's is "dialog",
                // anything else "window".
                sb.append(a != null && root == a.getWindow().getDecorView() ? "screen" : d != null
                        && root == d.getWindow().getDecorView() ? "dialog" : "window").append(":\n");
                dump(root, sb, "  ");
            }
            System.out.print(sb);
            System.out.flush();
        }

        private void dump(View v, StringBuilder sb, String indent) {
            if (!v.isShown()) return;
            String id = "";
            if (v.getId() != View.NO_ID) {
                try {
                    id = v.getResources().getResourceEntryName(v.getId());
                } catch (Exception ignored) {
                }
            }
            CharSequence text = v instanceof TextView ? ((TextView) v).getText() : null;
            if (text != null && ((TextView) v).getTransformationMethod() instanceof PasswordTransformationMethod) { // as the screen draws it
                // A password field's text is printed as the masked string the screen draws.
                text = ((TextView) v).getTransformationMethod().getTransformation(text, v).toString();
            }
            boolean leaf = !(v instanceof ViewGroup) || ((ViewGroup) v).getChildCount() == 0;
            // Only views with an id, text or a clickable leaf get a line, but all children are
            // still walked, one space deeper each level.
            if (!id.isEmpty() || (text != null && text.length() > 0) || leaf && v.isClickable()) {
                sb.append(indent).append(v.getClass().getSimpleName());
                if (!id.isEmpty()) sb.append(" #").append(id);
                if (text != null && text.length() > 0) sb.append(" \"").append(text.toString().replace('\n', ' ')).append('"');
                if (v instanceof WebView) sb.append(" url=").append(shadowOf((WebView) v).getLastLoadedUrl());
                sb.append('\n');
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), sb, indent + " ");
            }
        }
    }

    /** The phone's contacts (ContactsContract phone rows: name and number), filled by the contact command. */
    public static class PhoneContacts extends ContentProvider {
        /**
         * Static, so rows added by contact last for the whole session.
         */
        static final List<String[]> rows = new ArrayList<>();

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Without a projection it answers _ID, DISPLAY_NAME and NUMBER; the selection is
            // ignored, and ids start at 1 in insertion order.
            MatrixCursor c = new MatrixCursor(projection != null ? projection : new String[]{ContactsContract.CommonDataKinds.Phone._ID,
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER});
            for (int i = 0; i < rows.size(); i++) {
                c.newRow().add(ContactsContract.CommonDataKinds.Phone._ID, i + 1)
                        .add(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, rows.get(i)[0])
                        .add(ContactsContract.CommonDataKinds.Phone.NUMBER, rows.get(i)[1]);
            }
            return c;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** The phone's microphone: a recording leaves its file (silence: Robolectric has no codecs) when it stops. */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        @Implementation
        @Override
        protected void stop() {
            super.stop();
            try {
                // After the recorder stops, 1024 zero bytes are written at its output path, so the
                // app finds a file there.
                Files.write(new File(getOutputPath()).toPath(), new byte[1024]);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }
}
