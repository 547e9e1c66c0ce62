/*
 * Builds the home screen. onCreateView inflates the layout and splits the repository's categories
 * into featured entries and the rest. It shows the rest in a single-column RecyclerView and fills
 * a side menu grid from the two static arrays. The fragment is its own click listener, so onClick
 * handles both the rate button and the menu icon, and it relies on drawerLayout having been set by
 * onCreateView first. Clicks on menu grid items go to a MenuItemClickListener built with this
 * fragment.
 */
package app.chapters;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import listener.MenuItemClickListener;

import app.books.BookRepository;
import app.books.CategoryItem;
import app.core.AppUtils;
import app.core.ScreenStateReceiver;

import com.galrifen.success.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class HomeFragment extends Fragment implements View.OnClickListener {
    /**
     * MENU_TITLES and MENU_ICONS are parallel: index i of one labels or draws index i of the
     * other, and both hold 11 entries, so a new menu row needs an entry in both at the same index.
     */
    public static final String[] MENU_TITLES = {"Home", "Success Quotes", "Daily Success Tips", "Self Motivation Tips", "Secrets of Success Tips", "Law of Attraction Tips", "Bookmarks", "Feedback", "Privacy Policy", "Rate for Us", "Daily Success Notification"};
    public static final Integer[] MENU_ICONS = {R.drawable.menu_home, R.drawable.menu_quotes, R.drawable.menu_daily_tips, R.drawable.menu_motivation, R.drawable.menu_secrets, R.drawable.menu_attraction, R.drawable.icon_book_marks, R.drawable.menu_feedback, R.drawable.menu_privacy, R.drawable.menu_rate, R.drawable.menu_notification};
    public GridLayoutManager layoutManager;
    /**
     * Sets the display order of the featured section; featuredItems is filled in this order, not
     * in repository order.
     */
    public final String[] featuredTitles = {"Success Quotes", "Daily Success Tips", "Self Motivation Tips", "Secrets of Success Tips", "Law Of Attraction Tips"};
    public CategoryAdapter adapter;
    public DrawerLayout drawerLayout;
    /**
     * Raw lists of CategoryItem, rebuilt each time onCreateView runs.
     */
    public ArrayList featuredItems;
    public GridView menuGrid;
    public ArrayList listedCategories;
    public RecyclerView recyclerView;

    public HomeFragment() {
        new ScreenStateReceiver(1);
    }

    @Override
    public final void onClick(View view) {
        // The two id checks are separate ifs, not else-if; a view has one id, so at most one
        // branch runs.
        if(view.getId() == R.id.home_rate_btn) {
            AppUtils.openRateGuide(getActivity());
            AppUtils.logEvent("Home_Rate_Clicked");
        }
        // The checks run in a fixed order, and the first one that applies returns. If the drawer at
        // Gravity.END is open, it is unlocked and closed. Otherwise, if the drawer at Gravity.START
        // is open, it is closed. Otherwise, the drawer at Gravity.START is opened. With no drawer at
        // Gravity.START at all, the click throws.
        if(view.getId() == R.id.menu_icon) {
            AppUtils.logEvent("Home_Menu_Clicked");
            View endDrawer = drawerLayout.findDrawerWithGravity(Gravity.END);
            // A missing end drawer counts as closed, so the click falls through to the start
            // drawer checks.
            boolean endOpen = endDrawer != null ? DrawerLayout.isDrawerOpen(endDrawer) : false;
            if(endOpen) {
                drawerLayout.setDrawerLockMode(0, Gravity.END);
                drawerLayout.closeDrawer(Gravity.END);
                return;
            }
            View startDrawer = drawerLayout.findDrawerWithGravity(Gravity.START);
            boolean startOpen = startDrawer != null ? DrawerLayout.isDrawerOpen(startDrawer) : false;
            if(startOpen) {
                drawerLayout.closeDrawer(Gravity.START);
                return;
            }
            View drawerToOpen = drawerLayout.findDrawerWithGravity(Gravity.START);
            if(drawerToOpen != null) {
                drawerLayout.openDrawer(drawerToOpen);
                return;
            }
            throw new IllegalArgumentException("No drawer view found with gravity " + DrawerLayout.gravityToString(Gravity.START));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_home, viewGroup, false);
        // arrayList is the repository's own list; it is only read here, and every removal happens
        // on the copy in listedCategories.
        ArrayList arrayList = BookRepository.getInstance().categories;
        listedCategories = new ArrayList();
        listedCategories.addAll(arrayList);
        featuredItems = new ArrayList();
        String[] strArr = featuredTitles;
        // Each featured title takes only the first category whose name equals it. equals is
        // case-sensitive, and a title with no match adds nothing.
        for(String str : strArr) {
            Iterator it = arrayList.iterator();
            while(true) {
                if(!it.hasNext()) {
                    break;
                }
                CategoryItem categoryItem = (CategoryItem) it.next();
                if(categoryItem.name.equals(str)) {
                    featuredItems.add(categoryItem);
                    break;
                }
            }
        }
        // Featured categories are removed so the list shows only the rest. listedCategories is a separate
        // ArrayList, so the repository's list keeps all of them.
        listedCategories.removeAll(featuredItems);
        Activity activity = getActivity();
        ArrayList<CategoryItem> arrayList2 = listedCategories;
        // The adapter is handed the listedCategories reference itself, so later changes to that
        // list change the adapter's data.
        CategoryAdapter categoryAdapter = new CategoryAdapter();
        categoryAdapter.activity = activity;
        categoryAdapter.categories = arrayList2;
        adapter = categoryAdapter;
        recyclerView = (RecyclerView) inflate.findViewById(R.id.rv);
        getActivity();
        // Span count 1 lays the categories out one per row; the span size lookup is given this
        // fragment and 1.
        layoutManager = new GridLayoutManager();
        layoutManager.setReverseLayout(false);
        layoutManager.setSpanCount(1);
        layoutManager.spanSizeLookup = new ListSpanSizeLookup(this, 1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        ((ImageView) inflate.findViewById(R.id.home_rate_btn)).setOnClickListener(this);
        // onClick reads drawerLayout, so a menu icon click only works once this assignment has
        // run.
        drawerLayout = (DrawerLayout) inflate.findViewById(R.id.drawer_layout);
        ((ImageView) inflate.findViewById(R.id.menu_icon)).setOnClickListener(this);
        menuGrid = (GridView) inflate.findViewById(R.id.menu_grid_view);
        // One column, so each menu entry fills its own row.
        menuGrid.setNumColumns(1);
        menuGrid.setOnItemClickListener(new MenuItemClickListener(this, 2));
        GridView gridView = menuGrid;
        List asList = Arrays.asList(MENU_ICONS);
        List asList2 = Arrays.asList(MENU_TITLES);
        GridImageAdapter gridImageAdapter = new GridImageAdapter();
        gridImageAdapter.labels = asList2;
        gridImageAdapter.icons = asList;
        gridImageAdapter.gridView = gridView;
        gridImageAdapter.layoutRes = R.layout.item_menu;
        // columns gets 11, the number of entries in MENU_TITLES and MENU_ICONS.
        gridImageAdapter.columns = 11;
        menuGrid.setAdapter(gridImageAdapter);
        return inflate;
    }
}
