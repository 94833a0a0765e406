/*
 * Covers the home screen's start and the model's layout of apps, page swipes, the icon cache, icon
 * drawing and arrow key focus on a 360 by 640 dp screen. Apps are installed through Apps before
 * the launcher or the model reads the package manager. Native graphics let bitmaps from the
 * launcher be compared pixel for pixel with icons built directly through IconUtils. The
 * application is cast to LauncherApplication for its shared icon cache.
 */
package com.privirix.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeScreenTest {

	private final LauncherApplication app = (LauncherApplication) RuntimeEnvironment.getApplication();

	private static View cell(CellLayout layout, int x, int y) {
		return layout.getChildrenLayout().getChildAt(x, y);
	}

	private Bitmap builtIn(int mipmap, String name) {
		// Builds the icon the way the launcher does, from a built-in mipmap and a name; the name
		// matters because a calendar name gets the date drawn on the icon.
		return IconUtils.createIcon(app.getResources().getDrawable(mipmap), name, app);
	}

	@Test
	public void startShowsDockAndFirstPageAndTapStartsApp() throws Exception {
		// Chess is not a favourite, so it must be placed on a free cell of the first page; its
		// icon is a platform drawable.
		Apps.install(app, "org.example.chess", "org.example.chess.Chess", "Chess", android.R.drawable.ic_menu_compass);
		MainActivity launcher = Apps.start();
		CellLayout page = launcher.getWorkspace().getPage(0);
		TextView phone = (TextView) cell(launcher.getHotseat(), 0, 0);
		assertEquals("Phone", phone.getText().toString());
		assertTrue(((ItemInfo) phone.getTag()).icon.sameAs(builtIn(R.mipmap.dialer, "com.android.dialer")));
		assertEquals("Messages", ((TextView) cell(page, 0, 0)).getText().toString());
		assertTrue(cell(page, 3, 1) instanceof FolderIcon);
		assertTrue(cell(launcher.getHotseat(), 3, 0) instanceof FolderIcon);
		boolean chess = false;
		for (int i = 0; i < page.getChildrenLayout().getChildCount(); i++) {
			View icon = page.getChildrenLayout().getChildAt(i);
			// Scans every child, because the free cell where Chess lands is not fixed by the test.
			chess |= icon instanceof TextView && ((TextView) icon).getText().toString().equals("Chess");
		}
		assertTrue(chess);

		phone.performClick();
		Intent started = shadowOf(launcher).getNextStartedActivity();
		assertEquals(new ComponentName("com.android.dialer", "com.android.dialer.DialtactsActivity"), started.getComponent());
		// The launch must carry FLAG_ACTIVITY_NEW_TASK, as it starts another app's activity from
		// the launcher.
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void modelPlacesFavouritesThenFillsFreeCellsPageAfterPage() throws Exception {
		Apps.installFavorites(app);
		// Both the package and its launcher filter are removed, so that the favourite naming it
		// does not resolve.
		shadowOf(app.getPackageManager()).removePackage("com.android.maps");
		shadowOf(app.getPackageManager()).clearIntentFilterForActivity(
				new ComponentName("com.android.maps", "com.android.maps.MapsActivity"));
		// Fifteen apps plus the launcher's own activity make the sixteen items that are not
		// favourites.
		for (int i = 0; i < 15; i++) {
			Apps.install(app, "org.example.app" + i, "org.example.app" + i + ".Main", "App " + i, 0);
		}
		ArrayList<ItemInfo> items = LauncherModel.loadWorkspace(app, app.getIconCache());
		HashSet<String> cells = new HashSet<String>();
		int secondPage = 0;
		for (ItemInfo item : items) {
			// Each screen and cell pair may occur once only, so no two items share a cell.
			assertTrue(cells.add(item.screen + "," + item.cellX + "," + item.cellY));
			if (item.screen == 1) {
				// Five of the sixteen others (the launcher's own activity among them) overflow the first page.
				assertTrue(item.cellY == 0 && item.cellX < 4 || item.cellY == 1 && item.cellX == 0);
				secondPage++;
			}
			if ("Utilities".equals(item.title)) {
				// The favourite whose app is gone is left out of its folder.
				assertEquals(2, item.contents.size());
				assertEquals("Calculator", item.contents.get(0).title);
			}
			if ("Mail".equals(item.title)) {
				assertEquals(LauncherModel.DOCK, item.screen);
				assertEquals(1, item.cellX);
			}
		}
		// Sixteen others with five on the second page means eleven filled the first page's free
		// cells.
		assertEquals(5, secondPage);
		assertEquals(4 + 9 + 16, items.size());
	}

	private static void swipe(View view, int fromX, int toX, int y) {
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		for (int i = 0; i < 3; i++) {
			// DOWN at fromX, then MOVE and UP at toX, at event times 0, 1 and 2, along one row at
			// height y.
			MotionEvent event = MotionEvent.obtain(0, i, actions[i], i == 0 ? fromX : toX, y, 0);
			view.dispatchTouchEvent(event);
			event.recycle();
		}
	}

	@Test
	public void horizontalSwipeMovesBetweenPages() throws Exception {
		for (int i = 0; i < 15; i++) {
			Apps.install(app, "org.example.app" + i, "org.example.app" + i + ".Main", "App " + i, 0);
		}
		Workspace workspace = Apps.start().getWorkspace();
		int width = workspace.getWidth();
		// From an icon or from an empty cell alike.
		swipe(workspace, width - 20, 20, 20);
		// A left swipe shows the next page, so the scroll is one page width.
		assertEquals(width, workspace.getScrollX());
		swipe(workspace, width - 20, 20, workspace.getHeight() - 20);
		assertEquals(width, workspace.getScrollX());
		swipe(workspace, 20, width - 20, workspace.getHeight() - 20);
		// A right swipe goes back to the first page.
		assertEquals(0, workspace.getScrollX());
	}

	@Test
	public void iconCacheRules() throws Exception {
		Apps.install(app, "com.android.calculator2", "com.android.calculator2.Calculator", "Calc", 0);
		IconCache cache = app.getIconCache();
		Intent calculator = new Intent().setComponent(new ComponentName("com.android.calculator2",
				"com.android.calculator2.Calculator"));
		// The component key wins over the title.
		assertTrue(cache.getIntentIcon(calculator, "Camera").sameAs(builtIn(R.mipmap.calculator, "com.android.calculator2")));
		// An intent that does not resolve gets the shared default icon.
		Intent missing = new Intent().setComponent(new ComponentName("org.example.none", "org.example.none.Main"));
		assertTrue(cache.isDefaultIcon(cache.getIntentIcon(missing, "Phone")));
		// Where resolving fails, the title alone picks the icon; Calendar's carries today's date.
		assertTrue(cache.getIntentIcon(null, "Calendar").sameAs(builtIn(R.mipmap.calendar, "Calendar")));
		assertFalse(builtIn(R.mipmap.calendar, "Calendar").sameAs(builtIn(R.mipmap.calendar, "")));
		// A title with no built-in icon gets the system's default app icon.
		assertTrue(cache.getIntentIcon(null, "Nothing").sameAs(IconUtils.createIcon(cache.getDefaultIcon().drawable, "", app)));

		// Labels stay cached until remove or clear.
		ResolveInfo info = app.getPackageManager().resolveActivity(calculator, 0);
		ItemInfo item = new ItemInfo();
		item.componentName = calculator.getComponent();
		info.nonLocalizedLabel = "Sums";
		// Still "Calc": the label read earlier stays in the cache even though the info now says
		// "Sums".
		cache.cacheIcon(item, info, new HashMap<Object, CharSequence>());
		assertEquals("Calc", item.title);
		cache.remove(item.componentName);
		// After remove, the label is read from the info again.
		cache.cacheIcon(item, info, null);
		assertEquals("Sums", item.title);
		info.nonLocalizedLabel = "Adder";
		cache.clear();
		cache.cacheIcon(item, info, null);
		assertEquals("Adder", item.title);
	}

	@Test
	public void createIconWritesTheDateOnTheCalendarOnly() {
		Drawable drawable = app.getResources().getDrawable(R.mipmap.settings);
		Bitmap plain = IconUtils.createIcon(drawable, "com.android.settings", app);
		assertEquals(app.getResources().getDimensionPixelSize(R.dimen.app_icon_size), plain.getWidth());
		// The name only matters for the calendar, so the package name and the title give the same
		// bitmap for settings.
		assertTrue(plain.sameAs(IconUtils.createIcon(drawable, "Settings", app)));
		assertFalse(plain.sameAs(IconUtils.createIcon(drawable, "Calendar", app)));
		assertFalse(plain.sameAs(IconUtils.createIcon(drawable, "com.android.calendar", app)));
	}

	@Test
	public void arrowKeysMoveFocusToTheNeighbourInTheSameLayout() throws Exception {
		MainActivity launcher = Apps.start();
		CellLayout page = launcher.getWorkspace().getPage(0);
		View messages = cell(page, 0, 0);
		// A key press leaves touch mode, as on a device.
		messages.requestFocusFromTouch();
		// Right from Messages at (0,0) moves focus to (1,0), and the key counts as handled.
		assertTrue(messages.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT)));
		assertTrue(cell(page, 1, 0).isFocused());
		assertTrue(cell(page, 1, 0).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN)));
		assertTrue(cell(page, 1, 1).isFocused());
		// Past the edge, or a gap to the edge, or another key: Android's own handling goes on.
		View launcherIcon = cell(page, 1, 2);
		assertFalse(KeyHandler.handleKey(launcherIcon, KeyEvent.KEYCODE_DPAD_DOWN,
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN)));
		assertFalse(KeyHandler.handleKey(messages, KeyEvent.KEYCODE_DPAD_UP,
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP)));
		assertFalse(KeyHandler.handleKey(messages, KeyEvent.KEYCODE_ENTER,
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)));
		// Cell (1,3) is empty, which is the gap that makes the down key from (1,2) go unhandled.
		assertNull(cell(page, 1, 3));
	}
}
