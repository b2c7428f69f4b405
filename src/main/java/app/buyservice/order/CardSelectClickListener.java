/*
 * Handles a tap on one row of CardTypeAdapter and picks a selection mode from the current user's
 * expired_time. When expired_time is positive, the tapped card's is_select flag toggles and every
 * other card's flag is cleared, so at most one card is selected and it can be deselected.
 * Otherwise the tap sets the card's flag and records its position in selectedPosition. In both
 * modes the list is redrawn and the adapter's itemClickListener, if set, receives the position.
 */
package app.buyservice.order;

import android.view.View;

import com.talradex.tuntu.model.CardType;
import com.talradex.tuntu.model.User;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CardSelectClickListener implements View.OnClickListener {
    public final /* synthetic */ CardType cardType;
    public final /* synthetic */ CardTypeAdapter adapter;
    public final /* synthetic */ int position;

    @Override
    public final void onClick(View view) {
        CardType cardType = this.cardType;
        CardTypeAdapter cardTypeAdapter = this.adapter;
        int position = this.position;
        Intrinsics.checkNotNullParameter(cardTypeAdapter, "this$0");
        Long expiredTime = User.Companion.getUser().getExpired_time();
        // A user without an expired_time makes checkNotNull throw, so the tap fails instead of
        // picking a mode.
        Intrinsics.checkNotNull(expiredTime);
        if (expiredTime.longValue() > 0) {
            if (cardType != null) {
                boolean is_select = cardType.is_select();
                cardType.set_select(!is_select);
            }
            List<CardType> list = cardTypeAdapter.cardTypes;
            // A null cardTypes list makes the checkNotNull below throw; an empty list skips the
            // loop.
            Integer valueOf = list == null ? null : Integer.valueOf(list.size());
            Intrinsics.checkNotNull(valueOf);
            int intValue = valueOf.intValue();
            int index = 0;
            while (index < intValue) {
                int next = index + 1;
                // Example: with three cards and position 1, cards 0 and 2 are cleared, while card
                // 1 keeps the value it was just toggled to.
                if (index != position) {
                    List<CardType> list2 = cardTypeAdapter.cardTypes;
                    Intrinsics.checkNotNull(list2);
                    list2.get(index).set_select(false);
                }
                index = next;
            }
        } else {
            // In this mode only selectedPosition decides which row is highlighted, so cards tapped
            // earlier keep is_select true without showing as selected.
            if (cardType != null) {
                cardType.set_select(true);
            }
            cardTypeAdapter.selectedPosition = position;
        }
        // All rows are rebound, because a single tap may change the flags of several rows.
        cardTypeAdapter.notifyDataSetChanged();
        Function1<? super Integer, Unit> listener = cardTypeAdapter.itemClickListener;
        if (listener == null) {
            return;
        }
        listener.invoke(Integer.valueOf(position));
    }

    public /* synthetic */ CardSelectClickListener(CardType cardType, CardTypeAdapter cardTypeAdapter, int position) {
        this.cardType = cardType;
        this.adapter = cardTypeAdapter;
        this.position = position;
    }
}
