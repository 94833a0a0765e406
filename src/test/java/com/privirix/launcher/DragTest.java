/*
 * Drives drags on a 360 by 640 dp screen through the launcher's drag layer: a long press starts
 * each drag, then move and up events are sent to chosen points. Points are derived from view
 * rectangles relative to the drag layer, with cells taken as a 4 by 5 grid. The tests check where
 * the icon ends up, that the other icons wobble, how the drag shows in pixels drawn with native
 * graphics, that a release on a rejected place puts the icon back, and how an open folder and its
 * overlay take drops.
 */
package com.privirix.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DragTest {

	private MainActivity launcher;

	private CellLayout page;

	private View cell(int x, int y) {
		return page.getChildrenLayout().getChildAt(x, y);
	}

	/**
	 * Moves the finger to the centre of a cell of the first page, or of a view, and lifts it there
	 * when up is true.
	 */
	private void touch(int x, int y, boolean up) {
		// No ACTION_DOWN is sent, because the long click has already started the drag and the drag
		// layer goes on from there.
		MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(),
				up ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, x, y, 0);
		launcher.getDragLayer().dispatchTouchEvent(event);
		event.recycle();
	}

	private int[] centre(View view) {
		Rect rect = new Rect();
		launcher.getDragLayer().getViewRectRelativeToSelf(view, rect);
		return new int[] { rect.centerX(), rect.centerY() };
	}

	private int[] cellCentre(int x, int y) {
		Rect rect = new Rect();
		launcher.getDragLayer().getViewRectRelativeToSelf(page, rect);
		// Treats the page as 4 columns and 5 rows: the centre of column x is at (2x+1)/8 of the
		// width, so on a 360-pixel-wide page column 2 sits at left + 225.
		return new int[] { rect.left + (2 * x + 1) * rect.width() / 8, rect.top + (2 * y + 1) * rect.height() / 10 };
	}

	/**
	 * The window drawn over a black wallpaper, once laid out.
	 */
	private Bitmap picture() throws Exception {
		Apps.idle();
		View window = launcher.getWindow().getDecorView();
		Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		// Black wherever the window draws nothing, so an empty cell reads as exactly Color.BLACK.
		picture.eraseColor(Color.BLACK);
		window.draw(new Canvas(picture));
		return picture;
	}

	private void start() throws Exception {
		launcher = Apps.start();
		page = launcher.getWorkspace().getPage(0);
	}

	@Test
	public void longPressAndMovePutIconOnFreeCellWhileIconsWobble() throws Exception {
		start();
		View messages = cell(0, 0);
		View phone = launcher.getHotseat().getChildrenLayout().getChildAt(0, 0);
		assertTrue(messages.performLongClick());
		assertTrue(launcher.getDragController().isDragging());
		assertEquals(View.INVISIBLE, messages.getVisibility());
		// Long pressing an icon makes the other icons, in the dock too, start a WobbleAnimation;
		// the drop clears it again.
		assertTrue(cell(1, 0).getAnimation() instanceof WobbleAnimation);
		assertTrue(phone.getAnimation() instanceof WobbleAnimation);
		int[] free = cellCentre(2, 3);
		touch(free[0], free[1], false);
		touch(free[0], free[1], true);
		assertSame(messages, cell(2, 3));
		assertNull(cell(0, 0));
		assertEquals(View.VISIBLE, messages.getVisibility());
		assertNull(cell(1, 0).getAnimation());
		assertNull(phone.getAnimation());

		// A dock icon dropped on a free cell leaves the dock.
		assertTrue(phone.performLongClick());
		int[] other = cellCentre(3, 3);
		touch(other[0], other[1], true);
		assertSame(phone, cell(3, 3));
		assertNull(launcher.getHotseat().getChildrenLayout().getChildAt(0, 0));
	}

	@Test
	public void draggedIconFollowsFingerAndLeavesItsCellEmpty() throws Exception {
		start();
		View clock = cell(0, 1);
		int[] old = cellCentre(0, 1);
		// The middle of the icon's picture, above its label.
		int iconY = old[1] - clock.getHeight() / 2 + clock.getPaddingTop() + ((ItemInfo) clock.getTag()).icon.getHeight() / 2;
		int before = picture().getPixel(old[0], iconY);
		assertTrue(clock.performLongClick());
		// The picture starts where the icon was.
		assertEquals(before, picture().getPixel(old[0], iconY));
		int[] free = cellCentre(2, 3);
		touch(free[0], free[1], false);
		Bitmap during = picture();
		assertEquals(Color.BLACK, during.getPixel(old[0], iconY));
		// The same offset from the cell centre, now in the target cell, shows the icon's colour,
		// so the drawn icon has moved with the finger.
		assertEquals(before, during.getPixel(free[0], free[1] - old[1] + iconY));
	}

	@Test
	public void dropOnALaterPagePutsIconThere() throws Exception {
		// Twenty extra apps are more than the first page holds, so the second page exists and has
		// apps on it.
		for (int i = 0; i < 20; i++) {
			Apps.install(RuntimeEnvironment.getApplication(), "org.example.app" + i, "org.example.app" + i + ".Main",
					"App " + i, 0);
		}
		start();
		// The workspace scrolls to the second page, and its drop target stays where it shows.
		launcher.getWorkspace().snapToPage(1);
		page = launcher.getWorkspace().getPage(1);
		View app = page.getChildrenLayout().getChildAt(0);
		// Cell (3,4) is the last of the 4 by 5 grid; it must be empty for the drop to be accepted.
		assertNull(cell(3, 4));
		assertTrue(app.performLongClick());
		int[] free = cellCentre(3, 4);
		touch(free[0], free[1], true);
		assertSame(app, cell(3, 4));
	}

	@Test
	public void releaseOnOccupiedCellOrOutsideEveryTargetPutsIconBack() throws Exception {
		start();
		View messages = cell(0, 0);
		messages.performLongClick();
		int[] calendar = cellCentre(1, 0);
		touch(calendar[0], calendar[1], true);
		assertSame(messages, cell(0, 0));
		assertEquals(View.VISIBLE, messages.getVisibility());
		// The dragged picture has left the drag layer.
		assertEquals(3, launcher.getDragLayer().getChildCount());

		messages.performLongClick();
		int[] dock = centre(launcher.getHotseat());
		// Released over the dock, which does not take the drop; the icon goes back to its cell and
		// the drag ends.
		touch(dock[0], dock[1], true);
		assertSame(messages, cell(0, 0));
		assertTrue(!launcher.getDragController().isDragging());
	}

	@Test
	public void dragOntoFolderOpensItAndReleaseInsideAddsTheIcon() throws Exception {
		start();
		FolderIcon icon = (FolderIcon) cell(3, 1);
		Folder folder = icon.getFolder();
		View messages = cell(0, 0);
		Bitmap messagesIcon = ((ItemInfo) messages.getTag()).icon;
		DragController controller = launcher.getDragController();
		OpenFolderHelper overlay = (OpenFolderHelper) launcher.findViewById(R.id.fold_full_screen_container);
		messages.performLongClick();
		int[] over = cellCentre(3, 1);
		touch(over[0], over[1], false);
		Apps.idle();
		// Hovering over the folder icon opens the folder into the overlay as its second child.
		assertSame(folder, overlay.getChildAt(1));
		// The last added target is found first: the folder over the overlay that holds it.
		int[] inside = centre(folder);
		assertSame(folder, controller.findDropTarget(inside[0], inside[1]));
		// y = 5 is inside the overlay but above the folder, so only the overlay is found there.
		assertSame(overlay, controller.findDropTarget(inside[0], 5));
		touch(over[0], over[1], false);
		touch(inside[0], inside[1], false);
		// Once the drag has left the overlay for the folder, the overlay takes no drop, nor does the
		// hidden workspace.
		assertNull(controller.findDropTarget(inside[0], 5));
		touch(inside[0], inside[1], true);
		// The folder had three items before and now has four.
		assertEquals(4, icon.getFolderInfo().contents.size());
		assertNull(cell(0, 0));
		assertNull(messages.getParent());

		launcher.onBackPressed();
		Apps.idle();
		// The preview shows the new item in its fourth place, the first of its second row.
		Bitmap preview = ((BitmapDrawable) ((ImageView) icon.getChildAt(0)).getDrawable()).getBitmap();
		// The preview is taken as a 3 by 3 grid of slots; the fourth item's slot is the first
		// column of the second row, so its centre is at (slot/2, slot + slot/2).
		int slot = preview.getWidth() / 3;
		assertEquals(messagesIcon.getPixel(messagesIcon.getWidth() / 2, messagesIcon.getHeight() / 2),
				preview.getPixel(slot / 2, slot + slot / 2));
	}

	@Test
	public void releaseOnOverlayOutsideFolderGivesIconToFolder() throws Exception {
		start();
		FolderIcon icon = (FolderIcon) cell(3, 1);
		View clock = cell(0, 1);
		clock.performLongClick();
		int[] over = cellCentre(3, 1);
		touch(over[0], over[1], false);
		Apps.idle();
		// Released at y = 5, on the overlay above the folder, yet the icon still goes into the
		// open folder.
		touch(over[0], 5, true);
		assertEquals(4, icon.getFolderInfo().contents.size());
		assertNull(cell(0, 1));
	}
}
