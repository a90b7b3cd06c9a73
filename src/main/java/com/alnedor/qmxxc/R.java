package com.alnedor.qmxxc;

/**
 * ClassName: R File
 * Description: Android resource ids
 */
public final class R {
	public static final class layout {
		public static final int pick_friends_activity = 0x7f030000;
		public static final int view = 0x7f030001;
	}

	public static final class raw {
		public static final int opening_sound = 0x7f040000;
	}

	public static final class string {
		public static final int g_class_name = 0x7f060000;
		public static final int app_name = 0x7f060001;
		public static final int app_id = 0x7f060002;
		public static final int exception = 0x7f060003;
		public static final int channel = 0x7f060004;
		public static final int talkingdata_id = 0x7f060005;
	}

	public static final class id {
		public static final int friend_picker_fragment = 0x7f070000;
	}

	public static final class drawable {
		public static final int icon = 0x7f020000;
		public static final int logo = 0x7f020001;
	}

	public static final class attr {
	}

	public static final class color {
		public static final int gc_green = 0x7f050000;
		public static final int gc_light_green = 0x7f050001;
		public static final int gc_white = 0x7f050002;
		public static final int gc_gray = 0x7f050003;
		public static final int gc_black = 0x7f050004;
	}

}
