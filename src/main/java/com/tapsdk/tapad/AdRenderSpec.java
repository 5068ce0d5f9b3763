/*
 * Holds the fixed settings for rendering one ad template: template id, style code, layout, font,
 * icon and close styles, primary and per-item styles, grid size, ratio and an optional fallback
 * item. Every field is final and is set once by the constructor, and the getters only return them.
 * createContent passes this object to a new AdRenderContent, which builds what the host and layer
 * display.
 */
package com.tapsdk.tapad;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public final class AdRenderSpec implements RenderModel {
    public final FontSpec fontSpec;
    public final StyleSpec iconStyle;
    public final StyleSpec closeStyle;
    public final LayoutSpec layoutSpec;
    public final StyleItem primaryStyle;
    public final int rowCount;
    public final String templateId;
    /**
     * This is the list the constructor receives, not a copy, so later changes the caller makes to
     * that list show through here and through getItems.
     */
    public final List<StyleItem> items;
    public final float ratio;
    public final int style;
    public final int columnCount;

    /**
     * May be null, so callers of getFallbackItem must check it before use.
     */
    @Nullable
    public final StyleItem fallbackItem;

    public AdRenderSpec(String templateId, int style, LayoutSpec layoutSpec, FontSpec fontSpec, StyleSpec iconStyle, StyleSpec closeStyle, StyleItem primaryStyle, int columnCount, int rowCount, float ratio, ArrayList items, @Nullable StyleItem fallbackItem) {
        this.templateId = templateId;
        this.style = style;
        this.layoutSpec = layoutSpec;
        this.fontSpec = fontSpec;
        this.iconStyle = iconStyle;
        this.closeStyle = closeStyle;
        this.primaryStyle = primaryStyle;
        this.columnCount = columnCount;
        this.rowCount = rowCount;
        this.ratio = ratio;
        this.items = items;
        this.fallbackItem = fallbackItem;
    }

    @Nullable
    public final StyleItem getFallbackItem() {
        return this.fallbackItem;
    }

    @Override
    public final RenderContent createContent(RenderHost host, RenderLayer layer) {
        // Each call builds a new content object that shares this spec, so one spec can back
        // several renderings.
        return new AdRenderContent(host, layer, this);
    }

    public final StyleSpec getCloseStyle() {
        return this.closeStyle;
    }

    public final LayoutSpec getLayoutSpec() {
        return this.layoutSpec;
    }

    public final int getStyle() {
        return this.style;
    }

    public final int getRowCount() {
        return this.rowCount;
    }

    public final List<StyleItem> getItems() {
        return this.items;
    }

    public final float getRatio() {
        return this.ratio;
    }

    public final String getTemplateId() {
        return this.templateId;
    }

    public final FontSpec getFontSpec() {
        return this.fontSpec;
    }

    public final StyleSpec getIconStyle() {
        return this.iconStyle;
    }

    public final int getColumnCount() {
        return this.columnCount;
    }

    public final StyleItem getPrimaryStyle() {
        return this.primaryStyle;
    }
}
