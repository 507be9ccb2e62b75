// Stand-in for the Alipay SDK's sign-in call (com.alipay.sdk.app.AuthTask), which is not served by
// the registry. A sign-in stand-in: it never authorises and always answers "6001" (user cancelled).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {

    public AuthTask(Activity activity) {
    }

    /**
     * Result map with resultStatus "6001", empty memo and result: not authorised.
     */
    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "");
        result.put("result", "");
        return result;
    }
}
