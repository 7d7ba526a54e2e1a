/*
 * A TextView that tightens the line spacing and trims the measured height for a few fixed text
 * sizes.
 */
package gedi;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.TextView;

public class LineSpacingTextView extends TextView {
    public LineSpacingTextView(Context context) {
        super(context);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        float textSize = getTextSize();
        // 根据字体大小设置行间距
        int lineSpacingExtra = 0;
        // getTextSize is in pixels and is compared exactly, so only 16, 24, 32 or 48 px get an
        // extra of 2, 4, 6 or 8. Any other size leaves spacing and height unchanged.
        if (textSize == 16) {
            lineSpacingExtra = 2;
        } else if (textSize == 24) {
            lineSpacingExtra = 4;
        }else if (textSize == 32) {
            lineSpacingExtra = 6;
        }else if (textSize == 48) {
            lineSpacingExtra = 8;
        }
        setLineSpacing(-lineSpacingExtra, 1f);
        // Line spacing shrinks by the same amount as the measured height: at 24 px, lines move 4
        // px closer and the view is 4 px shorter.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight() - lineSpacingExtra );
    }
}
