/*
 * An iOS-style popup dialog bound to one Activity, with a message line, an optional input box, an
 * error line, a custom content area and two buttons. The constructor inflates the layout, caches
 * its views and wires the button and text listeners, so every setter can update the views
 * directly. One instance is reused by calling reset, then setting messages, buttons and click
 * listeners, then calling alert for a message-only dialog or confirm to show the input box, as
 * CheckInfoUtils does. While the dialog is shown the host window is dimmed to 0.5, and the dismiss
 * listener restores full alpha.
 */
package com.example.administrator.szb.util;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.administrator.szb.R;

/**
 * IOS风格弹出窗口
 */

public class IosDiaolog {
    private Activity context; //window 上下文
    private PopupWindow popupWindow; //主窗口
    /**
     * These strings are stored copies; the views change only through the matching setters.
     */
    private String msgs = "提示";
    private String confirmMsg = "请输入内容";
    private String errorMsg = "";
    private String leftButton = "取消";
    private String rightButton = "确定";
    private TextView tips; //提示信息
    private TextView error_msg; //错误提示信息
    private TextView leftBtn; //左侧按钮
    private TextView rightBtn; //右侧按钮
    private EditText editText; //编辑框
    private LinearLayout edit_ll; //编辑布局管理器
    private LinearLayout ll_view_container;
    /**
     * atuoHide controls focus and outside-touch dismissal; the Left and Right flags decide whether
     * a button click hides the window before its listener runs.
     */
    private boolean atuoHide = true;
    private boolean atuoHideLeft = true;
    private boolean atuoHideRight = true;

    /**
     * Click listeners survive reset, so each use must set or clear them.
     */
    private OnIosDialogClickListener rightClick;
    private OnIosDialogClickListener leftClick;

    public void setRightClick(OnIosDialogClickListener rightClick) {
        this.rightClick = rightClick;
    }

    public void setLeftClick(OnIosDialogClickListener leftClick) {
        this.leftClick = leftClick;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public boolean isAtuoHide() {
        return atuoHide;
    }

    /**
     * Like the other text setters, this writes to the cached view immediately, so it works both
     * before and while the dialog is showing.
     */
    public void setMsgs(String msg) {
        msgs = msg;
        tips.setText(msgs);
    }

    /**
     * The view keeps the spans, while msgs stores only the plain text.
     */
    public void setMsgs2(SpannableStringBuilder msg) {
        msgs = msg.toString();
        tips.setText(msg);
    }

    public TextView getTips() {
        return tips;
    }

    public void setConfirmMsg(String confirmMsg) {
        this.confirmMsg = confirmMsg;
        editText.setHint(this.confirmMsg);
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
        error_msg.setText(this.errorMsg);
    }

    public void setLeftButton(String leftButton) {
        this.leftButton = leftButton;
        leftBtn.setText(this.leftButton);
    }

    public void setRightButton(String rightButton) {
        this.rightButton = rightButton;
        rightBtn.setText(this.rightButton);
    }


    /**
     * Focusable and outside-touchable change together; with false, touching outside no longer
     * dismisses the window and it takes no focus.
     */
    public void setAtuoHide(boolean atuoHides) {
        this.atuoHide = atuoHides;
        popupWindow.setFocusable(atuoHide);
        popupWindow.setOutsideTouchable(atuoHide);
    }

    public void setAtuoHideLeft(boolean atuoHideLeft) {
        this.atuoHideLeft = atuoHideLeft;
    }

    public void setAtuoHideRight(boolean atuoHideRight) {
        this.atuoHideRight = atuoHideRight;
    }

    public void test() {
        Activity test_ctx = null;
        View test_view = null;
        IosDiaolog iosDiaolog = new IosDiaolog(test_ctx);
        iosDiaolog.reset();
        iosDiaolog.setMsgs("确定删除？");
        iosDiaolog.setRightClick(new OnIosDialogClickListener() {
            @Override
            public void onClick(String str, PopupWindow popupWindows) {
            }
        });
        iosDiaolog.show(test_view);
    }

    /**
     * bindBiew must run before initEvent, which attaches listeners to the views that bindBiew
     * caches. The width fills the parent and the height wraps the content.
     */
    public IosDiaolog(final Activity context) {
        this.context = context;
        popupWindow = new PopupWindow(bindBiew(), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        initEvent();
        popupWindow.setBackgroundDrawable(new BitmapDrawable()); //响应返回键
        popupWindow.setFocusable(atuoHide); //获取焦点
        // Dismissal by any route (button, back key or outside touch) returns the host window to
        // full alpha.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1);
            }
        });
    }

    public void alert(View view) {
        edit_ll.setVisibility(View.GONE);
        show(view);
    }

    public void confirm(View view) {
        edit_ll.setVisibility(View.VISIBLE);
        show(view);
    }

    /**
     * Restores the stored strings and the three hide flags, clears custom content and shows the
     * message line again. View text and click listeners are not touched, so callers set the
     * message, labels and listeners after reset.
     */
    public void reset() {
        msgs = "提示";
        confirmMsg = "请输入内容";
        errorMsg = "";
        leftButton = "取消";
        rightButton = "确定";
        setAtuoHide(true);
        atuoHideLeft = true;
        atuoHideRight = true;
        ll_view_container.setVisibility(View.GONE);
        ll_view_container.removeAllViews();
        tips.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces the message line with the given view; views accumulate until reset removes them.
     */
    public void setContentView(View view) {
        ll_view_container.setVisibility(View.VISIBLE);
        tips.setVisibility(View.GONE);
        ll_view_container.addView(view);
    }

    private View bindBiew() {
        View popView = LayoutInflater.from(context).inflate(R.layout.ios_dialog_layout, null);
        tips = popView.findViewById(R.id.tips);
        edit_ll = popView.findViewById(R.id.edit_ll);
        editText = popView.findViewById(R.id.editText);
        error_msg = popView.findViewById(R.id.error_msg);
        leftBtn = popView.findViewById(R.id.leftBtn);
        rightBtn = popView.findViewById(R.id.rightBtn);
        ll_view_container = popView.findViewById(R.id.ll_view_container);
        return popView;
    }

    public interface OnIosDialogClickListener {
        void onClick(String str, PopupWindow popupWindows);
    }

    public void initEvent() {
        // Typing clears the error line, so an error set by a click listener disappears on the next
        // edit.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                error_msg.setText(""); //清空错误提示
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both buttons work alike: hiding happens before the listener, which gets the
                // trimmed input, so whitespace-only input arrives as empty.
                if (atuoHideLeft) hide();
                if (leftClick != null)
                    leftClick.onClick(editText.getText().toString().trim(), popupWindow);
            }
        });
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When atuoHideRight is false the listener receives the window and may dismiss it
                // itself, as the ID check in CheckInfoUtils does after valid input.
                if (atuoHideRight) hide();
                if (rightClick != null)
                    rightClick.onClick(editText.getText().toString().trim(), popupWindow);
            }
        });
    }

    public void show(View view) {
        if (popupWindow != null) {
            // Dims the host window to 0.5 first, then centers the popup in the window that holds
            // view.
            setBackgroundAlpha(0.5f);
            popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        }
    }

    public void hide() {
        if (popupWindow != null) popupWindow.dismiss();
    }

    /**
     * Alpha 1 clears FLAG_DIM_BEHIND and any other value sets it; the attributes are written back
     * to the Activity window for the change to take effect.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        if (bgAlpha == 1) {
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        context.getWindow().setAttributes(lp);
    }
}
