package shared;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import velnenix.com.flyy.model.raffle.FlyyRaffleHistoryListData;

/**
 * The rewards server's raffle history, page by page (from 1).
 */
public interface RaffleHistoryService {

    /**
     * This path is relative to Retrofit's base URL. The page is sent as the "page" query
     * parameter.
     */
    @GET("raffles/history")
    Call<FlyyRaffleHistoryListData> getRaffleHistoryList(@Query("page") int page);
}
