package androidx.core;

public final class R
{
    private R() {
        return;
    }
    
    public static final class attr
    {
        public static final int alpha = 2130903085;
        public static final int font = 2130903183;
        public static final int fontProviderAuthority = 2130903185;
        public static final int fontProviderCerts = 2130903186;
        public static final int fontProviderFetchStrategy = 2130903187;
        public static final int fontProviderFetchTimeout = 2130903188;
        public static final int fontProviderPackage = 2130903189;
        public static final int fontProviderQuery = 2130903190;
        public static final int fontStyle = 2130903191;
        public static final int fontVariationSettings = 2130903192;
        public static final int fontWeight = 2130903193;
        public static final int ttcIndex = 2130903426;
        
        private attr() {
            return;
        }
    }
    
    public static final class color
    {
        public static final int notification_action_color_filter;
        public static final int notification_icon_bg_color;
        public static final int ripple_material_light = 2131034294;
        public static final int secondary_text_default_material_light = 2131034296;
        
        static {
            notification_action_color_filter = 2131034267;
            notification_icon_bg_color = 2131034268;
        }
        
        private color() {
            return;
        }
    }
    
    public static final class dimen
    {
        public static final int compat_button_inset_horizontal_material = 2131099725;
        public static final int compat_button_inset_vertical_material = 2131099726;
        public static final int compat_button_padding_horizontal_material = 2131099727;
        public static final int compat_button_padding_vertical_material = 2131099728;
        public static final int compat_control_corner_material = 2131099729;
        public static final int compat_notification_large_icon_max_height;
        public static final int compat_notification_large_icon_max_width;
        public static final int notification_action_icon_size = 2131101837;
        public static final int notification_action_text_size = 2131101838;
        public static final int notification_big_circle_margin;
        public static final int notification_content_margin_start = 2131101840;
        public static final int notification_large_icon_height = 2131101841;
        public static final int notification_large_icon_width;
        public static final int notification_main_column_padding_top = 2131101843;
        public static final int notification_media_narrow_margin = 2131101844;
        public static final int notification_right_icon_size;
        public static final int notification_right_side_padding_top = 2131101846;
        public static final int notification_small_icon_background_padding;
        public static final int notification_small_icon_size_as_large;
        public static final int notification_subtext_size;
        public static final int notification_top_pad;
        public static final int notification_top_pad_large_text;
        
        static {
            compat_notification_large_icon_max_width = 2131099731;
            compat_notification_large_icon_max_height = 2131099730;
            notification_big_circle_margin = 2131101839;
            notification_large_icon_width = 2131101842;
            notification_right_icon_size = 2131101845;
            notification_small_icon_background_padding = 2131101847;
            notification_small_icon_size_as_large = 2131101848;
            notification_subtext_size = 2131101849;
            notification_top_pad = 2131101850;
            notification_top_pad_large_text = 2131101851;
        }
        
        private dimen() {
            return;
        }
    }
    
    public static final class drawable
    {
        public static final int notification_action_background = 2131165621;
        public static final int notification_bg;
        public static final int notification_bg_low;
        public static final int notification_bg_low_normal = 2131165624;
        public static final int notification_bg_low_pressed = 2131165625;
        public static final int notification_bg_normal = 2131165626;
        public static final int notification_bg_normal_pressed = 2131165627;
        public static final int notification_icon_background;
        public static final int notification_template_icon_bg;
        public static final int notification_template_icon_low_bg;
        public static final int notification_tile_bg = 2131165631;
        public static final int notify_panel_notification_icon_bg = 2131165632;
        
        static {
            notification_bg = 2131165622;
            notification_bg_low = 2131165623;
            notification_icon_background = 2131165628;
            notification_template_icon_bg = 2131165629;
            notification_template_icon_low_bg = 2131165630;
        }
        
        private drawable() {
            return;
        }
    }
    
    public static final class id
    {
        public static final int action_container;
        public static final int action_divider;
        public static final int action_image;
        public static final int action_text;
        public static final int actions = 2131230745;
        public static final int async = 2131230754;
        public static final int blocking = 2131230757;
        public static final int chronometer;
        public static final int forever = 2131230850;
        public static final int icon;
        public static final int icon_group = 2131230874;
        public static final int info;
        public static final int italic = 2131230886;
        public static final int line1;
        public static final int line3;
        public static final int normal = 2131230971;
        public static final int notification_background;
        public static final int notification_main_column;
        public static final int notification_main_column_container;
        public static final int right_icon;
        public static final int right_side;
        public static final int text;
        public static final int text2 = 2131231084;
        public static final int time;
        public static final int title;
        public static final int tag_transition_group = 2131231080;
        public static final int tag_unhandled_key_event_manager = 2131231081;
        public static final int tag_unhandled_key_listeners = 2131231082;
        
        static {
            action_container = 2131230735;
            action_divider = 2131230737;
            action_image = 2131230738;
            action_text = 2131230744;
            chronometer = 2131230808;
            icon = 2131230873;
            info = 2131230884;
            line1 = 2131230933;
            line3 = 2131230934;
            notification_background = 2131230972;
            notification_main_column = 2131230973;
            notification_main_column_container = 2131230974;
            right_icon = 2131230998;
            right_side = 2131230999;
            text = 2131231083;
            time = 2131231087;
            title = 2131231089;
        }
        
        private id() {
            return;
        }
    }
    
    public static final class integer
    {
        public static final int status_bar_notification_info_maxnum = 2131296265;
        
        private integer() {
            return;
        }
    }
    
    public static final class layout
    {
        public static final int notification_action = 2131361903;
        public static final int notification_action_tombstone = 2131361904;
        public static final int notification_template_custom_big;
        public static final int notification_template_icon_group = 2131361912;
        public static final int notification_template_part_chronometer = 2131361916;
        public static final int notification_template_part_time = 2131361917;
        
        static {
            notification_template_custom_big = 2131361911;
        }
        
        private layout() {
            return;
        }
    }
    
    public static final class string
    {
        public static final int status_bar_notification_info_overflow = 2131492998;
        
        private string() {
            return;
        }
    }
    
    public static final class style
    {
        public static final int TextAppearance_Compat_Notification;
        public static final int TextAppearance_Compat_Notification_Info = 2131558649;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131558651;
        public static final int TextAppearance_Compat_Notification_Time = 2131558654;
        public static final int TextAppearance_Compat_Notification_Title = 2131558656;
        public static final int Widget_Compat_NotificationActionContainer = 2131558766;
        public static final int Widget_Compat_NotificationActionText = 2131558767;
        
        static {
            TextAppearance_Compat_Notification = 2131558648;
        }
        
        private style() {
            return;
        }
    }
    
    public static final class styleable
    {
        public static final int[] ColorStateListItem;
        public static final int ColorStateListItem_alpha = 2;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_android_color = 0;
        public static final int[] FontFamily;
        public static final int[] FontFamilyFont;
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] GradientColor;
        public static final int GradientColorItem_android_color = 0;
        public static final int GradientColorItem_android_offset = 1;
        public static final int[] GradientColorItem;
        public static final int GradientColor_android_centerColor = 7;
        public static final int GradientColor_android_centerX = 3;
        public static final int GradientColor_android_centerY = 4;
        public static final int GradientColor_android_endColor = 1;
        public static final int GradientColor_android_endX = 10;
        public static final int GradientColor_android_endY = 11;
        public static final int GradientColor_android_gradientRadius = 5;
        public static final int GradientColor_android_startColor = 0;
        public static final int GradientColor_android_startX = 8;
        public static final int GradientColor_android_startY = 9;
        public static final int GradientColor_android_tileMode = 6;
        public static final int GradientColor_android_type = 2;
        
        static {
            ColorStateListItem = new int[] { 16843173, 16843551, 2130903085 };
            FontFamily = new int[] { 2130903185, 2130903186, 2130903187, 2130903188, 2130903189, 2130903190 };
            FontFamilyFont = new int[] { 16844082, 16844083, 16844095, 16844143, 16844144, 2130903183, 2130903191, 2130903192, 2130903193, 2130903426 };
            GradientColor = new int[] { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };
            GradientColorItem = new int[] { 16843173, 16844052 };
        }
        
        private styleable() {
            return;
        }
    }
}
