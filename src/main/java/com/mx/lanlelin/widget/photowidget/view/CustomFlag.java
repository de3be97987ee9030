/*
 * Supplies a color picker flag that shows the selected color as a hex code and a swatch, keeping
 * the text readable when the flag flips.
 */
package com.mx.lanlelin.widget.photowidget.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mx.lanlelin.widget.photowidget.R;
import com.skydoves.colorpickerview.ColorEnvelope;
import com.skydoves.colorpickerview.flag.FlagView;

public class CustomFlag extends FlagView {

    private TextView textView;
    private LinearLayout alphaTileView ;

    public CustomFlag(Context context, int layout) {
        super(context, layout);

        // Both views come from the layout passed to the superclass constructor, so that layout
        // must contain these ids.
        textView = findViewById(R.id.flag_color_code);
        alphaTileView = findViewById(R.id.flag_color_layout);

        }

    @Override
    public void onRefresh(ColorEnvelope colorEnvelope) {
        // An 8-digit hex code carries alpha first; show only the RGB part
        if (colorEnvelope.getHexCode().length() == 8)
            textView.setText("#"+ colorEnvelope.getHexCode().substring(2,8));
        else
        textView.setText("#"+ colorEnvelope.getHexCode());
        // The swatch uses the full color, alpha included, while the text above leaves alpha out.
        this.alphaTileView.setBackgroundColor(colorEnvelope.getColor());
    }

    @Override
    public void onFlipped(Boolean isFlipped) {
        // Rotating the text 180 degrees counters the flip so the code still reads upright.
        if (isFlipped) {
            textView.setRotation(180);
        } else {
            textView.setRotation(0);
        }
    }

}
