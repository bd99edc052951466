/*
 * A TableLayout whose rows hold radio buttons that act as one single-choice group across all rows.
 * Each added row gets this view as the click listener of its RadioButton children. onClick
 * unchecks the previous button, checks the new one and reports its category, which categoryOf
 * derives from the button id.
 */
package com.talderex.buildingsformcpe.online;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TableLayout;
import android.widget.TableRow;

import androidx.annotation.Nullable;

import com.talderex.buildingsformcpe.R;

public class RadioButtonWithTableLayout extends TableLayout implements View.OnClickListener {

    /**
     * The one checked button, or null before any click; getCheckedCategory reads it.
     */
    private RadioButton checkedButton;

    @Nullable
    private CategoryClickListener clickListener;

    public RadioButtonWithTableLayout(Context context)
    {
        super(context);
    }

    public RadioButtonWithTableLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
        // Every direct child must be a TableRow, or this cast throws; only RadioButtons already in
        // the row when it is added get the listener.
        TableRow tr = (TableRow) child;
        this.setChildrenOnClickListener(tr);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        TableRow tr = (TableRow) child;
        this.setChildrenOnClickListener(tr);
    }

    private void setChildrenOnClickListener(TableRow tr) {
        final int c = tr.getChildCount();
        for (int i = 0; i < c; i++) {
            final View view = tr.getChildAt(i);
            if (view instanceof RadioButton) {
                view.setOnClickListener(this);
            }
        }
    }

    public String getCheckedCategory()
    {
        // With nothing checked, or a checked button whose id categoryOf doesn't list, the result
        // is unsorted.
        return checkedButton != null ? categoryOf(checkedButton.getId()) : "unsorted";
    }

    /** Checks the button of the given category as a click on it does (ClickRouter kind 19). */
    public void selectCategory(String category)
    {
        // Stops at the first match and goes through onClick, so the listener fires too; an unknown
        // category changes nothing, and because unlisted ids map to unsorted, asking for unsorted
        // picks the first such button.
        for (int r = 0; r < getChildCount(); r++)
        {
            TableRow tr = (TableRow) getChildAt(r);
            for (int i = 0; i < tr.getChildCount(); i++)
            {
                View view = tr.getChildAt(i);
                if (view instanceof RadioButton && categoryOf(view.getId()).equals(category))
                {
                    onClick(view);
                    return;
                }
            }
        }
    }

    private static String categoryOf(int buttonId)
    {
        {
            // Thirteen button ids map to fixed category names; any other id falls through to
            // unsorted.
            switch (buttonId)
            {
                case R.id.l3:
                    return "builds";
                case R.id.G3:
                    return "castle";
                case R.id.Z3:
                    return "city";
                case R.id.I4:
                    return "creation";
                case R.id.P7:
                    return "games";
                case R.id.o8:
                    return "house";
                case R.id.H9:
                    return "mansion";
                case R.id.Bb:
                    return "other";
                case R.id.Zb:
                    return "pixelart";
                case R.id.rc:
                    return "redstone";
                case R.id.xd:
                    return "ship";
                case R.id.Od:
                    return "skyscraper";
                case R.id.we:
                    return "statue";
            }
        }

        return "unsorted";
    }

    @Override
    public void onClick(View v)
    {
        // The cast holds because only RadioButtons are registered as click sources and
        // selectCategory only passes RadioButtons.
        RadioButton rb = (RadioButton) v;

        if (checkedButton != null)
        {
            // Unchecking the previous button by hand is what keeps exactly one button checked
            // across separate rows.
            checkedButton.setChecked(false);
        }

        rb.setChecked(true);
        checkedButton = rb;

        if (clickListener != null)
        {
            clickListener.clicked(getCheckedCategory());
        }
    }

    public interface CategoryClickListener
    {
        void clicked(String category);
    }

    public void setClicker(@Nullable CategoryClickListener clicker)
    {
        this.clickListener = clicker;
    }
}
