/*
 * Bar style names, listed in each bar file's header.
 */
package BossBar;

public enum BarStyle {

	PROGRESS,
	NOTCHED_6,
	NOTCHED_10,
	NOTCHED_12,
	NOTCHED_20;
}
