/*
 * Shows a drop target while an item is dragged, and picks a label, a cross-fading background and a
 * drop state from the drag source, the item type and whether the app list is open. onDragEnter
 * chooses the state and registers the target as a drag listener. onDragOver starts the fade and
 * onDragExit resets it, while onDragEnd unregisters and hides the target through hideTarget.
 * onDrop turns the state into removed and deleted flags on the drag object and, for most states,
 * shrinks the dragged view into the icon before a completion runnable runs. attachTo must run
 * first, because the drag handlers call through launcher.
 */
package com.zenlanor.cma.clauncher;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.zenlanor.cma.clauncher.allapplist.AppListLayout;

import xlauncher.pro.control.center.ios11.theme.iphone.x.launcher.R;

/**
 * A drop target shown while an item is dragged; its label and icon
 * depend on the drag source and the dragged item.
 */
public class HomeShortcutDropTarget extends LayoutDropTarget {
	
	/**
	 * The states of this target
	 */
	private final int stateNormal = 1002; 
	private final int stateDelete = 1003; 
	private final int stateInfo = 1004; 
	private final int stateFolderRemove = 1005; 
	private final int stateAppList = 1006; 
	
	private int highlightColor = Color.BLUE;
	/**
	 * Holds one of the five state values; onDragEnter sets it, and onDragOver, onDragExit, onDrop
	 * and isStateAppList branch on it.
	 */
	int dropState ; 
	
	/**
	 * When false, onDragEnter shows the target for any item that passes the filter. When true, it
	 * shows only for the cases it tests, and a shortcut over the app list gets the info state
	 * instead of delete.
	 */
	public boolean dropEnabled; 
	
	private boolean hovering = false; 
	/**
	 * When true, onDragEnter returns before showing anything.
	 */
	boolean hideStatus = false;

	/**
	 * The transition for the current state; it is null until the first onDragEnter, which is why
	 * onDragOver and onDragExit check it.
	 */
	TransitionDrawable currentTransition ; 
	
	/**
	 * Each transition has two layers: the first is shown after resetTransition, and
	 * startTransition fades to the second while an item hovers.
	 */
	TransitionDrawable normalTransition ; 
	private TransitionDrawable pendingTransition ; 
	private TransitionDrawable folderTransition ; 
	private TransitionDrawable widgetTransition ; 
	TransitionDrawable appListTransition ; 
	
	public HomeShortcutDropTarget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	public HomeShortcutDropTarget(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	} 
	
	/**
	 * Fills the drag object's itemResult from the launcher and does nothing until attachTo has set
	 * launcher; dragInfo must be an ItemInfo or the cast throws.
	 */
	static void assignItemResult(HomeShortcutDropTarget target, DragObject dragObject) {
		if (target.launcher != null) {
			ItemInfo item = (ItemInfo) dragObject.dragInfo;
			dragObject.itemResult = target.launcher.resolveItem(item);
		}
	}
	
	public final boolean isStateAppList() {
		return dropState == stateAppList;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		Resources res = getResources();
		highlightColor = res.getColor(R.color.home_shortcut_drop_target_highlight_bg_color);
		// SRC_ATOP tints only the background's opaque pixels with the highlight color, keeping its
		// shape.
		background.setColorFilter(new PorterDuffColorFilter(highlightColor, PorterDuff.Mode.SRC_ATOP));
		
		label.setShadowLayer(0, 0, 0, 0);  

		//create transition drawable
		Drawable hoverGradient = res.getDrawable(R.drawable.shortcut_drop_target_highlight);
		Drawable gradient = res.getDrawable(R.drawable.shortcut_drop_target_bg);
		normalTransition = new TransitionDrawable(new Drawable[] { hoverGradient, gradient});
		// With cross-fade on, the first layer fades out as the second fades in, instead of the
		// second being drawn over it.
		normalTransition.setCrossFadeEnabled(true);

		hoverGradient = res.getDrawable(R.drawable.shortcut_drop_target_highlight_pending);
		gradient = res.getDrawable(R.drawable.shortcut_drop_target_bg_pending);
		pendingTransition = new TransitionDrawable(new Drawable[] { hoverGradient, gradient});
		pendingTransition.setCrossFadeEnabled(true);

		hoverGradient = res.getDrawable(R.drawable.shortcut_drop_target_highlight_delete);
		gradient = res.getDrawable(R.drawable.shortcut_drop_target_bg_delete);
		folderTransition = new TransitionDrawable(new Drawable[] { hoverGradient, gradient});
		folderTransition.setCrossFadeEnabled(true);

		hoverGradient = res.getDrawable(R.drawable.shortcut_drop_target_highlight_widget);
		gradient = res.getDrawable(R.drawable.shortcut_drop_target_bg_widget);
		widgetTransition = new TransitionDrawable(new Drawable[] { hoverGradient, gradient});
		widgetTransition.setCrossFadeEnabled(true);
		
		hoverGradient = res.getDrawable(R.drawable.shortcut_drop_target_highlight_applist);
		gradient = res.getDrawable(R.drawable.shortcut_drop_target_bg_applist);
		appListTransition = new TransitionDrawable(new Drawable[] {hoverGradient, gradient});
		appListTransition.setCrossFadeEnabled(true);
	}

	/**
	 * Must run before any drag reaches this target, since onDragEnter, onDragOver and hideTarget
	 * all use launcher.
	 */
	public final void attachTo(Launcher launcher, DragController dragController) {
		dragController.addDropTarget(this);
		this.launcher = launcher;
	}

	
	@Override
	public final void onDragEnter (DragSourceView source, Object dragInfo) { 
		
		if (com.zenlanor.cma.util.DragFilter.shouldIgnore(dragInfo)
				|| dragInfo instanceof DragMarker) {
    		return; 
    	}
		
		// Continues only when drops are disabled, when a shortcut is dragged over the open app
		// list, or when the source is a folder and the app list is closed; every other case leaves
		// the target hidden.
		if (!(!dropEnabled || (launcher.isAppListShowing() && dragInfo instanceof ShortcutInfo) 
    			|| (source instanceof Folder && !launcher.isAppListShowing()))) {
			return; 
		} 
		
		if (hideStatus) {
			return; 
		}
		
		hovering = false; 
		
		// Info is the fallback, kept when no branch below matches, e.g. a non-shortcut item, or an
		// item from a folder, while the app list is open.
		int stateId = stateInfo ;  
		if (dragInfo instanceof ShortcutInfo) {
			if (launcher.isAppListShowing()) {
				// With the app list open, a shortcut gets the info state when drops are enabled
				// and the delete state otherwise.
				stateId = dropEnabled ? stateInfo : stateDelete;
			} else {
				stateId = stateNormal;
			}
		} else if (source instanceof Folder && !launcher.isAppListShowing()) {
			stateId = stateFolderRemove;
		} else if (!launcher.isAppListShowing() && (!(source instanceof Folder) || !dropEnabled)) {
			// Only an app item dragged out of the app list layout gets the add-to-app-list state;
			// anything else here is a plain remove.
			if (source instanceof AppListLayout && dragInfo instanceof AppInfoItem) {
				stateId = stateAppList;
			}else {
				stateId = stateNormal;
			}
		}
		
		switch (stateId) {
		case stateNormal:
			label.setText(R.string.home_shortcut_drop_target_text_remove);
			currentTransition = normalTransition ; 
			break;
		case stateDelete:
			label.setText(R.string.home_shortcut_drop_target_text_delete);
			currentTransition = folderTransition ; 
			break;
		case stateInfo:
			label.setText(R.string.home_shortcut_drop_target_text);
			currentTransition = pendingTransition ; 
			break;
		case stateFolderRemove:
			label.setText(R.string.home_shortcut_drop_target_text_remove_folder);
			currentTransition = widgetTransition ; 
			break;
		case stateAppList:
			label.setText(R.string.button_add_to_applist);
			currentTransition = appListTransition ; 
			break;
		}
		
		// dropVisible tells hideTarget there is something to hide, and dropState is what the later
		// drag callbacks branch on.
		dropVisible = true; 
		dropState = stateId; 
		
		// Starts from the first layer so a fade left from an earlier drag does not carry over.
		currentTransition.resetTransition();
		
		if (hovering) {
			currentTransition.startTransition (0); 
		}
		
		iconView.setImageDrawable(currentTransition);
		label.setTextColor(hovering ? getResources().getColor(R.color.home_folder_remove_target_text): Color.WHITE);
		setVisibility(View.VISIBLE);
		// Registers for the drag end so onDragEnd can hide the target; hideTarget removes this
		// listener again.
		launcher.getDragController().addDragListener(this);
	}
	
	
	@Override
	public final void onDragEnd(){
		hideTarget (true); 
		hovering = false;
	}
	
	/**
	 * Start hiding target icons
	 */
	public final void hideTarget(boolean force) {
		
		// Does nothing unless force is true and the target is showing.
		if (dropVisible && force) {
			dropVisible = false; 
			currentTransition.resetTransition();
			// Unregisters the listener added in onDragEnter, so each show is paired with one
			// removal.
			launcher.getDragController().removeDragListener(this);
			setVisibility(View.GONE);

		}
	}
	

	@Override 
	public final boolean acceptDrop(DragObject dragObject) {
		// Every drop is accepted; the state chosen in onDragEnter decides the effect in onDrop.
		return true;
	}
	
	@Override
	public final void onDragStart(DragObject dragObject) { 
		super.onDragStart(dragObject);
	}

	DragObject lastDragObject;

	@Override
	public final void onDragOver(DragObject dragObject) {
		hovering = true; 
		
		super.onDragOver(dragObject); 
		// Any open folder is closed as soon as an item hovers here.
		Folder openFolder = launcher.getWorkspace().getOpenFolder(); 
		if (openFolder != null) {
			openFolder.hide();
		}
		if( currentTransition != null ) {
			currentTransition.startTransition (transitionDuration);
		}
		

		switch (dropState) {
		case stateNormal:
			
			break;
		case stateDelete:
			
			break;
		case stateInfo:
			// Only the info state keeps the drag object, and onDragExit clears it again.
			lastDragObject = dragObject;
			break;
		case stateFolderRemove:

			break;
		case stateAppList:

			break;
		}
		label.setTextColor(getResources().getColor(R.color.home_folder_remove_target_text));
	}
	

	@Override
	public final void onDragExit(DragObject dragObject) { 
		hovering = false; 
		super.onDragExit(dragObject);

		if (dropState == stateInfo) {

			// The reset task runs only when the item leaves without being dropped.
			if (!dragObject.dragComplete) {
				resetTask.run();
			} 
			lastDragObject = null;
		}
		
		label.setTextColor(Color.WHITE);

		if (currentTransition != null) {
			currentTransition.resetTransition();
		}
	}
	
	@Override
	public final void onDrop(DragObject dragObject) { 
		
		// Delete marks the item both removed and deleted. Remove, folder-remove and app-list mark
		// it only removed. Info leaves removed false.
		if (dropState == stateDelete) {
			dragObject.removed = true;
			dragObject.deleted = true;
		} else if (dropState == stateNormal || dropState == stateFolderRemove || dropState == stateAppList) {
			dragObject.removed = true;
		} else {
			dragObject.removed = false;
		} 

		dragHelper.reset();
		
		Runnable onDropComplete = new DropRunnable(this, dragObject);
		
		// Info and folder-remove finish at once; the other states first animate the dragged view
		// into the icon.
		if ( dropState != stateInfo && dropState != stateFolderRemove ) {
			DragLayer dragLayer = launcher.getDragLayer();
			Rect from = new Rect();
			Rect to = new Rect();
			dragLayer.getViewRect(dragObject.dragView, from);
			dragLayer.getViewRect(iconView, to);
			
			int dropTargetWidth = currentTransition.getIntrinsicWidth();
			int dropTargetHeight = currentTransition.getIntrinsicHeight();

			// The end rect starts at the icon's padded left and top, is as wide as the transition
			// drawable, and keeps the icon's bottom.
			to.set(to.left + getPaddingLeft(), to.top + getPaddingTop(),
					to.left + getPaddingLeft() + dropTargetWidth, to.bottom);
			// Shifts the rect by half the size difference so the dragged view centres on the
			// drawable, e.g. a view 100 pixels wide over a 40-pixel drawable moves left by (100 -
			// 40) / 2 = 30.
			to.offset(-(dragObject.dragView.getMeasuredWidth() - dropTargetWidth) / 2,
					-(dragObject.dragView.getMeasuredHeight() - dropTargetHeight) / 2);
			
			// The dragged view is scaled down to a tenth, with a duration argument of 250 and two
			// decelerating interpolators, and the completion runnable is passed along.
			float scaleRelativeToDragLayer = 0.1f;
			// Shrink the dragged view into the target icon, then finish the drop
			dragLayer.animateView(dragObject.dragView, from, to,
					scaleRelativeToDragLayer, scaleRelativeToDragLayer, 250,
					new DecelerateInterpolator(2), new DecelerateInterpolator(1.5f),
					onDropComplete, false);
		} else {
			onDropComplete.run (); 
		}
	}
	
	private static boolean isFromWorkspaceOrFolder(DragObject dragObject) {
        return (dragObject.dragSource instanceof Workspace) ||
                (dragObject.dragSource instanceof Folder);
	}


	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		if (visibility == View.GONE) {
			// Clears any running animation so a hidden target does not keep animating.
			clearAnimation();
			
		}
	}
	
	
	/**
	 * Created once per target and run from onDragExit.
	 */
	private Runnable resetTask = new ResetTask(this); 


	public void setHideStatus(boolean hideStatus) {
		this.hideStatus = hideStatus;
	}

	/**
	 * Removes the dropped item from the model and releases the resources it holds.
	 */
	static void removeDroppedItem(HomeShortcutDropTarget target, DragObject dragObject) {
		ItemInfo item = (ItemInfo) dragObject.dragInfo;
		// The first matching branch wins, so an item is removed at most once; drags from other
		// sources, or of other item types, are left untouched.
		if ((isFromWorkspaceOrFolder(dragObject) && dragObject.dragInfo instanceof ExtraItemInfo)
				|| (dragObject.dragSource instanceof Workspace && dragObject.dragInfo instanceof WorkspaceItemInfo)) {
			LauncherModel.deleteItemFromDatabase(target.launcher, item);
			try {
				if (item instanceof ExtraItemInfo) {
					ExtraItemInfo extraInfo = (ExtraItemInfo) item;
					// Only tracked extra items trigger the removal notifier; an exception from it
					// is caught after the database row is already deleted.
					if (extraInfo.tracked) {
						com.zenlanor.elegant.notify.RemovalNotifier.notifyRemoved();
					}
				}
			} catch (Exception e) {
			}
		} else if (dragObject.dragSource instanceof Workspace && dragObject.dragInfo instanceof CmaWidgetInfo) {
			LauncherModel.deleteItemFromDatabase(target.launcher, item);
			CmaWidgetInfo widgetInfo = (CmaWidgetInfo) item;
			CmaWidgetHost widgetHost = target.launcher.getCmaWidgetHost();
			if (widgetHost != null) {
				// The widget id is released on its own thread, and only when a widget host is
				// available.
				new DeleteCmaWidgetThread(target, "deleteCmaWidgetId", widgetHost, widgetInfo).start();
			}
		} else if (dragObject.dragSource instanceof Workspace && dragObject.dragInfo instanceof ShortcutInfo) {
			ShortcutInfo shortcutInfo = (ShortcutInfo) item;
			// The shortcut is removed from the launcher before its database entry is deleted.
			target.launcher.removeShortcut(shortcutInfo);
			LauncherModel.deleteShortcutFromDatabase(target.launcher, shortcutInfo);
		} else if (isFromWorkspaceOrFolder(dragObject) && dragObject.dragInfo instanceof LauncherAppWidgetInfo) {
			LauncherAppWidgetInfo appWidgetInfo = (LauncherAppWidgetInfo) item;
			// The host view is removed and its reference cleared before the database delete; then
			// the widget id is released on a separate thread if the app widget host exists.
			target.launcher.removeAppWidget(appWidgetInfo.hostView);
			appWidgetInfo.hostView = null;
			LauncherModel.deleteItemFromDatabase(target.launcher, item);
			LauncherAppWidgetHost appWidgetHost = target.launcher.getAppWidgetHost();
			if (appWidgetHost != null) {
				new DeleteAppWidgetThread(target, "deleteAppWidgetId", appWidgetHost, appWidgetInfo).start();
			}
		}
	}
}
