/* Stand-in for the Kuyou platform SDK (the engine beneath it is not rebuilt); written from SdkPlatform, its caller. */
package com.kuyou;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class Utils {
    /** Set by QXSDKPlatform when the game starts. */
    static Context context;

    /** The text of an asset file, trimmed; null where it can't be read. */
    public static String getTxt(String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
        } catch (IOException e) {
            return null;
        }
    }
}
