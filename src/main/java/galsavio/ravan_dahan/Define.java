package galsavio.ravan_dahan;

import java.util.Random;

/**
 * Screen figures set at start and by the bow, and the game's random source.
 */
public class Define
{
  public static float SCREEN_WIDTH;
  public static float SCREEN_HEIGHT;
  public static float SCALE_X;
  public static float SCALE_Y;
  public static float ARROW_SPEED;
  public static float arrow_distance;
  public static float collision_angle_upper_screen;
  public static float collision_angle_lower_screen;
  public static Random rand;
}
