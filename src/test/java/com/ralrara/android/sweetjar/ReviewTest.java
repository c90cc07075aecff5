package com.ralrara.android.sweetjar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;

import it.sephiroth.android.library.widget.HListView;

public class ReviewTest extends AppTestBase {

    @Test
    public void theReviewShowsTheOrderAndItsEditButtonsComeBackToIt() throws Exception {
        cacheMasterData();
        signedInUser();
        draftOrder();
        MainActivity activity = startMain();
        push(activity, "General", 207, null);
        HListView sweets = (HListView) shown(activity).getView().findViewById(R.id.lst_sweet_sent_review_detail_sweetgallery);
        assertEquals(6, ((ViewGroup) sweets.getChildAt(0)).getChildCount());
        assertEquals("Happy birthday", text(activity, R.id.txtview_sweet_sent_review_detail_label_description));
        assertEquals("Bob Jones", text(activity, R.id.txtview_sweet_review_detail_frg_recipientname));
        assertEquals("LS1 1AA", text(activity, R.id.txtview_sweet_review_detail_frg_pincode));
        assertEquals(View.GONE, shown(activity).getView().findViewById(R.id.txtview_sweet_review_detail_frg_address2).getVisibility());

        click(activity, R.id.btn_sweet_view_review_detail_label_edit);
        assertEquals(207, shown(activity).getArguments().getInt("fragment_mode"));
        type(activity, R.id.edittxt_frag_msg_msg_label, "Get well soon");
        click(activity, R.id.iv_frag_msg_next);
        assertTrue(shown(activity) instanceof SweetjarReadyToSendFragment);
        assertEquals("Get well soon", text(activity, R.id.txtview_sweet_sent_review_detail_label_description));

        click(activity, R.id.btn_sweet_view_review_detail_yoursweet_edit);
        assertTrue(shown(activity) instanceof JarMakerFragment);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        click(activity, R.id.iv_jar_maker_next_button);
        assertTrue(shown(activity) instanceof SweetjarReadyToSendFragment);

        click(activity, R.id.btn_sweet_view_review_detail_delivery_edit);
        type(activity, R.id.edittxt_manual_address_address_line1, "2 High Street");
        click(activity, R.id.imageview_manual_address_next);
        assertEquals("2 High Street", text(activity, R.id.txtview_sweet_review_detail_frg_address1));

        click(activity, R.id.iv_next_button);
        assertTrue(shown(activity) instanceof SelectPaymentModeFragment);
    }
}
