package com.valrivel.loschistososrpp;

public final class R {
    public static final class attr {
        public static final int buttonBarButtonStyle=0x7f010001;
        public static final int buttonBarStyle=0x7f010000;
    }
    public static final class color {
        public static final int black=0x7f040002;
        public static final int black_overlay=0x7f040000;
        public static final int redrpp_overlay=0x7f040001;
        public static final int trans=0x7f040003;
        public static final int transparent=0x7f040004;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
        public static final int mm_height=0x7f050003;
        public static final int mm_width=0x7f050002;
        public static final int player_layout_width=0x7f050004;
    }
    public static final class drawable {
        public static final int btn_play=0x7f020000;
        public static final int cargando=0x7f020001;
        public static final int escuchando=0x7f020002;
        public static final int ic_launcher=0x7f020003;
        public static final int play=0x7f020004;
        public static final int play_pressed=0x7f020005;
        public static final int player_bg_land_320x240=0x7f020006;
    }
    public static final class id {
        public static final int OkButton=0x7f0a0007;
        public static final int adView=0x7f0a0001;
        public static final int date=0x7f0a0011;
        public static final int detail_date=0x7f0a000c;
        public static final int detail_description=0x7f0a000a;
        public static final int detail_str_audios=0x7f0a000b;
        public static final int detail_title=0x7f0a0009;
        public static final int img=0x7f0a000f;
        public static final int info_dialog=0x7f0a0006;
        public static final int media_list_container=0x7f0a000d;
        public static final int media_url=0x7f0a0013;
        public static final int menu_item_share=0x7f0a0014;
        public static final int menu_principal=0x7f0a0000;
        public static final int opcion_detail_container=0x7f0a0002;
        public static final int opcion_list=0x7f0a0003;
        public static final int pager=0x7f0a000e;
        public static final int play_media_item=0x7f0a0012;
        public static final int surfaceLayout=0x7f0a0004;
        public static final int surfacevideoview=0x7f0a0005;
        public static final int title=0x7f0a0010;
        public static final int webview=0x7f0a0008;
    }
    public static final class integer {
        public static final int mm_height=0x7f060001;
        public static final int mm_width=0x7f060000;
    }
    public static final class layout {
        public static final int activity_menu_principal=0x7f030000;
        public static final int activity_opcion_detail=0x7f030001;
        public static final int activity_opcion_list=0x7f030002;
        public static final int audioplayer=0x7f030003;
        public static final int dialog_test_conection=0x7f030004;
        public static final int flv_player=0x7f030005;
        public static final int fragment_opcion_detail=0x7f030006;
        public static final int fragment_pager=0x7f030007;
        public static final int list_last_items=0x7f030008;
        public static final int list_media_items=0x7f030009;
        public static final int videoplayer=0x7f03000a;
    }
    public static final class menu {
        public static final int menu_principal=0x7f090000;
    }
    public static final class string {
        public static final int action_settings=0x7f070003;
        public static final int admob_id=0x7f07000a;
        public static final int app_name=0x7f070000;
        public static final int btn_ok_caption=0x7f07000c;
        public static final int error_receive_ad=0x7f070009;
        public static final int image_description=0x7f070004;
        public static final int main_menu_description=0x7f070008;
        public static final int str_audios=0x7f070006;
        public static final int text_test_connection=0x7f07000b;
        public static final int title_activity_menu_principal=0x7f070002;
        public static final int title_item_list=0x7f070005;
        public static final int title_item_media_content=0x7f070007;
        public static final int title_opcion_detail=0x7f070001;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080000;
        public static final int AppTheme=0x7f080001;
        public static final int ButtonBar=0x7f080003;
        public static final int ButtonBarButton=0x7f080004;
        public static final int FullscreenActionBarStyle=0x7f080006;
        public static final int FullscreenTheme=0x7f080002;
        public static final int Theme_Transparent=0x7f080005;
    }
    public static final class styleable {
        public static final int[] ButtonBarContainerTheme={
            0x7f010000, 0x7f010001
        };
        public static final int ButtonBarContainerTheme_buttonBarButtonStyle=1;
        public static final int ButtonBarContainerTheme_buttonBarStyle=0;
    };
}
