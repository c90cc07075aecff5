/*
 * Lets the user fill a jar with exactly six sweets. The sweets stored in shared preferences fill a
 * horizontal top list, and a sweet picked there and dragged onto the jar container joins a bottom
 * list. The jar image switches between open and closed drawables for the current count.
 * ImageAdapter reports the picked position through selectedSweet and SelectedSweetAdapter reports
 * removals through removeSweetFromList, and both change mSelectedSweetList, which initViews first
 * restores from a saved selection. The next button saves that list back and moves on to the
 * message screen or the ready-to-send screen, depending on the fragment_mode argument.
 */
package com.ralrara.android.sweetjar;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralrara.android.bypostframework.common.base.BaseFragment;
import com.ralrara.android.bypostframework.common.common.manager.SharedPrefrenceManager;
import com.ralrara.android.bypostframework.common.common.util.InternetUtil;
import com.ralrara.android.bypostframework.common.common.util.exceptions.FragmentImplementationNotFoundException;
import com.ralrara.android.sweetjar.adapter.ExpandListAdapter;
import com.ralrara.android.sweetjar.adapter.ImageAdapter;
import com.ralrara.android.sweetjar.adapter.SelectedSweetAdapter;
import com.ralrara.android.sweetjar.common.utils.SweetJarSharedPrefUtils;
import com.ralrara.android.sweetjar.constants.SweetJarAppConstants.SweetJarFragmentCodes;
import com.ralrara.android.sweetjar.model.SweetList;
import com.ralrara.android.sweetjar.model.SweetListResponse;
import com.google.gson.Gson;

import it.sephiroth.android.library.widget.AbsHListView;
import it.sephiroth.android.library.widget.HListView;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

/**
 * class JarMakerFragment creates sweet jar, having some manipulation on UI
 */
public class JarMakerFragment extends BaseFragment implements View.OnClickListener,
        AbsHListView.OnScrollListener, SelectedSweetAdapter.RemoveSweetFromListListener, ImageAdapter.SelectedSweetListener {
    // common variable Declaration
    private final int MAX_SWEET_LIST = 6;
    /**
     * Top strip that lists every stored sweet; its scroll position sets whether the previous and
     * next arrows are visible.
     */
    private HListView mTopListView;
    private ImageAdapter mAdapter;
    private HListView mBottomListView;
    private ImageView mTopNextButton;
    private ImageView mTopPreviousButton;
    /**
     * Drop target whose drag events open or close the jar image and add sweets to the selection.
     */
    private LinearLayout mDRagListnerLayout;
    private ImageView deliveryDetaillsNext;
    /**
     * All available sweets, parsed from shared preferences in onCreate and parsed again by
     * SetStandardGroups; it stays null when nothing was stored.
     */
    private SweetListResponse mSweetListResponse;
    /**
     * Sweets placed in the jar, in drop order; the drop handler stops adding at MAX_SWEET_LIST,
     * and the jar image is chosen from its size.
     */
    private List<SweetList> mSelectedSweetList = new ArrayList<SweetList>();
    private SelectedSweetAdapter mSelectedSweetAdapter;
    private ImageView mSweetContainerImage;
    private ImageView mIngredientsButton;
    private Fragment fragment;
    private ExpandListAdapter ExpAdapter;
    private ArrayList<SweetList> mExpListItems;
    private ExpandableListView ExpandListView;
    public Button mDoneButton;
    /**
     * Index into mSweetListResponse's list of the sweet last picked in the top list; it stays -1
     * until ImageAdapter calls selectedSweet, and ACTION_DROP reads it.
     */
    private int mSelectedSweetPosition = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Gson gson = new Gson();
        // With no stored sweets, an error dialog is shown and mSweetListResponse stays null, which
        // leaves the top list without an adapter.
        if (SharedPrefrenceManager.getInstance(getActivity()).getSweetsFromSharedPreference() != null) {
            mSweetListResponse = gson.fromJson(SharedPrefrenceManager.getInstance(getActivity()).getSweetsFromSharedPreference(), SweetListResponse.class);
        } else {
            InternetUtil.showErrorDialog(getActivity(), true);
        }

        // Computes and logs the signing key hash; the returned value is not used here.
        printKeyHash(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_jar_maker, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        // The helper keeps appearing until it has been shown three times, because showHelperDialog
        // raises the stored count on each display.
        if (SweetJarSharedPrefUtils.getInstance(getActivity()).getHelperGraphicShowCount() < 3) {
            showHelperDialog();
        }

    }


    /**
     * This method is used to init the data
     */
    private void initViews() {
        // A saved selection replaces the empty list, so a jar built earlier is restored, and its
        // size then picks the closed jar image at the end of this method.
        if (SharedPrefrenceManager.getInstance(getActivity()).getSelectedSweetsFromSharedPreference() != null) {
            Gson gson = new Gson();
            SweetListResponse res = gson.fromJson(SharedPrefrenceManager.getInstance(getActivity()).getSelectedSweetsFromSharedPreference(), SweetListResponse.class);
            mSelectedSweetList = res.getSweetList();
        }

        mIngredientsButton = (ImageView) getView().findViewById(R.id.iv_jar_maker_ingredients_button);
        mIngredientsButton.setOnClickListener(this);
        mTopNextButton = (ImageView) getView().findViewById(R.id.top_next);
        mTopNextButton.setOnClickListener(this);
        mTopPreviousButton = (ImageView) getView().findViewById(R.id.top_prev);
        mTopPreviousButton.setOnClickListener(this);
        deliveryDetaillsNext = (ImageView) getView().findViewById(R.id.iv_jar_maker_next_button);
        deliveryDetaillsNext.setOnClickListener(this);


        mTopListView = (HListView) getView().findViewById(R.id.gallery1);
        mTopListView.setOnScrollListener(this);
        mDRagListnerLayout = (LinearLayout) getView().findViewById(R.id.ll_jar_container);
        mDRagListnerLayout.setOnDragListener(new ChoiceDragListener());
        // The adapter is attached only when at least one sweet is available; otherwise the top
        // strip stays empty.
        if (mSweetListResponse != null && mSweetListResponse.getSweetList() != null && mSweetListResponse.getSweetList().size() > 0) {
            mAdapter = new ImageAdapter(getActivity(), mSweetListResponse.getSweetList(), this);
            mTopListView.setAdapter(mAdapter);
        }
        mBottomListView = (HListView) getView().findViewById(R.id.gallery2);
        // Drops and removals change mSelectedSweetList and then call notifyDataSetChanged on this
        // adapter.
        mSelectedSweetAdapter = new SelectedSweetAdapter(getActivity(), mSelectedSweetList, this);
        mBottomListView.setAdapter(mSelectedSweetAdapter);
        mSweetContainerImage = (ImageView) getView().findViewById(R.id.Jar_container);
        mSweetContainerImage.setImageResource(sweetContainerImageOnDrop(mSelectedSweetList.size()));
    }

    /**
     * This interface is for callback on sweet item remove from list
     *
     * @param position position of remove image
     */
    @Override
    public void removeSweetFromList(int position) {

        // The position comes from SelectedSweetAdapter and is used as an index into
        // mSelectedSweetList.
        mSelectedSweetList.remove(position);
        mSelectedSweetAdapter.notifyDataSetChanged();
        // After a removal from a jar of at most six, the size is at most five; for example,
        // removing one of six sweets shows the closed image for five.
        if (mSelectedSweetList.size() <= MAX_SWEET_LIST) {
            mSweetContainerImage.setImageResource(sweetContainerImageOnDrop(mSelectedSweetList.size()));
        }

    }

    /**
     * This is an Interface callback method to receive an event
     *
     * @param v vew id
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == mTopNextButton.getId()) {
            scrollToNext(mTopListView);

        } else if (v.getId() == mTopPreviousButton.getId()) {

            scrollToPrevious(mTopListView);

        } else if (v.getId() == deliveryDetaillsNext.getId()) {

            // Proceeds only when the jar holds exactly six sweets; otherwise the tap does nothing.
            if (mSelectedSweetList.size() == MAX_SWEET_LIST) {

                nextMessageFragment();
            }
        } else if (v.getId() == mIngredientsButton.getId()) {

            showIngredientList();
        }

    }


    /**
     * This method is used to show the ingredient dialog
     */
    protected void showIngredientList() {

        // The dialog is rebuilt on every tap, and its list view and done button are stored in
        // fields that getIngredientList uses.
        final Dialog dialog = new Dialog(getActivity(), R.style.CustomTheme);
        dialog.setContentView(R.layout.ingredients_fragment);
        ExpandListView = (ExpandableListView) dialog.findViewById(R.id.expandable_list_ingredient_listing);
        mDoneButton = (Button) dialog.findViewById(R.id.btn_done_ingredient_listing);
        mDoneButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog.dismiss();

            }
        });
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        Window window = dialog.getWindow();
        // The window is sized to the full display width and height in pixels and uses
        // DialogAnimation; gravity is set to the bottom only after show.
        window.getAttributes().width = metrics.widthPixels;
        window.getAttributes().height = metrics.heightPixels;
        window.getAttributes().softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
        window.getAttributes().windowAnimations = R.style.DialogAnimation;
        // This must run after ExpandListView has been found in this dialog, because
        // getIngredientList attaches the adapter to it.
        getIngredientList();
        dialog.show();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    }


    /**
     * This method is used to set the list of ingredients
     */
    protected void getIngredientList() {

        mExpListItems = SetStandardGroups();
        ExpAdapter = new ExpandListAdapter(getActivity(), mExpListItems, ExpandListView);
        ExpandListView.setAdapter(ExpAdapter);
    }

    /**
     * Builds the ingredient groups from the stored sweet list.
     *
     * @return ArrayList
     */

    public ArrayList<SweetList> SetStandardGroups() {
        Gson gson = new Gson();
        // Reloads the sweets on every call. When none are stored and the device is online, the
        // previously loaded list is reused; with no list at all the groups stay empty.
        if (SharedPrefrenceManager.getInstance(getActivity()).getSweetsFromSharedPreference() != null) {
            mSweetListResponse = gson.fromJson(SharedPrefrenceManager.getInstance(getActivity()).getSweetsFromSharedPreference(), SweetListResponse.class);
        } else {
            // When offline with nothing stored, an error is shown and this screen is popped, but
            // the groups are still built from any list loaded earlier.
            if (!InternetUtil.isInternetOn(getActivity())) {
                InternetUtil.showErrorDialog(getActivity(), false);
                mActivity.popFragments();
            }
        }
        ArrayList<String> parent_list_heading = new ArrayList<String>();
        ArrayList<String> parent_list_product_id = new ArrayList<String>();
        ArrayList<String> child_list_ingredient = new ArrayList<String>();
        ArrayList<String> parent_list_sweet_images = new ArrayList<String>();
        ArrayList<String> child_list_description = new ArrayList<String>();

        // Collects five parallel lists with one entry per sweet in list order; a null response
        // leaves them all empty.
        for (int i = 0; mSweetListResponse != null && i < mSweetListResponse.getSweetList().size(); i++) {
            parent_list_product_id.add(mSweetListResponse.getSweetList().get(i).getProductId());
            parent_list_heading.add(mSweetListResponse.getSweetList().get(i).getName());
            child_list_ingredient.add(mSweetListResponse.getSweetList().get(i).getIngredients());
            parent_list_sweet_images.add(mSweetListResponse.getSweetList().get(i).getMainImageURL());
            child_list_description.add(mSweetListResponse.getSweetList().get(i).getDescription());
        }

        ArrayList<SweetList> list = new ArrayList<SweetList>();
        // With j and k, the inner loop runs once per sweet with j equal to i. For i = 0 it copies
        // index 0 and leaves j = 1, then k becomes 2, so for i = 1 it copies index 1. Each group
        // thus gets the description, ingredients and image of its own sweet.
        for (int j = 0, k = 1, i = 0; i < parent_list_heading.size(); i++) {
            SweetList gru = new SweetList();
            gru.setName(parent_list_heading.get(i));
            gru.setProductId(parent_list_product_id.get(i));

            for (; j < k; j++) {
                gru.setDescription(child_list_description.get(j));
                gru.setIngredients(child_list_ingredient.get(j));
                gru.setMainImageURL(parent_list_sweet_images.get(j));
            }
            list.add(gru);
            k++;
        }

        return list;
    }


    /**
     * This method is used to scroll to the next position
     *
     * @param listView list to scroll
     */
    private void scrollToNext(HListView listView) {

        int lastVisibleCount = listView.getLastVisiblePosition();
        // Targets the item just past the last visible one; onScroll hides this arrow when nothing
        // lies beyond.
        listView.smoothScrollToPosition(lastVisibleCount + 1);
    }

    /**
     * This method is used to scroll to the previous position
     *
     * @param listView list to scroll
     */
    private void scrollToPrevious(HListView listView) {
        int FirstVisibleCount = listView.getFirstVisiblePosition();
        // With the first item visible the target would be -1; onScroll hides this arrow in that
        // case.
        listView.smoothScrollToPosition(FirstVisibleCount - 1);
    }

    /**
     * This method is used to set the image according to sweet list size
     *
     * @param visibleCount count of sweets
     * @return closed jar drawable for the count, or 0
     */
    private int sweetContainerImageOnDrop(int visibleCount) {
        // Counts outside 0 to 6 return 0, so callers only pass sizes up to MAX_SWEET_LIST.
        int image = 0;
        switch (visibleCount) {
            case 0:
                image = R.drawable.ic_jar_close0;
                break;

            case 1:
                image = R.drawable.ic_jar_close1;
                break;
            case 2:
                image = R.drawable.ic_jar_close2;
                break;
            case 3:
                image = R.drawable.ic_jar_close3;
                break;
            case 4:
                image = R.drawable.ic_jar_close4;
                break;
            case 5:
                image = R.drawable.ic_jar_close5;
                break;
            case 6:
                image = R.drawable.ic_jar_close6;
                break;

            default:
                break;
        }
        return image;
    }

    /**
     * This method is used to set the image according to sweet list size
     *
     * @param visibleCount count of sweets
     * @return open jar drawable for the count, or 0
     */
    private int sweetContainerImageOnDrag(int visibleCount) {
        // The same count mapping, but to open jar images; it is used only while a drag hovers over
        // the jar.
        int image = 0;
        switch (visibleCount) {
            case 0:
                image = R.drawable.ic_jar_open0;
                break;

            case 1:
                image = R.drawable.ic_jar_open1;
                break;
            case 2:
                image = R.drawable.ic_jar_open2;
                break;
            case 3:
                image = R.drawable.ic_jar_open3;
                break;
            case 4:
                image = R.drawable.ic_jar_open4;
                break;
            case 5:
                image = R.drawable.ic_jar_open5;
                break;
            case 6:
                image = R.drawable.ic_jar_open6;
                break;

            default:
                break;
        }

        return image;

    }

    /**
     * Returning true for every event, including ACTION_DRAG_STARTED, keeps the container receiving
     * the rest of each drag.
     */
    private class ChoiceDragListener implements View.OnDragListener {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            switch (event.getAction()) {
                case DragEvent.ACTION_DRAG_STARTED:
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    // Below six sweets the jar opens; a full jar keeps its closed image, showing
                    // there is no room left.
                    if (mSelectedSweetList.size() < MAX_SWEET_LIST) {
                        mSweetContainerImage.setImageResource(sweetContainerImageOnDrag(mSelectedSweetList.size()));
                    }
                    break;
                case DragEvent.ACTION_DRAG_EXITED:

                    if (mSelectedSweetList.size() <= MAX_SWEET_LIST) {
                        mSweetContainerImage.setImageResource(sweetContainerImageOnDrop(mSelectedSweetList.size()));
                    }

                    break;
                case DragEvent.ACTION_DROP:
                    if (mSelectedSweetList.size() < MAX_SWEET_LIST) {
                        // Adds the sweet last reported by selectedSweet, so this relies on a pick
                        // having been made. The same sweet may be added more than once, and a full
                        // jar ignores the drop. The bottom strip then scrolls 150 pixels over 500
                        // milliseconds.
                        mSelectedSweetList.add(mSweetListResponse.getSweetList().get(mSelectedSweetPosition));
                        mSelectedSweetAdapter.notifyDataSetChanged();
                        mBottomListView.smoothScrollBy(150, 500);
                    }
                    break;
                case DragEvent.ACTION_DRAG_ENDED:
                    // Resets to the closed image at the end of every drag, whether or not the
                    // sweet was dropped here.
                    if (mSelectedSweetList.size() <= MAX_SWEET_LIST) {
                        mSweetContainerImage.setImageResource(sweetContainerImageOnDrop(mSelectedSweetList.size()));
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
    }

    /**
     * method to call next fragment
     */
    public void nextMessageFragment() {
        // Saves the selection as SweetListResponse JSON under the selected-sweets preference, the
        // same value initViews reads to restore the jar.
        Gson gson = new Gson();
        SweetListResponse res = new SweetListResponse();
        res.setSweetList(mSelectedSweetList);
        String selectedSweetString = gson.toJson(res);
        SharedPrefrenceManager.getInstance(getActivity()).setSelectedSweetsToSharedPrefrences(selectedSweetString);
        Bundle b = getArguments();
        // Only a fragment_mode argument equal to SWEET_READY_TO_SEND_FRAGMENT leads to that
        // screen; no arguments, or any other mode, lead to the message screen.
        if (b != null && b.getInt("fragment_mode") == SweetJarFragmentCodes.SWEET_READY_TO_SEND_FRAGMENT) {
            try {
                mActivity.pushFragmentByCode("General", SweetJarFragmentCodes.SWEET_READY_TO_SEND_FRAGMENT, null, true, true);
            } catch (FragmentImplementationNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            try {
                mActivity.pushFragmentByCode("General", SweetJarFragmentCodes.MESSAGE_FRAGMENT, null, true, true);
            } catch (FragmentImplementationNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * This is an Interface callback method to set sweet position when user click the sweet
     *
     * @param position - sweet position
     */
    @Override
    public void selectedSweet(int position) {
        // The value is only stored here; the drag listener reads it when a sweet is dropped on the
        // jar.
        mSelectedSweetPosition = position;
    }

    /**
     * This is an Interface callback method to indicate the  state of the sweet changed.
     *
     * @param view
     * @param scrollState
     */
    @Override
    public void onScrollStateChanged(AbsHListView view, int scrollState) {

    }

    /**
     * This is an Interface callback method to indicate user press on scroll
     *
     * @param view             is the view which present sweet list
     * @param firstVisibleItem is the first visible item of scroll view
     * @param visibleItemCount is the visible item on scroll list
     * @param totalItemCount   represent the total count of scroll items
     */
    @Override
    public void onScroll(AbsHListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // Example: with 10 sweets and 3 visible starting at index 7, first is above 0, so previous
        // shows, and 7 + 3 = 10 is not below 10, so next is hidden.
        if (firstVisibleItem > 0) {
            mTopPreviousButton.setVisibility(View.VISIBLE);
        } else {
            mTopPreviousButton.setVisibility(View.INVISIBLE);
        }

        if (firstVisibleItem + visibleItemCount < totalItemCount) {
            mTopNextButton.setVisibility(View.VISIBLE);
        } else {
            mTopNextButton.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * This method show the helper graphic dailog
     */
    private void showHelperDialog() {

        final Dialog helperGraphicDialog = new Dialog(getActivity(), R.style.CustomTheme);
        helperGraphicDialog.setContentView(R.layout.layout_helper_graphic);

        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        Window window = helperGraphicDialog.getWindow();
        window.getAttributes().softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
        window.getAttributes().windowAnimations = R.style.DialogAnimation;
        Button btnDismissDialog = (Button) helperGraphicDialog.findViewById(R.id.btn_dismiss_dialog);

        btnDismissDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helperGraphicDialog.dismiss();
            }
        });

        helperGraphicDialog.show();
        // Each display raises the stored count by one, and onViewCreated compares that count
        // against 3.
        int count = SweetJarSharedPrefUtils.getInstance(getActivity()).getHelperGraphicShowCount();
        SweetJarSharedPrefUtils.getInstance(getActivity()).setHelperGraphicShowCount(count + 1);

    }

    /**
     * Hashes each signature the app package is signed with, using the "SHA" MessageDigest, then
     * Base64-encodes and logs each hash. It returns the hash of the last signature, or null when
     * the lookup or hashing fails, since every exception is only logged.
     */
    public static String printKeyHash(Activity context) {
        PackageInfo packageInfo;
        String key = null;
        try {
            //getting application package name, as defined in manifest
            String packageName = context.getApplicationContext().getPackageName();

            //Retriving package info
            packageInfo = context.getPackageManager().getPackageInfo(packageName,
                    PackageManager.GET_SIGNATURES);

            Log.e("Package Name=", context.getApplicationContext().getPackageName());

            for (Signature signature : packageInfo.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                key = new String(Base64.encode(md.digest(), Base64.DEFAULT));

                Log.e("Key Hash=", key);
            }
        } catch (PackageManager.NameNotFoundException e1) {
            Log.e("Name not found", e1.toString());
        } catch (NoSuchAlgorithmException e) {
            Log.e("No such an algorithm", e.toString());
        } catch (Exception e) {
            Log.e("Exception", e.toString());
        }

        return key;
    }


}
