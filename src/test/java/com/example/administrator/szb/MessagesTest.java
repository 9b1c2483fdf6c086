/*
 * Exercises the message flow. A review call to the backend creates a notice for the logged-in
 * user; the test expects it to arrive as a push notification, switch the home bell's icon, head
 * the MessageActivity list and open its detail screen. A second test broadcasts JPush's
 * notification-opened action with hand-written EXTRA JSON. It checks which activity the app's
 * receiver starts for each combination of type and ids. The helpers keep the waiting in one place:
 * login polls the static user, pushNotification rescans posted notifications, and open settles
 * before taking the started intent.
 */
package com.example.administrator.szb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.example.administrator.szb.activity.HomeActivity;
import com.example.administrator.szb.activity.MessageActivity;
import com.example.administrator.szb.activity.WTContentActivity;
import com.example.administrator.szb.activity.luyan.LuYanDeatilActivity;
import com.example.administrator.szb.activity.normalproject.ProductDetail2Activity;
import com.example.administrator.szb.activity.normalproject.ProductDetailActivity;
import com.example.administrator.szb.activity.supei.SuPeiDeatilActivity;
import com.example.administrator.szb.activity.teseservice.TeseDeatils;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;

/** Messages: the notices the stand-in writes, their pushes, and where a message or an opened push leads. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Before
    public void started() {
        // as the welcome screen marks a normal start
        SampleApplicationLike.FLAGS = 1;
    }

    /** Logs in and waits for the answer (the first login of a run can take longer than Accounts waits). */
    static void login(String tel) {
        Accounts.login(tel, "123456");
        // The login answer arrives asynchronously, so the test polls the static login instance
        // until its id is no longer zero.
        Screens.await("the login", () -> SampleApplicationLike.getUserloginInstance().getId() != 0);
    }

    /** Plays the operator: a review that notifies the owner. */
    static void review(String what, int id, int status) throws Exception {
        // The review's subject, id and status travel as query parameters of a bodiless POST.
        HttpURLConnection c = (HttpURLConnection) new URL("https://www.backend.example/standin/review?what=" + what
                + "&id=" + id + "&status=" + status).openConnection();
        c.setRequestMethod("POST");
        // getResponseCode sends the request; anything other than 200 fails the test before any
        // notice is awaited.
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
    }

    /** The last notification posted by the push stand-in (the one whose tap is a broadcast). */
    static Notification pushNotification() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The loop keeps the last matching notification in the shadow's order, so with several
        // pushes the latest wins; it stays null when nothing matches.
        Notification found = null;
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            // Only notifications whose tap fires a broadcast count, which skips other
            // notifications the app may post.
            if (n.contentIntent != null && shadowOf(n.contentIntent).isBroadcastIntent()) {
                found = n;
            }
        }
        return found;
    }

    @Test
    public void reviewNoticeIsPushedListedAndOpened() throws Exception {
        login("13900000001");
        Activity home = Screens.launch(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        ImageView bell = home.findViewById(R.id.homefragment_image_message);
        // the operator reviews this user's speed request 1: a notice of type 1, pushed
        review("speed", 1, 1);
        Screens.await("the push", () -> pushNotification() != null);
        assertNotNull("the push arrives as a notification", pushNotification());
        // getCreatedFromResId tells which resource the bell's drawable came from, so the switch to
        // xxtz_yes is visible without comparing bitmaps.
        assertEquals(R.drawable.xxtz_yes, (int) Screens.awaitEqual(R.drawable.xxtz_yes,
                () -> shadowOf(bell.getDrawable()).getCreatedFromResId()));

        bell.performClick();
        Activity messages = Screens.next(home);
        assertTrue(messages instanceof MessageActivity);
        RecyclerView list = messages.findViewById(R.id.message_recyclerview);
        Screens.await("the notice listed", () -> {
            // Robolectric does no layout by itself, and a RecyclerView creates no child rows until
            // measured and laid out, so each poll lays it out again in a phone-sized frame.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            return String.valueOf(Screens.texts(list.getChildAt(0))).contains("您发布的内容已通过审核");
        });
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        String first = String.valueOf(Screens.texts(list.getChildAt(0)));
        assertTrue(first, first.contains("速配项目消息") && first.contains("您发布的内容已通过审核"));
        list.getChildAt(0).performClick();
        // The row's click starts the detail screen; a notice of type 1 about speed request 1 leads
        // to SuPeiDeatilActivity with id 1.
        Intent opened = shadowOf(messages).getNextStartedActivity();
        assertEquals(SuPeiDeatilActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra("id", 0));
    }

    /** Sends an opened push with the given EXTRA json and returns the screen the receiver starts. */
    static Intent open(String extra) {
        Application app = RuntimeEnvironment.getApplication();
        Intent i = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        // Setting the package keeps the broadcast to the app's own receivers.
        i.setPackage(app.getPackageName());
        i.putExtra("cn.jpush.android.EXTRA", extra);
        app.sendBroadcast(i);
        // The settle lets the receiver run. Each getNextStartedActivity call consumes one started
        // intent, so successive open calls each read their own.
        Screens.settle(100);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void openedPushLeadsByTypeAndIds() {
        // Types 1, 2 and 3 lead to three different detail screens, and other_id is passed on as
        // the id extra, here 9 for the type 3 push.
        assertEquals(SuPeiDeatilActivity.class.getName(), open("{\"type\":1,\"other_id\":7}").getComponent().getClassName());
        assertEquals(LuYanDeatilActivity.class.getName(), open("{\"type\":2,\"other_id\":7}").getComponent().getClassName());
        Intent tese = open("{\"type\":3,\"other_id\":9}");
        assertEquals(TeseDeatils.class.getName(), tese.getComponent().getClassName());
        assertEquals(9, tese.getIntExtra("id", 0));
        // type 0: an order (genre 1 or another genre), else a question, else the message list
        Intent order = open("{\"type\":0,\"indent_id\":5,\"refer_id\":3,\"genre\":1}");
        // With indent_id present the order wins over refer_id: genre 1 opens ProductDetailActivity
        // with the order id as dd_id.
        assertEquals(ProductDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(5, order.getIntExtra("dd_id", 0));
        Intent order2 = open("{\"type\":0,\"indent_id\":5,\"genre\":3}");
        assertEquals(ProductDetail2Activity.class.getName(), order2.getComponent().getClassName());
        // For a genre other than 1 the started intent carries genre 2, not the pushed 3.
        assertEquals(2, order2.getIntExtra("genre", 0));
        // Without indent_id, a refer_id opens the question screen and passes the id on.
        Intent answer = open("{\"type\":0,\"refer_id\":3}");
        assertEquals(WTContentActivity.class.getName(), answer.getComponent().getClassName());
        assertEquals(3, answer.getIntExtra("refer_id", 0));
        // Type 0 with neither id, and an unknown type such as 8, both fall back to the message
        // list.
        assertEquals(MessageActivity.class.getName(), open("{\"type\":0}").getComponent().getClassName());
        assertEquals(MessageActivity.class.getName(), open("{\"type\":8,\"other_id\":7}").getComponent().getClassName());
    }
}
