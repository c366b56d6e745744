/*
 * The two team colours; GamePlayerBinding shades player names by them.
 */
package game;

public enum TeamColor {
	RED,
	BLUE
}
