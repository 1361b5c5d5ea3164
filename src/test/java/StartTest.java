/*
 * Checks the sketch's setup and how it reads the sync tracks, using SketchRun on generated sync
 * files. One run with no tracks checks the window size, the scene arrays and the loaded images.
 * Another run pins every track to a distinct constant and checks the fields and a background
 * pixel. A third gives keys of every interpolation kind and compares the values read in one frame
 * against the row implied by the elapsed time.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import processing.core.PImage;

class StartTest {

  @Test
  void startOpensTheWindowAndBuildsTheScenes() throws Exception {
    // An empty string still gives a tracks element, but with no tracks in it, so every track reads
    // 0 and only setup is under test.
    main s = new SketchRun("", m -> m.frameCount >= 2).sketch;
    assertEquals(1360, s.width);
    assertEquals(768, s.height);
    assertEquals(8, s.bTowers.length);
    for (main.Mbox[] tower : s.bTowers) assertEquals(5, tower.length);
    for (main.Stars star : s.tabStars) assertNotNull(star);
    assertEquals(10000, s.tabStars.length);
    assertEquals(101, s.coorX.length);
    assertEquals(51, s.coorY.length);
    // A width above zero shows each image was found and decoded.
    for (PImage image : new PImage[] {s.happy, s.sad, s.demon, s.ball_image}) assertTrue(image.width > 0);
  }

  @Test
  void drawReadsEveryTrackAndPaintsTheBackground() throws Exception {
    String[] names = {"scene", "scene_1_subscene", "face", "scene_2_subscene", "bg_clr_r", "bg_clr_g", "bg_clr_b",
        "di_clr_r", "di_clr_g", "di_clr_b", "pyoritin", "intro_opa", "intro_blur"};
    // All values differ, so a track read into the wrong field fails its assertion.
    int[] values = {5, 4, 3, 6, 40, 80, 120, 7, 8, 9, 10, 200, 11};
    String tracks = "";
    for (int i = 0; i < names.length; i++) tracks += SketchRun.set(names[i], values[i]);
    SketchRun run = new SketchRun(tracks, m -> m.frameCount >= 3);
    main s = run.sketch;
    // The intro_blur track is read into the field intro_blurr.
    int[] read = {s.scene, s.scene_1_subscene, s.face, s.scene_2_subscene, s.bg_clr_r, s.bg_clr_g, s.bg_clr_b,
        s.di_clr_r, s.di_clr_g, s.di_clr_b, s.pyoritin, s.intro_opa, s.intro_blurr};
    for (int i = 0; i < names.length; i++) assertEquals(values[i], read[i], names[i]);
    // Pixel (10, 10) in a 1360-wide frame has index 10 × 1360 + 10, and 0xFF285078 is opaque 40,
    // 80, 120, the bg_clr values.
    assertEquals(0xFF285078, run.pixels[10 * 1360 + 10]);
  }

  // One frame, so every track reads at the same row. The three fades share their keys: from 0 to
  // 1,600,000 over rows 0 to 100, so the linear one gives 16000 x row.
  @Test
  void tracksFollowTheirKeys() throws Exception {
    long[] millis = new long[2];
    String tracks = SketchRun.track("intro_opa", 0, 0, 1, 100, 1600000, 0)
        + SketchRun.track("intro_blur", 0, 0, 3, 100, 1600000, 0)
        + SketchRun.track("pyoritin", 0, 0, 2, 100, 1600000, 0)
        + SketchRun.track("face", 0, 2, 0, 1000, 3, 0)
        + SketchRun.track("scene", 100000, 7, 0)
        + SketchRun.track("bg_clr_g", 0, 10, 1, 1, 90, 0)
        + "<track name=\"scene_2_subscene\"></track>";
    main s = new SketchRun(tracks, m -> {
      // millis[0] is set on the first draw the predicate sees, and millis[1] on the last one.
      if (millis[0] == 0) millis[0] = m.millis();
      millis[1] = m.millis();
      return m.frameCount >= 20;
    }).sketch;
    // Inverts the linear fade: an intro_opa of 80000 means row 5.
    double row = s.intro_opa / 16000.0;
    // Assumes 16 rows per second. The clock ran at least as long as the observed frames, less 2
    // rows of slack, and no longer than the sketch's millis. For example, 300 ms between the first
    // and last frame requires row ≥ 2.8.
    assertTrue(row >= 16 * (millis[1] - millis[0]) / 1000.0 - 2 && row <= 16 * millis[1] / 1000.0, "row " + row);
    double t = row / 100;
    // A tolerance of 2 covers int truncation and float rounding.
    assertEquals(1600000 * t * t, s.intro_blurr, 2);  // ramp
    assertEquals(1600000 * t * t * (3 - 2 * t), s.pyoritin, 2);  // smooth
    assertEquals(2, s.face);  // step
    assertEquals(7, s.scene);  // before the first key
    // The keys sit at rows 0 and 1; once the row passes 1, the last key's value of 90 holds.
    assertEquals(90, s.bg_clr_g);  // after the last key
    assertEquals(0, s.scene_2_subscene);  // no keys
    assertEquals(0, s.scene_1_subscene);  // not in the file
  }
}
