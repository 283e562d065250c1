/*
 * Click listener for a studio image's share button. It stores the row's full image path in the
 * activity's currentImagePath. It then opens a bottom sheet built from the share_dialog layout,
 * and every option in it reports clicks to the activity's own click handler.
 */
package app.listener;

import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.dalritor.activity.MyStudioActivity;
import com.dalritor.ps.R;

public final class ShareDialogClickListener implements View.OnClickListener {
    public final MyStudioActivity.ImageAdapter.ImageViewHolder adapterHolder;

    @Override
    public final void onClick(View view) {
        MyStudioActivity.ImageAdapter.ImageViewHolder imageViewHolder = this.adapterHolder;
        MyStudioActivity myStudioActivity = imageViewHolder.adapter.activity;
        // This must be set before the sheet opens, because the sheet's options pass no path and
        // only the activity handles them.
        myStudioActivity.currentImagePath = myStudioActivity.studioDir + "/" + imageViewHolder.adapter.paths.get(imageViewHolder.getAdapterPosition());
        com.google.android.material.bottomsheet.BottomSheetDialog dialog = new com.google.android.material.bottomsheet.BottomSheetDialog(myStudioActivity);
        RelativeLayout relativeLayout = (RelativeLayout) View.inflate(myStudioActivity, R.layout.share_dialog, null);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so the sheet spans the screen
        // and is as tall as its content.
        dialog.setContentView(relativeLayout, new WindowManager.LayoutParams(-1, -2));
        dialog.setCancelable(true);
        // Each icon and its text label get the same handler, so tapping either one does the same
        // thing.
        relativeLayout.findViewById(R.id.wx_tv).setOnClickListener(myStudioActivity);
        relativeLayout.findViewById(R.id.wx).setOnClickListener(myStudioActivity);
        relativeLayout.findViewById(R.id.pyq).setOnClickListener(myStudioActivity);
        relativeLayout.findViewById(R.id.pyq_tv).setOnClickListener(myStudioActivity);
        relativeLayout.findViewById(R.id.qq).setOnClickListener(myStudioActivity);
        relativeLayout.findViewById(R.id.qq_tv).setOnClickListener(myStudioActivity);
        relativeLayout.findViewById(R.id.more).setOnClickListener(myStudioActivity);
        dialog.show();
    }

    public ShareDialogClickListener(MyStudioActivity.ImageAdapter.ImageViewHolder imageViewHolder) {
        this.adapterHolder = imageViewHolder;
    }
}
