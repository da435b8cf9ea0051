package share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shares a bitmap as a PNG through the app's FileProvider, so the receiving app can read it.
 */
public class ShareUtils {

    /**
     * Saves the bitmap as name.png in the cache's shared folder and starts a share of it with the
     * given text: through a chooser with the given title, or straight to the system when direct
     * is true.
     */
    public static void shareBitmap(Activity activity, Bitmap bitmap, String name, String title, String text, boolean direct) throws IOException {
        File folder = new File(activity.getCacheDir(), "shared");
        folder.mkdirs();
        File file = new File(folder, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/png");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        share.putExtra(Intent.EXTRA_TEXT, text);
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(direct ? share : Intent.createChooser(share, title));
    }
}
