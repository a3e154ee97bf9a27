/* Stand-in for the share SDK (JShare), written from its plug-in page cn.jiguang.share.weibo.a.a. */
package cn.jiguang.share.android.utils;

import android.content.Context;
import android.content.res.ColorStateList;

public class AndroidUtils {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static ColorStateList createColorStateList(int pressed, int normal) {
        int[][] states = {{android.R.attr.state_pressed}, {}};
        return new ColorStateList(states, new int[]{pressed, normal});
    }
}
