// Stand-in for the AndRatingBar library (per.wsj.library), not served on Maven Central: only the members this app calls, written from its callers.
package per.wsj.library;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;

/**
 *    desc   : 星级评分控件（系统 RatingBar）
 */
public class AndRatingBar extends AppCompatRatingBar {

    public AndRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
