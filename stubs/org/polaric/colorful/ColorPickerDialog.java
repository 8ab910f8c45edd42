// Stand-in for Colorful's ColorPickerDialog: a grid of the theme colours; a tap reports the colour and closes.
package org.polaric.colorful;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.GridLayout;

public class ColorPickerDialog extends Dialog {
    public interface OnColorSelectedListener {
        void onColorSelected(Colorful.ThemeColor color);
    }

    private OnColorSelectedListener listener;

    public ColorPickerDialog(Context context) {
        super(context);
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(3);
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        for (Colorful.ThemeColor color : Colorful.ThemeColor.values()) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(context.getResources().getColor(color.getColorRes()));
            View swatch = new View(context);
            swatch.setBackground(dot);
            swatch.setOnClickListener(v -> {
                if (listener != null) listener.onColorSelected(color);
                dismiss();
            });
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            lp.width = lp.height = size;
            lp.setMargins(size / 4, size / 4, size / 4, size / 4);
            grid.addView(swatch, lp);
        }
        setContentView(grid);
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }
}
