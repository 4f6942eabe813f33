/*
 * The home activity. It inflates the layout, loads desktop rows from LauncherModel onto the
 * workspace and adds one app-list entry per launchable activity. Every item view carries its
 * ItemInfo as tag and this activity as click and long-click listener. A click on a folder opens a
 * Folder of that folder's children, and a long click starts a drag through DragController. Model
 * and views are linked only through tags and item ids.
 */
package com.zenlanor.cma.clauncher;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import com.zenlanor.cma.clauncher.allapplist.AppListLayout;

import java.util.List;

import xlauncher.pro.control.center.ios11.theme.iphone.x.launcher.R;

public class Launcher extends Activity implements View.OnClickListener, View.OnLongClickListener {

	private DragController dragController;
	private DragLayer dragLayer;
	private Workspace workspace;
	private AppListLayout appList;
	private LauncherAppWidgetHost appWidgetHost;
	private CmaWidgetHost cmaWidgetHost;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.launcher);
		dragLayer = findViewById(R.id.drag_layer);
		workspace = findViewById(R.id.workspace);
		appList = findViewById(R.id.app_list);
		View appListButton = findViewById(R.id.app_list_button);
		appListButton.setOnClickListener(this);
		((TextView) appListButton.findViewById(R.id.item_title)).setText(R.string.button_apps);
		dragController = new DragController(this);
		appWidgetHost = new LauncherAppWidgetHost(this);
		cmaWidgetHost = new CmaWidgetHost(this);
		((HomeShortcutDropTarget) findViewById(R.id.drop_target)).attachTo(this, dragController);

		addItemViews(workspace, LauncherModel.CONTAINER_DESKTOP);
		PackageManager pm = getPackageManager();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		// App-list entries are rebuilt on each create and never stored, so their itemId stays 0.
		for (ResolveInfo app : pm.queryIntentActivities(main, 0)) {
			AppInfoItem item = new AppInfoItem();
			item.title = app.loadLabel(pm).toString();
			addItemView(appList, item);
		}
	}

	private void addItemViews(ViewGroup parent, long container) {
		// Selects rows whose container equals the given id. CONTAINER_DESKTOP loads the desktop,
		// and a folder's itemId loads its contents.
		for (ItemInfo item : LauncherModel.loadItems(this, "container = ?", String.valueOf(container))) {
			addItemView(parent, item);
		}
	}

	private void addItemView(ViewGroup parent, ItemInfo item) {
		// Inflated with attachToRoot false, so the view is set up before addView.
		View view = getLayoutInflater().inflate(R.layout.item, parent, false);
		((TextView) view.findViewById(R.id.item_title)).setText(item.title);
		view.setTag(item);
		view.setOnClickListener(this);
		view.setOnLongClickListener(this);
		// A widget item keeps its view, so removeAppWidget can later take that view off its
		// parent.
		if (item instanceof LauncherAppWidgetInfo) {
			((LauncherAppWidgetInfo) item).hostView = view;
		}
		parent.addView(view);
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.app_list_button) {
			appList.setVisibility(isAppListShowing() ? View.GONE : View.VISIBLE);
		} else if (((ItemInfo) view.getTag()).itemType == LauncherModel.ITEM_TYPE_FOLDER) {
			// Only one folder is open at a time; the open one is detached before a new one is
			// built.
			if (workspace.getOpenFolder() != null) {
				workspace.getOpenFolder().hide();
			}
			Folder folder = new Folder(this);
			addItemViews(folder, ((ItemInfo) view.getTag()).itemId);
			// The folder goes on a new row spanning all workspace columns.
			workspace.addView(folder, new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED),
					GridLayout.spec(0, workspace.getColumnCount())));
		}
	}

	@Override
	public boolean onLongClick(View view) {
		if (view.getParent() == appList) {
			appList.setVisibility(View.GONE);
		}
		// The parent becomes the drag source, so it has to implement DragSourceView or this cast
		// throws.
		dragController.startDrag((DragSourceView) view.getParent(), view.getTag(), view);
		return true;
	}

	public DragController getDragController() {
		return dragController;
	}

	public DragLayer getDragLayer() {
		return dragLayer;
	}

	public Workspace getWorkspace() {
		return workspace;
	}

	public LauncherAppWidgetHost getAppWidgetHost() {
		return appWidgetHost;
	}

	public CmaWidgetHost getCmaWidgetHost() {
		return cmaWidgetHost;
	}

	public boolean isAppListShowing() {
		return appList.getVisibility() == View.VISIBLE;
	}

	public ItemInfo resolveItem(ItemInfo item) {
		// Reads the row again by id. null means no row has that id any longer.
		List<ItemInfo> stored = LauncherModel.loadItems(this, "_id = ?", String.valueOf(item.itemId));
		return stored.isEmpty() ? null : stored.get(0);
	}

	public void removeShortcut(ItemInfo item) {
		// findViewWithTag compares tags with equals, and ItemInfo does not override it, so only
		// the view holding this very object matches.
		removeAppWidget(dragLayer.findViewWithTag(item));
	}

	public void removeAppWidget(View hostView) {
		// A null view, as when no view carries the item, is ignored.
		if (hostView != null) {
			((ViewGroup) hostView.getParent()).removeView(hostView);
		}
	}
}
