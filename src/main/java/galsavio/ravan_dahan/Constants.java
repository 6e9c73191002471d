/*
 * Holds the game's shared state as static fields: textures, sprites and labels, the sound and
 * music switches, menu and state counters, the score and high score, and the score database. The
 * static block sets the default switches and counters once, when the class loads. clear_all drops
 * the graphic references, puts those same defaults back and sets imagesLoaded to false again.
 */
package galsavio.ravan_dahan;

import org.cocos2d.actions.CCProgressTimer;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCTexture2D;

public class Constants
{
  /**
   * Fields without public can be reached only from classes in galsavio.ravan_dahan.
   */
  public static CCSprite bg_sound_options_sprite;
  public static CCTexture2D arrowCountTexture;
  static CCTexture2D arrow_texture;
  static CCLabel arrow_count_Label1;
  static CCLabel arrow_count_Label2;
  static CCTexture2D background_texture;
  static CCTexture2D bow_1_texture;
  static CCTexture2D bow_3_texture;
  public static CCSprite credits;
  public static int currentState;
  static CCSprite entrance_bg;
  static CCSprite exit;
  public static CCTexture2D fire_texture;
  static CCLabel highScoreLabel;
  public static CCTexture2D highScoreTexture;
  public static CCSprite howToPlay;
  public static boolean isMusicOn;
  public static boolean isSoundOn;
  static CCLabel loading;
  static CCLabel loading2;
  static int highScore;
  static CCSprite titleRavan;
  public static int menuIntroAddValue;
  public static int menuSelection;
  static CCLabel pauseLabel;
  static CCSprite plate1;
  static CCSprite plate2;
  static CCSprite plate3;
  static CCSprite plate4;
  static CCProgressTimer progressBar;
  static CCSprite progress_back;
  public static CCTexture2D ravan_texture;
  public static CCSprite restart;
  static CCSprite resume;
  static GameDatabase scoreDatabase;
  static int rowId;
  static int score;
  static CCLabel scoreLabel1;
  static CCLabel scoreLabel2;
  public static CCTexture2D scoreTexture;
  static CCSprite titleDahan;
  public static CCSprite sound_options_sprite;
  public static boolean sounds_loaded;
  public static boolean second_images_load;
  static CCSprite transparent_bg;
  
  static
  {
    menuSelection = 1;
    isSoundOn = true;
    isMusicOn = true;
    menuIntroAddValue = 0;
    currentState = 0;
    // Assigning imagesLoaded here, before its declaration, is legal because Java's
    // forward-reference rule exempts a simple name on the left of an assignment.
    imagesLoaded = false;
    sounds_loaded = false;
    second_images_load = false;
  }
  
  /**
   * Drops sprite, label and texture references and restores the defaults. It leaves scoreDatabase,
   * rowId, highScore, sounds_loaded and second_images_load as they are.
   */
  static void clear_all()
  {
    // Nulling these references lets the engine objects be garbage collected once no scene node
    // still holds them.
    howToPlay = null;
    credits = null;
    // These values match the static block, so after clear_all the settings read as they did on
    // first load.
    menuSelection = 1;
    isSoundOn = true;
    isMusicOn = true;
    menuIntroAddValue = 0;
    currentState = 0;
    imagesLoaded = false;
    entrance_bg = null;
    transparent_bg = null;
    titleRavan = null;
    titleDahan = null;
    plate1 = null;
    plate2 = null;
    plate3 = null;
    plate4 = null;
    score = 0;
    background_texture = null;
    scoreLabel1 = null;
    scoreLabel2 = null;
    arrow_texture = null;
    highScoreLabel = null;
    arrow_count_Label1 = null;
    arrow_count_Label2 = null;
    loading = null;
    loading2 = null;
    progress_back = null;
    progressBar = null;
    pauseLabel = null;
    resume = null;
    exit = null;
    bow_1_texture = null;
    bow_3_texture = null;
    scoreTexture = null;
    highScoreTexture = null;
    arrowCountTexture = null;
    sound_options_sprite = null;
    bg_sound_options_sprite = null;
    restart = null;
    ravan_texture = null;
    fire_texture = null;
  }
  
  /**
   * Static initializers run in textual order. This one follows the static block, so it overrides
   * whatever the block assigned to imagesLoaded.
   */
  static boolean imagesLoaded = false;
  
}
