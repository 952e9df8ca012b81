// Stand-in for SimpleRatingBar's ScaleRatingBar (not served here): the BaseRatingBar stand-in
// without the scaling animation on the stars.
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

public class ScaleRatingBar extends BaseRatingBar {

    public ScaleRatingBar(Context context) {
        super(context);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
