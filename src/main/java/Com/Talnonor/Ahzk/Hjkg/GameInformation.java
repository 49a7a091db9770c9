/*
 * Holds the game's fixed numbers: the rotation step and limits as plain integers, and screen
 * positions and item sizes computed through Assets.GetWidth and Assets.GetHigh. Every field is
 * static final and package-private. Each is computed once, in declaration order, when the class is
 * first initialised, so each keeps whatever those Assets calls return at that moment.
 */
package Com.Talnonor.Ahzk.Hjkg;

public class GameInformation {
	
	static final int ANGLE = 3;
	static final int ANGLE_MAX = 70;
	static final int ANGLE_MIN = -70;
	
	static final int EXTENSION_LONG = Assets.GetHigh(40);
	static final int UNGrasp_UNEXTENSION_LONG = Assets.GetHigh(60);
	static final int Grasp_UNEXTENSION_LONG = Assets.GetHigh(50);
	
	
	static final int TARGET_X = Assets.GetWidth(310);
	static final int TARGET_Y = Assets.GetHigh(32);
	
	/**
	 * Shares TARGET_X's horizontal position. It is declared below TARGET_X, which Java requires
	 * for a simple-name reference in a static initialiser.
	 */
	static final int SCORE_X = GameInformation.TARGET_X;
	static final int SCORE_Y = Assets.GetHigh(124);
	
	static final int GK_X = Assets.GetWidth(1680);
	static final int GK_Y = Assets.GetHigh(42);
	
	static final int TIME_X = Assets.GetWidth(1770);
	static final int TIME_Y = GameInformation.SCORE_Y;
	static final int NUMBERAL_HIGH = Assets.GetHigh(52);
	static final int NUMBERAL_WINDTH = Assets.GetHigh(55);
	static final int ROPE_INIT_HIGH = Assets.GetHigh(157); 
	
	static final int GOLDX_WINDTH = Assets.GetWidth(121);
	static final int GOLDX_HIGH = Assets.GetHigh(92);
	
	static final int GOLDZ_WINDTH = Assets.GetWidth(163);
	static final int GOLDZ_HIGH = Assets.GetHigh(122);
	
	static final int GOLDD_WINDTH = Assets.GetWidth(203);
	static final int GOLDD_HIGH = Assets.GetHigh(152);
	
	static final int STONEX_WINDTH = Assets.GetWidth(102);
	static final int STONEX_HIGH = Assets.GetHigh(76);
	
	static final int STONEZ_WINDTH = Assets.GetWidth(154);
	static final int STONEZ_HIGH = Assets.GetHigh(114);
	
	static final int STONED_WINDTH = Assets.GetWidth(205) ;
	static final int STONED_HIGH = Assets.GetHigh(152);
	
	static final int JEWEL_WINDTH = Assets.GetWidth(75);
	static final int JEWEL_HIGH = Assets.GetHigh(65);
	
	static final int UNKNOWN_WINDTH = Assets.GetWidth(82);
	static final int UNKNOWN_HIGH = Assets.GetHigh(91);
	
	static final int MOUSE_WINDTH = Assets.GetWidth(148);
	static final int MOUSE_HIGH = Assets.GetHigh(109);
	
	static final int BOMB_WINDTH = Assets.GetWidth(105) ;
	static final int BOMB_HIGH = Assets.GetWidth(131);
	
	static final int BOMBEXPLODE_WINDTH = Assets.GetWidth(309) ;
	static final int BOMBEXPLODE_HIGH = Assets.GetWidth(229);
	
	/**
	 * Half of how much the explosion box exceeds the bomb box on that axis, which is the inset
	 * that centres one box inside the other. Integer division drops an odd remainder, so a
	 * difference of 205 gives 102.
	 */
	static final int W = (BOMBEXPLODE_WINDTH - BOMB_WINDTH)/2;
	static final int H = (BOMBEXPLODE_HIGH - BOMB_HIGH)/2;
	

}
