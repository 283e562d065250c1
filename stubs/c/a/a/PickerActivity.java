/* Stand-in for the image picker library (no registry serves it): the screen that lists the device's pictures. */
package c.a.a;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PickerActivity extends Activity {
    public static e config = new e();
    public final List<File> images = new ArrayList<>();
    public final ArrayList<Uri> picked = new ArrayList<>();
    public GridView grid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(config.u);
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Button done = new Button(this);
        done.setText("Done");
        done.setOnClickListener(v -> done());
        root.addView(done);
        grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(new Thumbnails());
        grid.setOnItemClickListener((parent, view, position, id) -> toggle(position));
        root.addView(grid, new LinearLayout.LayoutParams(-1, -1));
        setContentView(root);
    }

    /** Adds the images below dir, leaving out the types the caller excludes. */
    public void collect(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) {
                collect(file);
            } else {
                f type = f.of(file.getName());
                if (type != null && !config.e.contains(type)) images.add(file);
            }
        }
    }

    public void toggle(int position) {
        Uri uri = Uri.fromFile(images.get(position));
        // A second tap unpicks; a new pick past the caller's count is refused.
        if (!picked.remove(uri)) {
            if (picked.size() >= config.i) {
                Toast.makeText(this, config.limitReachedText, Toast.LENGTH_SHORT).show();
            } else {
                picked.add(uri);
            }
        }
        ((BaseAdapter) grid.getAdapter()).notifyDataSetChanged();
    }

    public void done() {
        if (picked.size() < Math.max(1, config.j)) {
            Toast.makeText(this, config.nothingSelectedText, Toast.LENGTH_SHORT).show();
            return;
        }
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("intent_path", picked));
        finish();
    }

    public class Thumbnails extends BaseAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView view = convertView != null ? (ImageView) convertView : new ImageView(PickerActivity.this);
            view.setLayoutParams(new GridView.LayoutParams(-1, config.thumbnailSize));
            view.setPadding(6, 6, 6, 6);
            Uri uri = Uri.fromFile(images.get(position));
            view.setBackgroundColor(picked.contains(uri) ? config.actionBarColor : Color.TRANSPARENT);
            if (config.adapter != null) config.adapter.load(view, uri, config.thumbnailSize);
            return view;
        }
    }
}
