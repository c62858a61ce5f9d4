// Stand-in for Twitter Kit's tweet composer (com.twitter.sdk.android.tweetcomposer, served by no
// registry): show() hands the text, link and image to the Twitter app as Android's share intent
// (ACTION_SEND); without the app it opens the web composer with the text and link in a browser.
package com.twitter.sdk.android.tweetcomposer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.net.URL;

public class TweetComposer {
    private static final String TWITTER_APP = "com.twitter.android";

    public static class Builder {
        private final Context context;
        private String text = "";
        private URL url;
        private Uri image;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder text(String text) {
            this.text = text == null ? "" : text;
            return this;
        }

        public Builder url(URL url) {
            this.url = url;
            return this;
        }

        public Builder image(Uri image) {
            this.image = image;
            return this;
        }

        public void show() {
            String tweet = url == null ? text : text + " " + url;
            Intent intent = new Intent(Intent.ACTION_SEND).setPackage(TWITTER_APP)
                    .putExtra(Intent.EXTRA_TEXT, tweet);
            if (image != null) {
                intent.setType("image/*").putExtra(Intent.EXTRA_STREAM, image);
            } else {
                intent.setType("text/plain");
            }
            if (intent.resolveActivity(context.getPackageManager()) == null) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/intent/tweet").buildUpon()
                        .appendQueryParameter("text", text)
                        .appendQueryParameter("url", url == null ? "" : url.toString()).build());
            }
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
