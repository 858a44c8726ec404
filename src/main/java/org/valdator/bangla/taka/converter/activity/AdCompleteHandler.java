/*
 * Ad-show callback that, once an ad finishes showing, logs the event and passes its stored
 * ConverterActivity to ConverterActivity.showBindingContent.
 */
package org.valdator.bangla.taka.converter.activity;

import ads.AdShowCallback;
import logging.Logger;

public final class AdCompleteHandler implements AdShowCallback {

    final ConverterActivity activity;

    AdCompleteHandler(ConverterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShowAdComplete() {

        Logger.log("onShowAdComplete");
        ConverterActivity.showBindingContent(activity);
    }
}
