package com.quaratia.downloader;

import static org.junit.Assert.*;

import android.content.pm.PackageInfo;
import android.util.Log;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void launchLoadsWebApp() {
        PackageInfo webView = new PackageInfo();
        webView.packageName = "com.android.webview";
        webView.versionName = "120";
        // Registered before setupActivity so the WebView package is already in place when the
        // activity starts.
        ShadowWebView.setCurrentWebViewPackage(webView);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals("http://localhost", Shadows.shadowOf(activity.getBridge().getWebView()).getLastLoadedUrl());
        // Passes only if every captured log entry is below ERROR priority, so warnings and info
        // lines are allowed.
        assertTrue(ShadowLog.getLogs().stream().allMatch(log -> log.type < Log.ERROR));
    }
}
