/*
 * Static pass-throughs that look up Android resource ids by name for layouts, strings, drawables,
 * styles, views, dimensions, colors, animations and attributes. Each delegates to the same-named
 * method of the cn.obvifen.sdk ResUtil, with context and name unchanged.
 */
package stub.cn.obvifen.sdk.common.utils;

import android.content.Context;

public class ResUtil {
    /**
     * Returns whatever int id the underlying lookup gives for name p; this class does not check
     * it, so an unknown name yields the underlying method's result.
     */
    public static int getLayoutId(Context context, String p) {
        return cn.obvifen.sdk.common.utils.ResUtil.getLayoutId(context,p);
    }
    public static int getStringId(Context context, String p) {
        return cn.obvifen.sdk.common.utils.ResUtil.getStringId(context,p);
    }
    public static int getDrawableId(Context context, String p) {
        return cn.obvifen.sdk.common.utils.ResUtil.getDrawableId(context,p);
    }
    public static int getStyleId(Context context, String p) {
        return cn.obvifen.sdk.common.utils.ResUtil.getStyleId(context,p);
    }
    public static int getId(Context context, String p) {
        return cn.obvifen.sdk.common.utils.ResUtil.getId(context,p);
    }
    public static int getDimenId(Context context, String p) {
        return cn.obvifen.sdk.common.utils.ResUtil.getDimenId(context,p);
    }
    public static int getColorId(Context context, String p) {
        return cn.obvifen.sdk.common.utils.ResUtil.getColorId(context,p);
    }
    public static int getAnimId(Context context, String p) {
        return cn.obvifen.sdk.common.utils.ResUtil.getAnimId(context,p);
    }

    public static int getAttrId(Context context, String p) {
        return cn.obvifen.sdk.common.utils.ResUtil.getAttrId(context,p);
    }
}
