// Stand-in for JMessage (not served by any registry here): the result of an IM account call.
package cn.jpush.im.api;

public abstract class BasicCallback {

    public abstract void gotResult(int responseCode, String responseMessage);
}
