// Stand-in for ButterKnife's Unbinder: what bind returns; each *_ViewBinding class implements unbind.
package butterknife;

public interface Unbinder {
    void unbind();
}
