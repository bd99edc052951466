/*
 * Reads the EditText's integer, adds the configured step, clamps the sum and writes it back as
 * text. A negative step therefore makes a decrement button.
 */
package com.talderex.isometricviewer.engine;

import android.view.View;
import android.widget.EditText;

import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

// Step button for a number input: adds the step and keeps the value within 1..max.

public final class StepperClickListener implements View.OnClickListener {
    public final EditText editText;
    public final int step;
    public final int max;

    public StepperClickListener(EditText editText, int step, int max) {
        this.editText = editText;
        this.step = step;
        this.max = max;
    }

    @Override
    public final void onClick(View view) {
        EditText editText = this.editText;
        Integer current = StringsKt.toIntOrNull(editText.getText().toString());
        // Empty or non-numeric text counts as 1. With max 64, "3" and step -5 give 1, and "62" and
        // step 5 give 64. coerceIn throws IllegalArgumentException if max is below 1.
        int newValue = RangesKt.coerceIn((current != null ? current.intValue() : 1) + this.step, 1, this.max);
        editText.setText(String.valueOf(newValue));
    }
}
