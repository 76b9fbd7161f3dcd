/*
 * Callbacks for an image tap or share at a position, and paging forward.
 */
package com.evrorex.sariekos;

public interface OnViewObserver {
    void imageClick(int position);
    void share(int position);
    void goNextPage();
}
