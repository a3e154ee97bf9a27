/*
 * Runs a full-screen WebView for an account portal's login, member-centre, payment and code-sync
 * pages, and reports each outcome to callbacks kept in static fields. The static launchers store a
 * callback and start the activity with an Action ordinal in the intent. onCreate maps that ordinal
 * back to an Action, sets up the WebView and loads the start page for that flow. The WebViewClient
 * then inspects each finished URL for fragment markers, a login code or the flow's checkurl, fires
 * onSuccess, onFailure or switchAccount, and finishes the activity. showZxSuspension separately
 * adds a draggable floating ball to a host activity's window, and a quick tap on it opens the
 * member centre.
 */
package com.pelrevel;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewConfiguration;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebSettings.PluginState;
import android.webkit.WebSettings.RenderPriority;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.gson.Gson;
import com.pelrevel.util.DpUtil;
import com.pelrevel.util.ZError;
import com.pelrevel.util.ZRequest;
import com.pelrevel.util.ZResult;
import com.pelrevel.util.ZixiaResult;
import com.pelrevel.util.ZixiaSuspensionResult;

import java.io.File;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.regex.Pattern;

public class ZixiaActivity extends Activity implements OnClickListener {

    /**
     * URLs matching this are loaded by the WebView itself: http, https, ftp and file URLs, inline,
     * data, about and javascript URIs, and anything in user:password@ form. Every other URL is
     * treated as an external intent by shouldOverrideUrlLoadingByAppInternal.
     */
    private final Pattern ACCEPTED_URI_SCHEME = Pattern
            .compile("(?i)((?:http|https|ftp|file)://|(?:inline|data|about|javascript):|(?:.*:.*@))(.*)");

    static final String PARAMETER_CODE = "parameter_code";

    static final String PARAMETER_APPID = "parameter_appid";

    static final String PARAMETER_GKEY = "parameter_gkey";

    static final String PARAMETER_BUILD = "parameter_build";

    /**
     * The value under this key is an Action ordinal, so the enum order is the wire format:
     * LOGIN=0, PAY=1, MEMBER=2, LOADING=3, matching the numeric cases in onCreate.
     */
    static final String PARAMETER_ACTION = "parameter_action";

    /**
     * Launchers send ordinal() and onCreate switches on raw ints, so reordering or inserting
     * constants silently remaps the flows.
     */
    enum Action {
        LOGIN, PAY, MEMBER, LOADING
    }

    WebView webview;

    ProgressBar progressBar;

    String code;

    String appid;

    String gkey;

    /**
     * Substring that onPageFinished looks for to end the PAY and MEMBER flows. It is assigned in
     * onCreate after the WebViewClient is installed, which still precedes any onPageFinished
     * because loadUrl is asynchronous.
     */
    String checkurl;

    ZRequest zRequest;

    /**
     * Callback for the login, pay and loading flows. Each launcher overwrites it before
     * startActivity, so only the most recent caller is notified.
     */
    static ZixiaResult thezixiaResult;

    /**
     * Member-centre callback that receives switchAccount. memberCenter and the floating ball set
     * it.
     */
    static ZixiaSuspensionResult thezixiasResult;

    Action theaction;

    /**
     * Snapshot of the static callback taken in onCreate, so onDestroy clears the static only if no
     * newer launch has replaced it.
     */
    ZixiaResult ownzixiaResult;

    /**
     * Written on the UI thread in onPageStarted and read on the JavaScript bridge thread in
     * getSource, hence volatile.
     */
    volatile String pageurl;

    /**
     * Builds a FrameLayout with the WebView filling it and a 3dp horizontal progress bar drawn
     * over it at the top. It assigns both fields, so it must run before onCreate configures
     * webview and before setColors touches progressBar.
     */
    View getView() {
        FrameLayout zixiaparentView = new FrameLayout(this);
        zixiaparentView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        webview = new WebView(this);
        FrameLayout.LayoutParams webviewlp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        webview.setLayoutParams(webviewlp);
        zixiaparentView.addView(webview);
        progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        FrameLayout.LayoutParams progressBarLayoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, DpUtil.dip2px(this, 3));
        progressBar.setLayoutParams(progressBarLayoutParams);
        zixiaparentView.addView(progressBar);
        setColors();
        return zixiaparentView;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(getView());
        // The launchers set the static callback before startActivity, so at this point it normally
        // belongs to this launch.
        ownzixiaResult = thezixiaResult;
        appid = getIntent().getStringExtra(ZixiaActivity.PARAMETER_APPID);
        // A missing extra defaults to 0, so an intent without an action is handled as LOGIN.
        int action = getIntent().getIntExtra(ZixiaActivity.PARAMETER_ACTION, 0);
        switch (action) {
            case 0:
                theaction = Action.LOGIN;
                // Without an appid the login stops with error 10001 and the activity finishes.
                // Either way, the return skips all WebView setup and page loading.
                if (appid == null) {
                    if (thezixiaResult != null) {
                        thezixiaResult.onFailure(new ZError(10001, "不合法的appid"));
                        this.finish();
                    }
                    return;
                }
                gkey = getIntent().getStringExtra(PARAMETER_GKEY);
                Log.i("pelrevel:", "会员中心");
                break;
            case 1:// 充值页面
                // For PAY, the serialized ZRequest supplies the gkey used in the user agent as
                // well as every field of the payment URL.
                zRequest = (ZRequest) getIntent().getSerializableExtra(PARAMETER_BUILD);
                theaction = Action.PAY;
                gkey = zRequest.gkey;
                Log.i("pelrevel:", "充值");
                break;
            case 2:// 个人中心
                theaction = Action.MEMBER;
                gkey = getIntent().getStringExtra(PARAMETER_GKEY);
                break;
            case 3:// 加载网页
                theaction = Action.LOADING;
                code = getIntent().getStringExtra(ZixiaActivity.PARAMETER_CODE);
                gkey = getIntent().getStringExtra(PARAMETER_GKEY);
                break;
        }

        WebSettings settings = webview.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        settings.setUseWideViewPort(true);
        webview.setBackgroundColor(Color.TRANSPARENT);
        String userAgentString = settings.getUserAgentString();
        // Appends a client marker plus gkey to the stock user agent with no separator, letting
        // portal pages recognise the app and the game key.
        settings.setUserAgentString(userAgentString + "zixiayouxiappclinet_" + gkey);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // The cache and database paths are directories under a folder on external storage. mkdir
        // failures are not checked, and only a SecurityException from mkdirs is caught.
        File appcachedir = new File(Environment.getExternalStorageDirectory(), "zixiapp");
        if (!appcachedir.exists()) {
            appcachedir.mkdir();
        }
        final File webviewCacheDir = new File(appcachedir, "webviewCache.db");

        File databaseDir = new File(appcachedir, "webview.db");
        try {
            if (!webviewCacheDir.exists()) {
                webviewCacheDir.mkdirs();
            }
            if (!databaseDir.exists()) {
                databaseDir.mkdirs();
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }

        webview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webview.getSettings().setAppCachePath(webviewCacheDir.getAbsolutePath());
        webview.getSettings().setAppCacheMaxSize(Long.MAX_VALUE);
        webview.getSettings().setDatabasePath(databaseDir.getAbsolutePath());
        webview.getSettings().setDatabaseEnabled(true);
        // 缓存
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setAppCacheEnabled(true);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setRenderPriority(RenderPriority.HIGH);
        webview.getSettings().setAllowFileAccess(true);
        webview.getSettings().setPluginState(PluginState.ON);
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setUseWideViewPort(true);
        // 设置出现缩放工具 是否可以缩放
        webview.getSettings().setBuiltInZoomControls(true);
        webview.getSettings().setSupportZoom(true);
        // 去除缩放控制按钮
        webview.getSettings().setDisplayZoomControls(false);

        webview.setLongClickable(false);
        webview.setPadding(0, 0, 0, 0);
        webview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webview.setScrollbarFadingEnabled(true);

        webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // 添加js 本地接口
        webview.addJavascriptInterface(new InJavaScriptLocalObj(), "java_obj");

        webview.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // WebView progress runs from 0 to 100, which matches ProgressBar's default max, so
                // the value passes straight through.
                progressBar.setProgress(newProgress);// 设置进度值

            }
        });

        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation goes through the internal handler with isAutoJump true, so
                // unparseable or unhandled non-web URLs are swallowed rather than loaded.
                return shouldOverrideUrlLoadingByAppInternal(view, url, true);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                super.onPageStarted(view, url, favicon);
                // Records the page being loaded so getSource can check the host of the page that
                // calls the bridge.
                pageurl = url;
                System.out.println("url:" + url);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
                // The fragment markers are checked before any action-specific logic. A URL ending
                // in #backapp reports failure code 0 and closes; one ending in #reloadapp asks the
                // member callback to switch accounts and closes.
                if (url.endsWith("#backapp")) {// 返回游戏
                    if (thezixiaResult != null) {
                        thezixiaResult.onFailure(new ZError(0, "返回"));
                    }
                    ZixiaActivity.this.finish();
                } else if (url.endsWith("#reloadapp")) {// 账号切换
                    if (thezixiaResult != null || thezixiasResult != null) {
                        if (thezixiasResult != null) {
                            thezixiasResult.switchAccount();
                        }
                    }
                    ZixiaActivity.this.finish();
                } else {
                    System.out.println("::" + theaction.ordinal());
                    switch (theaction) {
                        case MEMBER:
                            // MEMBER's checkurl is "#reloadapp", so this also catches the marker
                            // when it is not at the end of the URL. With no break, control then
                            // falls through to the login-code check, so the member centre can also
                            // finish with a code.
                            if (url.contains(checkurl)) {// 账号切换
                                if (thezixiasResult != null) {
                                    thezixiasResult.switchAccount();
                                }
                                ZixiaActivity.this.finish();
                            }
                            // 继续按登录回调地址检查
                        case LOGIN:

                            // Extracts the first "code=" value up to the next '&'. For example,
                            // "...?code=ab12&state=1" yields "ab12", and "...?code=ab12" yields
                            // the rest of the URL, "ab12". substring never returns null, so once
                            // the pattern matches, this path always reports success and finishes.
                            if (Pattern.matches("^(http|https)://accounts\\.portal\\.example.*code=.*", url)) {
                                int codeEnd = url.indexOf("&", url.indexOf("code=") + 5);
                                ZResult result = new ZResult();
                                if (codeEnd == -1) {
                                    result.code = url.substring(url.indexOf("code=") + 5);
                                } else {
                                    result.code = url.substring(url.indexOf("code=") + 5, codeEnd);
                                }
                                if (result.code != null) {
                                    if (thezixiaResult != null) {
                                        thezixiaResult.onSuccess(result);
                                    }
                                    ZixiaActivity.this.finish();
                                }
                            }
                            break;
                        case PAY:
                            // PAY's checkurl is "#backapp". A URL merely containing it is treated
                            // as a completed payment, and an empty ZResult is reported.
                            if (url.contains(checkurl)) {// 充值跳转
                                if (thezixiaResult != null) {
                                    ZResult result = new ZResult();
                                    thezixiaResult.onSuccess(result);
                                }
                                ZixiaActivity.this.finish();
                            }
                            break;
                        // The first non-marker page to finish completes the sync and hands back
                        // the code taken from the deep link.
                        case LOADING:
                            if (thezixiaResult != null) {
                                ZResult result = new ZResult();
                                result.code = code;
                                thezixiaResult.onSuccess(result);
                            }
                            ZixiaActivity.this.finish();
                            break;
                    }
                    // super.onPageFinished runs only on this non-marker path.
                    super.onPageFinished(view, url);
                }

            }
        });
        // Loads the start page for the action. For LOGIN and MEMBER, the forward target is
        // URL-encoded into a single parameter, and checkurl is set in the catch branch too, so it
        // is never left unset for LOGIN.
        switch (theaction) {
            case LOGIN:
                try {
                    webview.loadUrl("https://accounts.portal.example/index.php?app=apploginnew&autologin=1&forward="
                            + URLEncoder.encode("https://accounts.portal.example/?app=code&appid=" + appid, "utf-8"));
                    checkurl = "https://accounts.portal.example/index.php?app=code&appid=" + appid
                            + "&path=new&apply=apptocode&code=";
                } catch (UnsupportedEncodingException e) {
                    checkurl = "https://accounts.portal.example/index.php?app=code&appid=" + appid
                            + "&path=new&apply=apptocode&code=";
                    e.printStackTrace();
                }
                Log.i("pelrevel:", "登陆 loadUrl  ");
                break;
            case PAY:
                checkurl = "#backapp";
                // ZRequest fields are concatenated without encoding, so their values must already
                // be URL-safe. role_name and role_id are always sent empty.
                String payUrl = "https://billing.portal.example/pay/?type=appzixia&gkey=" + zRequest.gkey + "&skey="
                        + zRequest.skey + "&platfrom=" + zRequest.platfrom + "&order_id=" + zRequest.order_id + "&uid="
                        + zRequest.uid + "&money=" + zRequest.money + "&time=" + zRequest.time + "&sign=" + zRequest.sign
                        + "&role_name=&role_id=";
                webview.loadUrl(payUrl);
                Log.i("pelrevel:", "充值 loadUrl  " + payUrl);
                break;
            case MEMBER:
                checkurl = "#reloadapp";
                try {
                    webview.loadUrl("https://accounts.portal.example/?app=applogin-center&forward="
                            + URLEncoder.encode("https://accounts.portal.example/?app=code&appid=" + appid, "utf-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;
            case LOADING:
                // The code from the deep link is forwarded to the sync page along with appid.
                webview.loadUrl("https://accounts.portal.example/index.php?app=synother&appid=" + appid + "&code=" + code);
                break;
        }

        // Only APK downloads are acted on: the download URL is handed to the system as an
        // ACTION_VIEW intent. All other MIME types are ignored.
        webview.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                        long contentLength) {
                if ("application/vnd.android.package-archive".equals(mimetype)) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            }

        });
    }

    /**
     * Returns false for accepted schemes so the WebView loads them. Any other URL is parsed as an
     * intent URI, for example "intent:...;package=x;end" or a custom scheme, and started if some
     * activity resolves it; failing that, a store page is opened for its package. When parsing
     * fails or nothing can handle it, isAutoJump is returned, so the WebView does not try to load
     * the URL.
     */
    private boolean shouldOverrideUrlLoadingByAppInternal(WebView view, String url, boolean isAutoJump) {
        boolean shouldOverrideUrlLoading = isAutoJump;
        // 非网页协议，尝试交给外部应用处理
        if (!isAcceptedScheme(url)) {
            // 解析url
            Intent intent = null;
            try {
                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            } catch (URISyntaxException ex) {
                Toast.makeText(this, "未安装应用", Toast.LENGTH_SHORT).show();
                return shouldOverrideUrlLoading;
            }
            // Clearing the component and selector makes the intent resolve only through intent
            // filters rather than targeting a class named in the URL.
            intent.setComponent(null);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                intent.setSelector(null);
            }
            // 检查该应用是否已安装
            if (getPackageManager().resolveActivity(intent, 0) != null) {
                try {
                    startActivity(intent);
                    shouldOverrideUrlLoading = true;
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "未安装应用", Toast.LENGTH_SHORT).show();
                }
            } else if (tryHandleByMarket(intent)) {
                shouldOverrideUrlLoading = true;
            }
        } else {
            shouldOverrideUrlLoading = false;
        }
        return shouldOverrideUrlLoading;
    }

    /**
     * Works only when the intent names a package. It opens that package's store details page and
     * returns true if the store activity started.
     */
    private boolean tryHandleByMarket(Intent intent) {
        boolean flag = false;
        String packagename = intent.getPackage();
        if (packagename != null) {
            Intent marketintent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + packagename));
            try {
                startActivity(marketintent);
                flag = true;
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "未安装应用", Toast.LENGTH_SHORT).show();
            }
        }
        return flag;
    }

    private boolean isAcceptedScheme(String url) {
        url = url.toLowerCase();
        return ACCEPTED_URI_SCHEME.matcher(url).matches();
    }

    /**
     * Back walks the WebView history first. At the first page, LOGIN reports cancel (-1) and PAY
     * reports code 0; MEMBER and LOADING report nothing before the activity closes.
     */
    @Override
    public void onBackPressed() {
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            switch (theaction) {
                case LOGIN:
                    if (thezixiaResult != null) {
                        thezixiaResult.onFailure(new ZError(-1, "用户取消"));
                    }
                    break;
                case PAY:
                    if (thezixiaResult != null) {
                        thezixiaResult.onFailure(new ZError(0, "返回"));
                    }
                    break;
            }
            super.onBackPressed();
        }

    }

    /**
     * Its methods run on the WebView's JavaScript bridge thread, not the UI thread.
     */
    final class InJavaScriptLocalObj {
        @JavascriptInterface
        public void getSource(String html) {
            System.out.println(html);
            String host = pageurl == null ? null : Uri.parse(pageurl).getHost();
            // The host must end with ".portal.example" including the leading dot, so subdomains
            // such as accounts pass but the bare domain does not.
            if (host == null || !host.toLowerCase().endsWith(".portal.example")) {// 只接受门户页面的回调
                return;
            }
            try {
                Gson gson = new Gson();
                // JSON that parses to a non-null ZResult is reported as success, and any parse
                // exception becomes error 999. Every call that passes the host check closes the
                // activity.
                ZResult zResult = gson.fromJson(html, ZResult.class);
                if (zResult != null) {
                    if (thezixiaResult != null) {
                        thezixiaResult.onSuccess(zResult);
                    }
                }
            } catch (Exception e) {
                if (thezixiaResult != null) {
                    thezixiaResult.onFailure(new ZError(999, e.getLocalizedMessage()));
                }
            }

            ZixiaActivity.this.finish();
        }

    }

    /**
     * The callback is stored before startActivity so that onCreate of the new instance picks it
     * up.
     */
    public static void Login(Context context, String appid, String gkey, ZixiaResult result) {
        Intent ZixiaIntent = new Intent(context, ZixiaActivity.class);
        ZixiaIntent.putExtra(ZixiaActivity.PARAMETER_ACTION, Action.LOGIN.ordinal());
        ZixiaIntent.putExtra(ZixiaActivity.PARAMETER_APPID, appid);
        ZixiaIntent.putExtra(PARAMETER_GKEY, gkey);
        thezixiaResult = result;
        context.startActivity(ZixiaIntent);
    }

    /**
     * Sets only the member callback and leaves thezixiaResult untouched, so the MEMBER instance's
     * ownzixiaResult is whatever login or pay callback was stored last.
     */
    public static void memberCenter(Context context, String appid, String gkey, ZixiaSuspensionResult result) {
        Intent ZixiaIntent = new Intent(context, ZixiaActivity.class);
        ZixiaIntent.putExtra(ZixiaActivity.PARAMETER_ACTION, Action.MEMBER.ordinal());
        ZixiaIntent.putExtra(ZixiaActivity.PARAMETER_APPID, appid);
        ZixiaIntent.putExtra(PARAMETER_GKEY, gkey);
        thezixiasResult = result;
        context.startActivity(ZixiaIntent);
    }

    public static void Loading(Intent intent, Context context, String appid, String gkey, ZixiaResult result) {
        if (intent == null) {
            return;
        }
        Uri data = intent.getData();
        if (data == null) {
            return;
        }
        if (!data.toString().startsWith("zixiagame")) {
            return;
        }
        String code = data.toString().substring(data.toString().lastIndexOf("/") + 1);
        Intent ZixiaIntent = new Intent(context, ZixiaActivity.class);
        ZixiaIntent.putExtra(ZixiaActivity.PARAMETER_ACTION, Action.LOADING.ordinal());
        ZixiaIntent.putExtra(ZixiaActivity.PARAMETER_APPID, appid);
        ZixiaIntent.putExtra(ZixiaActivity.PARAMETER_CODE, code);
        ZixiaIntent.putExtra(PARAMETER_GKEY, gkey);

        thezixiaResult = result;
        context.startActivity(ZixiaIntent);
    }

    /**
     * ZRequest travels as a Serializable extra, and onCreate casts it back for the PAY flow.
     */
    public static void Pay(Context context, ZRequest zBuild, ZixiaResult result) {
        Intent ZixiaIntent = new Intent(context, ZixiaActivity.class);
        ZixiaIntent.putExtra(ZixiaActivity.PARAMETER_ACTION, Action.PAY.ordinal());
        ZixiaIntent.putExtra(PARAMETER_BUILD, zBuild);
        thezixiaResult = result;
        context.startActivity(ZixiaIntent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing only a matching callback keeps a newer launcher's callback alive when an older
        // instance is destroyed after it.
        if (thezixiaResult == ownzixiaResult) {// 新的请求已换了回调时保留它
            thezixiaResult = null;
        }
    }

    @Override
    public void onClick(View v) {
        // Reports the same cancel (-1) or back (0) results as onBackPressed, then finishes
        // regardless of history.
        switch (theaction) {
            case LOGIN:
                if (thezixiaResult != null) {
                    thezixiaResult.onFailure(new ZError(-1, "用户取消"));
                }
                break;
            case PAY:
                if (thezixiaResult != null) {
                    thezixiaResult.onFailure(new ZError(0, "返回"));
                }
                break;
        }
        this.finish();

    }

    // 显示悬浮窗
    public static void showZxSuspension(final Activity activity, String appid, final String gkey,
                                        ZixiaSuspensionResult zixiaResult) {
        createLeftFloatView(activity, appid, gkey, zixiaResult);
    }

    /**
     * Drag state is static because there is at most one ball at a time.
     */
    private static float mStartX, mStartY;// 触屏， 刚开始 的 点坐标
    private static int mDownX, mDownY;// 按下时球的位置
    /**
     * Window manager and layout params of the activity that currently owns the ball. The listeners
     * and updateTransparent reuse them.
     */
    private static WindowManager wm;
    private static WindowManager.LayoutParams wmParams;
    private static ImageView zx;
    /**
     * Time of the last ACTION_DOWN, used to tell a tap (under 200 ms) from a longer press or drag.
     */
    private static long lastTime;

    // 显示“球”
    private static void createLeftFloatView(final Activity activity, final String appid, final String gkey,
                                            final ZixiaSuspensionResult zixiaResult) {
        // Reuses the ball if it already belongs to this activity. Otherwise the old ball is
        // removed from its window and a new one is built. Failures such as a missing zx.png asset
        // or a window error go to the callback as error 999.
        try {
            if (zx != null && zx.getContext() != activity) {// 球属于别的界面
                if (zx.isAttachedToWindow()) {
                    wm.removeViewImmediate(zx);
                }
                zx = null;
            }
            if (zx == null) {
                zx = new ImageView(activity);
                InputStream ballImage = activity.getAssets().open("zx.png");
                Bitmap ballBitmap = BitmapFactory.decodeStream(ballImage);
                ballImage.close();
                zx.setImageBitmap(ballBitmap);

                zx.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
                // A 40dp square application window that is neither focusable nor touch-modal, so
                // touches outside the ball still reach the activity underneath.
                wmParams = new WindowManager.LayoutParams(DpUtil.dip2px(activity, 40), DpUtil.dip2px(activity, 40),
                        WindowManager.LayoutParams.TYPE_APPLICATION,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                        PixelFormat.TRANSLUCENT);
                wmParams.alpha = 0.7f;
                wmParams.gravity = Gravity.LEFT;
                // x and y are the offsets that the touch listener changes while dragging. The ball
                // starts 60dp down.
                wmParams.y = DpUtil.dip2px(activity, 60);
                wm.addView(zx, wmParams);

                zx.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });

                zx.setOnLongClickListener(new OnLongClickListener() {

                    @Override
                    public boolean onLongClick(View v) {
                        // Long press removes the ball from the window, but zx keeps its reference.
                        if (wm != null) {
                            wm.removeViewImmediate(zx);
                        }
                        return true;
                    }
                });

                zx.setOnTouchListener(new OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // getRawX是触摸位置相对于屏幕的坐标，getX是相对于按钮的坐标
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                // Press makes the ball opaque and 10px larger, and records the
                                // finger and ball positions for the drag.
                                updateTransparent(1.0f);
                                mStartX = event.getRawX();
                                mStartY = event.getRawY();
                                mDownX = wmParams.x;
                                mDownY = wmParams.y;
                                lastTime = System.currentTimeMillis();
                                break;

                            case MotionEvent.ACTION_MOVE:

                                // Moves the ball by the finger's change since the previous event,
                                // then resets the start point so each step is incremental. For
                                // example, a raw x going from 100 to 112 moves the ball 12px
                                // right.
                                wmParams.x = (int) (wmParams.x + (event.getRawX() - mStartX));
                                wmParams.y = (int) (wmParams.y + (event.getRawY() - mStartY));

                                wm.updateViewLayout(zx, wmParams);
                                mStartX = event.getRawX();
                                mStartY = event.getRawY();
                                // Uses the Manhattan distance from the press position, for example
                                // 5px right and 6px down counts as 11. Beyond the touch slop, the
                                // pending long press is cancelled so a drag does not remove the
                                // ball.
                                if (Math.abs(wmParams.x - mDownX) + Math.abs(wmParams.y - mDownY)
                                        > ViewConfiguration.get(activity).getScaledTouchSlop()) {
                                    v.cancelLongPress();// 拖动不算长按
                                }
                                break;

                            case MotionEvent.ACTION_UP:
                                // A release within 200 ms of the press opens the member centre
                                // with the same callback. The release also restores 0.7 alpha and
                                // shrinks the ball by 10px, undoing the press.
                                if (System.currentTimeMillis() - lastTime < 200) {
                                    memberCenter(activity, appid, gkey, zixiaResult);
                                }
                                updateTransparent(0.7f);
                                break;
                        }

                        // Returning false lets the view's own click and long-click detection see
                        // the events.
                        return false;// 点击和长按仍交给控件自己处理
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("zixiagame", e.getLocalizedMessage());
            zixiaResult.onFailure(new ZError(999, e.getLocalizedMessage()));
        }
    }

    /**
     * Sets alpha and grows the ball by 10px at full opacity or shrinks it by 10px otherwise.
     * Paired press and release calls therefore return the ball to 40dp.
     */
    static void updateTransparent(float f) {
        wmParams.alpha = f;
        wmParams.width += f < 1.0f ? -10 : 10;
        wmParams.height += f < 1.0f ? -10 : 10;
        wm.updateViewLayout(zx, wmParams);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Builds a three-layer progress drawable: a fully drawn transparent background (level 10000)
     * and a blue ClipDrawable used for both the secondary and primary progress ids. ProgressBar
     * sets the clip level from the progress, so 40% progress gives level 4000 and the blue fills
     * 40% of the width from the left.
     */
    public void setColors() {
        android.graphics.drawable.Drawable[] layers = new android.graphics.drawable.Drawable[3];
        ClipDrawable bg = new ClipDrawable(new ColorDrawable(Color.TRANSPARENT), Gravity.LEFT,
                ClipDrawable.HORIZONTAL);
        bg.setLevel(10000);
        ClipDrawable clip = new ClipDrawable(new ColorDrawable(0xff1e90ff), Gravity.LEFT,
                ClipDrawable.HORIZONTAL);
        layers[0] = bg;
        layers[1] = clip;
        layers[2] = clip;

        LayerDrawable layerDrawable = new LayerDrawable(layers);
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.secondaryProgress);
        layerDrawable.setId(2, android.R.id.progress);
        progressBar.setProgressDrawable(layerDrawable);
    }

}
