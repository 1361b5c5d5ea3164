/*
 * Drives the sketch through single scenes by pinning the scene track, then checks that scene's
 * effect on the camera, the textures, the stars or the kept pixels. Each test builds a sync file
 * from SketchRun tracks and lets a predicate watch every draw until its condition holds. Then it
 * inspects the stopped sketch or the pixels of that frame. The predicates store values in
 * one-element arrays because a lambda may only capture effectively final locals.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.HashSet;

import org.junit.jupiter.api.Test;

import processing.core.PImage;

class ScenesTest {

  static float[] camera(main m) {
    return new float[] {m.camPosX, m.camPosY, m.camPosZ, m.camCentX, m.camCentY, m.camCentZ};
  }

  // Where moveCamera, starting at 0, leaves an axis after some frames at the given speed.
  static float eased(float goal, float speed, int frames) {
    return goal * (1 - (float) Math.pow(1 - 1 / speed, frames));
  }

  @Test
  void scene0ShowsTheTitleAtIntroOpacity() throws Exception {
    for (int opacity : new int[] {255, 0}) {
      SketchRun run = new SketchRun(SketchRun.set("scene", 0) + SketchRun.set("intro_opa", opacity), m -> m.frameCount >= 5);
      // At full opacity some near-white pixels must appear, and at opacity 0 none may.
      assertEquals(opacity == 255, run.count(SketchRun::white) > 0, "opacity " + opacity);
    }
  }

  @Test
  void scene1TexturesTheTowersByFaceAndMovesTheCamera() throws Exception {
    HashMap<Integer, PImage> images = new HashMap<Integer, PImage>();
    float[][] pinned = new float[1][];
    int[] frames = new int[1];
    // Face steps through 1, 2 and 3 at rows 0, 16 and 32, and the subscene steps from 1 to 3 at
    // row 48. So every face is drawn during subscene 1, and then the camera is watched for five
    // frames of subscene 3.
    String tracks = SketchRun.set("scene", 1) + SketchRun.set("pyoritin", 2)
        + SketchRun.track("face", 0, 1, 0, 16, 2, 0, 32, 3, 0) + SketchRun.track("scene_1_subscene", 0, 1, 0, 48, 3, 0);
    main s = new SketchRun(tracks, m -> {
      // Only the last image seen for each face is kept, so a face that later draws a different
      // image fails the assertSame checks.
      images.put(m.face, m.img);
      // Overwritten on every subscene-1 frame, so the assertion below sees the camera of the last
      // such frame.
      if (m.scene_1_subscene == 1) pinned[0] = camera(m);
      return m.scene_1_subscene == 3 && ++frames[0] >= 5;
    }).sketch;
    assertSame(s.happy, images.get(1));
    assertSame(s.sad, images.get(2));
    assertSame(s.demon, images.get(3));
    assertArrayEquals(new float[] {0, -100, 3500, 0, -500, -2000}, pinned[0]);
    // After five frames the camera has left its pinned spot, moving toward smaller z and toward y
    // = 0, but it has not arrived.
    assertTrue(s.camPosZ < 3500 && s.camPosZ > 1200 && s.camPosY > -100 && s.camPosY < 0, "z " + s.camPosZ);
  }

  @Test
  void scene2MovesStarsPulsesTheSphereAndAddsDiamonds() throws Exception {
    float[][] parked = new float[1][];
    float[] starsX = new float[10000];
    HashSet<Integer> reds = new HashSet<Integer>();
    int[] frames = new int[1];
    // The predicate returns false throughout subscene 1, so the run goes on until subscene 2
    // starts at row 16.
    main s = new SketchRun(SketchRun.set("scene", 2) + SketchRun.track("scene_2_subscene", 0, 1, 0, 16, 2, 0), m -> {
      if (m.scene_2_subscene == 1) {
        parked[0] = camera(m);
        // Copies the x values so they can be compared after the stars move; the loop needs the
        // 10000 stars that StartTest asserts.
        for (int i = 0; i < starsX.length; i++) starsX[i] = m.tabStars[i].x;
        return false;
      }
      // Distinct red values over ten subscene-2 frames; more than one shows the sphere's colour
      // changed.
      reds.add(m.red);
      return ++frames[0] >= 10;
    }).sketch;
    assertArrayEquals(new float[] {1500, 0, 0, 0, 0, 0}, parked[0]);
    assertTrue(s.camPosX < 1500 && s.camPosX > 800, "x " + s.camPosX);
    for (int i = 0; i < starsX.length; i++) assertNotEquals(starsX[i], s.tabStars[i].x);
    assertTrue(reds.size() > 1);

    String diamonds = SketchRun.set("scene", 2) + SketchRun.set("scene_2_subscene", 13) + SketchRun.set("di_clr_g", 255);
    SketchRun run = new SketchRun(diamonds, m -> m.frameCount >= 60);
    // Counts pixels whose green channel is above 100 while red and blue stay below 60.
    assertTrue(run.count(p -> (p >> 8 & 255) > 100 && (p >> 16 & 255) < 60 && (p & 255) < 60) > 0);
  }

  @Test
  void scene3EasesTheCameraUpward() throws Exception {
    int[] frames = new int[1];
    main s = new SketchRun(SketchRun.set("scene", 3), m -> ++frames[0] >= 10).sketch;
    // 1 - 1/50 is 0.98, and 0.98 to the tenth is about 0.817, so a goal of 100 reaches about 18.3
    // and -400 reaches about -73.2.
    float side = eased(100, 50, 10);
    assertArrayEquals(new float[] {side, eased(-400, 50, 10), side, 0, 0, 0}, camera(s), 0.01f);
  }

  @Test
  void scene4ResetsTheCameraBelowEachFrame() throws Exception {
    main s = new SketchRun(SketchRun.set("scene", 4), m -> m.frameCount >= 10).sketch;
    assertArrayEquals(new float[] {0, 400, 0, 0, 0, 0}, camera(s));
  }

  @Test
  void scene5StartsTheCameraAtTheOriginEachFrame() throws Exception {
    main s = new SketchRun(SketchRun.set("scene", 5), m -> m.frameCount >= 10).sketch;
    assertArrayEquals(new float[] {20, 80, 20, 0, 0, 0}, camera(s));
  }

  @Test
  void scene10EasesTheCameraBackAndShowsTheCredits() throws Exception {
    int[] frames = new int[1];
    String tracks = SketchRun.set("scene", 10) + SketchRun.set("intro_opa", 255);
    SketchRun run = new SketchRun(tracks, m -> ++frames[0] >= 10);
    // eased(1000, 20, 10) is 1000 × (1 - 0.95^10), about 401.3, so z is still well short of 1000.
    assertArrayEquals(new float[] {0, 0, eased(1000, 20, 10), 0, 0, 0}, camera(run.sketch), 0.01f);
    assertTrue(run.count(SketchRun::white) > 0);
  }

  @Test
  void otherScenesDrawOnlyTheBackground() throws Exception {
    String tracks = SketchRun.set("scene", 7) + SketchRun.set("bg_clr_r", 10) + SketchRun.set("bg_clr_g", 120)
        + SketchRun.set("bg_clr_b", 200);
    SketchRun run = new SketchRun(tracks, m -> m.frameCount >= 5);
    // 0xFF0A78C8 is opaque 10, 120, 200, so any shape drawn over the background fails the check.
    for (int p : run.pixels) assertEquals(0xFF0A78C8, p);
  }
}
