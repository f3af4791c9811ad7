package com.tnkfactory.ad;

/** Stand-in for TNK's ad wall style settings (see TnkSession): the colours and header height it is drawn with. */
public class TnkStyle {
	public static class AdWall {
		public static int backgroundColor;

		public static class Header {
			public static int height;
			public static int backgroundColor;
		}
	}
}
