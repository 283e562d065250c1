/*
 * Click listener that closes the studio screen by finishing its activity, so Android goes back to
 * the previous screen in the task.
 */
package app.listener;

import android.view.View;

import com.dalritor.activity.MyStudioActivity;

public final class FinishClickListener implements View.OnClickListener {
    public final MyStudioActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }

    public FinishClickListener(MyStudioActivity myStudioActivity) {
        this.activity = myStudioActivity;
    }
}
