// Stand-in for the AppsFlyer SDK's licence-verification helper (com.appsflyer:lvl, which no registry
// here serves): the SDK calls checkLicense and listens for the answer. As for any licence server,
// the answer is always a refusal.
package com.appsflyer.lvl;

import android.content.Context;

public class AppsFlyerLVL {
    public interface resultListener {
        void onLvlResult(String signedData, String signature);

        void onLvlFailure(Exception e);
    }

    public static void checkLicense(long nonce, Context context, resultListener listener) {
        listener.onLvlFailure(new IllegalStateException("licence check refused"));
    }
}
