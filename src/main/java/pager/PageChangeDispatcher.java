/*
 * Forwards page-change callbacks in one of three modes chosen at construction. Mode 2, built by
 * the no-argument constructor, fans every callback out to a list of listeners and reports a change
 * to that list during dispatch as a failure. Modes 0 and 1 act on a PatternHolder: mode 0 tracks
 * the selected page for accessibility and reacts to state 0, and mode 1 moves focus into the inner
 * recycler view on selection. Callbacks a mode does not handle fall back to the no-op base class.
 */
package pager;

import dispatch.DeviceUtils;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Iterator;

public final class PageChangeDispatcher extends PageChangeListener {
    /**
     * Either a PatternHolder or an ArrayList of PageChangeListener, depending on mode.
     */
    public final Object target;
    public final int mode;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        switch (this.mode) {
            case 2: {
                try {
                    final Iterator iterator = ((ArrayList) this.target).iterator();
                    while (iterator.hasNext()) {
                        PageChangeListener l = (PageChangeListener) iterator.next();
                        l.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    }
                } catch (ConcurrentModificationException exception) {
                    DeviceUtils.fail("Adding and removing callbacks during dispatch to callbacks is not supported"
                            , exception);
                }

                return;
            }
        }

        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (this.mode) {
            case 0: {
                // Only state 0 triggers onScrollIdle; other states are ignored.
                if (state == 0) {
                    ((PatternHolder) this.target).onScrollIdle();
                }

                return;
            }
            case 2: {
                try {
                    final Iterator e = ((ArrayList) this.target).iterator();

                    while (e.hasNext()) {
                        PageChangeListener l = (PageChangeListener) e.next();
                        l.onPageScrollStateChanged(state);
                    }
                } catch (ConcurrentModificationException exception) {
                    DeviceUtils.fail("Adding and removing callbacks during dispatch to callbacks is not supported"
                            , exception);
                }

                return;
            }
        }

        super.onPageScrollStateChanged(state);
    }

    @Override
    public final void onPageSelected(int position) {
        switch (this.mode) {
            case 0: {
                final PatternHolder ex = (PatternHolder) this.target;
                // The accessibility update runs only when the page actually changes, so
                // reselecting the same page does nothing.
                if (ex.currentPage != position) {
                    ex.currentPage = position;
                    ex.handler.updatePageAccessibility();
                }

                return;
            }
            case 1: {
                final PatternHolder e = (PatternHolder) this.target;
                // If the pager still has focus after clearFocus, focus is requested on its
                // recycler view with direction 2 (FOCUS_FORWARD).
                e.clearFocus();
                if (e.hasFocus()) {
                    e.recyclerView.requestFocus(2);
                }

                return;
            }
        }

        // Any mode other than 0 or 1 treats target as the listener list.
        try {
            final Iterator iterator = ((ArrayList) this.target).iterator();

            while (iterator.hasNext()) {
                PageChangeListener l = (PageChangeListener) iterator.next();
                l.onPageSelected(position);
            }
        } catch (ConcurrentModificationException exception) {
            DeviceUtils.fail("Adding and removing callbacks during dispatch to callbacks is not supported", exception);
        }

    }

    public PageChangeDispatcher(PatternHolder pager, int mode) {
        super();
        this.mode = mode;
        this.target = pager;
    }

    /**
     * Capacity 3 is only the initial size; the list grows as needed.
     */
    public PageChangeDispatcher() {
        this.mode = 2;
        this.target = (Object) (new ArrayList(3));
    }
}
