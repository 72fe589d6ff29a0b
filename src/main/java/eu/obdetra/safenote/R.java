package eu.obdetra.safenote;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int i_c_o_n_e________1=0x7f020000;
        public static final int istyle_btn_std_2_np2_selector_anim=0x7f020001;
        public static final int istyle_btn_std_2_np2_selector_animdisabled=0x7f020002;
        public static final int istyle_btn_std_2_np2_selector_animfocus=0x7f020003;
        public static final int istyle_btn_std_2_np2_selector_animfocus_1=0x7f020004;
        public static final int istyle_btn_std_2_np2_selector_animfocus_2=0x7f020005;
        public static final int istyle_btn_std_2_np2_selector_animfocus_3=0x7f020006;
        public static final int istyle_btn_std_2_np2_selector_animfocus_4=0x7f020007;
        public static final int istyle_btn_std_2_np2_selector_animfocus_5=0x7f020008;
        public static final int istyle_btn_std_2_np2_selector_animfocus_6=0x7f020009;
        public static final int istyle_btn_std_2_np2_selector_animnormal=0x7f02000a;
        public static final int istyle_btn_std_2_np2_selector_animpressed=0x7f02000b;
        public static final int istyle_btn_std_2_np2_selector_animpressed_1=0x7f02000c;
        public static final int istyle_btn_std_2_np2_selector_animpressed_2=0x7f02000d;
        public static final int istyle_btn_std_2_np2_selector_animpressed_3=0x7f02000e;
        public static final int istyle_btn_std_2_np2_selector_animpressed_4=0x7f02000f;
        public static final int istyle_btn_std_2_np2_selector_animpressed_5=0x7f020010;
        public static final int istyle_btn_std_2_np2_selector_animpressed_6=0x7f020011;
    }
    public static final class raw {
        public static final int safenote=0x7f030000;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
    }
}
