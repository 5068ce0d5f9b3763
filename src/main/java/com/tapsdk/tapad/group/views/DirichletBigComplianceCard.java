/*
 * Card view that inflates its layout into itself when constructed and keeps two child views found
 * by id: an interaction icon and an interaction view. Callers reach them through the getters to
 * drive download state or text.
 */
package com.tapsdk.tapad.group.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import resources.R;

public class DirichletBigComplianceCard extends FrameLayout {
    public DirichletInteractionIcon interactionIcon;
    public DirichletInteractionView interactionView;

    public DirichletBigComplianceCard(@NonNull Context context) {
        super(context);
        inflateLayout(context);
    }

    public DirichletBigComplianceCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public DirichletBigComplianceCard(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    public DirichletBigComplianceCard(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inflateLayout(context);
    }

    /**
     * Passing true to inflate makes the inflated layout a child of this card. The two lookups run
     * once, so the getters return the cached views; a lookup whose id is absent leaves its field
     * null.
     */
    public final void inflateLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.dirichlet_big_compliance_card, this, true);
        interactionIcon = findViewById(R.id.dirichlet_card_icon);
        interactionView = findViewById(R.id.dirichlet_card_interaction);
    }

    /**
     * Returns the view cached during inflation; it is null if the layout has no view with that id.
     */
    public DirichletInteractionIcon getInteractionIcon() {
        return interactionIcon;
    }

    public DirichletInteractionView getInteractionView() {
        return interactionView;
    }
}
