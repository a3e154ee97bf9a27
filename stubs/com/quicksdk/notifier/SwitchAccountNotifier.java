/* Stand-in for the host SDK that loads channel adapters (QuickSDK); written from its callers here. */
package com.quicksdk.notifier;

/** Answers like a login: Connect.login hands the account to either. */
public interface SwitchAccountNotifier extends LoginNotifier {
}
