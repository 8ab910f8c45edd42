// Stand-in for ButterKnife's Unbinder: what bind returns; the *_ViewBinding classes override unbind.
package butterknife;

public interface Unbinder {
    default void unbind() {
    }
}
