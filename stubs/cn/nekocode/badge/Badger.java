// Stand-in for Badger: layers a badge over a menu item's icon, reusing the badge already there.
package cn.nekocode.badge;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.MenuItem;

public class Badger {
    public static CountBadge sett(MenuItem item, CountBadge.Factory factory) {
        Drawable icon = item.getIcon();
        if (icon instanceof LayerDrawable) {
            LayerDrawable layers = (LayerDrawable) icon;
            Drawable top = layers.getDrawable(layers.getNumberOfLayers() - 1);
            if (top instanceof CountBadge) return (CountBadge) top;
        }
        CountBadge badge = new CountBadge(factory);
        item.setIcon(new LayerDrawable(new Drawable[]{icon != null ? icon : new ColorDrawable(0), badge}));
        return badge;
    }
}
