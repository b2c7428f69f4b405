/*
 * RecyclerView adapter listing invited users. For each InviteUserItem it inflates item_invite_user
 * and fills in the invited user's mobile number and the creation time. It also fills a reward text
 * made of the duration followed by a unit string chosen from the duration_unit code. The list is
 * held by reference, so changes made to it appear once the adapter is notified.
 */
package app.share;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.talradex.tuntu.R;
import com.talradex.tuntu.model.InviteUserItem;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class InviteUserAdapter extends RecyclerView.Adapter {
    /**
     * Not copied; the constructor rejects a null list.
     */
    public final List<InviteUserItem> items;

    public static final class InviteUserViewHolder extends RecyclerView.ViewHolder {
        public InviteUserViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
        }
    }

    public InviteUserAdapter(List<InviteUserItem> list) {
        super();
        Intrinsics.checkNotNullParameter(list, "list");
        this.items = list;
    }

    @Override
    public final int getItemCount() {
        List list = this.items;
        // Because the constructor refuses null, the count is the list's size.
        return list == null ? 3 : list.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        String str;
        // The cast holds because onCreateViewHolder only creates InviteUserViewHolder.
        InviteUserViewHolder inviteUserViewHolder = (InviteUserViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(inviteUserViewHolder, "holder");
        // i must be a valid index into items.
        InviteUserItem inviteUserItem = this.items.get(i);
        Intrinsics.checkNotNullParameter(inviteUserItem, "data");
        // When invited_user is null the mobile field gets null text and shows empty. The creation
        // time is shown as received.
        View view = inviteUserViewHolder.itemView;
        ((AppCompatTextView) view.findViewById(R.id.tv_mobile)).setText(inviteUserItem.getInvited_user() == null ? null : inviteUserItem.getInvited_user().getMobile());
        ((AppCompatTextView) view.findViewById(R.id.tv_create_at)).setText(inviteUserItem.getCreated_at());
        // Codes map to strings as follows: "1" gives invite_time_minute, "2" invite_time_hour, "3"
        // invite_time_day, "4" invite_time_moon and "5" invite_time_year. Null or any other value
        // gives invite_time_unknown. The reward is the duration with this string appended and no
        // space, so duration 30 with unit "3" shows 30 then the day string; a null duration shows
        // "null".
        String duration_unit = inviteUserItem.getDuration_unit();
        if (duration_unit == null) {
            str = view.getResources().getString(R.string.invite_time_unknown);
            Intrinsics.checkNotNullExpressionValue(str, "resources.getString(R.string.invite_time_unknown)");
        } else {
            // The one-character codes "1" to "5" hash to 49 to 53. The equals check in each case
            // sends any other string with the same hash to the unknown text.
            switch (duration_unit.hashCode()) {
                case 49:
                    if (duration_unit.equals("1")) {
                        str = view.getResources().getString(R.string.invite_time_minute);
                        Intrinsics.checkNotNullExpressionValue(str, "resources.getString(R.string.invite_time_minute)");
                        break;
                    }
                    str = view.getResources().getString(R.string.invite_time_unknown);
                    Intrinsics.checkNotNullExpressionValue(str, "resources.getString(R.string.invite_time_unknown)");
                    break;
                case 50:
                    if (duration_unit.equals("2")) {
                        str = view.getResources().getString(R.string.invite_time_hour);
                        Intrinsics.checkNotNullExpressionValue(str, "resources.getString(R.string.invite_time_hour)");
                        break;
                    }
                    str = view.getResources().getString(R.string.invite_time_unknown);
                    Intrinsics.checkNotNullExpressionValue(str, "resources.getString(R.string.invite_time_unknown)");
                    break;
                case 51:
                    if (duration_unit.equals("3")) {
                        str = view.getResources().getString(R.string.invite_time_day);
                        Intrinsics.checkNotNullExpressionValue(str, "resources.getString(R.string.invite_time_day)");
                        break;
                    }
                    str = view.getResources().getString(R.string.invite_time_unknown);
                    Intrinsics.checkNotNullExpressionValue(str, "resources.getString(R.string.invite_time_unknown)");
                    break;
                case 52:
                    if (duration_unit.equals("4")) {
                        str = view.getResources().getString(R.string.invite_time_moon);
                        Intrinsics.checkNotNullExpressionValue(str, "resources.getString(R.string.invite_time_moon)");
                        break;
                    }
                    str = view.getResources().getString(R.string.invite_time_unknown);
                    Intrinsics.checkNotNullExpressionValue(str, "resources.getString(R.string.invite_time_unknown)");
                    break;
                case 53:
                    if (duration_unit.equals("5")) {
                        str = view.getResources().getString(R.string.invite_time_year);
                        Intrinsics.checkNotNullExpressionValue(str, "resources.getString(R.string.invite_time_year)");
                        break;
                    }
                    str = view.getResources().getString(R.string.invite_time_unknown);
                    Intrinsics.checkNotNullExpressionValue(str, "resources.getString(R.string.invite_time_unknown)");
                    break;
                default:
                    str = view.getResources().getString(R.string.invite_time_unknown);
                    Intrinsics.checkNotNullExpressionValue(str, "resources.getString(R.string.invite_time_unknown)");
                    break;
            }
        }
        ((AppCompatTextView) view.findViewById(R.id.tv_reward)).setText(Intrinsics.stringPlus(inviteUserItem.getDuration(), str));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself while
        // still applying the parent's layout params.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_invite_user, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new InviteUserViewHolder(inflate);
    }
}
