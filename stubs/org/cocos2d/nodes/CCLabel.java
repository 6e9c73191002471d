// Stand-in for the cocos2d-android engine, which no registry serves: only what the game calls.
package org.cocos2d.nodes;

import android.graphics.Paint;
import android.graphics.Typeface;

/** A line of text in a font read from the assets; its content size is the text's measure. */
public class CCLabel extends CCSprite {
    private final Paint paint = new Paint();
    private String string;

    private CCLabel() {
    }

    /** A missing font file fails, as it would on a phone. */
    public static CCLabel makeLabel(String string, String fontName, float fontSize) {
        CCLabel label = new CCLabel();
        label.paint.setTypeface(Typeface.createFromAsset(CCDirector.theApp.getAssets(), fontName));
        label.paint.setTextSize(fontSize);
        label.setString(string);
        return label;
    }

    public String getString() {
        return string;
    }

    public void setString(String string) {
        this.string = string;
        Paint.FontMetrics m = paint.getFontMetrics();
        setContentSize(paint.measureText(string), Math.max(m.descent - m.ascent, paint.getTextSize()));
    }
}
