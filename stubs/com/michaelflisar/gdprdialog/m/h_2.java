// Stand-in for the consent dialog library's preparation result (not served), under the short name the app
// uses: what the check found before the dialog is asked for.
package com.michaelflisar.gdprdialog.m;

import com.michaelflisar.gdprdialog.l_2;

public class h_2 {
    private final l_2 location;

    public h_2(l_2 location) {
        this.location = location;
    }

    /** The location check the dialog is shown for. */
    public l_2 a() {
        return location;
    }
}
