// Stand-in for the support library's ViewPropertyAnimatorCompat (obfuscated members), over the framework ViewPropertyAnimator.
package android.support.v4.view;

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;

public class ViewPropertyAnimatorCompat {
    private final ViewPropertyAnimator animator;

    ViewPropertyAnimatorCompat(View view) {
        animator = view.animate();
    }

    /** setDuration */
    public ViewPropertyAnimatorCompat a(long ms) {
        animator.setDuration(ms);
        return this;
    }

    /** setStartDelay */
    public ViewPropertyAnimatorCompat b(long ms) {
        animator.setStartDelay(ms);
        return this;
    }

    /** translationY */
    public ViewPropertyAnimatorCompat c(float value) {
        animator.translationY(value);
        return this;
    }

    /** alpha */
    public ViewPropertyAnimatorCompat a(float value) {
        animator.alpha(value);
        return this;
    }

    /** scaleX */
    public ViewPropertyAnimatorCompat d(float value) {
        animator.scaleX(value);
        return this;
    }

    /** scaleY */
    public ViewPropertyAnimatorCompat e(float value) {
        animator.scaleY(value);
        return this;
    }

    public ViewPropertyAnimatorCompat a(Interpolator interpolator) {
        animator.setInterpolator(interpolator);
        return this;
    }

    /** start */
    public void c() {
        animator.start();
    }
}
