// Stand-in for Colorful's ColorPickerDialog (obfuscated b_2): a grid of the theme colours; a tap reports the colour and closes.
package org.polaric.colorful;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.GridLayout;

public class b_2 extends Dialog {
    public interface a_2 {
        void a(c_2.d_2 color);
    }

    private a_2 listener;

    public b_2(Context context) {
        super(context);
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(3);
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        for (c_2.d_2 color : c_2.d_2.values()) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(context.getResources().getColor(color.a()));
            View swatch = new View(context);
            swatch.setBackground(dot);
            swatch.setOnClickListener(v -> {
                if (listener != null) listener.a(color);
                dismiss();
            });
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            lp.width = lp.height = size;
            lp.setMargins(size / 4, size / 4, size / 4, size / 4);
            grid.addView(swatch, lp);
        }
        setContentView(grid);
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }
}
