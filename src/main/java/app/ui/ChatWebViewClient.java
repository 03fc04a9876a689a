/*
 * A WebViewClient whose behavior comes from an integer kind fixed at construction. Kind 1 adds
 * logging for finished loads and load errors. For link navigation, kind 0 hands every URL it can
 * read to an external viewer. Every other kind keeps plain-http loopback URLs inside the WebView
 * and hands the rest out. Each external open fires an ACTION_VIEW intent on the stored context and
 * reports the navigation as handled, even when starting the activity fails.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class ChatWebViewClient extends WebViewClient {
    /**
     * Selects the branch in each override. Only 0 and 1 are tested, and any other value takes the
     * default branches.
     */
    public final int kind;
    public final Context context;

    public ChatWebViewClient(Context context, int i) {
        super();
        this.kind = i;
        this.context = context;
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
        // Every kind lets the base class run first, and only kind 1 also logs the finished URL.
        switch (this.kind) {
            case 1:
                super.onPageFinished(webView, str);
                Log.d("WebViewChat", "Page finished loading: " + str);
                return;
            default:
                super.onPageFinished(webView, str);
                return;
        }
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        switch (this.kind) {
            case 1:
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                // Each part is null-checked on its own, so a missing request or error still logs,
                // for example "Error loading null: null (null)".
                Uri url = webResourceRequest != null ? webResourceRequest.getUrl() : null;
                CharSequence description = webResourceError != null ? webResourceError.getDescription() : null;
                Integer numValueOf = webResourceError != null ? Integer.valueOf(webResourceError.getErrorCode()) : null;
                Log.e("WebViewChat", "Error loading " + url + ": " + description + " (" + numValueOf + ")");
                return;
            default:
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                return;
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        switch (this.kind) {
            case 0:
                // With no request there is nothing to inspect, so returning false lets the WebView
                // load as usual.
                if (webResourceRequest == null) {
                    return false;
                }
                Uri url = webResourceRequest.getUrl();
                String string = url != null ? url.toString() : null;
                if (string != null) {
                    // The string is parsed again into a Uri for the VIEW intent. NEW_TASK lets a
                    // context that is not an Activity start it.
                    try {
                        Uri uri = Uri.parse(string);
                        Intent intent = new Intent("android.intent.action.VIEW", uri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        this.context.startActivity(intent);
                    } catch (Throwable th) {
                        Log.e("WebViewChat", "Error opening external window URL " + string + ": " + th.getMessage());
                    }
                    // Returning true stops the WebView from loading the URL, whether or not the
                    // external launch worked.
                    return true;
                }
                return false;
            default:
                // Kind 1 and every value other than 0 take this branch.
                if (webResourceRequest == null) {
                    return false;
                }
                Uri url2 = webResourceRequest.getUrl();
                String string2 = url2 != null ? url2.toString() : null;
                // Match on the scheme and host only, so any port or path on the loopback host
                // stays in the WebView.
                if (string2 == null || "http".equals(url2.getScheme()) && ("127.0.0.1".equals(url2.getHost()) || "localhost".equals(url2.getHost()))) {
                    return false;
                }
                // Uses the same external launch as kind 0, with its own log text.
                try {
                    Uri uri2 = Uri.parse(string2);
                    Intent intent2 = new Intent("android.intent.action.VIEW", uri2);
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.context.startActivity(intent2);
                } catch (Throwable th2) {
                    Log.e("WebViewChat", "Error opening external URL " + string2 + ": " + th2.getMessage());
                }
                return true;
        }
    }
}
