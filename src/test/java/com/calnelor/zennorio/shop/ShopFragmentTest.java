/*
 * Exercises buying from ShopFragment, using cards in BackpackFragment, the used-card list and the
 * purchase records. Each screen is opened through StartApp.open and works against the ApiServer's
 * in-memory JSON, which the tests also read and change directly. buyFirstGoods is the usual path:
 * it waits for the goods list and coin balance, opens the first goods, raises the count, presses
 * buy now and waits for the confirm dialog. The tests then confirm and check the server's coin
 * total. row lays a list out so its holders exist, and useCard is the backpack counterpart, public
 * static so other tests can share it.
 */
package com.calnelor.zennorio.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.calnelor.zennorio.StartApp.await;
import static com.calnelor.zennorio.StartApp.open;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.calnelor.stub.ApiServer;
import com.calnelor.zennorio.R;
import com.calnelor.zennorio.StartApp;
import com.calnelor.zennorio.charger.ChargerActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;


import app.activity.GlobalConfig;

/** The shop, the backpack and the purchase records against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShopFragmentTest {

    ApiServer server;

    @Before
    public void setUp() {
        server = StartApp.startServer();
        RuntimeEnvironment.getApplication().getSharedPreferences("cloud_game_pref", Context.MODE_PRIVATE).edit()
                .putString("user_token", "tk-u1001").putString("user_code", "u1001").commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Measuring and laying out in a 1080 by 4000 box creates holders for the visible rows; without
     * this findViewHolderForAdapterPosition has nothing to return. The tall box keeps every row
     * these tests read on screen.
     */
    public static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** Uses the backpack's card in that row and confirms (the dialog binds its buttons once shown). */
    public static void useCard(BackpackFragment bag, int position) throws InterruptedException {
        ((BackpackHolder) row(bag.presenter.recyclerView, position)).binding.tvUse.performClick();
        await(() -> true);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    int coins() {
        // Reads the balance from the server data, so assertions see what was actually charged
        // rather than what the screen shows.
        return server.data.getAsJsonObject("user").getAsJsonObject("coin").get("coins").getAsInt();
    }

    ShopFragment buyFirstGoods(int count) throws InterruptedException {
        ShopFragment shop = open(new ShopFragment());
        buyFirstGoods(shop, count);
        return shop;
    }

    /** Opens the first goods (1 hour card) from the shop's grid and presses buy now. */
    public static void buyFirstGoods(ShopFragment shop, int count) throws InterruptedException {
        await(() -> shop.goodsListPresenter.adapter.getItemCount() > 0);
        // The coin label reads "--" or nothing until the balance loads. Waiting for a real value
        // makes sure the purchase is made against a known balance.
        await(() -> !"--".contentEquals(shop.coinValueView.getText()) && shop.coinValueView.length() > 0);
        row(shop.goodsListPresenter.recyclerView, 0).itemView.performClick();
        // The popup starts at one unit, so count - 1 presses on the increase view give count
        // units; for count 2 it presses once.
        for (int i = 1; i < count; i++) shop.goodsPopup.numOperate.increaseView.performClick();
        shop.goodsPopup.view.findViewById(R.id.tv_buy_now).performClick();
        await(() -> shop.goodsPopup.confirmDialog != null);
    }

    @Test
    public void buyingWithEnoughCoinsTakesTheCoinsAndPutsTheCardInTheBackpack() throws Exception {
        ShopFragment shop = buyFirstGoods(1);
        assertEquals("120", shop.coinValueView.getText().toString());
        ((CheckBox) shop.goodsPopup.confirmDialog.contentView.findViewById(R.id.cb_buy_use)).setChecked(false);
        shop.goodsPopup.confirmDialog.contentView.findViewById(R.id.tv_sure_pay).performClick();
        await(() -> !shop.goodsPopup.isShowing());
        // The first goods costs 10 for a single unit, so the balance goes from 120 to 110.
        assertEquals(110, coins());

        BackpackFragment bag = open(new BackpackFragment());
        // The backpack starts with one card, so two rows means the bought card arrived, at
        // position 1.
        await(() -> bag.presenter.adapter.getItemCount() == 2);
        BackpackHolder card = (BackpackHolder) row(bag.presenter.recyclerView, 1);
        assertEquals("1 hour card", card.binding.tvName.getText().toString());
        assertEquals("1", card.binding.tvValue.getText().toString());
    }

    @Test
    public void firstBuyPriceCountsForTheFirstUnitOnlyAndOnlyOnce() throws Exception {
        ShopFragment shop = buyFirstGoods(2);
        // 首购 marks the first-buy price. Two units cost 35, and the discount price 25 is shown
        // later, so the first unit costs 35 - 25 = 10, the same 10 charged in the single-unit
        // test.
        assertEquals("首购:", ((ShopViewHolder) row(shop.goodsListPresenter.recyclerView, 0)).priceView.priceNameView.getText().toString());
        assertEquals("需支付:35", shop.goodsPopup.priceView.getText().toString());
        shop.goodsPopup.confirmDialog.contentView.findViewById(R.id.tv_sure_pay).performClick();
        // The charge lands on the server asynchronously, so the test waits for the balance to move
        // off 120 before checking 120 - 35 = 85.
        await(() -> coins() != 120);
        assertEquals(85, coins());
        // bought once: the list, reloaded, shows the discount price
        await(() -> "折扣:".equals(((ShopViewHolder) row(shop.goodsListPresenter.recyclerView, 0)).priceView.priceNameView.getText().toString()));
        assertEquals("25", ((ShopViewHolder) row(shop.goodsListPresenter.recyclerView, 0)).priceView.firstPriceView.getText().toString());
    }

    @Test
    public void notEnoughCoinsOffersTheRechargeScreen() throws Exception {
        // Setting the server balance to 5 before the shop loads makes the 10-coin goods
        // unaffordable.
        server.data.getAsJsonObject("user").getAsJsonObject("coin").addProperty("coins", 5);
        GlobalConfig.getInstance().enabled = true;
        ShopFragment shop = buyFirstGoods(1);
        shop.goodsPopup.confirmDialog.contentView.findViewById(R.id.tv_sure_pay).performClick();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog noCoins = ShadowAlertDialog.getLatestAlertDialog();
        // tv_second in the no-coins dialog starts ChargerActivity. The balance stays at 5, so
        // nothing was charged.
        noCoins.findViewById(R.id.tv_second).performClick();
        Intent next = shadowOf(shop.requireActivity()).getNextStartedActivity();
        assertEquals(ChargerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(5, coins());
    }

    @Test
    public void usingACardAfterConfirmingSpendsItAndMovesItToTheUsedCards() throws Exception {
        BackpackFragment bag = open(new BackpackFragment());
        await(() -> bag.presenter.adapter.getItemCount() == 1);
        ((BackpackHolder) row(bag.presenter.recyclerView, 0)).binding.tvUse.performClick();
        // The dialog is captured right after the use click, so the positive button pressed later
        // belongs to this confirmation. dur_num still reads 7200 here, which shows that tapping
        // use alone spends nothing.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        await(() -> true);
        assertEquals(7200, server.data.getAsJsonObject("user").getAsJsonObject("duration").get("dur_num").getAsInt());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> bag.presenter.adapter.getItemCount() == 0);
        // Confirming adds the 1 hour card's 3600 to dur_num, 7200 + 3600 = 10800, and the card
        // leaves the backpack.
        assertEquals(7200 + 3600, server.data.getAsJsonObject("user").getAsJsonObject("duration").get("dur_num").getAsInt());

        UsedBackpackFragment used = open(new UsedBackpackFragment());
        await(() -> used.presenter.adapter.getItemCount() == 1);
        UsedBackpackHolder row = (UsedBackpackHolder) row(used.presenter.recyclerView, 0);
        // 已使用 is the used label on the card's row in the used-card list.
        assertEquals("已使用", row.binding.tvUseState.getText().toString());
    }

    @Test
    public void purchaseRecordsListTheBills() throws Exception {
        JsonObject bill = new JsonObject();
        bill.addProperty("bill_id", "B1000");
        bill.addProperty("merchandise_id", "2");
        bill.addProperty("merchandise_name", "Queue card");
        bill.addProperty("merchandise_count", 2);
        bill.addProperty("consume_coins", 40);
        bill.addProperty("bill_time", 1765000000L);
        // The bill is added to the server's bills array before the fragment opens, so the first
        // load returns it.
        server.data.getAsJsonArray("bills").add(bill);
        BuyRecordFragment records = open(new BuyRecordFragment());
        await(() -> records.presenter.adapter.getItemCount() == 1);
        BuyRecordHolder row = (BuyRecordHolder) row(records.presenter.recyclerView, 0);
        assertEquals("Queue card", row.goodsNameView.getText().toString());
        // Each row puts a label before its value: consume_coins 40 reads 消耗桃币:40 and
        // merchandise_count 2 reads 购买数量:2. The order-number label has a space after its colon.
        assertEquals("消耗桃币:40", row.goodsPriceView.getText().toString());
        assertEquals("购买数量:2", row.buySumView.getText().toString());
        assertEquals("订单号: B1000", row.orderNumberView.getText().toString());
        assertTrue(records.useExplainView.isShown());
    }
}
