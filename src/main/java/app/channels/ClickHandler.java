/*
 * Handles two kinds of click chosen by kind. Kind 0 comes from a channel card: it finds the row's
 * current position and, for a non-blank stream, records it in MainActivity and starts the stream
 * with autoplay. Any other kind shows a dialog, sets a wait text on the button and posts an
 * UpdateReloadTask on the main thread 1500 ms later.
 */
package app.channels;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.example.livetvpractice.MainActivity;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import z0.w;

public final class ClickHandler implements View.OnClickListener {
    // 0: channel card click; otherwise: update button click
    public final int kind;
    /**
     * Read according to kind: owner is the adapter or dialog card, view the holder or button, data
     * the stream URL or activity; a mismatch fails on the casts.
     */
    public final Object owner;
    public final Object view;
    public final Object data;

    public ClickHandler(Object owner, Object view, Object data, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.view = view;
        this.data = data;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
        case 0: {
            ChannelAdapter adapter = (ChannelAdapter) owner;
            ChannelViewHolder holder = (ChannelViewHolder) view;
            String streamUrl = (String) data;
            ChannelsFragment f = adapter.fragment;

            // Position stays -1, so the click does nothing, unless holder.r and holder.q are set,
            // q has an adapter, D finds the holder and r is that same adapter.
            int position = -1;
            if (holder.r != null && holder.q != null) {
                w adapterForPosition = holder.q.getAdapter();
                if (adapterForPosition != null) {
                    int pos = holder.q.D(holder);
                    if (pos != -1 && holder.r == adapterForPosition) {
                        position = pos;
                    }
                }
            }
            if (position != -1) {
                if (streamUrl == null || streamUrl.trim().isEmpty()) {
                    Toast.makeText(f.f(), "Stream not available", Toast.LENGTH_SHORT).show();
                } else {
                    h.i activity = f.f();
                    if (activity instanceof MainActivity) {
                        // selectedIndex changes only for a non-blank stream and a MainActivity
                        // host.
                        MainActivity.selectedIndex = position;
                        ((MainActivity) activity).loadStreamAutoplay(streamUrl);
                    }
                }
            }
            break;
        }
        default: {
            MaterialCardView dialog = (MaterialCardView) owner;
            MaterialButton button = (MaterialButton) view;
            MainActivity activity = (MainActivity) data;

            dialog.setVisibility(View.VISIBLE);
            button.setText("⏳ Please Wait....");
            new Handler(Looper.getMainLooper()).postDelayed(
                new UpdateReloadTask(activity, dialog, button, 4),
                1500);
            break;
        }
        }
    }
}
