/*
 * Application subclass that adds nothing to the base Application behaviour.
 */
package com.quicksdk.apiadapter.zixiayouxi;

import android.app.Application;

public class ChannelApplication extends Application {

}
