package Com.Talnonor.Ahzk.Hjkg;

/**
 * 自动生成的将xml文件转化为java的代码
 */
public final class R
{
	public static final class attr
	{
	}

	public static final class color
	{
		public static final int black = 0x7f070001;
		public static final int no_back = 0x7f070000;
		public static final int no_back2 = 0x7f070002;
	}

	public static final class drawable
	{
		public static final int aboutbg = 0x7f020000;
		public static final int alertbg = 0x7f020001;
		public static final int b1 = 0x7f020002;
		public static final int b2 = 0x7f020003;
		public static final int bg = 0x7f020004;
		public static final int bgbottom = 0x7f020005;
		public static final int bgcenter1 = 0x7f020006;
		public static final int bgcenter2 = 0x7f020007;
		public static final int bgtop = 0x7f020008;
		public static final int big = 0x7f020009;
		public static final int bomb = 0x7f02000a;
		public static final int book = 0x7f02000b;
		public static final int cancel1 = 0x7f02000c;
		public static final int cancel11 = 0x7f02000d;
		public static final int cancel2 = 0x7f02000e;
		public static final int cancel21 = 0x7f02000f;
		public static final int cancel3 = 0x7f020010;
		public static final int cancel31 = 0x7f020011;
		public static final int car = 0x7f020012;
		public static final int center = 0x7f020013;
		public static final int claw1 = 0x7f020014;
		public static final int claw3 = 0x7f020015;
		public static final int confirm1 = 0x7f020016;
		public static final int confirm2 = 0x7f020017;
		public static final int confirm3 = 0x7f020018;
		public static final int cxks1 = 0x7f020019;
		public static final int cxks2 = 0x7f02001a;
		public static final int cxks3 = 0x7f02001b;
		public static final int detonator = 0x7f02001c;
		public static final int detonator1 = 0x7f02001d;
		public static final int detonator2 = 0x7f02001e;
		public static final int detonator3 = 0x7f02001f;
		public static final int eight = 0x7f020020;
		public static final int exitbg = 0x7f020021;
		public static final int explode1 = 0x7f020022;
		public static final int explode2 = 0x7f020023;
		public static final int explode3 = 0x7f020024;
		public static final int fhsy1 = 0x7f020025;
		public static final int fhsy2 = 0x7f020026;
		public static final int fhsy3 = 0x7f020027;
		public static final int five = 0x7f020028;
		public static final int five1 = 0x7f020029;
		public static final int five11 = 0x7f02002a;
		public static final int four = 0x7f02002b;
		public static final int four1 = 0x7f02002c;
		public static final int four11 = 0x7f02002d;
		public static final int g1 = 0x7f02002e;
		public static final int g2 = 0x7f02002f;
		public static final int gxtg = 0x7f020030;
		public static final int helpbg = 0x7f020031;
		public static final int icon = 0x7f020032;
		public static final int jkd = 0x7f020033;
		public static final int jkx = 0x7f020034;
		public static final int jkz = 0x7f020035;
		public static final int k1 = 0x7f020036;
		public static final int k2 = 0x7f020037;
		public static final int left1 = 0x7f020038;
		public static final int left2 = 0x7f020039;
		public static final int ls1 = 0x7f02003a;
		public static final int ls2 = 0x7f02003b;
		public static final int ls3 = 0x7f02003c;
		public static final int ls4 = 0x7f02003d;
		public static final int next1 = 0x7f02003e;
		public static final int next2 = 0x7f02003f;
		public static final int next3 = 0x7f020040;
		public static final int no0 = 0x7f020041;
		public static final int no1 = 0x7f020042;
		public static final int no2 = 0x7f020043;
		public static final int no3 = 0x7f020044;
		public static final int no4 = 0x7f020045;
		public static final int no5 = 0x7f020046;
		public static final int no6 = 0x7f020047;
		public static final int no7 = 0x7f020048;
		public static final int no8 = 0x7f020049;
		public static final int no9 = 0x7f02004a;
		public static final int one = 0x7f02004b;
		public static final int one1 = 0x7f02004c;
		public static final int one11 = 0x7f02004d;
		public static final int person = 0x7f02004e;
		public static final int port = 0x7f02004f;
		public static final int right1 = 0x7f020050;
		public static final int right2 = 0x7f020051;
		public static final int rope = 0x7f020052;
		public static final int seven = 0x7f020053;
		public static final int shopbg = 0x7f020054;
		public static final int six = 0x7f020055;
		public static final int start = 0x7f020056;
		public static final int std = 0x7f020057;
		public static final int straw = 0x7f020058;
		public static final int stx = 0x7f020059;
		public static final int stz = 0x7f02005a;
		public static final int sure1 = 0x7f02005b;
		public static final int sure111 = 0x7f02005c;
		public static final int sure12 = 0x7f02005d;
		public static final int sure13 = 0x7f02005e;
		public static final int sure2 = 0x7f02005f;
		public static final int sure3 = 0x7f020060;
		public static final int t1 = 0x7f020061;
		public static final int t2 = 0x7f020062;
		public static final int three = 0x7f020063;
		public static final int three1 = 0x7f020064;
		public static final int three11 = 0x7f020065;
		public static final int two = 0x7f020066;
		public static final int two1 = 0x7f020067;
		public static final int two11 = 0x7f020068;
		public static final int unknown = 0x7f020069;
		public static final int water = 0x7f02006a;
		public static final int yxbg = 0x7f02006b;
		public static final int yxjs = 0x7f02006c;
		public static final int zs = 0x7f02006d;
	}

	public static final class layout
	{
		public static final int main = 0x7f030000;
	}

	public static final class raw
	{
		public static final int bao = 0x7f040000;
		public static final int bgyy = 0x7f040001;
		public static final int ld = 0x7f040002;
		public static final int time = 0x7f040003;
	}

	public static final class string
	{
		public static final int app_name = 0x7f050001;
		public static final int hello = 0x7f050000;
	}

	public static final class style
	{
		public static final int dialog = 0x7f060000;
	}
}
