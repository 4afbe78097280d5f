/*
 * Posts card-registration data taken from a Parcelable extra to a given URL inside a WebView. When
 * a page on the accepted https result host finishes loading, it hides the view and pulls the page
 * HTML back through a JavaScript bridge. The bridge wraps the HTML in a Runnable posted to a
 * main-thread Handler. That Runnable rechecks the URL, reads the first brace-delimited JSON, and
 * either shows a non-cancelable dialog whose button returns RESULT_OK, or finishes without a
 * result. Missing extras or data end the activity at once.
 */
package com.lanvoza.webview;

import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import com.lanvoza.BaseActivity;
import com.lanvoza.R;
import com.lanvoza.model.entity.CreateCreditCardResult;
import com.lanvoza.view.ConfirmationDialog;
import com.lanvoza.view.MessageDialog;

import org.json.JSONObject;

import java.util.Locale;

public class RegisterCreditCardWebViewActivity extends BaseActivity {

    private CreateCreditCardResult creditCardResult;

    /**
     * Created during construction on the main thread, so runnables posted from the bridge's non-UI
     * thread can touch views.
     */
    private Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_credit_card_web_view);
        // Returning after finish stops the rest of onCreate from dereferencing absent extras.
        if (getIntent() == null || getIntent().getExtras() == null) {
            finish();
            return;
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        creditCardResult = getIntent().getExtras().getParcelable("key-create-credit-card");

        if (creditCardResult == null) {
            finish();
            return;
        }

        String postUrl = creditCardResult.getContent().getPostUrl();
        String postData = creditCardResult.getContent().getPostData().getData();
        String postMac = creditCardResult.getContent().getPostData().getMac();
        String postKsn = String.valueOf(creditCardResult.getContent().getPostData().getKsn());
        WebView web = (WebView) findViewById(R.id.webView);
        // Form-encoded body, with the values URL-encoded.
        String postDataFull = "data=" + Uri.encode(postData) + "&mac=" + Uri.encode(postMac) + "&ksn=" + postKsn;
        web.getSettings().setJavaScriptEnabled(true);
        // Exposed to page scripts as window.HTMLOUT. The script injected in onPageFinished calls
        // it.
        web.addJavascriptInterface(new JsBridge(), "HTMLOUT");

        // setMixedContentMode exists only from API 21.
        if(Build.VERSION.SDK_INT >= 21) {
            web.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView wv, String url){
                // Only result pages are scraped. Intermediate pages stay visible for the user to
                // interact with.
                if(isResultPage(url)){
                    wv.setVisibility(View.INVISIBLE);
                    wv.loadUrl("javascript:window.HTMLOUT.processHTML(document.getElementsByTagName('html')[0].innerHTML);");
                }
            }
        });

        web.setWebChromeClient(new WebChromeClient() {
        });

        web.postUrl(postUrl, postDataFull.getBytes());

    }

    /**
     * A null URL, a missing host or a non-https scheme is rejected. The host is lowercased and
     * must equal the accepted domain or end with a dot plus it, so a subdomain passes but a
     * look-alike without the dot does not.
     */
    private static boolean isResultPage(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if (host == null || !"https".equalsIgnoreCase(uri.getScheme())) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        return host.equals("company.example") || host.endsWith(".company.example");
    }

    final class JsBridge {
        @JavascriptInterface
        public void processHTML(String html){
            ResultParser resultParser = new ResultParser(html);
            handler.post(resultParser);
        }
    }

    final class ResultParser implements Runnable{
        private String html;

        public ResultParser(String html){
            this.html = html;
        }

        public void run(){

            WebView web = (WebView) findViewById(R.id.webView);
            // The page may have navigated, or the view may be gone, between the script call and
            // this run, so the check is repeated.
            if (web == null || !isResultPage(web.getUrl())) {
                return;
            }

            try {
                // Takes the text from the first '{' through the first '}'. For example,
                // <body>{"IsSuccess":true}</body> yields {"IsSuccess":true}. A missing brace or
                // nested object throws, and the catch below finishes the activity.
                String tempResult = html.substring(html.indexOf("{"), html.indexOf("}") + 1);
                JSONObject result = new JSONObject(tempResult);
                boolean isSuccess = result.getBoolean("IsSuccess");
                if(isSuccess) {
                    final Activity activity = RegisterCreditCardWebViewActivity.this;

                    activity.getIntent().getExtras().getString("caller");

                    String message = activity.getString(R.string.credit_card_transaction_test);
                    MessageDialog dialog = new MessageDialog(activity);
                    // The dialog cannot be dismissed except by its button, so that button is the
                    // only way to RESULT_OK.
                    dialog.canceledOnTouchOutside = false;
                    dialog.cancelable = false;
                    dialog.setMessages(new String[]{message});
                    dialog.dialogListener = new ConfirmationDialog.DialogListener() {
                        @Override
                        public void onPositiveButtonClicked() {
                            activity.setResult(Activity.RESULT_OK);
                            activity.finish();
                        }
                    };
                    dialog.show();
                } else {
                    // Finishing without setResult leaves the caller with RESULT_CANCELED.
                    finish();
                }
            }catch(Exception ex){
                ex.printStackTrace();
                finish();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Makes the toolbar's up arrow behave like back.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

}
