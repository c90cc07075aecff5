/*
 * Drives the address steps of the order flow in Robolectric. Each test caches master data, starts
 * MainActivity and pushes screen code 203 on the General tab, then clicks, types and reads views
 * on whichever fragment sits in the tab content. One test answers a contact-pick intent with the
 * local Contacts provider. One runs postcode searches against the local server set up by
 * AppTestBase. One walks the manual form's checks until the address is saved to preferences. click
 * and back idle the main looper themselves, so views read right after them belong to the new
 * screen.
 */
package com.ralrara.android.sweetjar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.content.Intent;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public class AddressTest extends AppTestBase {

    /**
     * Master data goes into preferences before the activity starts, so screens that list countries
     * or sweets can read them. startMain and push both idle the looper, so the returned activity
     * already shows the pushed fragment.
     */
    private MainActivity openDeliveryDetails() throws Exception {
        cacheMasterData();
        MainActivity activity = startMain();
        push(activity, "General", 203, null);
        return activity;
    }

    @Test
    public void anAddressBookContactOpensTheFormFilledWithItsAddress() throws Exception {
        MainActivity activity = openDeliveryDetails();
        click(activity, R.id.iv_frag_delivery_detail_address_book);
        // The address-book button starts a pick activity for a result. Robolectric records it
        // instead of launching it, so the test fetches it and checks its action and its request
        // code of 1000.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(1000, pick.requestCode);
        Uri contact = Uri.parse("content://com.android.contacts/data/7");
        // The provider must be registered under the contacts authority before the result arrives,
        // because the form is filled from a query on the picked data URI.
        Robolectric.buildContentProvider(Contacts.class).create("com.android.contacts");
        // receiveResult delivers the picked URI as a successful result, and idling lets the
        // resulting fragment change run.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(contact));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof EnterAddressManuallyFragment);
        // The name and postcode come from the DISPLAY_NAME and POSTCODE columns, and the first
        // address line equals FORMATTED_ADDRESS.
        assertEquals("Carol White", text(activity, R.id.edittxt_manual_address_name));
        assertEquals("5 Mill Lane", text(activity, R.id.edittxt_manual_address_address_line1));
        assertEquals("YO1 7HH", text(activity, R.id.edittxt_manual_address_postal_code));

        // Going back and choosing manual entry must open a blank form, so the contact's values do
        // not carry over into a fresh one.
        back(activity);
        click(activity, R.id.iv_frag_delivery_detail_enter_manually);
        assertTrue(shown(activity) instanceof EnterAddressManuallyFragment);
        assertEquals("", text(activity, R.id.edittxt_manual_address_name));
    }

    @Test
    public void aPostcodeListsItsAddressesAndThePickedOneFillsTheForm() throws Exception {
        MainActivity activity = openDeliveryDetails();
        click(activity, R.id.iv_frag_delivery_detail_postcode_lookup);
        assertTrue(shown(activity) instanceof PostcodeLookupFragment);
        // The lookup screen starts with the country already set to United Kingdom.
        assertEquals("United Kingdom", text(activity, R.id.edittxt_postcode_lookup_country));
        // The list and the not-found view are looked up once, while the lookup fragment is shown,
        // so the waits below poll these same view objects.
        ListView results = (ListView) shown(activity).getView().findViewById(R.id.postcode_lookup_address_list);
        View notFound = shown(activity).getView().findViewById(R.id.postcode_lookup_address_not_found);

        // Searching with an empty field sets an error on the field and leaves the list without an
        // adapter.
        click(activity, R.id.imgview_postcode_lookup_search_buton);
        assertEquals("Postcode is required", ((TextView) shown(activity).getView().findViewById(R.id.edittxt_postcode_lookup_search)).getError().toString());
        assertNull(results.getAdapter());

        // The reply comes over HTTP off the main thread, so waitFor keeps idling the looper until
        // the not-found view appears.
        type(activity, R.id.edittxt_postcode_lookup_search, "zz9 9zz");
        click(activity, R.id.imgview_postcode_lookup_search_buton);
        waitFor(() -> notFound.getVisibility() == View.VISIBLE);

        // The lowercase, unspaced postcode still yields two addresses, and this later result hides
        // the not-found view again.
        type(activity, R.id.edittxt_postcode_lookup_search, "sw1a1aa");
        click(activity, R.id.imgview_postcode_lookup_search_buton);
        waitFor(() -> results.getAdapter() != null && results.getAdapter().getCount() == 2);
        assertEquals(View.GONE, notFound.getVisibility());
        // Position 1 is the second address; picking it switches to the manual form with the
        // company filled in and the postcode shown as SW1A 1AA, though sw1a1aa was typed.
        results.performItemClick(null, 1, 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof EnterAddressManuallyFragment);
        assertEquals("Royal Mews Ltd", text(activity, R.id.edittxt_manual_address_company_name));
        assertEquals("3 Palace Walk", text(activity, R.id.edittxt_manual_address_address_line1));
        assertEquals("SW1A 1AA", text(activity, R.id.edittxt_manual_address_postal_code));
        assertEquals("United Kingdom", text(activity, R.id.edittxt_manual_address_country));
        back(activity);
        // Back on the lookup screen, tapping the country field opens a list dialog offering two
        // countries.
        click(activity, R.id.edittxt_postcode_lookup_country);
        assertEquals(2, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCount());
    }

    @Test
    public void theManualFormChecksNameLineAndCountryInTurnThenSavesTheAddress() throws Exception {
        // Sweets, a label and an address are stored first, as the earlier order screens would,
        // before this form is saved.
        draftOrder();
        MainActivity activity = openDeliveryDetails();
        click(activity, R.id.iv_frag_delivery_detail_enter_manually);
        // Required fields are checked in turn. With all of them empty the error lands on the name
        // field, and each later press, after the previous field is filled, reports the next one.
        // The company field raises no error.
        click(activity, R.id.imageview_manual_address_next);
        assertEquals("Recipient name is required", error(activity, R.id.edittxt_manual_address_name));
        type(activity, R.id.edittxt_manual_address_name, "Dan Green");
        click(activity, R.id.imageview_manual_address_next);
        assertEquals("Address line 1 is required", error(activity, R.id.edittxt_manual_address_address_line1));
        type(activity, R.id.edittxt_manual_address_address_line1, "9 Bridge Road");
        type(activity, R.id.edittxt_manual_address_company_name, "Green Ltd");
        click(activity, R.id.imageview_manual_address_next);
        assertEquals("Country is required", error(activity, R.id.edittxt_manual_address_country));
        // A missing country keeps the form on screen.
        assertTrue(shown(activity) instanceof EnterAddressManuallyFragment);

        // The country field opens a list dialog. Position 1 is Ireland, which the saved JSON
        // records as country code IE.
        click(activity, R.id.edittxt_manual_address_country);
        ListView countries = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_dialog);
        countries.performItemClick(null, 1, 1);
        assertEquals("Ireland", text(activity, R.id.edittxt_manual_address_country));
        click(activity, R.id.imageview_manual_address_next);
        // With all three fields set, next saves the address and moves to the review fragment. The
        // saved JSON is checked by substring, so the order of its fields does not matter.
        assertTrue(shown(activity) instanceof SweetjarReadyToSendFragment);
        String saved = prefs.getSavedAddressFromSharedPrefrences();
        assertTrue(saved, saved.contains("\"mRecipientName\":\"Dan Green\"") && saved.contains("\"mCountryCode\":\"IE\""));

        // Edit address on the review screen keeps what was typed, the company included.
        click(activity, R.id.btn_sweet_view_review_detail_delivery_edit);
        assertEquals("Green Ltd", text(activity, R.id.edittxt_manual_address_company_name));
        assertEquals("Dan Green", text(activity, R.id.edittxt_manual_address_name));
    }

    /** The contacts provider holding one postal address. */
    public static class Contacts extends ContentProvider {
        /**
         * Ignores the URI, projection and selection and returns the same single row, so any query
         * yields Carol White's address in the StructuredPostal columns.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{StructuredPostal.DISPLAY_NAME, StructuredPostal.FORMATTED_ADDRESS,
                    StructuredPostal.CITY, StructuredPostal.POSTCODE, StructuredPostal.REGION, StructuredPostal.COUNTRY});
            cursor.addRow(new Object[]{"Carol White", "5 Mill Lane", "York", "YO1 7HH", "North Yorkshire", "United Kingdom"});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports that the provider loaded.
            return true;
        }

        /**
         * The remaining operations only satisfy ContentProvider; they return null or zero and
         * change nothing.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /**
     * Reads the error set on a field of the shown fragment. It returns null rather than throwing
     * when there is no error, so assertEquals can compare the result with a message.
     */
    private static String error(MainActivity activity, int id) {
        CharSequence error = ((TextView) shown(activity).getView().findViewById(id)).getError();
        return error == null ? null : error.toString();
    }
}
