/*
 * Preference row that shows the current theme primary or accent color in a CircularView; a tap
 * opens the Colorful color dialog and applies the chosen color. The primaryPicker and
 * secondaryPicker XML attributes choose which color it edits, and primary wins if both are true.
 * With neither set, the row shows no color, and a choice changes no theme color but still reaches
 * the change listener.
 */
package org.VALNEVO.tweetcomb.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;

import org.VALNEVO.tweetcomb.R;
import org.polaric.colorful.Colorful;

public class ColorPickerPreference  extends Preference
                                    implements org.polaric.colorful.ColorPickerDialog.OnColorSelectedListener
{
    /**
     * Read once in the constructor, these decide both what onBindView shows and what
     * onColorSelected changes.
     */
    private boolean     primaryPicker;
    private boolean     accentPicker;

    public ColorPickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWidgetLayoutResource(R.layout.preference_colorpicker);

        // Recycling in finally frees the array even if a read throws.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.colorpicker);
        try {
            primaryPicker = a.getBoolean(R.styleable.colorpicker_primaryPicker, false);
            accentPicker = a.getBoolean(R.styleable.colorpicker_secondaryPicker, false);
        } finally {
            a.recycle();
        }
    }

    @Override
    protected void  onClick() {
        super.onClick();
        org.polaric.colorful.ColorPickerDialog dialog = new org.polaric.colorful.ColorPickerDialog(getContext());

        dialog.setOnColorSelectedListener(this);
        dialog.show();
    }

    @Override
    protected void  onBindView(View view) {
        super.onBindView(view);

        if (primaryPicker) {
            // The widget layout set in the constructor must contain a CircularView with this id.
            CircularView circularView = (CircularView) view.findViewById(R.id.color_indicator);

            circularView.setColor(getContext().getResources().getColor(Colorful.getThemeDelegate().getPrimaryColor().getColorRes()));
        } else if (accentPicker) {
            CircularView circularView = (CircularView) view.findViewById(R.id.color_indicator);

            circularView.setColor(getContext().getResources().getColor(Colorful.getThemeDelegate().getAccentColor().getColorRes()));
        }
    }

    @Override
    public void     onColorSelected(Colorful.ThemeColor color) {
        if (primaryPicker) {
            Colorful.config(getContext()).primaryColor(color).apply();
        } else if (accentPicker) {
            Colorful.config(getContext()).accentColor(color).apply();
        }
        // The listener gets the ThemeColor itself as the new value, and its return value is
        // ignored.
        if (getOnPreferenceChangeListener() != null) {
            getOnPreferenceChangeListener().onPreferenceChange(this, color);
        }
    }
}
