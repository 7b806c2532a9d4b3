// Stand-in for the maker's SDK progress bar (stark.common.basic.view.StkProgressBar): a SeekBar
// whose dragging can be turned off with setTouch(false).
package stark.common.basic.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class StkProgressBar extends SeekBar {

    private boolean mTouch = true;

    public StkProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Whether the user can drag the bar.
     */
    public void setTouch(boolean touch) {
        mTouch = touch;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mTouch && super.onTouchEvent(event);
    }
}
