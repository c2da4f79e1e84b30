package jp.co.renmeto.quiz_kit.challenge;

import android.webkit.WebView;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/** Records whether the app turns on remote debugging of its web pages. */
@Implements(WebView.class)
public class WebContentsDebugging extends ShadowWebView {
    public static Boolean enabled;

    @Implementation
    public static void setWebContentsDebuggingEnabled(boolean enabled) {
        WebContentsDebugging.enabled = enabled;
    }
}
