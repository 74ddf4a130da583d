/*
 * Robolectric tests of the Retrofit API client against a local ApiServer. Each call runs through
 * an ApiCallback, and run() collects the result by pumping the main looper until a reply lands.
 * The tests cover success, a server error code, a transport failure, the logout after a 401, the
 * Authorization header and query parameters, and shop-list paging. setUp stores a token and user
 * code in cloud_game_pref, which the client reads for each request.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.calnelor.stub.ApiServer;
import com.calnelor.zennorio.StartApp;
import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.http.model.ShopGoodsListModel;
import com.calnelor.zennorio.http.model.UserCoinModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import retrofit2.Call;

/** The network layer against the API server stand-in: ApiCallback's rules, headers, paging. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    ApiServer server;
    SharedPreferences prefs;

    @Before
    public void setUp() {
        server = StartApp.startServer();
        // The preferences file the app keeps its login in. commit writes synchronously, so the
        // first request already sees the token.
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("cloud_game_pref", Context.MODE_PRIVATE);
        prefs.edit().putString("user_token", "tk-u1001").putString("user_code", "u1001").commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static CloudService api() {
        return ApiClient.ApiClientHolder.instance.getService();
    }

    /** Runs the call through an ApiCallback; returns the model on success, else the ApiError. */
    static <T extends BaseModel> Object run(Call<T> call) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        call.enqueue(new ApiCallback<T>() {
            @Override
            public void onSuccess(T response) {
                result.set(response);
            }

            @Override
            public void onError(ApiError error) {
                result.set(error);
            }
        });
        // the reply comes to the main looper, as on a device
        for (int i = 0; i < 500 && result.get() == null; i++) {
            // idle runs the tasks posted to the main thread, which delivers the callback. The
            // sleep gives the HTTP thread time to answer.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result.get();
    }

    @Test
    public void successErrorCodeAndFailure() throws Exception {
        UserCoinModel coins = (UserCoinModel) run(api().getUserCoins("u1001"));
        // The server holds 120 coins for u1001.
        assertEquals(120, coins.mData.currentCoin);

        // 2 x 80 coins with 120 in hand: the server's code and message reach onError
        ApiError error = (ApiError) run(api().buyGoods(3, 2, 0, 160));
        // The code 1812 and its message come from the server's reply body and reach onError
        // unchanged.
        assertEquals(1812, error.code);
        assertEquals("not enough coins", error.message);

        // With the server stopped, the call fails at the transport level, which ApiCallback
        // reports as code 31.
        server.stop();
        assertEquals(31, ((ApiError) run(api().getUserCoins("u1001"))).code);
    }

    @Test
    public void unauthorizedClearsTheLogin() throws Exception {
        // The server answers 401 to a token it does not know.
        prefs.edit().putString("user_token", "expired").commit();
        ApiError error = (ApiError) run(api().getUserCoins("u1001"));
        assertEquals(401, error.code);
        // Both login values are set to empty strings rather than removed, since getString with a
        // null default returns "".
        assertEquals("", prefs.getString("user_token", null));
        assertEquals("", prefs.getString("user_code", null));
    }

    @Test
    public void headersCarryTokenAndTimestamp() throws Exception {
        AtomicReference<String> seen = new AtomicReference<>();
        // Replaces this route's handler to capture the Authorization header and the query string,
        // then replies with code 0 and an empty msg.
        server.handle("/version/base/v1/check", exchange -> {
            seen.set(exchange.getRequestHeaders().getFirst("Authorization") + " " + exchange.getRequestURI().getQuery());
            byte[] body = "{\"code\":0,\"msg\":\"\"}".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        long before = System.currentTimeMillis();
        run(api().checkVersion(221, 1));
        // seen holds the token and the query joined by one space, and the split separates them.
        String[] parts = seen.get().split(" ");
        assertEquals("tk-u1001", parts[0]);
        // The query keeps the call's parameters in order and appends a timestamp, which must be no
        // earlier than the moment before the call.
        assertTrue(parts[1], parts[1].matches("version_code=221&os_type=1&timestamp=\\d+"));
        assertTrue(Long.parseLong(parts[1].replaceAll(".*timestamp=", "")) >= before);
    }

    @Test
    public void shopListPages() throws Exception {
        // Pages of two: the first page is full and the second holds the one remaining item, whose
        // goodsId is 3.
        ShopGoodsListModel first = (ShopGoodsListModel) run(api().getShopGoodsList(1, 2, 1));
        ShopGoodsListModel second = (ShopGoodsListModel) run(api().getShopGoodsList(2, 2, 1));
        assertEquals(2, first.getListData(true).size());
        assertEquals(1, second.getListData(false).size());
        assertEquals(3, second.getListData(false).get(0).goodsId);
    }
}
