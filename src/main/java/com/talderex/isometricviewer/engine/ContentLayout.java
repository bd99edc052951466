/*
 * Pairs an icon rectangle with a text StaticLayout and the vertical offset at which the text
 * starts. It compares, hashes and prints by those three values.
 */
package com.talderex.isometricviewer.engine;

import android.graphics.RectF;
import android.text.StaticLayout;

import outline.FloatHelpers;

public final class ContentLayout
{
    public final RectF icon;
    public final StaticLayout text;
    public final float textTop;

    public ContentLayout(RectF icon, StaticLayout text, float textTop)
    {
        this.icon = icon;
        this.text = text;
        this.textTop = textTop;
    }

    @Override
    public final boolean equals(Object o)
    {
        if (this != o)
        {
            if (o instanceof ContentLayout)
            {
                ContentLayout other = (ContentLayout) o;
                // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f,
                // unlike ==.
                if (icon.equals(other.icon) && text.equals(other.text)
                        && Float.compare(textTop, other.textTop) == 0)
                {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode()
    {
        // Uses the usual 31-multiplier combination (icon*31 + text)*31 + textTop, where each term
        // is that field's own hashCode.
        int hash = icon.hashCode() * 31;
        int withText = (text.hashCode() + hash) * 31;
        return Float.hashCode(textTop) + withText;
    }

    @Override
    public final String toString()
    {
        return FloatHelpers.finish(new StringBuilder("ContentLayout(icon=")
                .append(icon).append(", text=").append(text)
                .append(", textTop="), textTop, ")");
    }
}
