/*
 * Robolectric tests that seed the items table, start Launcher and drive it with touches dispatched
 * to the DragLayer. They check the target's label, highlight and visibility, and what stays in the
 * database and the view tree. Rows are inserted before start, because the activity reads them only
 * in onCreate. After every touch the main looper is idled, so long-press detection and other
 * posted work runs before the asserts.
 */
package com.zenlanor.cma.clauncher;

import static android.os.Looper.getMainLooper;
import static android.view.MotionEvent.*;
import static com.zenlanor.cma.clauncher.LauncherModel.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.content.pm.ResolveInfo;
import android.graphics.*;
import android.graphics.drawable.StateListDrawable;
import android.os.SystemClock;
import android.view.*;
import android.widget.ImageView;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import xlauncher.pro.control.center.ios11.theme.iphone.x.launcher.R;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

	private Launcher launcher;
	private Workspace workspace;
	private HomeShortcutDropTarget target;

	/**
	 * Inserts one row with tracked set and returns its new _id, which can serve as a child's
	 * container.
	 */
	private static long insert(int type, long container, String title) {
		ContentValues values = new ContentValues();
		values.put("itemType", type);
		values.put("container", container);
		values.put("title", title);
		values.put("tracked", 1);
		try (DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication())) {
			return helper.getWritableDatabase().insert("items", null, values);
		}
	}

	private void start(int type, String... titles) {
		for (String title : titles) {
			insert(type, CONTAINER_DESKTOP, title);
		}
		// setup takes the activity through create, start and resume.
		launcher = Robolectric.buildActivity(Launcher.class).setup().get();
		idle(0);
		workspace = launcher.getWorkspace();
		target = launcher.findViewById(R.id.drop_target);
	}

	private View itemView(String title) {
		ArrayList<View> titles = new ArrayList<>();
		// Finds a label by its text and returns its parent, the item view. With repeated titles
		// the first match wins.
		launcher.getDragLayer().findViewsWithText(titles, title, View.FIND_VIEWS_WITH_TEXT);
		return (View) titles.get(0).getParent();
	}

	private void idle(long millis) {
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private void touch(int action, View at) {
		Rect rect = new Rect();
		launcher.getDragLayer().getViewRect(at, rect);
		long now = SystemClock.uptimeMillis();
		// Touches the centre of the view in DragLayer coordinates, the space DragController
		// hit-tests in.
		launcher.getDragLayer().dispatchTouchEvent(MotionEvent.obtain(now, now, action, rect.exactCenterX(), rect.exactCenterY(), 0));
		idle(0);
	}

	private void longPress(View item) {
		touch(ACTION_DOWN, item);
		// Waiting past the long-press timeout lets onLongClick fire, which starts the drag.
		idle(ViewConfiguration.getLongPressTimeout() + 50);
	}

	private void drag(View item, View to) {
		longPress(item);
		touch(ACTION_MOVE, to);
		touch(ACTION_UP, to);
		// Idles 500 ms so that delayed work after the drop has run.
		idle(500);
	}

	@Test
	public void startShowsStoredItemsOnWorkspace() {
		start(ITEM_TYPE_SHORTCUT, "Mail", "Maps");
		assertEquals(2, workspace.getChildCount());
		assertTrue(itemView("Maps").getTag() instanceof ShortcutInfo);
	}

	@Test
	public void dragShowsTheStateOfItsItemUnlessIgnored() {
		class Marker extends ItemInfo implements DragMarker {
		}
		insert(ITEM_TYPE_SHORTCUT, CONTAINER_DESKTOP, "Mail");
		ResolveInfo app = new ResolveInfo();
		app.nonLocalizedLabel = "Maps";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), app);
		start(ITEM_TYPE_WORKSPACE, "Notes");
		View notes = itemView("Notes");
		// A non-item and a DragMarker item both leave the target hidden; each ACTION_UP ends that
		// drag.
		for (Object info : new Object[] {"not an item", new Marker()}) {
			launcher.getDragController().startDrag(workspace, info, notes);
			assertEquals(View.GONE, target.getVisibility());
			touch(ACTION_UP, notes);
		}
		longPress(notes);
		assertEquals("Remove", target.label.getText().toString());
		touch(ACTION_UP, notes);

		// With the app list open, the expected labels change: the shortcut reads Delete and the
		// workspace item reads App info.
		launcher.findViewById(R.id.app_list_button).performClick();
		longPress(itemView("Mail"));
		assertEquals("Delete", target.label.getText().toString());
		touch(ACTION_UP, notes);
		longPress(notes);
		assertEquals("App info", target.label.getText().toString());
		touch(ACTION_UP, notes);

		// A drag from the app list hides the list at once, and the label turns to the add action.
		longPress(itemView("Maps"));
		assertFalse(launcher.isAppListShowing());
		assertEquals("Add to app list", target.label.getText().toString());
		touch(ACTION_UP, notes);

		// setHideStatus(true) keeps the target hidden even for an item that showed it before.
		target.setHideStatus(true);
		longPress(notes);
		assertEquals(View.GONE, target.getVisibility());
	}

	@Test
	public void hoverHighlightsTheTargetAndLeavingResetsIt() {
		insert(ITEM_TYPE_FOLDER, CONTAINER_DESKTOP, "Games");
		start(ITEM_TYPE_WORKSPACE, "Notes");
		// Opens a folder, so the test can check that hovering over the target closes it.
		itemView("Games").performClick();
		View notes = itemView("Notes");
		longPress(notes);
		touch(ACTION_MOVE, target);
		assertEquals(launcher.getColor(R.color.home_folder_remove_target_text), target.label.getCurrentTextColor());
		assertEquals(255, target.background.getAlpha());
		assertNull(workspace.getOpenFolder());
		// Moving off the target fires onDragExit, which restores white text and a transparent
		// background.
		touch(ACTION_MOVE, notes);
		assertEquals(Color.WHITE, target.label.getCurrentTextColor());
		assertEquals(0, target.background.getAlpha());
	}

	@Test
	public void dropRemovesEachKindOfItemAndAnInfoDropKeepsIt() {
		// The inner insert's returned id becomes Chess's container, which places Chess inside
		// Games.
		insert(ITEM_TYPE_EXTRA, insert(ITEM_TYPE_FOLDER, CONTAINER_DESKTOP, "Games"), "Chess");
		insert(ITEM_TYPE_SHORTCUT, CONTAINER_DESKTOP, "Mail");
		insert(ITEM_TYPE_EXTRA, CONTAINER_DESKTOP, "Weather");
		insert(ITEM_TYPE_CMA_WIDGET, CONTAINER_DESKTOP, "Clock");
		insert(ITEM_TYPE_APPWIDGET, CONTAINER_DESKTOP, "Calendar");
		start(ITEM_TYPE_WORKSPACE, "Notes", "Files");
		// Each kind of item is dropped on the target, and afterwards both its row and its view are
		// gone.
		for (String title : new String[] {"Mail", "Weather", "Notes", "Clock", "Calendar"}) {
			View view = itemView(title);
			drag(view, target);
			assertNull(title, launcher.resolveItem((ItemInfo) view.getTag()));
			assertNull(title, view.getParent());
		}
		itemView("Games").performClick();
		idle(0);
		View chess = itemView("Chess");
		drag(chess, target);
		// Dragging out of a folder switches the label to the folder-removal text.
		assertEquals("Remove from folder", target.label.getText().toString());
		assertNull(launcher.resolveItem((ItemInfo) chess.getTag()));

		launcher.findViewById(R.id.app_list_button).performClick();
		View files = itemView("Files");
		longPress(files);
		touch(ACTION_MOVE, target);
		// Read before the release, since ResetTask can later clear the field.
		DragObject dragObject = target.lastDragObject;
		touch(ACTION_UP, target);
		// An info drop sets itemResult to the same item id and leaves the view on the workspace.
		assertEquals(((ItemInfo) files.getTag()).itemId, dragObject.itemResult.itemId);
		assertSame(workspace, files.getParent());
		// The count of 4 shows that no drag copy is left on the layer.
		assertEquals(4, launcher.getDragLayer().getChildCount());
	}

	@Test
	public void dragEndingOffTheTargetHidesIt() {
		start(ITEM_TYPE_WORKSPACE, "Notes");
		View notes = itemView("Notes");
		// Dropping back on the item itself, off the target, hides the target and removes the copy.
		drag(notes, notes);
		assertEquals(View.GONE, target.getVisibility());
		assertEquals(4, launcher.getDragLayer().getChildCount());
	}

	@Test
	public void pressingAnItemShowsItsIconPressed() {
		start(ITEM_TYPE_WORKSPACE, "Notes");
		View notes = itemView("Notes");
		Canvas canvas = new Canvas(Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888));
		launcher.getDragLayer().draw(canvas);
		// By this point the drawable has to be a StateListDrawable, or the cast throws.
		StateListDrawable frame = (StateListDrawable) ((ImageView) notes.findViewById(R.id.item_icon)).getDrawable();
		Object normal = frame.getCurrent();
		touch(ACTION_DOWN, notes);
		// Past the tap timeout the view is pressed, so the frame shows another drawable.
		idle(ViewConfiguration.getTapTimeout() + 10);
		assertNotSame(normal, frame.getCurrent());
		touch(ACTION_UP, notes);
		// Once the pressed-state duration ends, the normal drawable is current again.
		idle(ViewConfiguration.getPressedStateDuration() + 10);
		assertSame(normal, frame.getCurrent());
		new HolographicLinearLayout(launcher).draw(canvas);
	}
}
