/*
 * Builds a white header bar for a plugin page: a clickable left-hand text that cancels and closes
 * the page, and a single-line centered title taken from c. Callers set the title and the
 * AuthorizeHelper through the two a(...) setters before a() builds the header, because a() reads c
 * once and b() reads d when cancelling. Cancelling happens both on the left text's click, through
 * listener class b, and on back press. In both cases d.onAuthCancle() runs only while e is false
 * and d has been set.
 */
package cn.jiguang.share.weibo.a;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jiguang.share.android.auth.AuthorizeHelper;
import cn.jiguang.share.android.ui.PluginActivity;
import cn.jiguang.share.android.utils.AndroidUtils;

/**
 * 微博授权界面
 */

public class a extends PluginActivity {

    /**
     * Left-hand cancel text, created in a() and given listener b.
     */
    protected TextView a;
    /**
     * Title text; it shows c as it was when a() ran, so later calls to a(String) do not update it.
     */
    protected TextView b;
    protected String c;
    protected AuthorizeHelper d;
    /**
     * While true, b() skips the cancel notification.
     */
    private boolean e;

    /**
     * Reports cancellation to the helper, and does nothing when e is set or no helper was supplied
     * through a(AuthorizeHelper).
     */
    void b() {
        if (!e) {
            if (d != null) {
                d.onAuthCancle();
            }
        }
    }

    /**
     * Creates a 45dp-high, full-width container and returns it without attaching it anywhere, so
     * the caller places it.
     */
    protected View a() {

        RelativeLayout container = new RelativeLayout(getContext());
        container.setLayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        AndroidUtils.dp2px(getContext(), 45))
        );
        container.setBackgroundColor(Color.WHITE);

        a = new TextView(getContext());
        a.setClickable(true);
        a.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        // The color state list is built from two entries of A, both passed through
        // Color.parseColor, so those entries must be color strings it accepts.
        a.setTextColor(AndroidUtils.createColorStateList(Color.parseColor(A[3]), Color.parseColor(A[0])));
        a.setText(A[2]);
        RelativeLayout.LayoutParams cancelViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        cancelViewParams.addRule(RelativeLayout.ALIGN_LEFT);
        cancelViewParams.addRule(RelativeLayout.CENTER_VERTICAL);
        cancelViewParams.leftMargin = AndroidUtils.dp2px(getContext(), 10);
        cancelViewParams.rightMargin = AndroidUtils.dp2px(getContext(), 10);
        a.setLayoutParams(cancelViewParams);
        container.addView(a);

        b = new TextView(getContext());
        b.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        b.setTextColor(Color.parseColor(A[1]));
        b.setEllipsize(TextUtils.TruncateAt.END);
        b.setSingleLine(true);
        b.setGravity(Gravity.CENTER);
        // Caps the title at 160dp, and the single-line setting with END truncation ends longer
        // titles in an ellipsis.
        b.setMaxWidth(AndroidUtils.dp2px(getContext(), 160));
        RelativeLayout.LayoutParams titleViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        titleViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        b.setLayoutParams(titleViewParams);
        container.addView(b);

        b.setText(c);

        // The listener holds this page so that a click can run b() and then finish().
        a.setOnClickListener(new b(this));

        return container;
    }


    public void a(AuthorizeHelper d) {
        this.d = d;
    }

    public void a(String c) {
        this.c = c;
    }

    @Override
    public void onBackPress() {
        // Base back handling runs before the cancel report.
        super.onBackPress();
        b();
    }

    /**
     * Decoded once at class load; entries serve as the cancel label, the cancel text's two colors
     * and the title color.
     */
    private static final String[] A;

    // Each text is stored XOR-ed with a repeating five-value key
    static {
        String[] texts = new String[]{
                "", "", "", "",
        };
        // Each character is XOR-ed with the mask chosen by its index modulo 5, so index 7 uses the
        // same mask as index 2; XOR-ing again with the same mask gives back the stored character.
        for (int n = 0; n < texts.length; n++) {
            char[] chars = texts[n].toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int mask;
                switch (i % 5) {
                    case 0:
                        mask = 37;
                        break;
                    case 1:
                        mask = 71;
                        break;
                    case 2:
                        mask = 33;
                        break;
                    case 3:
                        mask = 20;
                        break;
                    default:
                        mask = 55;
                        break;
                }
                chars[i] = (char) (mask ^ chars[i]);
            }
            texts[n] = new String(chars).intern();
        }
        A = texts;
    }
}
