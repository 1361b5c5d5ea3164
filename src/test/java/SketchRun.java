import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.IntPredicate;
import java.util.function.Predicate;

import processing.core.PApplet;

// Runs the real sketch on a sync file that the test writes. At the end of each draw() it asks the
// test whether this frame is the one; that frame's pixels are kept and the sketch is stopped.
public class SketchRun {
  final main sketch = new main();
  final Predicate<main> done;
  final CountDownLatch drawn = new CountDownLatch(1);
  int[] pixels;

  SketchRun(String tracks, Predicate<main> done) throws Exception {
    this.done = done;
    Path dir = Files.createTempDirectory("sketch");
    Files.createDirectories(dir.resolve("data"));
    Files.writeString(dir.resolve("data/syncdata.rocket"), "<tracks>" + tracks + "</tracks>");
    sketch.registerMethod("draw", this);
    PApplet.runSketch(new String[] {"--sketch-path=" + dir, "main"}, sketch);
    boolean ok = drawn.await(120, TimeUnit.SECONDS);
    sketch.getSurface().stopThread();
    sketch.dispose();
    if (!ok) throw new AssertionError("no frame met the test's condition");
  }

  public void draw() {
    if (drawn.getCount() > 0 && done.test(sketch)) {
      sketch.noLoop();
      sketch.loadPixels();
      pixels = sketch.pixels.clone();
      drawn.countDown();
    }
  }

  // A track of keys given as row, value, interpolation.
  static String track(String name, int... keys) {
    String xml = "<track name=\"" + name + "\">";
    for (int k = 0; k < keys.length; k += 3) {
      xml += "<key row=\"" + keys[k] + "\" value=\"" + keys[k + 1] + "\" interpolation=\"" + keys[k + 2] + "\"/>";
    }
    return xml + "</track>";
  }

  static String set(String name, int value) {
    return track(name, 0, value, 0);
  }

  long count(IntPredicate colour) {
    long n = 0;
    for (int p : pixels) if (colour.test(p)) n++;
    return n;
  }

  static boolean white(int p) {
    return (p >> 16 & 255) > 200 && (p >> 8 & 255) > 200 && (p & 255) > 200;
  }
}
