/*
 * Renders a conversation as chat rows: each ConversationProduct shows its date and then one of two
 * bubbles, on the current-user side when isMsgFromUs is true and on the contact side otherwise.
 * The text and avatar go into the visible bubble. An empty image string loads a placeholder
 * drawable through Glide, and any other value loads through ImageLoadHelper.loadAvatarImage.
 */
package com.lantevio.ezinq.Data.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lantevio.ezinq.Data.Objects.ConversationProduct;
import com.lantevio.ezinq.Data.Objects.ImageLoadHelper;
import com.lantevio.ezinq.R;

import java.util.List;

public class AdapterConversationProduct extends RecyclerView.Adapter<AdapterConversationProduct.ConversationProductViewHolder> {
    Context ctx;
    /**
     * Public and read on every bind, so callers change this list and then notify the adapter
     * themselves.
     */
    public final List<ConversationProduct> conversationProductList;

    public AdapterConversationProduct(Context context, List<ConversationProduct> conversationProductList) {
        ctx = context;
        this.conversationProductList = conversationProductList;
    }

    @NonNull
    @Override
    public ConversationProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View myView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_conversation_product, parent, false);
        return new ConversationProductViewHolder(myView);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterConversationProduct.ConversationProductViewHolder holder, int position) {
        ConversationProduct product = conversationProductList.get(position);
        String data = product.getNoteItself();
        String date = product.getDate();
        String msgFromIdImage = product.getFromIdImg();
        // True places the message on the current-user side; false places it on the contact side.
        boolean direction = product.isMsgFromUs();

        //Show date
        holder.msgDate.setText(date);

          Integer placeholder = R.drawable.avatar_placeholder_smily_cartoon_256;
          if (direction) {
              // Both sides are set on every bind because holders are reused: a row that last
              // showed a contact message must hide that bubble now.
              holder.msgFromContact.setVisibility(View.GONE);
              holder.msgFromCurrentUserSide.setVisibility(View.VISIBLE);
              holder.fromCurrentUserMsgTv.setText(data);

               // The image string must be non-null because isEmpty is called on it. An empty
               // string selects the bundled placeholder avatar.
               if (msgFromIdImage.isEmpty()) {
                   Glide.with(ctx).load(placeholder).into(holder.fromCurrentUserThumbIv);
               } else {
                   ImageLoadHelper.loadAvatarImage(ctx, msgFromIdImage, holder.fromCurrentUserThumbIv);
               }

            }else {
              // Mirrors the current-user branch for the contact side, so each bind shows exactly
              // one bubble.
              holder.msgFromCurrentUserSide.setVisibility(View.GONE);
              holder.msgFromContact.setVisibility(View.VISIBLE);
              holder.fromContactMsgTv.setText(data);

                if (msgFromIdImage.isEmpty()) {
                    Glide.with(ctx).load(placeholder).into(holder.fromContactThumbIv);
                } else {
                    ImageLoadHelper.loadAvatarImage(ctx, msgFromIdImage, holder.fromContactThumbIv);
                }
          }
    }

    @Override
    public int getItemCount() {
        return conversationProductList.size();
    }

    /**
     * Looks up each view once per holder so that binding only sets text, visibility and images.
     */
    class ConversationProductViewHolder extends RecyclerView.ViewHolder {
        LinearLayout conversationWrapper, msgFromCurrentUserSide, msgFromContact;
        TextView msgDate, fromCurrentUserMsgTv, fromContactMsgTv;
        ImageView fromCurrentUserThumbIv, fromContactThumbIv;

        public ConversationProductViewHolder(@NonNull View itemView) {
            super(itemView);

            conversationWrapper =           itemView.findViewById(R.id.conversation_product_wrapper);
            msgFromCurrentUserSide =        itemView.findViewById(R.id.msg_from_current_user);
            msgFromContact =                itemView.findViewById(R.id.msg_from_contact);
            msgDate =                       itemView.findViewById(R.id.msg_date);
            fromCurrentUserMsgTv =          itemView.findViewById(R.id.from_current_user_msg_text_Tv);
            fromCurrentUserThumbIv =        itemView.findViewById(R.id.from_current_user_thumb_Iv);
            fromContactMsgTv =              itemView.findViewById(R.id.from_contact_msg_text_Tv);
            fromContactThumbIv =            itemView.findViewById(R.id.from_contact_thumb_Iv);
        }
    }
}
