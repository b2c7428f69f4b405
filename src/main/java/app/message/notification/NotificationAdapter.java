/*
 * Shows notification rows in a RecyclerView. Each row has a dot whose colour tells read from
 * unread, a title and a creation time. Data comes from the shared items list, which the observers
 * replace or extend. Row taps go through ItemClickListener to onItemClickListener, which is set
 * from outside, and then rebind that row.
 */
package app.message.notification;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.talradex.tuntu.MyApplication;
import com.talradex.tuntu.R;
import com.talradex.tuntu.model.MessageX;
import com.talradex.tuntu.model.MessageXX;

import java.util.List;
import android.view.LayoutInflater;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 通知消息适配器
 */
public final class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null; every read below checks for that, and the count then drops to zero.
     */
    public List<MessageX> items;

    /**
     * Called with the tapped position; if null, a tap only rebinds the row.
     */
    public Function1<? super Integer, Unit> onItemClickListener;

    @Override
    public int getItemCount() {
        // Null items give an empty list with no rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        View itemView = holder.itemView;
        
        // 设置未读指示点
        boolean isUnread = false;
        if (items != null) {
            // The position comes from RecyclerView and lies within getItemCount, so get does not
            // go out of range while items is non-null.
            MessageX message = items.get(position);
            // A message is unread only when is_read() is exactly 0; a null message or any other
            // value counts as read.
            isUnread = message != null && message.is_read() == 0;
        }
        
        if (isUnread) {
            View dotView = itemView.findViewById(R.id.v_dot);
            GradientDrawable drawable = new GradientDrawable();
            // Turns 16 dp into whole pixels, rounding to nearest; at density 2.0 that is
            // 16*2.0+0.5 = 32.5, truncated to 32 px.
            drawable.setCornerRadius((int) (MyApplication.Companion.getContext().getResources().getDisplayMetrics().density * 16.0F + 0.5F));
            // The colour for unread.
            drawable.setColor(Color.parseColor("#00A874"));
            dotView.setBackground(drawable);
        } else {
            View dotView = itemView.findViewById(R.id.v_dot);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius((int) (MyApplication.Companion.getContext().getResources().getDisplayMetrics().density * 16.0F + 0.5F));
            // The colour for read; apart from that, this branch is the same as the unread one.
            drawable.setColor(Color.parseColor("#999999"));
            dotView.setBackground(drawable);
        }

        // 设置标题文本
        TextView titleView = (AppCompatTextView) itemView.findViewById(R.id.tv_title);
        if (titleView != null) {
            String title = null;
            if (items != null) {
                MessageX message = items.get(position);
                if (message != null) {
                    MessageXX messageContent = message.getMessage();
                    if (messageContent != null) {
                        title = messageContent.getTitle();
                    }
                }
            }
            // A null title clears the text, so a recycled row never keeps the previous message's
            // title.
            titleView.setText(title);
        }
        
        // 设置时间文本
        TextView timeView = (AppCompatTextView) itemView.findViewById(R.id.tv_time);
        if (timeView != null) {
            String createdAt = null;
            if (items != null) {
                MessageX message = items.get(position);
                if (message != null) {
                    createdAt = message.getCreated_at();
                }
            }
            // As with the title, null clears any time left over from a recycled row.
            timeView.setText(createdAt);
        }

        // 设置点击事件
        itemView.setOnClickListener(new ItemClickListener(this, position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while the parent
        // still supplies layout params.
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131493050, parent, false));
    }

    /**
     * ViewHolder
     */
    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Keeps no view references, so onBindViewHolder looks up each child by id on every bind.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

}
