/*
 * Binds a list of Item_Chat entries to row_chat rows in a RecyclerView, styling each row by its
 * sender and showing its time as relative text. The list is held by reference, so the owner
 * changes it and calls the notify methods, and getItemCount reads its current size.
 */
package com.ixredex.chat.granny1;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.github.curioustechizen.ago.RelativeTimeTextView;

import java.util.ArrayList;

public class Adapter_Chat extends RecyclerView.Adapter<Adapter_Chat.AdapterHolder> {

    Context context;
    /**
     * Shared with the caller, not copied, so additions show up once the caller notifies.
     */
    ArrayList<Item_Chat> chat;
    /**
     * Set in onCreateViewHolder, which runs before its holder is first bound.
     */
    Typeface typeface;

    public Adapter_Chat(Context context, ArrayList<Item_Chat> chat) {
        this.context = context;
        this.chat = chat;
    }

    @Override
    public AdapterHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        View sub_view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_chat, parent, false);
        AdapterHolder holder = new AdapterHolder(sub_view);

        typeface = Typeface.createFromAsset(context.getAssets(), "Fonts/font-en.ttf");

        return holder;
    }


    @Override
    public void onBindViewHolder(AdapterHolder holder, int position) {

        Item_Chat item_chat = chat.get(position);

        holder.txt_message.setText(item_chat.txt_msg);

        // Rows are recycled, so each branch sets both the spacer and the background; a sender
        // other than "user" or "system" keeps whatever the recycled row last showed.
        if (item_chat.by.equals("user")) {

            holder.space.setVisibility(View.VISIBLE);
            holder.linearLayout.setBackgroundResource(R.drawable.bg_chat2);

        } else if (item_chat.by.equals("system")) {

            holder.space.setVisibility(View.GONE);
            holder.linearLayout.setBackgroundResource(R.drawable.bg_chat3);

        }

        // txt_time is epoch milliseconds as decimal text, as Chat writes it; non-numeric text
        // makes parseLong throw NumberFormatException.
        holder.txt_date.setReferenceTime(Long.parseLong(item_chat.txt_time));

        holder.txt_message.setTypeface(typeface);
        holder.txt_date.setTypeface(typeface);


    }

    @Override
    public int getItemCount() {
        return chat.size();
    }

    /**
     * Looks up the row views once per created row, so binds only set values.
     */
    static class AdapterHolder extends RecyclerView.ViewHolder {

            LinearLayout linearLayout;
            TextView txt_message;
            RelativeTimeTextView txt_date;
            Space space;


        public AdapterHolder(View itemView) {
            super(itemView);
            linearLayout = itemView.findViewById(R.id.linear_layout);
            space = itemView.findViewById(R.id.space);
            txt_message = itemView.findViewById(R.id.txt_message);
            txt_date = itemView.findViewById(R.id.txt_date);

        }

    }

}
