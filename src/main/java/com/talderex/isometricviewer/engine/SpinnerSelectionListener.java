/*
 * Spinner selection listener that runs onSelected for every item selection, whichever item was
 * picked; clearing the selection does nothing.
 */
package com.talderex.isometricviewer.engine;

import android.view.View;
import android.widget.AdapterView;

import kotlin.jvm.functions.Function0;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final Function0 onSelected;

    public SpinnerSelectionListener(Function0 onSelected) {
        this.onSelected = onSelected;
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        onSelected.invoke();
    }

    @Override
    public void onNothingSelected(AdapterView parent) {
    }
}
