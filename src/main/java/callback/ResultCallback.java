package callback;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.evmero.secureme_enterprise.settings.ProfileActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Result of the gallery pick (id 7, ProfileActivity): the image is shown and copied to a cache
 * file, whose path submitProfile reads for the upload. A cancelled pick (null) changes nothing.
 */
public final class ResultCallback implements ActivityResultCallback<Uri> {
    public final int id;
    public final ProfileActivity activity;

    public ResultCallback(int id, ProfileActivity activity) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Uri uri) {
        if (uri == null) {
            return;
        }
        activity.binding.profileImage.setImageURI(uri);
        File file = new File(activity.getCacheDir(), "profile_image");
        try {
            InputStream in = activity.getContentResolver().openInputStream(uri);
            if (in == null) {
                return;
            }
            try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = input.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            activity.selectedImagePath = file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
