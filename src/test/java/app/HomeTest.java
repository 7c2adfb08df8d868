/*
 * Robolectric tests of the home converter, covering typed amounts, the fallback to kept rates and
 * the error path. They also cover the update broadcast, picking a target, swapping, and the row
 * tap and long press. Expected values are fetched from the same rates server through
 * ExchangeRateApi.httpGet, so the checks follow whatever rates it serves. setUp starts the server,
 * and a test that stops it restarts it in finally. Conversions finish off the main thread, so
 * results are awaited with Screens.waitFor.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.ads.CurrencyPrefs;
import app.currency.data.ExchangeRateApi;
import app.currency.home.HomeFragment;
import app.dialog.CurrencyListDialog;
import app.dialog.NoInternetDialog;

import com.alrilia.currencyconverter.activity.MainActivity;
import com.alrilia.currencyconverter2.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Locale;

/** The Home page, and the rate rules that converting rests on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {
    private MainActivity main;
    private HomeFragment home;

    @Before
    public void setUp() throws Exception {
        Screens.startRates();
    }

    /**
     * Kept apart from setUp so that a test can stop the server before MainActivity starts.
     */
    private void open() throws Exception {
        main = Screens.main();
        home = Screens.page(main, HomeFragment.class);
    }

    /**
     * Reads one rate from /latest. For example, base USD with symbol EUR gives euros per dollar.
     */
    private static double rate(String base, String symbol) throws Exception {
        String body = ExchangeRateApi.httpGet(ExchangeRateApi.server() + "/latest?base=" + base + "&symbols=" + symbol);
        return new JSONObject(body).getJSONObject("rates").getDouble(symbol);
    }

    /**
     * Clicks the source amount card, fills the dialog's EditText and presses OK.
     */
    private void typeAmount(String amount) {
        home.sourceView.amountCard.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(amount);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private String target() {
        return home.targetView.amountText.getText().toString();
    }

    /**
     * Advances 100 ms so the list redraws. It then returns the last text of the first row whose
     * texts include the code, which is that row's converted amount.
     */
    private String row(String code) {
        Screens.advance(100);
        RecyclerView list = main.findViewById(R.id.home_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = Screens.texts(list.getChildAt(i));
            if (texts.contains(code)) return texts.get(texts.size() - 1);
        }
        throw new AssertionError("no row " + code);
    }

    @Test
    public void typedAmountIsConvertedIntoTargetAndEveryRow() throws Exception {
        open();
        typeAmount("1000");
        // USD is the source and EUR the target, so typing 1000 must show 1000 × the USD→EUR rate
        // with two decimals.
        String expected = String.format(Locale.ROOT, "%.2f", 1000 * rate("USD", "EUR"));
        Screens.waitFor(() -> target().equals(expected));
        String rub = String.format(Locale.ROOT, "%.2f", 1000 * rate("USD", "RUB"));
        // Rows group thousands with a space. Splitting six characters from the end turns 92345.67
        // into 92 345.67. A single split inserts only one separator, so it matches values below a
        // million.
        Screens.waitFor(() -> row("RUB").equals(rub.substring(0, rub.length() - 6) + " " + rub.substring(rub.length() - 6)));
        // USD is the source, so its row shows the typed 1000 as 1 000.00.
        assertEquals("1 000.00", row("USD"));
    }

    @Test
    public void keptRatesServeWhenTheServerIsGone() throws Exception {
        open();
        typeAmount("100");
        // The first conversion runs while the server is up. After stopRates, the second conversion
        // must use the rates kept from it. rate2 recovers the rate from the shown result: 92.34 /
        // 100 = 0.9234, and 200 × 0.9234 = 184.68.
        String expected = String.format(Locale.ROOT, "%.2f", 100 * rate("USD", "EUR"));
        Screens.waitFor(() -> target().equals(expected));
        Screens.stopRates();
        try {
            typeAmount("200");
            String doubled = String.format(Locale.ROOT, "%.2f", 200 * rate2(expected));
            Screens.waitFor(() -> target().equals(doubled));
        } finally {
            Screens.startRates();
        }
    }

    private static double rate2(String hundred) {
        return Double.parseDouble(hundred) / 100;
    }

    @Test
    public void withNothingKeptAFailureShowsErrorAndOneNoInternetDialog() throws Exception {
        // The server stops before MainActivity opens, so no rates are kept. The target and the CNY
        // row must show "#error". After 500 ms exactly one NoInternetDialog may have been shown,
        // and the loading panel must be hidden.
        Screens.stopRates();
        try {
            open();
            Screens.waitFor(() -> target().equals("#error") && row("CNY").equals("#error"));
            Screens.advance(500);
            long dialogs = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof NoInternetDialog).count();
            assertEquals(1, dialogs);
            assertEquals(View.GONE, main.findViewById(R.id.loading_dlg).getVisibility());
            Screens.show("no-internet", ShadowDialog.getLatestDialog().getWindow().getDecorView());
        } finally {
            Screens.startRates();
        }
    }

    @Test
    public void updateBroadcastReachesHomeAfterLeavingAndReturning() throws Exception {
        open();
        // Leaving for page 1 and coming back checks that the receiver still works afterwards. With
        // three decimal digits set, HomeFragment's action must redraw the target as the converted
        // 1 USD with three places.
        ViewPager pages = main.findViewById(R.id.viewPager);
        pages.setCurrentItem(1, false);
        pages.setCurrentItem(0, false);
        CurrencyPrefs.Companion.setDcmDigit(main, 3);
        main.sendBroadcast(new Intent(HomeFragment.Companion.getAction()));
        String expected = String.format(Locale.ROOT, "%.3f", rate("USD", "EUR"));
        Screens.waitFor(() -> target().equals(expected));
    }

    @Test
    public void pickingATargetShowsSavesAndConvertsAgain() throws Exception {
        open();
        // The target name opens CurrencyListDialog. The search "yen" matches by name and leaves
        // one row. Picking it must show Japanese Yen, save JPY as the target code and convert 1
        // USD to JPY.
        home.targetView.nameLayout.performClick();
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CurrencyListDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        Screens.advance(100);
        Screens.show("currency-list", dialog.getWindow().getDecorView());
        ((EditText) dialog.findViewById(R.id.edt_search)).setText("yen");
        RecyclerView list = dialog.findViewById(R.id.allCuList);
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 1);
        Screens.advance(100);
        list.getChildAt(0).performClick();
        assertEquals("Japanese Yen", home.targetView.currencyName.getText().toString());
        assertEquals("JPY", CurrencyPrefs.Companion.getDstCucode(main));
        String expected = String.format(Locale.ROOT, "%.2f", rate("USD", "JPY"));
        Screens.waitFor(() -> target().equals(expected));
    }

    @Test
    public void swapExchangesTheCurrenciesAndConvertsAgain() throws Exception {
        open();
        // The swap must show the Euro as source and the US Dollar as target, save EUR as the
        // source code and convert 1 EUR to USD.
        main.findViewById(R.id.btnShuffle).performClick();
        assertEquals("Euro", home.sourceView.currencyName.getText().toString());
        assertEquals("US Dollar", home.targetView.currencyName.getText().toString());
        assertEquals("EUR", CurrencyPrefs.Companion.getSrcCucode(main));
        String expected = String.format(Locale.ROOT, "%.2f", rate("EUR", "USD"));
        Screens.waitFor(() -> target().equals(expected));
    }

    @Test
    public void rowTapMakesTargetAndLongPressCopies() throws Exception {
        open();
        // Child 2 is the CNY row, the third of USD, EUR, CNY. A long press must copy the symbol, a
        // space and the shown amount, then toast. A plain tap must make CNY the target and save
        // it.
        Screens.waitFor(() -> !row("CNY").isEmpty());
        String amount = row("CNY");
        RecyclerView list = main.findViewById(R.id.home_list);
        list.getChildAt(2).performLongClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("CN¥ " + amount, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Value copied", ShadowToast.getTextOfLatestToast());
        list.getChildAt(2).performClick();
        assertEquals("Chinese Yuan", home.targetView.currencyName.getText().toString());
        assertEquals("CNY", CurrencyPrefs.Companion.getDstCucode(main));
        assertTrue(home.targetView.amountText.getText().length() > 0);
    }
}
