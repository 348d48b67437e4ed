/*
 * Non-cancelable modal dialog that shows an optional message and uses a shown flag to make
 * repeated show, dismiss and cancel calls do nothing. The message passed to the constructor is
 * applied in onCreate; setMessageText changes it later and needs the content view to exist.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.res.DrawableRes;
import app.res.LayoutRes;
import app.res.StringRes;

/**
 * 模态 Progress 对话框
 */
public class ProgressDialog extends androidx.appcompat.app.AppCompatDialog {
    // 标识对话框是否已经显示
    public boolean shown;
    // 对话框消息
    public String message;

    public ProgressDialog(Context context, String message) {
        super(context, StringRes.progressDialogTheme);
        this.message = message;
    }

    /**
     * Turns off cancelling by the back button and by touching outside, so only code can close the
     * dialog.
     */
    public static ProgressDialog createWithMessage(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context, message);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void cancel() {
        // shown is changed only by these overrides, so a cancel before show, or a second cancel,
        // returns without calling super.
        if (!shown) {
            return;
        }
        super.cancel();
        shown = false;
    }

    @Override
    public void dismiss() {
        if (!shown) {
            return;
        }
        super.dismiss();
        shown = false;
    }

    /**
     * 设置消息文本
     */
    public void setMessageText(String message) {
        // Must be called after onCreate has set the content view, because before that findViewById
        // finds no view to change.
        TextView messageText = (TextView) findViewById(DrawableRes.messageText);
        if (message == null) {
            messageText.setVisibility(View.GONE);
        } else {
            messageText.setVisibility(View.VISIBLE);
        }
        messageText.setText(message);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.progressDialog);
        // 查找需要修改的 View
        TextView messageText = (TextView) findViewById(DrawableRes.messageText);
        // 设置 Message 文本
        if (message == null) {
            // A null message hides the text view; a non-null one sets the text and leaves
            // visibility as the layout defines it.
            messageText.setVisibility(View.GONE);
        } else {
            messageText.setText(message);
        }

    }

    @Override
    public void show() {
        if (shown) {
            return;
        }
        // On the first show, super.show builds the dialog and runs onCreate, which applies the
        // stored message.
        super.show();
        shown = true;
    }
}
