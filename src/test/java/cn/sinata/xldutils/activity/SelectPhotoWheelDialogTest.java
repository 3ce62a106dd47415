/*
 * Drives SelectPhotoWheelDialog through Robolectric. The test grants the camera and storage
 * permissions, selects wheel entry 1, confirms, and captures the Intent the activity starts for a
 * result. It then acts as the camera app by writing three bytes through the EXTRA_OUTPUT Uri and
 * returns RESULT_OK. Finally it checks that the file named by the PATH result extra has length 3.
 */
package cn.sinata.xldutils.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import cn.sinata.xldutils.R;
import cn.sinata.xldutils.view.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;

/** The photo picker's camera branch: the camera writes where the dialog reads, and the path comes back. */
@RunWith(RobolectricTestRunner.class)
public class SelectPhotoWheelDialogTest {

    @Test public void aPhotoTakenWithTheCameraComesBackAsAPath() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        SelectPhotoWheelDialog dialog = Robolectric.buildActivity(SelectPhotoWheelDialog.class).setup().get();
        ((WheelView) dialog.findViewById(R.id.wv_1)).setSeletion(1);
        dialog.findViewById(R.id.tv_sure).performClick();
        // Runs work posted to the main looper, so the camera Intent has been started before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent camera = shadowOf(dialog).getNextStartedActivityForResult().intent;
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertNotNull(output);
        // the camera app writes the photo through the Uri it was handed
        try (OutputStream out = dialog.getContentResolver().openOutputStream(output)) {
            out.write(new byte[] {1, 2, 3});
        }
        // receiveResult hands the same Intent back to the activity, as the camera app's return
        // would, with no data Intent.
        shadowOf(dialog).receiveResult(camera, Activity.RESULT_OK, null);
        Intent result = shadowOf(dialog).getResultIntent();
        File photo = new File(result.getStringExtra(SelectPhotoWheelDialog.Companion.getPATH()));
        // 3 is the number of bytes written above; a different length means the returned path is
        // not the file behind the Uri.
        assertEquals(3, photo.length());
    }
}
