/*
 * Sets up the launcher in onCreate. It finds the DragLayer, workspace, dock and folder overlay in
 * the layout and links a DragController to the layer, with the workspace as drop target. It then
 * loads the model and places each item as a shortcut or FolderIcon, in the dock or on a desktop
 * page. Every icon gets this activity as click and long-click listener: taps launch apps or open
 * and close folders, long presses start drags, and Back only closes an open folder.
 */
package com.privirix.launcher;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * The home screen: the pages of the desktop, the dock and the folder overlay in one DragLayer.
 */
public class MainActivity extends Activity implements View.OnClickListener, View.OnLongClickListener {

	/**
	 * While on, a folder's icon hides its preview as long as its folder is open.
	 */
	private static boolean folderEffectEnabled = true;

	private DragLayer dragLayer;

	private Workspace workspace;

	private Hotseat hotseat;

	private OpenFolderHelper folderHelper;

	private DragController dragController;

	private final KeyDispatcher keyDispatcher = new KeyDispatcher();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.launcher);
		dragLayer = (DragLayer) findViewById(R.id.drag_layer);
		workspace = (Workspace) findViewById(R.id.workspace);
		hotseat = (Hotseat) findViewById(R.id.hotseat);
		folderHelper = (OpenFolderHelper) findViewById(R.id.fold_full_screen_container);
		folderHelper.setLauncher(this);
		// A tap on the overlay outside the folder closes it.
		folderHelper.setOnClickListener(this);
		dragController = new DragController(this);
		// Must happen before any touch reaches the layer, which calls the controller unguarded.
		dragLayer.setDragController(dragController);
		dragController.addDropTarget(workspace);

		IconCache iconCache = ((LauncherApplication) getApplication()).getIconCache();
		for (ItemInfo item : LauncherModel.loadWorkspace(this, iconCache)) {
			View view;
			// An ItemInfo with no contents is an app; createShortcut already attaches the
			// listeners, so only folder icons need listen here.
			if (item.contents == null) {
				view = createShortcut(item);
			} else {
				view = new FolderIcon(this, item);
				listen(view);
			}
			// LauncherModel.DOCK marks the dock; any other screen number picks that desktop page.
			CellLayout layout = item.screen == LauncherModel.DOCK ? hotseat : workspace.getPage(item.screen);
			layout.addViewToCell(view, item.cellX, item.cellY);
		}
		// The desktop has a first page even with nothing on it.
		workspace.getPage(0);
	}

	/**
	 * An app's icon: its bitmap with its title below.
	 */
	final TextView createShortcut(ItemInfo item) {
		TextView view = new TextView(this);
		styleIconText(view);
		view.setCompoundDrawablesWithIntrinsicBounds(null, new BitmapDrawable(getResources(), item.icon), null, null);
		view.setText(item.title);
		view.setTag(item);
		listen(view);
		return view;
	}

	static void styleIconText(TextView view) {
		view.setGravity(Gravity.CENTER_HORIZONTAL);
		view.setTextColor(Color.WHITE);
		view.setShadowLayer(2, 0, 1, Color.BLACK);
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		view.setSingleLine();
		// An 8 dp top padding, for example 16 px at density 2, above the compound drawable.
		view.setPadding(0, (int) (8 * view.getResources().getDisplayMetrics().density), 0, 0);
	}

	private void listen(View view) {
		view.setFocusable(true);
		view.setOnClickListener(this);
		view.setOnLongClickListener(this);
		view.setOnKeyListener(keyDispatcher);
	}

	/**
	 * A tap on a folder's icon opens it, one on the overlay closes it, and one on an app's icon
	 * starts that app.
	 */
	@Override
	public void onClick(View view) {
		if (view instanceof FolderIcon) {
			openFolder((FolderIcon) view);
		} else if (view == folderHelper) {
			onBackPressed();
		} else {
			// FLAG_ACTIVITY_NEW_TASK starts the app in its own task rather than in the launcher's.
			Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
					.setComponent(((ItemInfo) view.getTag()).componentName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}
	}

	/**
	 * A long-press on an icon of the desktop or the dock starts dragging it.
	 */
	@Override
	public boolean onLongClick(View view) {
		// Only icons directly in a cell grid drag; an item inside a folder has a row layout as
		// parent, so it returns false and the press is not consumed.
		if (!(view.getParent() instanceof CellLayout.ChildrenLayout)) {
			return false;
		}
		dragController.startDrag(view);
		return true;
	}

	/**
	 * Opens a folder unless one is open already.
	 */
	final void openFolder(FolderIcon icon) {
		if (workspace.getOpenFolder() == null) {
			// The folder is recorded before the overlay opens it, so another tap on any folder
			// icon stops at the check above.
			workspace.setOpenFolder(icon.getFolder());
			folderHelper.openFolder(icon);
		}
	}

	/**
	 * Back closes the open folder; with none open it does nothing, as this is the home screen.
	 */
	@Override
	public void onBackPressed() {
		if (workspace.getOpenFolder() != null) {
			folderHelper.closeFolder();
		}
	}

	public static boolean isFolderEffectEnabled() {
		return folderEffectEnabled;
	}

	public final DragLayer getDragLayer() {
		return dragLayer;
	}

	public final Workspace getWorkspace() {
		return workspace;
	}

	public final Hotseat getHotseat() {
		return hotseat;
	}

	public final DragController getDragController() {
		return dragController;
	}
}
