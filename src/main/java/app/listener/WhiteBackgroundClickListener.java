/*
 * Sets EraseActivity's imageContainer background to the white_pattern drawable on every click; it
 * changes only that background and leaves the edited bitmap untouched.
 */
package app.listener;

import android.view.View;

import com.dalritor.activity.EraseActivity;
import com.dalritor.ps.R;

public final class WhiteBackgroundClickListener implements View.OnClickListener {
    public final EraseActivity activity;

    // 构造函数，接受EraseActivity对象作为参数
    public WhiteBackgroundClickListener(EraseActivity activity) {
        this.activity = activity;
    }

    // 点击事件处理回调
    @Override
    public final void onClick(View view) {
        activity.imageContainer.setBackgroundResource(R.drawable.white_pattern);
    }
}
