/*
 * Checks TransactionListAdapter in a RecyclerView: the row fields and formatted time, the provider
 * icon loaded from the local server, filtering, sharing a row as a PNG, and the fallback to the
 * raw time string. setUp registers Picasso's provider and builds two records, T100 (Airtel,
 * SUCCESS) and T200 (Jio, FAILED). tearDown stops any server and discards Picasso's static
 * singleton so the next test gets a new one.
 */
package app.ui.list;

import static app.ui.list.ListHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnevex.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.payment.TimestampRecord;

@RunWith(RobolectricTestRunner.class)
public class TransactionListAdapterTest {

    /**
     * Body the server returns for the icon request.
     */
    private static final String PNG_1PX =
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";

    private HttpServer server;
    private final List<TimestampRecord> records = new ArrayList<>();

    @Before
    public void setUp() {
        // Registering Picasso's content provider gives Picasso the application context it needs
        // before any row loads an icon.
        Robolectric.setupContentProvider(PicassoProvider.class);
        records.add(record("199", "9876543210", "Airtel", "SUCCESS", "R100", "T100", "2024-03-05T14:07:00"));
        records.add(record("49", "9123456789", "Jio", "FAILED", "R200", "T200", "2024-03-06T09:30:00"));
    }

    /** Picasso keeps a static singleton built on the first test's context; drop it after each test. */
    @After
    public void tearDown() throws Exception {
        if (server != null) server.stop(0);
        // The singleton field is private, so it is read and cleared by reflection.
        Field field = Picasso.class.getDeclaredField("singleton");
        field.setAccessible(true);
        Picasso picasso = (Picasso) field.get(null);
        field.set(null, null);
        // The old instance is shut down so its threads stop.
        if (picasso != null) picasso.shutdown();
    }

    private static TimestampRecord record(String amount, String mobile, String provider, String status,
                                          String requestId, String transId, String time) {
        TimestampRecord record = new TimestampRecord();
        record.setAmount(amount);
        record.setMobileNo(mobile);
        record.setProviderName(provider);
        record.setStatus(status);
        record.setRequestId(requestId);
        record.setTransId(transId);
        record.setOpTransId("OP" + transId);
        record.setTime(time);
        return record;
    }

    private List<String> shownIds(RecyclerView list) {
        // Lays the list out again so the children reflect the data after a filter.
        layout(list);
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) ids.add(text(list.getChildAt(i), R.id.tranid));
        return ids;
    }

    @Test
    public void rowsShowFieldsFormattedTimeAndServerIcon() throws Exception {
        // Decoding with ISO-8859-1 pairs with the server's encoding, so the reply bytes are the
        // decoded bytes unchanged.
        server = server(200, new String(Base64.getDecoder().decode(PNG_1PX), "ISO-8859-1"));
        // The apitoken value becomes the start of the icon path awaited below.
        Activity activity = activity("apitoken", "tok/");
        RecyclerView list = recycler(activity, new TransactionListAdapter(activity, records));

        View row = row(list, 0);
        assertEquals("Airtel", text(row, R.id.provider_name));
        assertEquals("9876543210", text(row, R.id.mobile_no));
        assertEquals("\u20B9 199", text(row, R.id.amount));
        assertEquals("OPT100", text(row, R.id.op_transid));
        assertEquals("SUCCESS", text(row, R.id.trans_status));
        assertEquals("R100", text(row, R.id.reqid));
        assertEquals("T100", text(row, R.id.tranid));
        // 2024-03-05T14:07:00 is shown as 05 Mar 2024, 02:07 PM.
        assertEquals("05 Mar 2024, 02:07 PM", text(row, R.id.time));
        assertEquals("T200", text(row(list, 1), R.id.tranid));

        ImageView icon = row.findViewById(R.id.provider_icon);
        // The awaited entry is the path /tok/Airtel.png, then a space and an empty body. The icon
        // path is the token, then the provider name, then .png.
        await(() -> seen.contains("/tok/Airtel.png ") && icon.getDrawable() != null);
    }

    @Test
    public void filterMatchesAnyOfSixFieldsAndEmptyRestores() {
        Activity activity = activity();
        TransactionListAdapter adapter = new TransactionListAdapter(activity, records);
        RecyclerView list = recycler(activity, adapter);

        // Each query matches one field of one record. 765 lies inside mobile 9876543210, and JIO
        // matches Jio regardless of case. failed matches the status, r100 the request id, t200 the
        // trans id and 49 the amount.
        String[][] queries = {{"765", "T100"}, {"JIO", "T200"}, {"failed", "T200"}, {"r100", "T100"},
                {"t200", "T200"}, {"49", "T200"}};
        for (String[] query : queries) {
            adapter.filter(query[0]);
            assertEquals(query[0], List.of(query[1]), shownIds(list));
        }
        // An empty query brings both rows back, in their original order.
        adapter.filter("");
        assertEquals(List.of("T100", "T200"), shownIds(list));
    }

    @Test
    public void printSharesTheRowAsPngThroughFileProvider() {
        Activity activity = activity();
        RecyclerView list = recycler(activity, new TransactionListAdapter(activity, records));
        row(list, 0).findViewById(R.id.print).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share transaction", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/png", share.getType());
        assertEquals("Transaction receipt", share.getStringExtra(Intent.EXTRA_TEXT));
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.dalnevex.fileprovider", uri.getAuthority());
        // The file name is digits, then an underscore and a fixed name ending in .png.
        assertTrue(uri.getPath(), uri.getPath().matches("/shared/\\d+_Dalnevex Pay\\.png"));
        // The /shared/ path maps to the shared folder of the cache dir, where the image must have
        // been written with some bytes.
        File png = new File(new File(activity.getCacheDir(), "shared"), uri.getLastPathSegment());
        assertTrue(png.length() > 0);
    }

    @Test
    public void timeShownRawWhenUnparseableOrFormatSettingIsNull() {
        records.get(0).setTime("05/03/2024 14:07");
        Activity activity = activity();
        TransactionListAdapter adapter = new TransactionListAdapter(activity, records);
        RecyclerView list = recycler(activity, adapter);
        // A time the adapter cannot parse is shown as stored.
        assertEquals("05/03/2024 14:07", text(row(list, 0), R.id.time));

        activity.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit()
                .putString("date_format", "null").commit();
        adapter.notifyDataSetChanged();
        // Rows are rebound and laid out again so they read the new setting.
        layout(list);
        assertEquals("2024-03-06T09:30:00", text(row(list, 1), R.id.time));
    }
}
