/*
 * Implements the u1_2 interface and adds no members of its own.
 */
package pager;

import androidx.recyclerview.widget.u1_2;

public final class EmptyPagerListener implements u1_2 {
}
