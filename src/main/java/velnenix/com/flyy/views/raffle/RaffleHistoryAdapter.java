/*
 * Binds raffle history entries to list rows that show month and year, day of month, title, and
 * either a live badge or an arrow. The activity creates it over the list it later appends to, so
 * new pages appear after notifyDataSetChanged. The two date helpers turn the entry's yyyy-MM-dd
 * string into the row's labels, both in UTC. Tapping a finished entry opens
 * FlyyRaffleHistoryDetailActivity with its id, title and the currency label; tapping a live one
 * only shows a toast.
 */
package velnenix.com.flyy.views.raffle;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import velnenix.com.flyy.R;
import velnenix.com.flyy.helpers.FlyyTheme;
import velnenix.com.flyy.model.raffle.FlyyRaffleHistoryListData;

public class RaffleHistoryAdapter extends RecyclerView.Adapter<RaffleHistoryAdapter.HistoryViewHolder> {
    /**
     * Held by reference rather than copied, so items the activity adds show up once it notifies
     * the adapter.
     */
    public List<FlyyRaffleHistoryListData.HistoryData> historyList;
    public Context context;
    public String currencyLabel;

    public RaffleHistoryAdapter(Context context, List<FlyyRaffleHistoryListData.HistoryData> historyList, String label) {
        this.context = context;
        this.historyList = historyList;
        this.currencyLabel = label;
    }


    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return historyList != null ? historyList.size() : 0;
    }

    /**
     * Parses and formats a yyyy-MM-dd date in UTC, so every time zone shows the day given.
     */
    public String formatDay(String date) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        SimpleDateFormat outputFormatDay = new SimpleDateFormat("dd", Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        outputFormatDay.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Throws ParseException on text that does not start with a yyyy-MM-dd date, which
        // onBindViewHolder catches; parsing is lenient by default, so an out-of-range month such
        // as 13 rolls over into the next year.
        Date parsedDate = sdf.parse(date);

        // The dd pattern pads to two digits, so day 7 is shown as 07.
        return outputFormatDay.format(parsedDate);
    }

    /**
     * This uses the same UTC parse and format as formatDay, so month and day always agree.
     */
    public String formatMonthYear(String date) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        SimpleDateFormat outputFormatMonth = new SimpleDateFormat("MMM yyyy", Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        outputFormatMonth.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date parsedDate = sdf.parse(date);

        // MMM with the English locale gives the short month name, so month 3 is shown as Mar
        // followed by the four-digit year.
        return outputFormatMonth.format(parsedDate);

    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int position) {
        final FlyyRaffleHistoryListData.HistoryData historyData = historyList.get(position);
        holder.titleView.setText(String.valueOf(historyData.getTitle()));
        try {
            // If parsing fails, the error is only printed and both date labels keep whatever text
            // the recycled row had before.
            holder.monthView.setText(formatMonthYear(historyData.getLdDate()));
            holder.dateView.setText(formatDay(historyData.getLdDate()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Both views are set on every bind because rows are recycled and may carry the other state
        // from an earlier item.
        if (historyData.isLive()) {
            holder.liveLayout.setVisibility(View.VISIBLE);
            holder.arrowView.setVisibility(View.GONE);
        } else {
            holder.liveLayout.setVisibility(View.GONE);
            holder.arrowView.setVisibility(View.VISIBLE);
        }


        // The tag carries the bound item, so the click handler reads the entry of the current
        // binding from the view itself.
        holder.itemLayout.setTag(historyData);
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FlyyRaffleHistoryListData.HistoryData tappedItem = (FlyyRaffleHistoryListData.HistoryData) view.getTag();
                // Live entries have no result yet, so they show a toast instead of opening the
                // detail screen.
                if (tappedItem.isLive()) {
                    FlyyTheme.showToast(context, "Result yet to be announced");
                } else {
                    Intent detail = new Intent(context, FlyyRaffleHistoryDetailActivity.class);
                    detail.putExtra("raffle_id", tappedItem.getId());
                    detail.putExtra("raffle_title", tappedItem.getTitle());
                    detail.putExtra("currency_label", currencyLabel);
                    context.startActivity(detail);
                }
            }
        });
        // The date-time label is hidden on every row.
        holder.dateTimeView.setVisibility(View.GONE);
    }

    /**
     * Inflates the row with attachToRoot false, since RecyclerView attaches the view itself.
     */
    @NonNull
    @Override
    public HistoryViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // create a new view
        View v = LayoutInflater.from(context).inflate(R.layout.content_flyy_history_list, viewGroup, false);
        return new HistoryViewHolder(v);
    }


    public class HistoryViewHolder extends RecyclerView.ViewHolder {

        public TextView monthView;
        public TextView dateView;
        public TextView titleView;
        public TextView dateTimeView;
        public View divider;
        public LinearLayout itemLayout;
        public LinearLayout liveLayout;
        public ImageView arrowView;

        /**
         * Looks the views up once per holder and applies typefaces and dark-theme colours here, so
         * binding only has to set content and visibility.
         */
        public HistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.llHistory);
            monthView = (TextView) itemView.findViewById(R.id.tvMonth);
            dateView = (TextView) itemView.findViewById(R.id.tvDate);
            titleView = (TextView) itemView.findViewById(R.id.tvTitle);
            divider = itemView.findViewById(R.id.divider);
            dateTimeView = (TextView) itemView.findViewById(R.id.tv_date_time);
            liveLayout = (LinearLayout) itemView.findViewById(R.id.ll_live);
            arrowView = (ImageView) itemView.findViewById(R.id.arrow);

            monthView.setTypeface(FlyyTheme.primaryTypeface);
            dateView.setTypeface(FlyyTheme.primaryTypeface);
            titleView.setTypeface(FlyyTheme.primaryTypeface);
            dateTimeView.setTypeface(FlyyTheme.secondaryTypeface);
            ((TextView) itemView.findViewById(R.id.tv_live_label)).setTypeface(FlyyTheme.secondaryTypeface);


            FlyyTheme.applyAccentStyle(monthView);
            FlyyTheme.applyDarkThemeBackground(itemLayout, "_flyy_sp_current_dark_theme_offers_card_bg_color");
            FlyyTheme.applyDarkThemeTextColor(titleView, "_flyy_sp_current_dark_theme_labels_text_color");
            FlyyTheme.applyDarkThemeTextColor((TextView) itemView.findViewById(R.id.tv_live_label), "_flyy_sp_current_dark_theme_labels_text_color");
            FlyyTheme.applyDarkThemeBackground(arrowView, "_flyy_sp_current_dark_theme_labels_text_color");
        }
    }


}
