package app.listener;

import android.content.Intent;
import android.view.View;

import com.bumptech.glide.Glide;

import com.dalritor.activity.BackgroundActivity;

import java.util.Objects;

import app.ui.RecyclerGestureListener.ItemTouchListener;

public class BackgroundPickListener implements ItemTouchListener {
    public final BackgroundActivity activity;

    // 构造函数，接收一个BackgroundActivity实例作为参数
    public BackgroundPickListener(BackgroundActivity backgroundActivity) {
        this.activity = backgroundActivity;
    }

    /**
     * 实现了ItemTouchListener接口中的onItemClick方法，用于响应用户触发的Item点击事件
     *
     * @param view 事件发生的视图对象
     * @param i 选中的Item索引位置
     */
    @Override
    public void onItemClick(View view, int i) {
        BackgroundActivity backgroundActivity = this.activity;
        // Slot 0 opens the system image picker instead of a built-in background. The result is
        // delivered to onActivityResult with request code 6.
        if (i == 0) {
            Objects.requireNonNull(backgroundActivity);
            Intent intent = new Intent("android.intent.action.PICK");
            intent.setType("image/*");
            backgroundActivity.startActivityForResult(intent, 6);
        } else {
            // Other slots load bgResIds[i] into frameImage through Glide. bgResIds must line up
            // with adapter positions, including slot 0.
            Glide.with(backgroundActivity.getApplicationContext()).load(BackgroundActivity.bgResIds[i]).into(this.activity.frameImage);
        }
    }

    /**
     * 实现了ItemTouchListener接口中的onItemLongPress方法
     * 这里为空方法，没有实现任何功能
     *
     * @param view 事件发生的视图对象
     * @param i 选中的Item索引位置
     */
    @Override
    public void onItemLongPress(View view, int i) {
    }
}
