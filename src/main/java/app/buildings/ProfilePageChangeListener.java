/*
 * Reacts only to page selection; the two scroll callbacks are deliberately empty.
 */
package app.buildings;

import androidx.viewpager.widget.ViewPager;

/**
 * Tracks the selected profile page and logs which section was opened.
 */
public final class ProfilePageChangeListener implements ViewPager.OnPageChangeListener {
    public final AuthorHubFragment host;

    public ProfilePageChangeListener(AuthorHubFragment host) {
        this.host = host;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Clamps to 0..2, so a position of 5 is stored as 2 and logged as buildings.
        host.selectedPage = kotlin.ranges.RangesKt.coerceIn(position, 0, 2);
        // The clamped page is stored before updateFabVisibility runs, so that call sees the new
        // value.
        host.updateFabVisibility();
        int page = host.selectedPage;
        // 0 logs likes, 1 logs following, and 2 logs buildings.
        SocialAnalytics.logSuccessOnce("open_profile_section",
                page != 0 ? page != 1 ? "buildings" : "following" : "likes");
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
