// Stand-in for the ad network SDK's fullscreen ad callback (not served), under the short names the app
// uses: a clicked, b closed, c failed to load, d failed to show, e loaded, f shown.
package com.velvovik.sdk.screen;

import com.velvovik.sdk.a_2;

public abstract class d_2 {
    public d_2() {
    }

    public d_2(int unused) {
    }

    public void a(a_2 ad) {
    }

    public void b(a_2 ad) {
    }

    public void c(int format, gb.a_2 error) {
    }

    public void d(int format, gb.a_2 error) {
    }

    public void e(a_2 ad) {
    }

    public void f(a_2 ad) {
    }
}
