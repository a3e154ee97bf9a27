/*
 * Routes every notifier callback into one ordered list of short strings, the kind name then the
 * outcome, which tests compare whole or by the newest entry. Plain serves init, exit and logout,
 * Account serves login and account switch, and an inline notifier formats pay results with their
 * order ids.
 */
package com.quicksdk.apiadapter.zixiayouxi;

import com.quicksdk.QuickSDK;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import java.util.ArrayList;
import java.util.List;

/** The game's side of the host SDK: registers a notifier of each kind and writes down what they are told. */
public class HostNotifiers {
    /**
     * Filled in call order; tests read it as a list string such as [init success, exit success].
     */
    public final List<String> events = new ArrayList<>();

    /**
     * Hands a notifier of each kind to the QuickSDK instance and returns itself so it can be built
     * and registered in a field initialiser.
     */
    public HostNotifiers register() {
        QuickSDK.getInstance()
                .setInitNotifier(new Plain("init"))
                .setExitNotifier(new Plain("exit"))
                .setLogoutNotifier(new Plain("logout"))
                .setLoginNotifier(new Account("login"))
                .setSwitchAccountNotifier(new Account("switch"))
                .setPayNotifier(new PayNotifier() {
                    public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
                        events.add("pay success " + sdkOrderID + " " + cpOrderID + " " + extrasParams);
                    }

                    public void onCancel(String cpOrderID) {
                        events.add("pay cancel " + cpOrderID);
                    }

                    // The trace is dropped; only the order id and message are recorded.
                    public void onFailed(String cpOrderID, String message, String trace) {
                        events.add("pay failed " + cpOrderID + " " + message);
                    }
                });
        return this;
    }

    /**
     * Newest entry, or null when nothing has been recorded.
     */
    public String last() {
        return events.isEmpty() ? null : events.get(events.size() - 1);
    }

    /**
     * One class answers the three notifier kinds sharing onSuccess() and onFailed(message, trace);
     * the name tells them apart.
     */
    private class Plain implements InitNotifier, ExitNotifier, LogoutNotifier {
        private final String name;

        Plain(String name) {
            this.name = name;
        }

        public void onSuccess() {
            events.add(name + " success");
        }

        public void onFailed(String message, String trace) {
            events.add(name + " failed " + message);
        }
    }

    private class Account implements SwitchAccountNotifier {
        private final String name;

        Account(String name) {
            this.name = name;
        }

        public void onSuccess(UserInfo userInfo) {
            // Records the user's token; a null userInfo throws NullPointerException here.
            events.add(name + " success token=" + userInfo.getToken());
        }

        public void onCancel() {
            events.add(name + " cancel");
        }

        public void onFailed(String message, String trace) {
            events.add(name + " failed " + message);
        }
    }
}
