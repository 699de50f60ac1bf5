/*
 * Shows a paged list of raffle history entries fetched from the server. It loads page 1 on
 * creation and further pages as the outer scroll view reaches its bottom. Every request goes
 * through loadHistoryPage, which shows a blocking progress dialog and, in its Retrofit callback,
 * either replaces the list (page 1) or appends to it, updating the shared page and hasMore fields.
 * Only the first page shows the empty and offline states: the no-data layout after a server
 * refusal, the no-internet card after a network failure. Retry and settings taps, and the return
 * from system settings, call loadHistoryPage again with the stored page.
 */
package velnenix.com.flyy.views.raffle;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import velnenix.com.flyy.R;
import velnenix.com.flyy.helpers.FlyyApiClient;
import velnenix.com.flyy.helpers.FlyyTheme;
import velnenix.com.flyy.model.FlyyUIEvent;
import velnenix.com.flyy.model.raffle.FlyyRaffleHistoryListData;
import velnenix.com.flyy.views.FlyyBaseActivity;

import shared.FlyyDividerDecoration;
import shared.RaffleHistoryService;

public class FlyyRaffleHistoryListActivity extends FlyyBaseActivity {

    public RecyclerView historyRecyclerView;
    public RaffleHistoryAdapter adapter;
    /**
     * The field initializer runs during construction, so context is the activity itself; it is
     * handed to the layout manager, the adapter and the API client.
     */
    public Context context = this;
    public LinearLayoutManager layoutManager;
    /**
     * Scratch values filled by the scroll listener just before its load-more test; nothing else
     * reads them.
     */
    public int visibleItemCount;
    public int totalItemCount;
    public int firstVisiblePosition;
    /**
     * Set from the success flag of each answered page; once a page comes back unsuccessful,
     * scrolling stops asking for more.
     */
    public boolean hasMore = true;
    /**
     * The last page number the server answered with a successful HTTP status; it starts at 1 and
     * is also what retry and the settings return reload.
     */
    public int page = 1;
    public NestedScrollView scrollView;
    /**
     * Created lazily by showProgressDialog and reused for every request.
     */
    public ProgressDialog progressDialog;
    public CardView noInternetCard;
    /**
     * Replaced by the server's list on page 1 and appended to on later pages; the adapter holds
     * this same list object, so notifyDataSetChanged after addAll is enough to show new rows.
     */
    public List<FlyyRaffleHistoryListData.HistoryData> historyList = new ArrayList<>();
    public TextView noDataMessage;
    public LinearLayout noDataLayout;
    public String currencyLabel;
    public ImageView backButton;
    public TextView titleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_flyy_history_list);

        noDataLayout = (LinearLayout) findViewById(R.id.ll_no_data_flyy);
        noInternetCard = (CardView) findViewById(R.id.cl_no_internet_flyy);
        noDataMessage = (TextView) findViewById(R.id.no_data_message);
        scrollView = (NestedScrollView) findViewById(R.id.ns_flyy_offers);
        ((TextView) findViewById(R.id.no_data_message)).setTypeface(FlyyTheme.primaryTypeface);
        ((TextView) findViewById(R.id.no_data_button)).setTypeface(FlyyTheme.primaryTypeface);
        ((TextView) findViewById(R.id.no_internet_msg)).setTypeface(FlyyTheme.primaryTypeface);
        ((TextView) findViewById(R.id.no_internet_retry)).setTypeface(FlyyTheme.primaryTypeface);
        ((TextView) findViewById(R.id.no_internet_settings)).setTypeface(FlyyTheme.primaryTypeface);

        new FlyyUIEvent("raffle_history_list_screen_visited").sendCallback();

        historyRecyclerView = findViewById(R.id.rvHistory);
        // Nested scrolling is off so the outer NestedScrollView does the scrolling, which is why
        // paging is driven from that view's scroll listener.
        historyRecyclerView.setNestedScrollingEnabled(false);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        historyRecyclerView.setLayoutManager(layoutManager);
        FlyyDividerDecoration divider = new FlyyDividerDecoration(context, R.drawable.flyy_divider, 10);
        historyRecyclerView.addItemDecoration(divider);

        FlyyTheme.applyPrimaryBackground(findViewById(R.id.ll_flyy_bg));
        FlyyTheme.applyPrimaryBackground(findViewById(R.id.toolbar_flyy));
        FlyyTheme.applyAccentStyle(findViewById(R.id.ll_flyy_bg_above));

        FlyyTheme.applyDarkThemeBackground(findViewById(R.id.flyy_screen_bg),
                "_flyy_sp_current_dark_theme_main_bg_color");
        FlyyTheme.applyDarkThemeBackground(findViewById(R.id.flyy_offer_card_bg),
                "_flyy_sp_current_dark_theme_offers_card_bg_color");

        FlyyTheme.applyDarkThemeTextColor(noDataMessage, "_flyy_sp_current_dark_theme_labels_text_color");

        // Passed to the adapter and from there to the detail screen; it is null if the launching
        // intent lacks the extra.
        currencyLabel = getIntent().getStringExtra("currency_label");

        titleView = findViewById(R.id.title);
        titleView.setTypeface(FlyyTheme.headingTypeface);
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleView.setText("History");
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The last child of the scroll view is the content whose measured height is
                // compared with the viewport height.
                View view = v.getChildAt(v.getChildCount() - 1);
                if (view != null) {
                    // Load the next page when scrolled down to the bottom of the content
                    if (scrollY >= view.getMeasuredHeight() - v.getMeasuredHeight() && scrollY > oldScrollY) {
                        // Example: content 2400 px tall in a 1000 px viewport counts as the bottom
                        // once scrollY is at least 1400, and only while the scroll moves down.
                        visibleItemCount = layoutManager.getChildCount();
                        totalItemCount = layoutManager.getItemCount();
                        firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();

                        // With 20 items, the first visible at 0 and 20 laid out, 20 >= 20 - 10
                        // holds, so the next page is requested; a false hasMore blocks this.
                        if (hasMore && (visibleItemCount + firstVisiblePosition) >= (totalItemCount - 10)) {
                            // The page number moves on only once the next page has answered, so a
                            // failed page is asked for again on the next scroll.
                            loadHistoryPage(page + 1);
                        }
                    }
                }
            }
        });

        // The first request, for page 1.
        loadHistoryPage(page);
    }

    /**
     * The parameter shadows the field, so inside the callback page means the requested page and
     * the field is written through the outer-class qualifier.
     */
    public final void loadHistoryPage(int page) {
        showProgressDialog();

        FlyyApiClient.getClient(context).create(RaffleHistoryService.class).getRaffleHistoryList(page).enqueue(new Callback<FlyyRaffleHistoryListData>() {
            @Override
            public void onResponse(Call<FlyyRaffleHistoryListData> call, Response<FlyyRaffleHistoryListData> response) {
                // Dismissed first in both callbacks so the blocking dialog goes away whatever the
                // outcome.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Both fallback views are cleared on every answer, so a successful retry hides the
                // offline card.
                noInternetCard.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    // Any successful HTTP answer advances the stored page, even when the body
                    // reports no success.
                    FlyyRaffleHistoryListActivity.this.page = page;
                    hasMore = response.body().getSuccess();
                    if (response.body().getSuccess()) {
                        if (response.body().getHistoryDataList() != null) {
                            // Page 1 builds a fresh adapter over the returned list; later pages
                            // only append to the existing list and notify the adapter.
                            if (page == 1) {
                                historyList = response.body().getHistoryDataList();
                                adapter = new RaffleHistoryAdapter(context, historyList, currencyLabel);
                                historyRecyclerView.setAdapter(adapter);
                            } else {
                                historyList.addAll(response.body().getHistoryDataList());
                                adapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        // An unsuccessful body on a later page just ends paging through hasMore;
                        // page 1 shows the empty state, using the server's message when one is
                        // present.
                        if (page == 1) {
                            if (response.body().getMessage() != null) {
                                noDataMessage.setText(response.body().getMessage());
                            }
                            noDataLayout.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // On an HTTP error, page 1 shows a fixed message; later pages show nothing and
                    // hasMore keeps its old value.
                    if (page == 1) {
                        noDataMessage.setText("No History List Found!!");
                        noDataLayout.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onFailure(Call<FlyyRaffleHistoryListData> call, Throwable t) {
                t.printStackTrace();
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // A network failure on page 1 swaps the no-data layout for the offline card; on
                // later pages the only visible effect is that the dialog closes.
                if (page == 1) {
                    noDataLayout.setVisibility(View.GONE);
                    noInternetCard.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Non-cancelable and indeterminate, so the user waits until one of the callbacks dismisses it.
     */
    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Please Wait..");
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(true);
        }
        progressDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the system settings screen
        if (requestCode == 121) {
            // Request code 121 matches the settings launch in onClicked; the result code is
            // ignored, so any return from that screen reloads the stored page.
            loadHistoryPage(page);
        }
    }

    /**
     * Routes taps from the two retry views and the settings view by id; any other id does nothing.
     */
    public void onClicked(View v) {
        int id = v.getId();
        if (id == R.id.ll_retry_flyy || id == R.id.ll_retry_call_flyy) {
            loadHistoryPage(page);
        } else if (id == R.id.ll_settings_flyy) {
            startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 121);
        }
    }
}
