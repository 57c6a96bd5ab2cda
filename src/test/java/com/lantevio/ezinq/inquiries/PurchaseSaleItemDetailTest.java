/*
 * Opens the sales detail screen as the supplier and checks its rows, line totals and product
 * sheet. The order is seeded straight into the ez_orders and ez_order_items tables. openSale
 * builds the whole fixture on every call, so each test starts from a new buyer, supplier and
 * order.
 */
package com.lantevio.ezinq.inquiries;

import static com.lantevio.ezinq.stub.StubServer.json;
import static com.lantevio.ezinq.stub.StubServer.now;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.lantevio.ezinq.R;
import com.lantevio.ezinq.ui.Activities.PurchaseSaleItemDetailActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

/**
 * The lines of a sale (PurchaseSaleItemDetailActivity), opened with the extras the contact's purchase/sale tab
 * passes when the supplier taps the order.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseSaleItemDetailTest extends InquiryTestBase {

    /** A sale of two products (Lamp 100 × 3, Desk 40 × 9, the Lamp with an image) from the supplier to a buyer; opens it. */
    private PurchaseSaleItemDetailActivity openSale() throws Exception {
        // With the Lamp priced at 3, its line total is 300 for a qty of 100.
        return openSale(3.0);
    }

    private PurchaseSaleItemDetailActivity openSale(double lampPrice) throws Exception {
        JSONObject[] c = contacts();
        JSONObject buyer = c[0], supplier = c[1];
        long lamp = product(supplier, "Lamp", 4), desk = product(supplier, "Desk", 9);
        // The stub server serves the image, and both links on the Lamp record point at it, so the
        // detail sheet later finds exactly one image.
        server.storeFile("img/lamp.png", PNG);
        server.table("products").get(lamp).put("img_link", server.baseUrl() + "img/lamp.png").put("thumb_link", server.baseUrl() + "img/lamp.png");
        long order = server.table("ez_orders").insert(json("process_id", 0, "buyer_id", id(buyer), "supplier_id", id(supplier),
                "buyer_acct", id(buyer), "supplier_acct", id(supplier), "currency", "CNY", "date", now()));
        server.table("ez_order_items").insert(json("order_id", order, "product_id", lamp, "qty", 100.0, "price", lampPrice, "note", "", "name", "Lamp", "model", "Lamp-M"));
        server.table("ez_order_items").insert(json("order_id", order, "product_id", desk, "qty", 40.0, "price", 9.0, "note", "", "name", "Desk", "model", "Desk-M"));
        // The supplier is logged in, and user_id names the buyer, matching the extras of a sale to
        // that buyer.
        login(supplier);
        return open(PurchaseSaleItemDetailActivity.class, "action", "sales", "order_id", (int) order, "user_id", (int) id(buyer),
                "title", buyer.optString("company"));
    }

    private static RecyclerView lines(PurchaseSaleItemDetailActivity a) {
        return a.findViewById(R.id.recyclerpurchasesaledetail);
    }

    // I-51
    @Test
    public void browseTheLinesOfASale() throws Exception {
        PurchaseSaleItemDetailActivity a = openSale();
        waitFor(() -> count(lines(a)) == 2);
        String lamp = texts(rowAt(lines(a), 0));
        // The row text is the failure message, so a failed check shows what was rendered; 300 is
        // 100 × 3.
        assertTrue(lamp, lamp.contains("Lamp") && lamp.contains("100") && lamp.contains("300"));
        assertTrue(texts(a.getWindow().getDecorView()).contains(a.getIntent().getStringExtra("title")));
    }

    // I-51: on a device that writes decimals with a comma, a price with a fraction
    @Test
    public void browseTheLinesOfASaleWithDecimalCommas() throws Exception {
        Locale locale = Locale.getDefault();
        // A German default writes 2.5 as 2,5. The line total of 100 × 2.5 must still show as 250.
        Locale.setDefault(Locale.GERMANY);
        try {
            PurchaseSaleItemDetailActivity a = openSale(2.5);
            waitFor(() -> count(lines(a)) == 2);
            String lamp = texts(rowAt(lines(a), 0));
            assertTrue(lamp, lamp.contains("Lamp") && lamp.contains("250"));
        } finally {
            // Restores the default so that later tests in the same JVM keep their locale.
            Locale.setDefault(locale);
        }
    }

    // I-52
    @Test
    public void viewALinesDetailsAndImages() throws Exception {
        PurchaseSaleItemDetailActivity a = openSale();
        rowAt(lines(a), 0).performClick();
        idle();
        Dialog sheet = dialog(R.id.dialog_product_detail_viewpager);
        String detail = texts(sheet.getWindow().getDecorView());
        // The sheet shows the model Lamp-M and the line total of 300.
        assertTrue(detail, detail.contains("Lamp-M") && detail.contains("300"));
        tap(sheet.getWindow().getDecorView(), R.id.dialog_product_detail_main_image_iv);
        ViewPager2 pager = sheet.findViewById(R.id.dialog_product_detail_viewpager);
        // One image was stored, so the pager must end with a single page.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getItemCount() == 1);
        assertEquals(1, pager.getAdapter().getItemCount());
    }
}
