// Stand-in for the consent dialog library's location check modes (not served), under the short name the
// app uses. The stand-in does no location look-up: every mode asks where no answer is stored.
package com.michaelflisar.gdprdialog;

public enum l_2 {
    a, b, c, d, e, f, g, h
}
