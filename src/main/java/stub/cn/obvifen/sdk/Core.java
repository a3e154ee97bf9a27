/*
 * Loads a native library when the class is first used; init then passes a non-null context to
 * native main and logs that context's class loader.
 */
package stub.cn.obvifen.sdk;

import android.content.Context;
import android.util.Log;

/**
 * loader虚拟类
 *
 *
 *
 */
public class Core {
    static {
        System.loadLibrary("qdsdk_loader");
    }

    private static String TAG = Core.class.getName();

    public static void init(Context mContext){
        if(mContext!=null){
            main(mContext);
            Log.d(TAG,"[getClassLoader] => "+mContext.getClassLoader());
        }
    }

    public static native void main(Context context);
}
