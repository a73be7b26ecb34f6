/*
 * Robolectric tests that drive the 我的 tab rows, the WeChat share callback activity, tab page
 * statistics and BaseServerManager's request path. UI tests build MainActivity through mineTab and
 * click a row with click, which idles the main looper. They then inspect the next started intent,
 * the latest dialog or the latest toast. Server tests point Retrofit at a loopback HttpServer
 * whose reply comes from the static status and body fields, call BaseServerManager through call,
 * and read error reports from the LocalServer that TestDevice starts. setUp clears shared device
 * and statistics state before each test, and tearDown stops the loopback server.
 */
package com.dralelix.primchinese;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.brinotia.base.activity.FeedbackActivity;
import com.brinotia.base.component.ShareDialog;
import com.brinotia.base.interfaces.IHttpCallback;
import com.dralelix.primchinese.activity.AboutUsActivity;
import com.dralelix.primchinese.activity.MainActivity;
import com.dralelix.primchinese.activity.fragment.BaseTabFragment;
import com.dralelix.primchinese.activity.fragment.BooksFragment;
import com.dralelix.primchinese.activity.fragment.MineFragment;
import com.dralelix.primchinese.model.response.BaseResponseModel;
import com.dralelix.primchinese.server.BaseNetError;
import com.dralelix.primchinese.server.BaseServerManager;
import com.dralelix.primchinese.wxapi.WXEntryActivity;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.umeng.analytics.MobclickAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetAddress;
import java.lang.reflect.Type;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import localserver.LocalServer;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/** 我的 tab (share, rate, feedback, about), WeChat callback, server calls, statistics. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    /**
     * Robolectric's application for the current test, used to build intents and to reach shadows
     * of app-wide services such as ConnectivityManager.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // TestDevice and MobclickAgent.RECORDED are static, so without this, state from an earlier
        // test would leak into this test's checks.
        TestDevice.reset();
        MobclickAgent.RECORDED.clear();
    }

    /**
     * Runs the tasks due on the main looper, so UI work posted by a click or tab change finishes
     * before the assertions run.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** MainActivity on the 我的 tab. */
    private MainActivity mineTab() {
        // Index 4 of the view pager is the 我的 tab; the statistics test below shows that indicator
        // child 4 starts MineFragment.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(4);
        idle();
        // Empties the started-activity queue so that a later getNextStartedActivity returns only
        // what the clicked row launched.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drop the start's permission request
        }
        return main;
    }

    /**
     * Clicks the view with this id in the given activity, then lets the resulting main-looper work
     * run.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    // ---- 我的 tab ----

    @Test
    public void shareRowSharesAppNameAndStoreLink() {
        MainActivity main = mineTab();
        click(main, R.id.rl_myitem_share);
        // The share row first shows a ShareDialog; its share button closes the dialog and launches
        // a chooser that wraps the plain-text send intent.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.base_btn_share).performClick();
        idle();
        assertFalse(dialog.isShowing());
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertEquals("小学语文 https://android.myapp.com/myapp/detail.htm?apkName=com.dralelix.primchinese",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void sharingAPictureSendsItThroughTheFileProvider() {
        // Any started activity can host the dialog. A 20x20 bitmap takes ShareDialog's image
        // branch, which must write a PNG to the cache and hand out a FileProvider content URI.
        Activity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        new ShareDialog(activity, Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)).show();
        ShadowDialog.getLatestDialog().findViewById(R.id.base_btn_share).performClick();
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.dralelix.primchinese.fileprovider/share/share.png", uri.toString());
        // The PNG must actually be written under cache/share, not only referenced by the URI.
        assertTrue(new File(activity.getCacheDir(), "share/share.png").length() > 0);
    }

    @Test
    public void rateOpensTheStoreOrSaysThereIsNone() {
        MainActivity main = mineTab();
        click(main, R.id.rl_myitem_comment);
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.dralelix.primchinese", store.getDataString());

        // From here startActivity fails for intents that no installed activity resolves, and no
        // market app exists, so the second click starts nothing and shows the toast instead.
        shadowOf(app).checkActivities(true);
        click(main, R.id.rl_myitem_comment);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("无法启动商城，请检查是否安装商城应用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackRefusesEmptyTextThenSendsToTheServer() throws Exception {
        // The feedback request goes to this LocalServer, which records each POST as its path, a
        // space, then the form content.
        LocalServer server = TestDevice.startServer();
        MainActivity main = mineTab();
        click(main, R.id.rl_myitem_feedback);
        Intent next = shadowOf(main).getNextStartedActivity();
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, next).setup().get();
        assertEquals("意见反馈", ((TextView) feedback.findViewById(R.id.tv_header_title)).getText().toString());

        // With the text field empty, sending must only show a toast and keep the screen open.
        click(feedback, R.id.base_btn_feedback_send);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        // Posts recorded earlier are skipped, so that exactly the POSTs from this send are
        // counted.
        int before = server.posts().size();
        ((EditText) feedback.findViewById(R.id.base_et_feedback)).setText("生字太少了");
        click(feedback, R.id.base_btn_feedback_send);
        // Sending completes asynchronously, so wait until the activity finishes before checking
        // the toast and the posts.
        TestDevice.waitFor(feedback::isFinishing);
        assertEquals("反馈成功，谢谢！", ShadowToast.getTextOfLatestToast());
        List<String> posts = server.posts().subList(before, server.posts().size());
        assertEquals(1, posts.size());
        assertTrue(posts.get(0), posts.get(0).startsWith("/appmanage/feedBack "));
        assertTrue(posts.get(0), posts.get(0).contains("content=生字太少了"));
    }

    @Test
    public void aboutShowsNameAndVersion() {
        MainActivity main = mineTab();
        click(main, R.id.rl_setitem_about);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AboutUsActivity.class.getName(), next.getComponent().getClassName());
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, next).setup().get();
        assertEquals("小学语文", ((TextView) about.findViewById(R.id.base_tv_about_name)).getText().toString());
        assertEquals("版本 1.1.4", ((TextView) about.findViewById(R.id.base_tv_about_version)).getText().toString());
    }

    // ---- WeChat callback ----

    /** The response intent WeChat sends after a share, with its token and checksum. */
    private Intent weChatResponse(int errCode) {
        // Builds the intent that WXEntryActivity receives; errCode selects which toast it should
        // show.
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = errCode;
        Bundle extras = new Bundle();
        // toBundle stores errCode and the other response fields as extras, which the activity
        // reads back.
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=wx0", pkg = "com.tencent.mm";
        int sdk = 0x28000000;
        // The checksum extra is derived from the same content, sdk and pkg values that are put in
        // the other extras, so those three must stay consistent.
        return new Intent(app, WXEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdk)
                .putExtra("_mmessage_appPackage", pkg)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, sdk, pkg));
    }

    @Test
    public void weChatResponseIsReportedAndTheScreenCloses() {
        // codes[i] and texts[i] pair each response code with the toast it must produce.
        int[] codes = {BaseResp.ErrCode.ERR_OK, BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_SENT_FAILED};
        String[] texts = {"分享成功", "分享取消", "分享失败"};
        for (int i = 0; i < codes.length; i++) {
            // A fresh activity is built for each code; it must show its toast and finish during
            // setup.
            WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, weChatResponse(codes[i]))
                    .setup().get();
            assertEquals(texts[i], ShadowToast.getTextOfLatestToast());
            assertTrue(entry.isFinishing());
        }
    }

    @Test
    public void intentNotFromWeChatClosesWithoutReport() {
        Intent forged = weChatResponse(BaseResp.ErrCode.ERR_OK);
        // Only the checksum extra differs from the valid response built above; the activity must
        // still finish, but without any toast.
        forged.putExtra("_mmessage_checksum", new byte[16]);
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, forged).setup().get();
        assertTrue(entry.isFinishing());
        assertNull(ShadowToast.getLatestToast());
    }

    // ---- statistics (banner events: AdsLevelsPresenterTest) ----

    @Test
    public void tabSwitchesAreRecordedAsPageStartsAndEnds() {
        // Built directly rather than through mineTab, so the page start of the initial tab is also
        // recorded.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        ((ViewGroup) main.findViewById(R.id.indicator)).getChildAt(4).performClick();
        idle();
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(1);
        idle();
        // Expected order: the first tab (CourseFragment) starts on launch, clicking indicator
        // child 4 ends it and starts MineFragment, and moving the pager to item 1 ends
        // MineFragment and starts BooksFragment.
        assertEquals(Arrays.asList("onPageStart:CourseFragment", "onPageEnd:CourseFragment", "onPageStart:MineFragment",
                "onPageEnd:MineFragment", "onPageStart:BooksFragment"), pages());
    }

    /**
     * Keeps only the onPageStart and onPageEnd entries, in recording order, and drops other
     * statistics calls.
     */
    private static List<String> pages() {
        List<String> out = new ArrayList<>();
        for (String call : MobclickAgent.RECORDED) {
            if (call.startsWith("onPage")) {
                out.add(call);
            }
        }
        return out;
    }

    @Test
    public void pageEndOnlyForThePageThisFragmentStarted() {
        // The fragments are never attached, so only setUserVisibleHint drives the page calls.
        BaseTabFragment mine = new MineFragment(), books = new BooksFragment();
        // BooksFragment never started a page, so hiding it records nothing; MineFragment's second
        // hide must not end its page a second time.
        books.setUserVisibleHint(false);
        mine.setUserVisibleHint(true);
        mine.setUserVisibleHint(false);
        mine.setUserVisibleHint(false);
        assertEquals(Arrays.asList("onPageStart:MineFragment", "onPageEnd:MineFragment"), pages());
    }

    // ---- server calls: envelope check, failure codes, error reports ----

    /** A server answering every request with the status and body set here. */
    public interface AnswerApi {
        /**
         * Every call is GET answer with the map as the query string; for example {k=v} appears as
         * answer?k=v in the error report.
         */
        @GET("answer")
        Call<ResponseBody> answer(@QueryMap Map<String, Object> params);
    }

    /**
     * Written by the test thread and read by HttpServer's handler threads; volatile makes each new
     * status and body visible to the next request.
     */
    private static volatile int status;
    private static volatile String body;
    /**
     * Null until answerApi runs, and set back to null when a test stops the server itself.
     */
    private HttpServer answers;
    private AnswerApi api;

    @After
    public void tearDown() {
        // Stops the loopback server with no delay, so its port and threads do not outlive the
        // test.
        if (answers != null) {
            answers.stop(0);
        }
    }

    private AnswerApi answerApi() throws Exception {
        // Port 0 lets the system pick a free loopback port; 4 is the connection backlog.
        answers = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 4);
        answers.createContext("/", ex -> {
            byte[] out = body.getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells HttpServer there is no body, which gives the empty response the
            // body-null case needs; writing the empty array then adds nothing.
            ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        answers.start();
        // Retrofit requires the base URL to end in a slash; the port that was actually bound is
        // read back after start.
        return new Retrofit.Builder().baseUrl("http://127.0.0.1:" + answers.getAddress().getPort() + "/")
                .build().create(AnswerApi.class);
    }

    /** Calls "answer" through httpRequestByRequestObject; "ok:result" or "failed:code:msg". */
    private String call(String method, Object api, Type type) {
        // The callback may run on another thread, so its string is handed over through an
        // AtomicReference.
        AtomicReference<String> got = new AtomicReference<>();
        Map<String, Object> query = new LinkedHashMap<>();
        query.put("k", "v");
        // The request arguments are passed as a list holding one query map. method names the api
        // method to invoke; the failure test expects an unknown name to end in code 1002.
        BaseServerManager.httpRequestByRequestObject(method, Collections.<Object>singletonList(query), type, api,
                new IHttpCallback<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        got.set("ok:" + result);
                    }

                    @Override
                    public void onFailed(String code, String msg) {
                        got.set("failed:" + code + ":" + msg);
                    }
                });
        // Blocks until one of the two callbacks has stored its string.
        TestDevice.waitFor(() -> got.get() != null);
        return got.get();
    }

    private String answer(int httpStatus, String json) throws Exception {
        status = httpStatus;
        body = json;
        // The server and the Retrofit api are created once per test and then reused; later calls
        // only change status and body.
        if (api == null) {
            api = answerApi();
        }
        // The anonymous TypeToken subclass keeps the generic argument, so the envelope's result is
        // parsed as a String.
        return call("answer", api, new TypeToken<BaseResponseModel<String>>() {}.getType());
    }

    /** Waits for the next error report the local server records, and returns it. */
    private static String nextReport(LocalServer server, int before) {
        // Polls until the server holds a post past index before, then returns that first new post.
        TestDevice.waitFor(() -> server.posts().size() > before);
        return server.posts().get(before);
    }

    @Test
    public void envelopeCodeOtherThan200FailsAndIsReported() throws Exception {
        LocalServer server = TestDevice.startServer();
        // Envelope code 200 passes result to onSuccess unchanged.
        assertEquals("ok:x", answer(200, "{\"code\":\"200\",\"msg\":\"ok\",\"msgDetail\":\"\",\"result\":\"x\"}"));

        int before = server.posts().size();
        String busy = "{\"code\":\"500\",\"msg\":\"服务器忙\",\"msgDetail\":\"db\",\"result\":null}";
        // HTTP 200 with envelope code 500 still fails, using the envelope's code and msg, and is
        // reported to /appmanage/message with the URL, the params and the raw body.
        assertEquals("failed:500:服务器忙", answer(200, busy));
        String report = nextReport(server, before);
        assertTrue(report, report.startsWith("/appmanage/message "));
        assertTrue(report, report.contains("event=http_error"));
        assertTrue(report, report.contains("UrlAndParams=answer?k=v"));
        assertTrue(report, report.contains("Response=" + busy));
    }

    @Test
    public void eachFailureReachesOnFailedWithItsCode() throws Exception {
        LocalServer server = TestDevice.startServer();
        // For a non-2xx HTTP status, the code is the status number and the msg is its reason
        // phrase.
        assertEquals("failed:404:Not Found", answer(404, "gone"));
        // An empty body (the -1 length in the handler) maps to CODE_RESPONSE_BODY_NULL.
        assertEquals("failed:" + BaseNetError.CODE_RESPONSE_BODY_NULL + ":网络未请求到内容信息", answer(200, ""));

        int before = server.posts().size();
        String wrongResult = "{\"code\":\"200\",\"msg\":\"ok\",\"msgDetail\":\"\",\"result\":{\"a\":1}}";
        // An object where a String result is expected fails parsing with 1202, and the report
        // names the Gson exception.
        assertEquals("failed:1202:返回数据解析异常", answer(200, wrongResult));
        assertTrue(nextReport(server, before).contains("Exception=com.google.gson.JsonSyntaxException"));

        // An unknown api method name fails the same way a connection error does.
        assertEquals("failed:1002:服务器连接失败", call("noSuchRequest", api, String.class));
        // api still points at the stopped port, so the next request cannot connect; nulling
        // answers keeps tearDown from stopping it again.
        answers.stop(0);
        answers = null;
        assertEquals("failed:1002:服务器连接失败", answer(200, ""));

        // With no active network, the call fails with 1001 instead of the connection error seen
        // above.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertEquals("failed:1001:网络未连接", answer(200, ""));
    }

    @Test
    public void mapToParamStringJoinsEntriesInMapOrder() {
        Map<String, Object> params = new LinkedHashMap<>();
        // An empty map gives an empty string. Entries are joined with & in insertion order, null
        // values print as null, and values are not URL-encoded.
        assertEquals("", BaseServerManager.mapToParamString(params));
        params.put("a", 1);
        params.put("b", null);
        params.put("c", "x y");
        assertEquals("a=1&b=null&c=x y", BaseServerManager.mapToParamString(params));
    }
}
