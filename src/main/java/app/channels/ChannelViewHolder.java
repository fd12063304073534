/*
 * Holds the card, logo and name views of one channel row; ChannelAdapter.c fills these fields and
 * b reads them.
 */
package app.channels;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import z0.q0_2;

public final class ChannelViewHolder extends q0_2 {
    public MaterialCardView cardView;
    public ImageView logoView;
    public TextView nameView;

    public ChannelViewHolder(View itemView) {
        super(itemView);
    }
}
