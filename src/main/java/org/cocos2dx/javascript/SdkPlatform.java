/*
 * Supplies the platform and channel ids to the base SDK platform class, and starts crash reporting
 * once the platform is created.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import com.kuyou.QXSDKPlatform;
import com.kuyou.Utils;
import com.tencent.bugly.crashreport.CrashReport;

public  class  SdkPlatform extends QXSDKPlatform {

    int _kyid =  0;     //酷游平台 id
    int _sdkid = 0;   //渠道 id

    @Override
    public int  getSDKId(){
        // Re-reads the channel id from a text file on each call; non-numeric content makes
        // parseInt throw NumberFormatException.
        _sdkid =  Integer.parseInt(Utils.getTxt("sdkidConfig.txt"));

        return   _sdkid;
    }

    @Override
    public  int    getKuyouId(){
        return  _kyid;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //初始化异常捕捉
        CrashReport.initCrashReport(_app, "YOUR_BUGLY_APP_ID", false);

    }


}
