package com.garvalix.model;

import java.io.Serializable;

/** The user's local currency and its rate to US dollars. */
public class ForexPrice implements Serializable {

    private String currencyCodes;
    /**
     * Both fields stay null on a bare new ForexPrice(), which is what
     * DetailedArticleActivityPurchaseData returns when the fetch fails.
     */
    private String forexDcr;

    public String getCurrencyCodes() {
        return currencyCodes;
    }

    public String getForexDcr() {
        return forexDcr;
    }
}
