// Stand-in for RxPermissions (com.github.tbruyelle:rxpermissions, RxJava 2): runtime permission
// requests through a headless fragment, answered as Observable<Boolean> (true = all granted).
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {
    private static final String TAG = "RxPermissionsStandIn";
    private static int sNextTag = 0;

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(() -> {
            boolean all = true;
            for (String p : permissions) {
                all &= isGranted(p);
            }
            if (all) {
                return Observable.just(true);
            }
            // RxPermissions itself has no finishing check; this stub answers false without asking.
            if (activity.isFinishing()) {
                return Observable.just(false);
            }
            // This stub adds a new fragment with its own tag for each request; RxPermissions
            // reuses one headless fragment.
            RequestFragment fragment = new RequestFragment();
            Bundle args = new Bundle();
            args.putStringArray("permissions", permissions);
            fragment.setArguments(args);
            FragmentManager fm = activity.getFragmentManager();
            fm.beginTransaction().add(fragment, TAG + (sNextTag++)).commitAllowingStateLoss();
            return fragment.result;
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    /** Asks once in onCreate and reports whether every permission was granted. */
    public static class RequestFragment extends Fragment {
        final PublishSubject<Boolean> result = PublishSubject.create();

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            String[] permissions = getArguments() == null ? null : getArguments().getStringArray("permissions");
            if (savedInstanceState != null || permissions == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                finish(savedInstanceState == null);
                return;
            }
            requestPermissions(permissions, 42);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            boolean all = grantResults.length > 0;
            for (int r : grantResults) {
                all &= r == PackageManager.PERMISSION_GRANTED;
            }
            finish(all);
        }

        private void finish(boolean granted) {
            result.onNext(granted);
            result.onComplete();
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
