/*
 * Gson target for one raffle-history answer. The top-level fields map by @SerializedName, and each
 * element of the "history" array becomes a HistoryData row that is read through plain getters.
 */
package velnenix.com.flyy.model.raffle;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of past raffles; success is false when the page is empty.
 */
public class FlyyRaffleHistoryListData {

    @SerializedName("success")
    public boolean success;

    @SerializedName("message")
    public String message;

    /**
     * Stays null when the answer has no "history" key, because Gson leaves a field without a
     * matching key untouched and this one has no initial value.
     */
    @SerializedName("history")
    public List<HistoryData> historyDataList;

    public boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<HistoryData> getHistoryDataList() {
        return historyDataList;
    }

    public static class HistoryData {

        @SerializedName("id")
        public int id;

        @SerializedName("title")
        public String title;

        /**
         * Kept as the server's raw string; nothing here parses it as a date.
         */
        @SerializedName("ld_date")
        public String ldDate;

        @SerializedName("is_live")
        public boolean isLive;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getLdDate() {
            return ldDate;
        }

        public boolean isLive() {
            return isLive;
        }
    }
}
