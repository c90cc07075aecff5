/*
 * Exercises the jar-making screen reached from btn_go. Sweets from the top list are dropped into
 * the jar, shown in the bottom list and stored as product IDs when next is pressed. A drag is
 * simulated by sending a touch down and a move to a sweet image, then handing DROP and DRAG_ENDED
 * events straight to the jar's drag listener, which is read from the view by reflection. The jar
 * picture's resource follows the count, from ic_jar_close0 to ic_jar_close6, and shows
 * ic_jar_open0 while a drag hovers over the empty jar.
 */
package com.ralrara.android.sweetjar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import it.sephiroth.android.library.widget.HListView;

public class JarMakerTest extends AppTestBase {

    /**
     * The helper dialog that appears on opening the jar maker is dismissed before the test goes
     * on.
     */
    private MainActivity openJarMaker() throws Exception {
        cacheMasterData();
        MainActivity activity = startMain();
        click(activity, R.id.btn_go);
        ShadowDialog.getLatestDialog().dismiss();
        return activity;
    }

    /**
     * Both galleries are HListViews whose first child is a container holding the item views; the
     * other helpers rely on that layout.
     */
    private static HListView list(MainActivity activity, int id) {
        return (HListView) shown(activity).getView().findViewById(id);
    }

    /** Drags the sweet at this position of the top list into the jar, as a finger would. */
    private static void dragIntoJar(MainActivity activity, int position) {
        // Takes the image inside the item at this position of the top list. The touch down and a
        // 70-pixel move start the drag, and the two jar events below complete it.
        View item = ((android.view.ViewGroup) list(activity, R.id.gallery1).getChildAt(0)).getChildAt(position).findViewById(R.id.image);
        long now = SystemClock.uptimeMillis();
        item.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        item.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 12, 80, 0));
        // DROP is where a sweet is added and DRAG_ENDED follows it; idling lets the lists and the
        // jar picture update.
        drag(activity, DragEvent.ACTION_DROP);
        drag(activity, DragEvent.ACTION_DRAG_ENDED);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Hands a drag event to the jar's drag listener, as the system does while a drag moves over it. */
    private static void drag(MainActivity activity, int action) {
        View jar = shown(activity).getView().findViewById(R.id.ll_jar_container);
        // mListenerInfo and mOnDragListener are private fields of View; the listener is fetched
        // this way because View offers no getter for it.
        View.OnDragListener listener = ReflectionHelpers.getField(ReflectionHelpers.getField(jar, "mListenerInfo"), "mOnDragListener");
        listener.onDrag(jar, DragEventBuilder.newBuilder().setAction(action).build());
    }

    private static int jarPicture(MainActivity activity) {
        ImageView jar = (ImageView) shown(activity).getView().findViewById(R.id.Jar_container);
        // Gives the drawable resource the jar image was created from, so each state can be
        // compared with an R.drawable id.
        return shadowOf(jar.getDrawable()).getCreatedFromResId();
    }

    private static int chosen(MainActivity activity) {
        // Counts the sweets in the jar through the bottom list's item container.
        return ((android.view.ViewGroup) list(activity, R.id.gallery2).getChildAt(0)).getChildCount();
    }

    @Test
    public void sweetsAreDraggedIntoTheJarAndRemovedAndNextNeedsSix() throws Exception {
        MainActivity activity = openJarMaker();
        // The top list lays out all eight sweets.
        assertEquals(8, ((android.view.ViewGroup) list(activity, R.id.gallery1).getChildAt(0)).getChildCount());
        dragIntoJar(activity, 1);
        assertEquals(1, chosen(activity));
        assertEquals(R.drawable.ic_jar_close1, jarPicture(activity));
        for (int i = 0; i < 4; i++) {
            dragIntoJar(activity, i);
        }
        // One sweet plus four more makes five, and next stays on the jar maker because six are
        // needed.
        click(activity, R.id.iv_jar_maker_next_button);
        assertTrue(shown(activity) instanceof JarMakerFragment);
        // Position 7 makes the sixth sweet. Position 6 then arrives with the jar full and is
        // refused, so the count stays at six.
        dragIntoJar(activity, 7);
        dragIntoJar(activity, 6);
        assertEquals(6, chosen(activity));
        assertEquals(R.drawable.ic_jar_close6, jarPicture(activity));

        View firstChosen = ((android.view.ViewGroup) list(activity, R.id.gallery2).getChildAt(0)).getChildAt(0);
        // Each chosen sweet has its own delete button; removing the first one drops both the count
        // and the picture to five.
        assertTrue(firstChosen.findViewById(R.id.image_delete).performClick());
        assertEquals(5, chosen(activity));
        assertEquals(R.drawable.ic_jar_close5, jarPicture(activity));
        // Refilling to six lets next go on to the message screen, and the chosen IDs are stored in
        // jar order.
        dragIntoJar(activity, 2);
        click(activity, R.id.iv_jar_maker_next_button);
        assertTrue(shown(activity) instanceof MessageFragment);
        // The seventh drop (1007) found the jar full; the first 1002 was removed.
        assertEquals("1001 1002 1003 1004 1008 1003", prefs.getSelectedSweetsFromSharedPreference().replaceAll(".*?\"productId\":\"(\\d+)\"|.+$", "$1 ").trim());
    }

    @Test
    public void theArrowsScrollTheSweetsAndHideAtTheEnds() throws Exception {
        MainActivity activity = openJarMaker();
        View previous = shown(activity).getView().findViewById(R.id.top_prev);
        View next = shown(activity).getView().findViewById(R.id.top_next);
        // At the start only the next arrow shows.
        assertEquals(View.INVISIBLE, previous.getVisibility());
        assertEquals(View.VISIBLE, next.getVisibility());
        // Each press scrolls the list and is given a second of looper time to finish. After eight
        // presses the next arrow hides, the previous arrow shows and the last position, 7, is
        // visible.
        for (int i = 0; i < 8; i++) {
            click(activity, R.id.top_next);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        }
        assertEquals(View.VISIBLE, previous.getVisibility());
        assertEquals(View.INVISIBLE, next.getVisibility());
        assertEquals(7, list(activity, R.id.gallery1).getLastVisiblePosition());
    }

    @Test
    public void theJarOpensWhileADragHoversAndTakesNoSeventhSweet() throws Exception {
        MainActivity activity = openJarMaker();
        // Entering opens the empty jar picture and exiting closes it again, without any drop.
        drag(activity, DragEvent.ACTION_DRAG_ENTERED);
        assertEquals(R.drawable.ic_jar_open0, jarPicture(activity));
        drag(activity, DragEvent.ACTION_DRAG_EXITED);
        assertEquals(R.drawable.ic_jar_close0, jarPicture(activity));
        // Seven drops of the same sweet stop at six; the seventh changes neither the count nor the
        // picture.
        for (int i = 0; i < 7; i++) {
            dragIntoJar(activity, 0);
        }
        assertEquals(6, chosen(activity));
        assertEquals(R.drawable.ic_jar_close6, jarPicture(activity));
    }

    @Test
    public void helperShowsOnTheFirstThreeVisitsAndIngredientsListEverySweet() throws Exception {
        MainActivity activity = openJarMaker();
        // Each later visit comes from going back and pressing btn_go again. A new dialog appears
        // on visits 2 and 3, three showings in all counting the first visit. On visit 4 the latest
        // dialog is still the earlier one.
        for (int visit = 2; visit <= 4; visit++) {
            Dialog before = ShadowDialog.getLatestDialog();
            back(activity);
            click(activity, R.id.btn_go);
            if (visit <= 3) {
                assertNotSame(before, ShadowDialog.getLatestDialog());
                ShadowDialog.getLatestDialog().findViewById(R.id.btn_dismiss_dialog).performClick();
            } else {
                assertSame(before, ShadowDialog.getLatestDialog());
            }
        }
        // The ingredients dialog has one group per sweet. Group 4 is Fudge Cubes, and its first
        // child lists that sweet's ingredients.
        click(activity, R.id.iv_jar_maker_ingredients_button);
        ExpandableListView ingredients = (ExpandableListView) ShadowDialog.getLatestDialog().findViewById(R.id.expandable_list_ingredient_listing);
        assertEquals(8, ingredients.getExpandableListAdapter().getGroupCount());
        View group = ingredients.getExpandableListAdapter().getGroupView(4, false, null, ingredients);
        assertEquals("Fudge Cubes", ((TextView) group.findViewById(R.id.textview_ingredient_listing_parentview)).getText().toString());
        View child = ingredients.getExpandableListAdapter().getChildView(4, 0, true, null, ingredients);
        assertTrue(((TextView) child.findViewById(R.id.textview_ingredient_listing_childview)).getText().toString().contains("condensed milk"));

        // A jar opened with no sweets stored lists no ingredients.
        prefs.setSweetsToSharedPrefrences(null);
        back(activity);
        click(activity, R.id.btn_go);
        click(activity, R.id.iv_jar_maker_ingredients_button);
        ingredients = (ExpandableListView) ShadowDialog.getLatestDialog().findViewById(R.id.expandable_list_ingredient_listing);
        assertEquals(0, ingredients.getExpandableListAdapter().getGroupCount());
    }
}
