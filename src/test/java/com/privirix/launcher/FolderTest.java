/*
 * Opens folders from their icons on the desktop and in the dock, and checks the overlay, what is
 * shown and hidden, and where the folder is placed in the drag layer. The main test goes through
 * closing by back, back with nothing open, reopening, a tap outside the folder, and back during
 * the opening animation. Each open or close is followed by Apps.idle so that its animation
 * finishes.
 */
package com.privirix.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import com.privirix.launcher.DragLayer.DragLayerParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class FolderTest {

	@Test
	public void tapOpensFolderAndBackClosesIt() throws Exception {
		MainActivity launcher = Apps.start();
		FolderIcon icon = (FolderIcon) launcher.getWorkspace().getPage(0).getChildrenLayout().getChildAt(3, 1);
		OpenFolderHelper overlay = (OpenFolderHelper) launcher.findViewById(R.id.fold_full_screen_container);
		// The first child of the folder icon is its preview, which the folder effect hides while
		// the folder is open and shows again afterwards.
		View preview = icon.getChildAt(0);
		icon.performClick();
		Apps.idle();
		Folder folder = icon.getFolder();
		assertSame(overlay, folder.getParent());
		assertEquals(View.VISIBLE, overlay.getVisibility());
		assertEquals(View.INVISIBLE, launcher.getWorkspace().getVisibility());
		assertEquals(View.INVISIBLE, launcher.getHotseat().getVisibility());
		// The folder effect hides the icon's preview while the folder is open.
		assertEquals(View.INVISIBLE, preview.getVisibility());
		// A desktop folder opens below its icon's picture.
		Rect iconRect = new Rect();
		launcher.getDragLayer().getViewRectRelativeToSelf(icon, iconRect);
		DragLayerParams lp = (DragLayerParams) folder.getLayoutParams();
		// Compared in drag layer coordinates: the folder's top is below the bottom of the icon's
		// picture.
		assertTrue(lp.y > iconRect.top + icon.getContentBottom());
		int margin = lp.leftMargin;
		assertTrue(margin > 0);

		launcher.onBackPressed();
		Apps.idle();
		assertEquals(View.INVISIBLE, overlay.getVisibility());
		assertEquals(0, overlay.getChildCount());
		assertEquals(View.VISIBLE, launcher.getWorkspace().getVisibility());
		assertEquals(View.VISIBLE, launcher.getHotseat().getVisibility());
		assertEquals(View.VISIBLE, preview.getVisibility());
		// Closing leaves no drawing cache turned on for the icon.
		assertFalse(icon.isDrawingCacheEnabled());

		// Back with no folder open does nothing; a second opening keeps the margins.
		launcher.onBackPressed();
		assertFalse(launcher.isFinishing());
		icon.performClick();
		Apps.idle();
		assertEquals(View.VISIBLE, overlay.getVisibility());
		// Opening again gives the same left margin, so margins do not pile up from one opening to
		// the next.
		assertEquals(margin, ((DragLayerParams) folder.getLayoutParams()).leftMargin);
		// A tap on the overlay outside the folder closes it.
		overlay.performClick();
		Apps.idle();
		assertEquals(View.INVISIBLE, overlay.getVisibility());

		// Back while the folder is still opening: it reports closed only once its close ends.
		icon.performClick();
		// A few frames of the opening run.
		for (int frame = 0; frame < 4; frame++) {
			// Runs single tasks from the main looper, not a whole second, so the opening animation
			// is still under way.
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
		launcher.onBackPressed();
		// The workspace still reports the folder as open until its close animation ends and
		// onFolderClosed clears it.
		assertSame(folder, launcher.getWorkspace().getOpenFolder());
		Apps.idle();
		assertNull(launcher.getWorkspace().getOpenFolder());
		assertEquals(View.INVISIBLE, overlay.getVisibility());
	}

	@Test
	public void dockFolderOpensAboveItsIcon() throws Exception {
		MainActivity launcher = Apps.start();
		FolderIcon icon = (FolderIcon) launcher.getHotseat().getChildrenLayout().getChildAt(3, 0);
		icon.performClick();
		Apps.idle();
		Rect iconRect = new Rect();
		launcher.getDragLayer().getViewRectRelativeToSelf(icon, iconRect);
		DragLayerParams lp = (DragLayerParams) icon.getFolder().getLayoutParams();
		// In the dock the folder's bottom is above the top of the icon's picture, so it opens
		// upwards.
		assertTrue(lp.y + lp.height < iconRect.top + icon.getContentTop());
		assertEquals(View.INVISIBLE, launcher.getWorkspace().getVisibility());
		launcher.onBackPressed();
		Apps.idle();
		assertEquals(View.VISIBLE, launcher.getHotseat().getVisibility());
	}
}
