/*
 * Enumerates flag values that name fragments and activities, including the identity-card upload
 * success screen, the business-card success screen, login and several detail screens.
 */
package com.example.administrator.szb.config;

public enum FragmentsFlag{
    FragmentHome,
    FragmentMessage,
    FragmentZX,
    FragmentMY,
    FragmentMY_NO_RZ,
    //    身份证上传成功
    Activity_IdCardSuccess_Result,
    Activity_Home,
    //    认证名片
    Activity_MingPianSuccess,
    //    登录
    Activity_Login,
    Activity_JGXQ,
    Activity_XMXQ,
    Activity_SZ,

    Activity_XMXQ_JJJD,

    XMXQActivity,


}
