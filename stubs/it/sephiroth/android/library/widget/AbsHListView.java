/*
 * Stand-in for the horizontal list view library (not served by the registries): a
 * HorizontalScrollView holding one row of item views, with the members the app calls.
 */
package it.sephiroth.android.library.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public abstract class AbsHListView extends HorizontalScrollView {

    public interface OnScrollListener {
        void onScrollStateChanged(AbsHListView view, int scrollState);

        void onScroll(AbsHListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
    }

    protected final LinearLayout mRow;
    private OnScrollListener mOnScrollListener;

    public AbsHListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRow = new LinearLayout(context);
        mRow.setOrientation(LinearLayout.HORIZONTAL);
        addView(mRow);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        mOnScrollListener = listener;
        reportScroll();
    }

    /**
     * @return the index of the first item at least partly in view
     */
    public int getFirstVisiblePosition() {
        for (int i = 0; i < mRow.getChildCount(); i++) {
            if (mRow.getChildAt(i).getRight() > getScrollX()) {
                return i;
            }
        }
        return 0;
    }

    /**
     * @return the index of the last item at least partly in view
     */
    public int getLastVisiblePosition() {
        int last = mRow.getChildCount() - 1;
        while (last > 0 && mRow.getChildAt(last).getLeft() >= getScrollX() + getWidth()) {
            last--;
        }
        return last;
    }

    /**
     * Scrolls just far enough to bring the item at {@code position} into view.
     */
    public void smoothScrollToPosition(int position) {
        if (position < 0 || position >= mRow.getChildCount()) {
            return;
        }
        View child = mRow.getChildAt(position);
        if (child.getLeft() < getScrollX()) {
            ObjectAnimator.ofInt(this, "scrollX", child.getLeft()).setDuration(250).start();
        } else if (child.getRight() > getScrollX() + getWidth()) {
            ObjectAnimator.ofInt(this, "scrollX", child.getRight() - getWidth()).setDuration(250).start();
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        reportScroll();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        reportScroll();
    }

    protected void reportScroll() {
        if (mOnScrollListener != null) {
            int total = mRow.getChildCount();
            int first = getFirstVisiblePosition();
            int visible = total == 0 ? 0 : getLastVisiblePosition() - first + 1;
            mOnScrollListener.onScroll(this, first, visible, total);
        }
    }
}
