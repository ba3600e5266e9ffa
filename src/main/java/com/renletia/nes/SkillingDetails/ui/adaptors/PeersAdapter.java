/*
 * Binds each peer map to a row: a name is built from the first and last name entries, and a round
 * photo is loaded with Picasso. Both names use the reviewer keys of SkillingHome. Rows are
 * recycled, so every bind sets both the name and the image.
 */
package com.renletia.nes.SkillingDetails.ui.adaptors;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renletia.nes.R;
import com.renletia.nes.SkillingDetails.data.SkillingHome;
import com.renletia.nes.utility.CircleTransform;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Program details: the peers of the program, each with photo and name. A name part that is
 * missing arrives as its key name ("firstName", "lastName") and is left out, as for the coach.
 */
public class PeersAdapter extends RecyclerView.Adapter<PeersAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<HashMap<String, String>> peers;

    public PeersAdapter(Context context, ArrayList<HashMap<String, String>> peers) {
        this.mContext = context;
        this.peers = peers;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.row_peer, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        HashMap<String, String> peer = peers.get(position);
        // The name starts empty, so a peer with both parts missing or set to placeholder text
        // shows a blank name.
        String name = "";
        String firstName = peer.get(SkillingHome.KEY_REVIEWER_FNAME);
        String lastName = peer.get(SkillingHome.KEY_REVIEWER_LNAME);
        // The placeholders are matched ignoring case, so "FIRSTNAME" is also dropped.
        if (firstName != null && !firstName.equalsIgnoreCase("firstName")) {
            name = firstName;
        }
        if (lastName != null && !lastName.equalsIgnoreCase("lastName")) {
            // The trim removes the leading space when there is no first name. For example, first
            // "firstName" and last "Lee" give "" + " Lee", which becomes "Lee".
            name = (name + " " + lastName).trim();
        }
        holder.name.setText(name);
        String photo = peer.get(SkillingHome.KEY_REVIEWER_IMAGE);
        // A null or empty photo address sets the default icon directly. Without this, a recycled
        // row would keep the previous peer's photo.
        if (photo != null && !"".equals(photo)) {
            Picasso.with(mContext).load(photo).transform(new CircleTransform()).placeholder(R.drawable.user_icon).into(holder.photo);
        } else {
            holder.photo.setImageResource(R.drawable.user_icon);
        }
    }

    @Override
    public int getItemCount() {
        return peers.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView photo;
        TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            photo = (ImageView) itemView.findViewById(R.id.image_peer);
            name = (TextView) itemView.findViewById(R.id.text_peer_name);
        }
    }
}
