/*
 * No-op page callbacks, so subclasses override only the events they need.
 */
package pager;

public abstract class PageChangeListener {

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
    }

    public void onPageScrollStateChanged(int state) {
    }

}
