package com.example.administrator.szb.config;

import android.content.Context;

import com.example.administrator.szb.util.SPUtils;

import cn.jpush.android.api.JPushInterface;

/**
 * Sets and deletes the JPush alias (the user's phone) for JPushUtils. A set alias is remembered
 * under SPUtils.JPUSH_TAG, so JPushUtils.setALias does not send it again; logout clears it with
 * the other stored data.
 */
public class TagAliasOperatorHelper {
    /**
     * Request number of the last alias action. Callers increment it before each request.
     */
    public static int sequence = 1;
    private static TagAliasOperatorHelper instance;

    private static final int ACTION_SET = 2;
    private static final int ACTION_DELETE = 3;

    private TagAliasOperatorHelper() {
    }

    public static synchronized TagAliasOperatorHelper getInstance() {
        if (instance == null) {
            instance = new TagAliasOperatorHelper();
        }
        return instance;
    }

    /**
     * Action 2 sets bean.alias, action 3 deletes the alias. Only alias actions are used.
     */
    public void handleAction(Context context, int sequence, TagAliasBean bean) {
        if (!bean.isAliasAction) return;
        switch (bean.action) {
            case ACTION_SET:
                JPushInterface.setAlias(context, sequence, bean.alias);
                SPUtils.setDatas(SPUtils.JPUSH_TAG, bean.alias);
                break;
            case ACTION_DELETE:
                JPushInterface.deleteAlias(context, sequence);
                SPUtils.setDatas(SPUtils.JPUSH_TAG, "");
                break;
        }
    }

    public static class TagAliasBean {
        public int action;
        public String alias;
        public boolean isAliasAction;
    }
}
