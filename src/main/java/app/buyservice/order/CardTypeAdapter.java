/*
 * Shows card types in a RecyclerView, one item_card_ime_service row per card with the card's name.
 * Each row's highlight comes from one of two sources, chosen by the user's expired_time: the
 * card's own is_select flag when it is positive, otherwise the adapter's selectedPosition.
 * CardSelectClickListener, attached on each bind, updates that state and reports the position
 * through itemClickListener. Callers assign cardTypes directly, and a null list counts as empty.
 */
package app.buyservice.order;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talradex.tuntu.R;
import com.talradex.tuntu.model.CardType;
import com.talradex.tuntu.model.User;

import java.util.List;
import android.view.LayoutInflater;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CardTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Receives the tapped position after the selection state has changed. It may stay null, in
     * which case taps only update the selection.
     */
    public Function1<? super Integer, Unit> itemClickListener;
    public List<CardType> cardTypes;
    /**
     * Defaults to 0, so in selectedPosition mode the first row starts highlighted. The constructor
     * sets -1 only when expired_time is positive, and in that mode the display never reads this
     * field.
     */
    public int selectedPosition;

    public CardTypeAdapter() {
        // The mode for the initial selectedPosition is decided once, at construction. A null
        // expired_time throws here.
        Long expiredTime = User.Companion.getUser().getExpired_time();
        Intrinsics.checkNotNull(expiredTime);
        if (expiredTime.longValue() > 0) {
            this.selectedPosition = -1;
        }
    }

    public final void setItemClickListener(Function1<? super Integer, Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        List<CardType> list = this.cardTypes;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public static final class CardTypeViewHolder extends RecyclerView.ViewHolder {
        public CardTypeViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        View view = viewHolder.itemView;
        List<CardType> list = this.cardTypes;
        Boolean selected = null;
        CardType cardType = list == null ? null : list.get(position);
        ((TextView) view.findViewById(R.id.tv_card_name)).setText(cardType == null ? null : cardType.getName());
        // A new listener is created on every bind so that it captures this row's current card and
        // position.
        view.setOnClickListener(new CardSelectClickListener(cardType, this, position));
        Long expiredTime = User.Companion.getUser().getExpired_time();
        Intrinsics.checkNotNull(expiredTime);
        boolean isSelected;
        if (expiredTime.longValue() > 0) {
            if (cardType != null) {
                selected = cardType.is_select();
            }
            // In flag mode, a null card leaves selected null, and checkNotNull throws.
            Intrinsics.checkNotNull(selected);
            isSelected = selected;
        } else {
            isSelected = this.selectedPosition == position;
        }
        view.setSelected(isSelected);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false: RecyclerView adds the row itself, while the parent still supplies
        // the layout params.
        return new CardTypeViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_card_ime_service, viewGroup, false));
    }
}
