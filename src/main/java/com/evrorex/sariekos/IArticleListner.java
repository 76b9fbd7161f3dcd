package com.evrorex.sariekos;

/** What an article page tells the article reader. */
public interface IArticleListner {
    void onMenuClicked();

    void childPoition(int position, int childPoition);

    /** type: 1 Facebook, 2 Twitter, 3 WhatsApp, 4 e-mail, 5 more. */
    void onShareTapped(int type);

    /**
     * ArticlePage passes "1" here, as a string, for its subscribe button.
     */
    void onPaymentClicked(String isPaymentThroughGoogle);

    void onShowProgress(boolean show);

    void onLoadCompleted();
}
