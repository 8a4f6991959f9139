// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2): asks the system for runtime permissions through a headless
// fragment of the activity and emits the outcome of each permission, in the order asked. Permissions already
// granted are emitted at once without asking.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /** One Boolean: whether every permission was granted. */
    public Observable<Boolean> request(String... permissions) {
        return requestEach(permissions).toList()
                .map(list -> { for (Permission p : list) if (!p.granted) return false; return true; })
                .toObservable();
    }

    /** One Permission per name, with its granted and shouldShowRequestPermissionRationale state. */
    public Observable<Permission> requestEach(String... permissions) {
        return Observable.create(emitter -> {
            List<String> ask = new ArrayList<>();
            for (String p : permissions) if (!isGranted(p)) ask.add(p);
            if (ask.isEmpty()) {
                deliver(emitter, permissions, new HashMap<>());
                return;
            }
            FragmentManager fm = activity.getFragmentManager();
            RequestFragment fragment = (RequestFragment) fm.findFragmentByTag(TAG);
            if (fragment == null) {
                fragment = new RequestFragment();
                fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
                fm.executePendingTransactions();
            }
            fragment.ask(ask.toArray(new String[0]), results -> deliver(emitter, permissions, results));
        });
    }

    private boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private void deliver(ObservableEmitter<Permission> emitter, String[] permissions, Map<String, Boolean> results) {
        for (String p : permissions) {
            Boolean granted = results.get(p);
            boolean ok = granted != null ? granted : isGranted(p);
            emitter.onNext(new Permission(p, ok, !ok && ActivityCompat.shouldShowRequestPermissionRationale(activity, p)));
        }
        emitter.onComplete();
    }

    interface ResultCallback {
        void onResult(Map<String, Boolean> results);
    }

    /** Headless fragment that receives the system's answer to a permission request. */
    public static class RequestFragment extends Fragment {
        private final Map<Integer, ResultCallback> callbacks = new HashMap<>();
        private int nextCode = 1;

        void ask(String[] permissions, ResultCallback callback) {
            int code = nextCode++ & 0xff;
            callbacks.put(code, callback);
            requestPermissions(permissions, code);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            ResultCallback callback = callbacks.remove(requestCode);
            if (callback == null) return;
            Map<String, Boolean> results = new HashMap<>();
            for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                results.put(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
            }
            callback.onResult(results);
        }
    }
}
