/*
 * Stand-in for the horizontal list view library (not served by the registries): lays out every
 * view of its adapter side by side and rebuilds the row when the adapter's data changes.
 */
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.ListAdapter;

public class HListView extends AbsHListView {

    private ListAdapter mAdapter;
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }

        @Override
        public void onInvalidated() {
            rebuild();
        }
    };

    public HListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        adapter.registerDataSetObserver(mObserver);
        rebuild();
    }

    private void rebuild() {
        mRow.removeAllViews();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            mRow.addView(mAdapter.getView(i, null, mRow));
        }
        reportScroll();
    }
}
