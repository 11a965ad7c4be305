package com.galdetro.englishdictionaryoffline;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

/**
 * Passes the entry to the page's show_trans function once loaded, and sends browse links back into
 * ShowTrans.
 */
class ShowTransWebViewClient extends WebViewClient {
    final ShowTrans trans;
    final String[] params;
    final String wordText;
    final String wordId;
 ShowTransWebViewClient(ShowTrans trans, String[] params, String wordText, String wordId) {
        this.trans = trans;
        this.params = params;
        this.wordText = wordText;
        this.wordId = wordId;
    }

        @Override
        public void onPageFinished(WebView view, String url)
        {
            // The values are passed as quoted, escaped string literals in the order word, meaning,
            // params[0], audio URL, word text, word id. show_trans must take them in that order.
            trans.webView.loadUrl("javascript:show_trans(" + JSONObject.quote(trans.word) + ", " + JSONObject.quote(trans.meaning) + ", " + JSONObject.quote(params[0]) + ", " + JSONObject.quote(trans.audioUrl) + ", " + JSONObject.quote(wordText) + ", " + JSONObject.quote(wordId) + ")");
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            if (url.contains("file:///browse/"))
            {
                String[] params = url.split("file:///browse/");
                if(params.length > 1 && !params[1].isEmpty())
                    trans.showTranslation("", params[1]);
            }
            // This returns true for every URL, not just browse links, so the WebView never follows
            // any link itself.
            return true; //then it is not handled by default action
        }

}
