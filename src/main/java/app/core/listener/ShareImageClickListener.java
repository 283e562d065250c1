/*
 * Click handler that shares the picture on the viewer's current page: the file is the cache
 * directory plus that page's list entry, wrapped in a FileProvider content URI and sent through
 * the system chooser.
 */
package app.core.listener;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.dalritor.activity.ViewImageActivity;
import com.dalritor.ps.R;

import java.io.File;

/**
 * Shares the current page's picture the way MyStudioActivity's "more" does.
 */
public final class ShareImageClickListener implements View.OnClickListener {
    public final ViewImageActivity activity;

    public ShareImageClickListener(ViewImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // No pictures left after deletes in the viewer: the same answer as DeleteImageClickListener.
        if (activity.imageList.size() == 0) {
            Toast.makeText(activity, "Image not found!", Toast.LENGTH_SHORT).show();
            return;
        }
        // The pager's current index selects the entry, so imageList has to stay in step with the
        // pages; an index past the end throws.
        File file = new File(activity.cachePath + "/" + activity.imageList.get(activity.viewPager.getCurrentItem()));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        // The authority is the package name plus a string-resource suffix, and it has to match a
        // provider declared for the app; FileProvider throws for a file outside its configured
        // paths.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.getPackageName() + activity.getString(R.string.file_provider_authority), file));
        activity.startActivity(Intent.createChooser(intent, "分享图片"));
    }
}
