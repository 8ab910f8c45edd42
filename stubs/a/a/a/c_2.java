// Stand-in for Badger (obfuscated c_2): layers a badge over a menu item's icon, reusing the badge already there.
package a.a.a;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.MenuItem;

public class c_2 {
    public static d_2 a(MenuItem item, d_2.a_2 factory) {
        Drawable icon = item.getIcon();
        if (icon instanceof LayerDrawable) {
            LayerDrawable layers = (LayerDrawable) icon;
            Drawable top = layers.getDrawable(layers.getNumberOfLayers() - 1);
            if (top instanceof d_2) return (d_2) top;
        }
        d_2 badge = new d_2(factory);
        item.setIcon(new LayerDrawable(new Drawable[]{icon != null ? icon : new ColorDrawable(0), badge}));
        return badge;
    }
}
