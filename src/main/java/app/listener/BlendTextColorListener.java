/*
 * Applies the picked int as the text color of the TextDialog's textInput field.
 */
package app.listener;

import android.content.DialogInterface;

import com.dalritor.activity.BlendActivity;

public final class BlendTextColorListener implements c.f.a.g.a {
    public final BlendActivity.TextDialog textHolder;

    public BlendTextColorListener(BlendActivity.TextDialog textDialog) {
        this.textHolder = textDialog;
    }

    /**
     * 当用户选择颜色后，更改文字的颜色
     *
     * @param dialog 颜色选择对话框
     * @param color 选中的颜色值
     */
    @Override
    public final void a(DialogInterface dialog, int color, Integer[] numArr) {
        // The dialog is not dismissed here and the Integer[] argument is ignored; only the color
        // takes effect.
        this.textHolder.textInput.setTextColor(color);
    }
}
