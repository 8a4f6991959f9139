package com.melrera.miaoliao.host;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host: runs the app as Android would, under Robolectric, with the stand-in server on this
 * machine. Starts the manifest's launcher activity (or the activity named by the first argument)
 * with App as the Application, then reads commands from standard input, one a line:
 * click &lt;id-name or text&gt; | type &lt;id-name&gt; &lt;text&gt; | back | wait &lt;ms&gt; | shot &lt;file.png&gt;.
 * After each command it prints the current activity, the visible dialog or toast, and the views.
 */
public class AppHost {

    public static void main(String[] args) throws Exception {
        StubServer server = null;
        if (System.getProperty("miaoliao.server") == null) {
            try {
                server = StubServer.start(Integer.getInteger("stub.port", 8899));
            } catch (java.io.IOException busy) {
                server = StubServer.start(0);
            }
            System.setProperty("miaoliao.server", "http://127.0.0.1:" + server.getPort() + "/");
        }
        if (args.length > 0) System.setProperty("host.activity", args[0]);
        Result result = JUnitCore.runClasses(Session.class);
        result.getFailures().forEach(f -> System.out.println("HOST FAILED: " + f.getTrace()));
        if (server != null) server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Session {
        private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
        private Toast lastToast;

        @Test
        public void run() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            String name = System.getProperty("host.activity", "");
            Intent first;
            if (name.isEmpty()) {
                first = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            } else {
                first = new Intent().setComponent(new ComponentName(app,
                        name.contains(".") ? name : app.getPackageName() + ".activity." + name));
            }
            start(first);
            print("start");
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
            for (String line; (line = in.readLine()) != null; ) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) continue;
                try {
                    command(line);
                } catch (Exception e) {
                    System.out.println("! " + e);
                }
                follow();
                print(line);
                if (stack.isEmpty()) break;
            }
        }

        private void start(Intent intent) throws ClassNotFoundException {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            if (!stack.isEmpty()) stack.peek().pause().stop();
            stack.push(Robolectric.buildActivity(cls, intent).setup());
        }

        private Activity current() {
            return stack.isEmpty() ? null : stack.peek().get();
        }

        /** Starts what the app asked to start and closes what it finished. */
        private void follow() throws ClassNotFoundException {
            for (int i = 0; i < 20; i++) {
                idle();
                Intent next = current() == null ? null : shadowOf(current()).getNextStartedActivity();
                if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                boolean changed = false;
                for (ActivityController<? extends Activity> c : stack.toArray(new ActivityController[0])) {
                    if (c.get().isFinishing()) {
                        boolean top = c == stack.peek();
                        stack.remove(c);
                        c.pause().stop().destroy();
                        if (top && !stack.isEmpty()) stack.peek().restart().start().resume();
                        changed = true;
                    }
                }
                if (next != null && next.getComponent() != null) {
                    start(next);
                    changed = true;
                }
                if (!changed) return;
            }
        }

        private void idle() {
            shadowOf(Looper.getMainLooper()).idle();
        }

        private void command(String line) throws Exception {
            String[] p = line.split("\\s+", 3);
            switch (p[0]) {
                case "wait":
                    long ms = Long.parseLong(p[1]);
                    for (long t = 0; t < ms; t += 50) {
                        Thread.sleep(50);
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                    }
                    break;
                case "click": {
                    View v = find(line.substring(6).trim());
                    if (v == null) throw new IllegalArgumentException("no view " + line.substring(6).trim());
                    if (!v.performClick() && v.getParent() instanceof View) ((View) v.getParent()).performClick();
                    break;
                }
                case "type": {
                    View v = find(p[1]);
                    if (!(v instanceof EditText)) throw new IllegalArgumentException("no text field " + p[1]);
                    v.requestFocus();
                    ((EditText) v).setText(p.length > 2 ? p[2] : "");
                    break;
                }
                case "back": {
                    Dialog d = dialog();
                    if (d != null) d.onBackPressed();
                    else if (current() != null) current().onBackPressed();
                    break;
                }
                case "shot":
                    shot(p[1]);
                    break;
                default:
                    throw new IllegalArgumentException("unknown command " + p[0]);
            }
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
                Field f = WindowManagerGlobal.class.getDeclaredField("mViews");
                f.setAccessible(true);
                views.addAll((List<View>) f.get(WindowManagerGlobal.getInstance()));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            views.removeIf(v -> !v.isShown() || v.getContext() instanceof Activity && v.getContext() != current()
                    && v == ((Activity) v.getContext()).getWindow().getDecorView());
            Collections.reverse(views);
            return views;
        }

        private View find(String key) {
            int id = RuntimeEnvironment.getApplication().getResources()
                    .getIdentifier(key, "id", RuntimeEnvironment.getApplication().getPackageName());
            for (View root : roots()) {
                View v = id != 0 ? root.findViewById(id) : null;
                if (v == null) v = byText(root, key);
                if (v != null && v.isShown()) return v;
            }
            return null;
        }

        private View byText(View v, String text) {
            if (!v.isShown()) return null;
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    View f = byText(((ViewGroup) v).getChildAt(i), text);
                    if (f != null) return f;
                }
            }
            return null;
        }

        private void shot(String file) throws Exception {
            View root = current().getWindow().getDecorView();
            Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(b);
            List<View> windows = roots();
            Collections.reverse(windows);
            for (View w : windows) {
                int[] at = new int[2];
                w.getLocationOnScreen(at);
                if (w != root && w.getWidth() < b.getWidth()) {
                    at[0] = at[0] == 0 ? (b.getWidth() - w.getWidth()) / 2 : at[0];
                    at[1] = at[1] == 0 ? (b.getHeight() - w.getHeight()) / 2 : at[1];
                }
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

        private void print(String after) {
            StringBuilder sb = new StringBuilder("== after: ").append(after).append('\n');
            Activity a = current();
            sb.append("activity: ").append(a == null ? "(none)" : a.getClass().getName()).append('\n');
            Toast t = ShadowToast.getLatestToast();
            if (t != null && t != lastToast) sb.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
            lastToast = t;
            Dialog d = dialog();
            for (View root : roots()) {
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
            boolean leaf = !(v instanceof ViewGroup) || ((ViewGroup) v).getChildCount() == 0;
            if (!id.isEmpty() || (text != null && text.length() > 0) || leaf && v.isClickable()) {
                sb.append(indent).append(v.getClass().getSimpleName());
                if (!id.isEmpty()) sb.append(" #").append(id);
                if (text != null && text.length() > 0) sb.append(" \"").append(text.toString().replace('\n', ' ')).append('"');
                sb.append('\n');
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), sb, indent + " ");
            }
        }
    }
}
