/*
 * Holds the six ids for the forward, back, left, right, up and down controls as an immutable
 * value. Equality, hashing and printing each cover every id in that order.
 */
package com.talderex.isometricviewer.engine;

import hashing.HashUtil;

/** View ids of the flying-mode movement controls. */
public final class FlyingControlIds
{
    public final int forward;
    public final int back;
    public final int left;
    public final int right;
    public final int up;
    public final int down;

    public FlyingControlIds(int forward, int back, int left, int right, int up,
            int down)
    {
        this.forward = forward;
        this.back = back;
        this.left = left;
        this.right = right;
        this.up = up;
        this.down = down;
    }

    @Override
    public final boolean equals(Object o)
    {
        // Checks identity first, then the type, then compares each id in field order and returns
        // false at the first mismatch.
        if (this == o)
        {
            return true;
        }
        if (!(o instanceof FlyingControlIds))
        {
            return false;
        }
        FlyingControlIds other = (FlyingControlIds) o;
        if (forward != other.forward)
        {
            return false;
        }
        if (back != other.back)
        {
            return false;
        }
        if (left != other.left)
        {
            return false;
        }
        if (right != other.right)
        {
            return false;
        }
        if (up != other.up)
        {
            return false;
        }
        return down == other.down;
    }

    @Override
    public final int hashCode()
    {
        // Starts from forward*31 (forward 7 gives 217). It then folds back, left, right and up in
        // through HashUtil.combine with multiplier 31, and adds down's own value last.
        int hash = Integer.hashCode(forward) * 31;
        int withBack = HashUtil.combine(back, hash, 31);
        int withLeft = HashUtil.combine(left, withBack, 31);
        int withRight = HashUtil.combine(right, withLeft, 31);
        int withUp = HashUtil.combine(up, withRight, 31);
        return Integer.hashCode(down) + withUp;
    }

    @Override
    public final String toString()
    {
        return "FlyingControlIds(forward=" + forward + ", back=" + back + ", left=" + left + ", right=" + right
                + ", up=" + up + ", down=" + down + ")";
    }
}
