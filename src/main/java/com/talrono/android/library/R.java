package com.talrono.android.library;

public final class R {

    public static final class anim {
        public static final int fade_in=0x7f040000;
        public static final int fade_in_out=0x7f040001;
        public static final int fade_out=0x7f040002;
        public static final int flipping_in=0x7f040003;
        public static final int flipping_in_vert=0x7f040004;
        public static final int flipping_out=0x7f040005;
        public static final int flipping_out_vert=0x7f040006;
    }
    public static final class array {
    	public static final int avs_countries = 0x7f060000;
    	public static final int avs_countries_postcode_label_text = 0x7f060001;
    }
    public static final class color {
    	public static final int action_bar_bg = 0x7f070000;
    	public static final int button_text = 0x7f070003;
    	public static final int cancel_text = 0x7f070004;
    	public static final int card_off = 0x7f070005;
    	public static final int card_on = 0x7f070006;
    	public static final int debug0 = 0x7f070018;
         	public static final int debug1 = 0x7f070019;
         	public static final int debug2 = 0x7f07001a;
         	public static final int debug3 = 0x7f07001b;
         	public static final int debug4 = 0x7f07001c;
         	public static final int debug5 = 0x7f07001d;
         	public static final int debug6 = 0x7f07001e;
         	public static final int default_text = 0x7f07001f;
         	public static final int hint_text = 0x7f070021;
         	public static final int list_cell_bg = 0x7f070024;
         	public static final int list_divider = 0x7f070025;
         	public static final int list_selector_pressed = 0x7f070026;
         	public static final int normal_text = 0x7f070027;
         	public static final int page_bg = 0x7f070028;
         	public static final int page_divider = 0x7f070029;
         	public static final int prog_dialog_bg = 0x7f07002a;
         	public static final int splash_bg = 0x7f07002c;
         	public static final int white_transparent = 0x7f07002e;
    }
    public static final class dimen {
         	public static final int activity_horizontal_margin = 0x7f090001;
         	public static final int activity_vertical_margin = 0x7f090002;
         	public static final int avs_container_height = 0x7f090005;
         	public static final int cancel_button_height = 0x7f090006;
         	public static final int default_text_size = 0x7f09003f;
         	public static final int error_text_size = 0x7f090046;
         	public static final int general_padding = 0x7f090056;
         	public static final int small_text_size = 0x7f09007f;
         	public static final int title_text_size = 0x7f09008f;
    }
    public static final class drawable {
       	 
         	public static final int ab_solid_judo_payments = 0x7f020000;
         	public static final int btn_default_disabled_focused_holo_light = 0x7f020024;
         	public static final int btn_default_disabled_holo_light = 0x7f020025;
         	public static final int btn_default_focused_holo_light = 0x7f020026;
         	public static final int btn_default_normal_holo_light = 0x7f020027;
         	public static final int btn_default_pressed_holo_light = 0x7f020028;
         	public static final int btn_settings = 0x7f020037;
         	public static final int btn_settings_pressed = 0x7f020038;
         	public static final int btn_yellow_disabled_focused_holo_light = 0x7f02003c;
         	public static final int btn_yellow_disabled_holo_light = 0x7f02003d;
         	public static final int btn_yellow_focused_holo_light = 0x7f02003e;
         	public static final int btn_yellow_normal_holo_light = 0x7f02003f;
         	public static final int btn_yellow_pressed_holo_light = 0x7f020040;
         	public static final int button_settings = 0x7f020041;
         	public static final int cab_background_top_judo_payments = 0x7f020042;
         	public static final int edit_text_background = 0x7f02006e;
         	public static final int field = 0x7f02006f;
         	public static final int ic_3ds_logos = 0x7f020073;
         	public static final int ic_actionbar_bg_shadow_light = 0x7f020074;
         	public static final int ic_app_icon = 0x7f020075;
         	public static final int ic_card_amex = 0x7f020078;
         	public static final int ic_card_cv2 = 0x7f020079;
         	public static final int ic_card_cv2_amex = 0x7f02007a;
         	public static final int ic_card_large_amex = 0x7f02007b;
         	public static final int ic_card_large_cv2 = 0x7f02007c;
         	public static final int ic_card_large_cv2_amex = 0x7f02007d;
         	public static final int ic_card_large_maestro = 0x7f02007e;
         	public static final int ic_card_large_mastercard = 0x7f02007f;
         	public static final int ic_card_large_unknown = 0x7f020080;
         	public static final int ic_card_large_visa = 0x7f020081;
         	public static final int ic_card_logo_strip = 0x7f020082;
         	public static final int ic_card_maestro = 0x7f020083;
         	public static final int ic_card_mastercard = 0x7f020084;
         	public static final int ic_card_unknown = 0x7f020085;
         	public static final int ic_card_visa = 0x7f020086;
         	public static final int ic_home = 0x7f020088;
         	public static final int ic_info = 0x7f020089;
         	public static final int ic_lock = 0x7f02009a;
         	public static final int list_focused_judo_payments = 0x7f0200ae;
         	public static final int list_pressed_judo_payments = 0x7f0200af;
         	public static final int loader_1 = 0x7f0200b0;
         	public static final int loader_10 = 0x7f0200b1;
         	public static final int loader_11 = 0x7f0200b2;
         	public static final int loader_12 = 0x7f0200b3;
         	public static final int loader_2 = 0x7f0200b4;
         	public static final int loader_3 = 0x7f0200b5;
         	public static final int loader_4 = 0x7f0200b6;
         	public static final int loader_5 = 0x7f0200b7;
         	public static final int loader_6 = 0x7f0200b8;
         	public static final int loader_7 = 0x7f0200b9;
         	public static final int loader_8 = 0x7f0200ba;
         	public static final int loader_9 = 0x7f0200bb;
         	public static final int main_button_background = 0x7f0200bc;
         	public static final int progress_spinner = 0x7f0200bf;
         	public static final int secondary_button_background = 0x7f0200c3;
         	public static final int selectable_background_judo_payments = 0x7f0200ca;
         	public static final int spinner_background_judo_payments = 0x7f0200cc;
         	public static final int spinner_default_holo_light = 0x7f0200cd;
         	public static final int spinner_disabled_holo_light = 0x7f0200ce;
         	public static final int spinner_focused_holo_light = 0x7f0200cf;
         	public static final int spinner_list_activated_holo = 0x7f0200d0;
         	public static final int spinner_list_focused_holo = 0x7f0200d1;
         	public static final int spinner_list_longpressed_holo = 0x7f0200d2;
         	public static final int spinner_list_pressed_holo_light = 0x7f0200d3;
         	public static final int spinner_list_selector_disabled_holo_light = 0x7f0200d4;
         	public static final int spinner_pressed_holo_light = 0x7f0200d5;
         	public static final int textfield_activated_holo_light = 0x7f0200e8;
         	public static final int textfield_default_holo_light = 0x7f0200e9;
         	public static final int textfield_disabled_focused_holo_light = 0x7f0200ea;
         	public static final int textfield_disabled_holo_light = 0x7f0200eb;
         	public static final int textfield_focused_holo_light = 0x7f0200ec;
    }
    public static final class id {
         	public static final int addressLine1 = 0x7f080101;
         	public static final int addressLine2 = 0x7f080102;
         	public static final int addressLine3 = 0x7f080103;
         	public static final int addressPostCode = 0x7f080105;
         	public static final int addressTown = 0x7f080104;
         	public static final int avsEntryView = 0x7f0800fd;
         	public static final int cancelButton = 0x7f0800ff;
         	public static final int cardEntryView = 0x7f0800fb;
         	public static final int countrySpinner = 0x7f0800a2;
         	public static final int cv2EntryView = 0x7f080107;
         	public static final int hintTextView = 0x7f0800fa;
         	public static final int infoButtonID = 0x7f0800fc;
         	public static final int loadingLayout = 0x7f080100;
         	public static final int payButton = 0x7f0800fe;
         	public static final int postCodeContainer = 0x7f0800a3;
         	public static final int postCodeEditText = 0x7f0800a5;
         	public static final int postCodeHelpButton = 0x7f0800a6;
         	public static final int postCodeTitleText = 0x7f0800a4;
    }
    public static final class integer {
       	 public static final int progressFrameDuration = 0x7f0a0000;
    }
    public static final class layout {
       	 
        	public static final int payment=0x7f030032;
        	
        	public static final int register_card=0x7f030033;
        	
        	public static final int secure3d=0x7f030034;
        	
        	public static final int security = 0x7f030035;
        	
        	public static final int token_payment=0x7f03003a;
         	
        	public static final int avs=0x7f030007;
    }

    public static final class raw {
        public static final int courier=0x7f050000;
    }
    public static final class string {
         	public static final int address_line1 = 0x7f0b0007;
         	public static final int address_line2 = 0x7f0b0008;
         	public static final int address_line3 = 0x7f0b0009;
         	public static final int address_postcode = 0x7f0b000a;
         	public static final int address_town = 0x7f0b000b;
         	public static final int app_name = 0x7f0b000d;
         	public static final int billing_country = 0x7f0b000e;
         	public static final int cancel = 0x7f0b0012;
         	public static final int card_no_obscured=0x7f0b0013;
         	public static final int enter_card_cv2=0x7f0b003d;
         	public static final int enter_card_expiry=0x7f0b003e;
         	public static final int enter_card_no=0x7f0b003f;
         	public static final int help_amount_header = 0x7f0b004b;
         	public static final int help_amount_text = 0x7f0b004c;
         	public static final int help_card_header = 0x7f0b004d;
         	public static final int help_card_text=0x7f0b004e;
         	public static final int help_cv2_text=0x7f0b004f;
         	public static final int help_email_header = 0x7f0b0050;
         	public static final int help_email_text = 0x7f0b0051;
         	public static final int help_info=0x7f0b0052;
         	public static final int help_judo_header = 0x7f0b0053;
         	public static final int help_judo_text = 0x7f0b0054;
         	public static final int help_mob_header = 0x7f0b0055;
         	public static final int help_mob_text = 0x7f0b0056;
         	public static final int help_postcode_text=0x7f0b0057;
         	public static final int help_postcode_title=0x7f0b0058;
         	public static final int hint_postcode = 0x7f0b0059;
         	public static final int msg_card_no_invalid = 0x7f0b0062;
         	public static final int msg_check_exp_date=0x7f0b0063;
         	public static final int msg_check_number=0x7f0b0064;
         	public static final int ok=0x7f0b006c;
         	public static final int payment = 0x7f0b006f;
         	public static final int payment_button = 0x7f0b0070;
         	public static final int payment_hint_amt = 0x7f0b0071;
         	public static final int payment_hint_enter_amt_with_currency=0x7f0b0073;
         	public static final int payment_hint_cv2=0x7f0b0072;
         	public static final int payment_hint_judo = 0x7f0b0074;
         	public static final int postcode = 0x7f0b0076;
    		public static final int preauth=0x7f0b0077;
         	public static final int register_card=0x7f0b0078;
         	public static final int secure3dtext = 0x7f0b007d;
         	public static final int security_message = 0x7f0b007e;
         	public static final int submit=0x7f0b0085;
         	public static final int title_payment=0x7f0b008a;
         	public static final int title_payment_token=0x7f0b008b;
         	public static final int title_pre_auth=0x7f0b008c;
         	public static final int title_pre_auth_token=0x7f0b008d;
         	public static final int title_register_card=0x7f0b008e;
         	public static final int token_payment=0x7f0b008f;
         	public static final int token_preauth=0x7f0b0090;
    }
    public static final class style {
        public static final int ActionBar_Solid_Judo_payments = 0x7f0c002a;
         	public static final int ActionBar_TitleTextStyle_Judo_payments = 0x7f0c002b;
         	public static final int Theme_Judo_payments = 0x7f0c0005;
         	public static final int Theme_Judo_payments_base = 0x7f0c0006;
         	
         	public static final int judo_payments_AddressEditText=0x7f0c000a;
         	public static final int judo_payments_Button=0x7f0c000b;
         	public static final int judo_payments_Button_Main=0x7f0c000c;
         	public static final int judo_payments_Button_Secondary=0x7f0c000d;
         	public static final int judo_payments_CardText = 0x7f0c000e;
         	public static final int judo_payments_ContainerFrame=0x7f0c000f;
         	public static final int judo_payments_EditText=0x7f0c0010;
         	public static final int judo_payments_EditText_Single=0x7f0c0011;
         	public static final int judo_payments_ErrorText=0x7f0c0012;
         	public static final int judo_payments_HintText=0x7f0c0013;
         	public static final int judo_payments_InfoButton=0x7f0c0014;
         	public static final int judo_payments_InputContainer=0x7f0c0015;
         	public static final int judo_payments_InputFieldContainer=0x7f0c0016;
         	public static final int judo_payments_ProgressBar=0x7f0c0017;
         	public static final int judo_payments_ProgressDialog=0x7f0c0018;
         	public static final int judo_payments_ProgressDialogAnim=0x7f0c0019;
         	public static final int judo_payments_SettingsButton=0x7f0c001a;
         	public static final int judo_payments_Spinner=0x7f0c001b;
         	public static final int judo_payments_Title=0x7f0c001c;
         	
         	public static final int judo_payments_cardstrip = 0x7f0c001d;
         	public static final int judo_payments_divider=0x7f0c001e;
         	public static final int judo_payments_label=0x7f0c001f;
         	public static final int judo_payments_label_Left=0x7f0c0020;
         	public static final int judo_payments_label_ReceiptList=0x7f0c0021;
         	public static final int judo_payments_label_Right=0x7f0c0022;
         	public static final int judo_payments_label_RightIcon=0x7f0c0023;
         	public static final int judo_payments_message=0x7f0c0024;
         	public static final int judo_payments_page=0x7f0c0025;
         	public static final int judo_payments_spacer=0x7f0c0026;
      }
}
