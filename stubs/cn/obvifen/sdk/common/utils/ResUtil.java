/* Stand-in for the wrapped channel SDK (sign-in and billing, not rebuilt); written from the shim stub.cn.obvifen.sdk, its caller. */
package cn.obvifen.sdk.common.utils;

import android.content.Context;

public class ResUtil {
    private static int get(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getLayoutId(Context context, String p) {
        return get(context, p, "layout");
    }

    public static int getStringId(Context context, String p) {
        return get(context, p, "string");
    }

    public static int getDrawableId(Context context, String p) {
        return get(context, p, "drawable");
    }

    public static int getStyleId(Context context, String p) {
        return get(context, p, "style");
    }

    public static int getId(Context context, String p) {
        return get(context, p, "id");
    }

    public static int getDimenId(Context context, String p) {
        return get(context, p, "dimen");
    }

    public static int getColorId(Context context, String p) {
        return get(context, p, "color");
    }

    public static int getAnimId(Context context, String p) {
        return get(context, p, "anim");
    }

    public static int getAttrId(Context context, String p) {
        return get(context, p, "attr");
    }
}
