/*
 * Connects the SuPei view to its model. send posts the view's submit map with the presenter itself
 * as listener, so success and failure text go straight back to the view. requestUserInfo fetches
 * the user's name through CommonPost and shows it, and does nothing with the phone callback.
 */
package com.example.administrator.szb.activity.supei.presenter;

import com.example.administrator.szb.activity.base.BasePresenter;
import com.example.administrator.szb.activity.supei.model.SuPeiModelImpl;
import com.example.administrator.szb.activity.supei.view.SuPeiView;
import com.example.administrator.szb.common.CommonPost;
import com.example.administrator.szb.http.OnResultListener;

public class SuPeiPresenter extends BasePresenter<SuPeiView> implements OnResultListener {
    private SuPeiModelImpl model;
    private SuPeiView suPeiView;

    public SuPeiPresenter(SuPeiView suPeiView) {
        this.suPeiView = suPeiView;
        this.model = new SuPeiModelImpl();
    }

    public void send() {
        // Validation lives in the view; when canSubmit returns false, nothing is sent and no
        // callback fires.
        if (suPeiView.canSubmit()) {
            //提交的信息正确
            model.doFabu(activity,suPeiView.getSubmitInfo(),this);
        }
    }

    @Override
    public void onSuccess(int requestCode, String str) {
        suPeiView.onSuccesss(str);
    }

    @Override
    public void onFailure(int requestCode, String str) {
        suPeiView.onFails(str);
    }

    public void requestUserInfo() {
        CommonPost.getTelName(activity,new CommonPost.GetTelNameListener() {
            @Override
            public void showName(String tname) {
                suPeiView.showName(tname);
            }

            @Override
            public void showTEl(String ttel) {

            }
        });
    }

}
