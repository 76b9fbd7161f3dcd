/*
 * Hooks a TextView's touch stream. Every event other than a finger lift gets the base link
 * handling. On a lift, the touched character is found and the first clickable span over it decides
 * what the listener hears. The lift is always consumed and never passed to the base class, so a
 * span's own click action does not run from here.
 */
package com.evrorex.googleinapp.billing;

import android.content.Context;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/** Reports a tap on a link of a TextView (its visible text and kind) instead of opening it. */
public class TextViewClickMovement extends LinkMovementMethod {

    public enum LinkType {
        PHONE, WEB_URL, EMAIL_ADDRESS, NONE
    }

    public interface OnTextViewClickMovementListener {
        void onLinkClicked(String linkText, LinkType linkType);

        void onLongClick(String text);
    }

    private final OnTextViewClickMovementListener listener;

    public TextViewClickMovement(OnTextViewClickMovementListener listener, Context context) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        // Down, move and cancel events keep the base LinkMovementMethod behaviour; only the lift
        // is handled below.
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(widget, buffer, event);
        }
        // Touch coordinates are relative to the view; removing the padding and adding the scroll
        // gives a point in the layout's space, e.g. x 120 with 20 padding and 30 scroll gives 130.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        int line = widget.getLayout().getLineForVertical(y);
        int offset = widget.getLayout().getOffsetForHorizontal(line, x);
        ClickableSpan[] spans = buffer.getSpans(offset, offset, ClickableSpan.class);
        // A tap off any link still reaches the listener, with empty text and NONE, and is
        // consumed.
        if (spans.length == 0) {
            listener.onLinkClicked("", LinkType.NONE);
            return true;
        }
        String text = buffer.subSequence(buffer.getSpanStart(spans[0]), buffer.getSpanEnd(spans[0])).toString();
        String url = spans[0] instanceof URLSpan ? ((URLSpan) spans[0]).getURL() : "";
        // The kind comes from the URL prefix: "mailto:" gives EMAIL_ADDRESS, "tel:" PHONE, any
        // other non-empty URL WEB_URL, and a span that is not a URLSpan gives NONE.
        LinkType type = url.startsWith("mailto:") ? LinkType.EMAIL_ADDRESS
                : url.startsWith("tel:") ? LinkType.PHONE : url.isEmpty() ? LinkType.NONE : LinkType.WEB_URL;
        listener.onLinkClicked(text, type);
        return true;
    }
}
