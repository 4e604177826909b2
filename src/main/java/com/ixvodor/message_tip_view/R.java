package com.ixvodor.message_tip_view;

public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static final int ixvodor__low_dark_black = 2131100560;
        public static final int ixvodor__low_transparent_black = 2131100561;
        public static final int ixvodor__transparent = 2131100562;
        public static final int ixvodor__white = 2131100563;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int ixvodor__message_tip_bottom_background_selected = 2131232112;
        public static final int ixvodor__message_tip_bottom_background_selector = 2131232113;
        public static final int ixvodor__message_tip_content_background_selected = 2131232114;
        public static final int ixvodor__message_tip_content_background_selector = 2131232115;
        public static final int ixvodor__message_tip_middle_background_selector = 2131232116;
        public static final int ixvodor__message_tip_src_selected_icon = 2131232117;
        public static final int ixvodor__message_tip_top_background_selected = 2131232118;
        public static final int ixvodor__message_tip_top_background_selector = 2131232119;
        public static final int ixvodor__tip_icon_down_arrow = 2131232139;
        public static final int ixvodor__tip_icon_up_arrow = 2131232140;
    }

    public static final class id {
        private id() {
        }

        public static final int buttonBottom = 2131362070;
        public static final int buttonMiddle = 2131362072;
        public static final int buttonTop = 2131362077;
        public static final int tipArrowDown = 2131363527;
        public static final int tipArrowUp = 2131363528;
        public static final int tipContent = 2131363531;
    }

    public static final class layout {
        private layout() {
        }

        public static final int ixvodor__messsage_tip_layout = 2131558912;

    }

    public static final class string {
        private string() {
        }

        public static final int ixvodor__image_description = 2131887345;

    }
}
