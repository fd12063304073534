/*
 * Binds a list of channel maps to card rows: c inflates a row and wraps its views in a
 * ChannelViewHolder, a reports the list size, and b fills one holder from the map at a position.
 * Binding sets the name, starts a Glide image load of the map's logo entry into the logo view, and
 * wires focus, click and key listeners on the card. The fragment supplies the inflation context,
 * and each click handler reads it back through the adapter to reach the activity.
 */
package app.channels;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.t;

import com.example.livetvpractice.R;

import h2.u_2;

import java.util.ArrayList;
import java.util.HashMap;

import support.Checks;

import z0.q0_2;
import z0.w;

public final class ChannelAdapter extends w {
    /**
     * Read by c for the inflation context through its v field, and by ClickHandler to reach the
     * host activity.
     */
    public final ChannelsFragment fragment;
    /**
     * The constructor keeps the caller's list itself, not a copy, so entries added to it later
     * show up once rows are bound again.
     */
    public final ArrayList<HashMap<String, String>> channels;

    public ChannelAdapter(ChannelsFragment fragment, ArrayList<HashMap<String, String>> channels) {
        this.fragment = fragment;
        this.channels = channels;
    }

    @Override
    public final int a() {
        return channels.size();
    }

    @Override
    public final void b(q0_2 holder, int position) {
        ChannelViewHolder vh = (ChannelViewHolder) holder;
        HashMap<String, String> channel = channels.get(position);
        String name = channel.get("name");
        String stream = channel.get("stream");
        String logo = channel.get("logo");

        // A missing or empty name shows Unknown Channel; stream and logo may stay null and are
        // passed on unchanged.
        vh.nameView.setText((name == null || name.isEmpty()) ? "Unknown Channel" : name);
        Context context = vh.a.getContext();
        t2.f_2.c(context,
                "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        // Builds a Drawable request for the logo string through Glide, scoped to this row's
        // context.
        com.bumptech.glide.p_2 requestManager = com.bumptech.glide.c_2.a(context).h.b(context);
        com.bumptech.glide.n_2 request = (com.bumptech.glide.n_2) new com.bumptech.glide.n_2(requestManager.d,
                requestManager, Drawable.class, requestManager.e).x(logo).j();
        request = (com.bumptech.glide.n_2) request.e();
        ImageView target = vh.logoView;
        t2.n_2.a();
        t2.f_2.b(target);
        p2.a_2 options = request;
        // Scale-type options are applied only when the check on request.d fails and the view has a
        // scale type; each case works on a clone, so request stays unchanged, and for example
        // CENTER_CROP gets h2.n_2.d with h2.h_2 while FIT_XY and CENTER_INSIDE share h2.n_2.c with
        // h2.i.
        if (!p2.a_2.g(request.d, 2048) && target.getScaleType() != null) {
            switch (target.getScaleType()) {
                case CENTER_CROP:
                    options = request.clone().h(h2.n_2.d, new h2.h_2());
                    break;
                case FIT_CENTER:
                case FIT_START:
                case FIT_END:
                    options = request.clone().h(h2.n_2.b, new u_2());
                    options.s = true;
                    break;
                case CENTER_INSIDE:
                    options = request.clone().h(h2.n_2.c, new h2.i());
                    options.s = true;
                    break;
                case FIT_XY:
                    options = request.clone().h(h2.n_2.c, new h2.i());
                    options.s = true;
                    break;
                default:
                    break;
            }
        }
        // The target's second argument follows the transcode class: Bitmap gives 0 and any
        // Drawable subtype gives 1; any other class is reported and the method returns before the
        // load and before the card listeners are set.
        Class transcodeClass = request.w;
        q2.a_2 t;
        if (Bitmap.class.equals(transcodeClass)) {
            t = new q2.a_2(target, 0);
        } else if (Drawable.class.isAssignableFrom(transcodeClass)) {
            t = new q2.a_2(target, 1);
        } else {
            Checks.failUnhandled(transcodeClass, ", try .as*(Class).transcode(ResourceTranscoder)", "Unhandled class: ");
            return;
        }
        // Starts the load into the logo view with the chosen options, which may be the clone from
        // the switch rather than request.
        request.w(t, options);

        // Focusable but not in touch mode, so key navigation moves focus onto the card while a
        // touch goes straight to the click.
        vh.cardView.setFocusable(true);
        vh.cardView.setClickable(true);
        vh.cardView.setFocusableInTouchMode(false);
        vh.cardView.setOnFocusChangeListener(new FocusScaleListener());
        // Each bind creates fresh listeners; the click handler carries this row's stream and works
        // out the position when clicked, not now.
        vh.cardView.setOnClickListener(new ClickHandler(this, vh, stream, 0));
        vh.cardView.setOnKeyListener(new KeyNavListener());
    }

    /**
     * Inflates channel_item without attaching it to parent, using the fragment host's f field as
     * context, then fills the holder's three views by id.
     */
    @Override
    public final q0_2 c(ViewGroup parent) {
        t host = fragment.v;
        View view = LayoutInflater.from(host == null ? null : host.f)
                .inflate(R.layout.channel_item, parent, false);
        ChannelViewHolder holder = new ChannelViewHolder(view);
        holder.cardView = view.findViewById(R.id.tvCardView);
        holder.logoView = view.findViewById(R.id.tvLogo);
        holder.nameView = view.findViewById(R.id.tvName);
        return holder;
    }
}
