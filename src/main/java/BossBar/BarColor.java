/*
 * Bar color names, listed in each bar file's header.
 */
package BossBar;

public enum BarColor {
	
	PINK, BLUE, RED, GREEN, YELLOW, PURPLE,WHITE;

}
