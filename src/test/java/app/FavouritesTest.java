/*
 * Robolectric tests of the favourites page and the Add currency screen. Each test starts
 * MainActivity with the five seeded currencies, USD, EUR, CNY, CHF and RUB, and shows page 1. The
 * tests read the stored order straight from CurrencyRepository, so each check covers what is
 * saved, not only what is drawn. Deletes go through a row's delete button, and moves call
 * SwipeCallback.onMove directly, as a drag would.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.adapter.FavoriteCurrencyAdapter;
import app.currency.data.CurrencyModel;
import app.currency.data.CurrencyRepository;
import app.currency.ui.swipe.SwipeCallback;
import app.dialog.VipOrVideoDialog;
import app.state.RateCache;

import com.alrilia.currencyconverter.activity.AddCurrencyActivity;
import com.alrilia.currencyconverter.activity.MainActivity;
import com.alrilia.currencyconverter2.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The Favourites page and Add currency. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FavouritesTest {
    private MainActivity main;
    private RecyclerView favourites;

    @Before
    public void setUp() throws Exception {
        Screens.startRates();
        main = Screens.main();
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        // Rows are later reached by child index, so the page is advanced 100 ms after it is shown.
        Screens.advance(100);
        favourites = main.findViewById(R.id.favour_list);
    }

    /**
     * Lists codes in the order getAllCurrencies returns them, which these tests take as the
     * favourites order.
     */
    private List<String> savedCodes() {
        List<String> codes = new ArrayList<>();
        for (CurrencyModel model : CurrencyRepository.Companion.getInstance(main).getAllCurrencies()) {
            codes.add(model.getCurrencyCode());
        }
        return codes;
    }

    /**
     * Uses the laid-out child at that index, not the adapter position. The 100 ms advance lets the
     * removal show before the next read.
     */
    private void delete(int row) {
        favourites.getChildAt(row).findViewById(R.id.delete).performClick();
        Screens.advance(100);
    }

    @Test
    public void deleteAndMoveAreSavedAndReachHome() throws Exception {
        Screens.show("favourites", main.getWindow().getDecorView());
        // Deleting row 0 drops USD. The home list must then hold four items as well, so the delete
        // reaches the home page.
        delete(0);
        assertEquals(List.of("EUR", "CNY", "CHF", "RUB"), savedCodes());
        RecyclerView home = main.findViewById(R.id.home_list);
        assertEquals(4, home.getAdapter().getItemCount());

        FavoriteCurrencyAdapter adapter = (FavoriteCurrencyAdapter) favourites.getAdapter();
        // A move from 0 to 1 swaps the first two rows: EUR, CNY becomes CNY, EUR.
        new SwipeCallback(adapter).onMove(favourites, favourites.findViewHolderForAdapterPosition(0),
                favourites.findViewHolderForAdapterPosition(1));
        assertEquals(List.of("CNY", "EUR", "CHF", "RUB"), savedCodes());
        Screens.advance(100);
        // In a move from 0 to 2, the moved row lands at index 2 and the rows between shift up.
        // CNY, EUR, CHF becomes EUR, CHF, CNY, which is not a plain swap of positions 0 and 2.
        new SwipeCallback(adapter).onMove(favourites, favourites.findViewHolderForAdapterPosition(0),
                favourites.findViewHolderForAdapterPosition(2));
        assertEquals("a move past two rows", List.of("EUR", "CHF", "CNY", "RUB"), savedCodes());

        // Four more deletes empty the list. The no-favourites banner must then show, and the list
        // banner must hide.
        for (int i = 0; i < 4; i++) delete(0);
        assertEquals(View.VISIBLE, main.findViewById(R.id.banner_no_note).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.banner_show_list).getVisibility());
    }

    @Test
    public void addingAFourthIsSavedAndShownOnHomeAndFavourites() throws Exception {
        // Two deletes leave CNY, CHF and RUB. With three favourites, a fourth is added without the
        // VIP-or-video offer.
        delete(0);
        delete(0);
        // The fab starts AddCurrencyActivity, whose full list holds 33 currencies. Typing "JPY" in
        // the search bar narrows it to one row.
        main.findViewById(R.id.fab).performClick();
        Activity add = Screens.open(shadowOf(main).getNextStartedActivity());
        RecyclerView all = add.findViewById(R.id.allCuList);
        Screens.waitFor(() -> all.getAdapter() != null && all.getAdapter().getItemCount() == 33);
        ((android.widget.EditText) add.findViewById(R.id.searchBar)).setText("JPY");
        Screens.waitFor(() -> all.getAdapter().getItemCount() == 1);
        Screens.show("add-currency", add.getWindow().getDecorView());
        Screens.advance(100);
        // Tapping that row must close the screen, save JPY at the end of the order and bring both
        // lists to four items.
        all.getChildAt(0).performClick();
        assertTrue(add.isFinishing());
        assertEquals(List.of("CNY", "CHF", "RUB", "JPY"), savedCodes());
        assertEquals(4, ((RecyclerView) main.findViewById(R.id.home_list)).getAdapter().getItemCount());
        assertEquals(4, favourites.getAdapter().getItemCount());
    }

    @Test
    public void pastThreeFavouritesVideoIsOfferedAndFailsToLoad() throws Exception {
        // The five seeded favourites are kept here. Tapping any currency therefore offers the
        // VIP-or-video dialog instead of adding it.
        Activity add = Screens.open(new Intent(main, AddCurrencyActivity.class));
        RecyclerView all = add.findViewById(R.id.allCuList);
        Screens.waitFor(() -> all.getAdapter() != null && all.getAdapter().getItemCount() == 33);
        Screens.advance(100);
        all.getChildAt(0).performClick();
        VipOrVideoDialog dialog = (VipOrVideoDialog) ShadowDialog.getLatestDialog();
        Screens.show("vip-or-video", dialog.getWindow().getDecorView());
        // Watching the video must end in a "Load failed" alert, and the favourites must stay at
        // five.
        dialog.findViewById(R.id.btn_watch_video).performClick();
        Screens.advance(100);
        assertEquals("Load failed", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals(5, RateCache.getInstance().rates.size());

        // A second tap offers the dialog again. Its VIP button must start VipActivity.
        all.getChildAt(0).performClick();
        ((VipOrVideoDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.btn_getvip).performClick();
        assertEquals("com.alrilia.currencyconverter.activity.VipActivity",
                shadowOf(add).getNextStartedActivity().getComponent().getClassName());
    }
}
