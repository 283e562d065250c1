/*
 * Routes a picker's chosen int to BlendActivity.ColorDialog, which applies it as a color filter
 * after the dialog interface is dismissed.
 */
package app.listener;

import android.content.DialogInterface;

import com.dalritor.activity.BlendActivity;

import java.util.Objects;

public final class BlendColorDialogListener implements c.f.a.g.a {
    public final BlendActivity.ColorDialog colorPicker;

    // BlendColorDialogListener类的构造函数，接受一个ColorDialog对象作为参数
    public BlendColorDialogListener(BlendActivity.ColorDialog colorDialog) {
        this.colorPicker = colorDialog;
    }

    // 关闭对话框并应用选中的颜色
    @Override
    public final void a(DialogInterface dialogInterface, int i, Integer[] numArr) {
        BlendActivity.ColorDialog colorDialog = this.colorPicker;
        // If the listener was built with a null dialog, this throws NullPointerException before
        // anything is dismissed.
        Objects.requireNonNull(colorDialog);

        dialogInterface.dismiss();
        colorDialog.applyColorFilter(i);
    }
}
