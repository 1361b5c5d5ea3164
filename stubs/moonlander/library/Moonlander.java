// Stand-in for the Moonlander sync library, which no registry serves: a small working replacement
// with only the members that the sketch calls. It reads every track of the Rocket sync file
// syncdata.rocket and keeps the row with its own clock. Two parts are not rebuilt: the soundtrack
// is not played (there is no sound device, so the clock stands in for the music's position), and
// there is no connection to the Rocket editor, a separate program.
package moonlander.library;

import java.util.HashMap;

import processing.core.PApplet;
import processing.data.XML;

public class Moonlander {

  HashMap<String, XML[]> tracks = new HashMap<String, XML[]>();
  double rowsPerSecond;
  long start;  // 0 until start()
  double row = 0;

  // Loads the tracks through the sketch, so its data folder comes first, then data/ on the class
  // path. A missing file leaves every track at 0.
  public static Moonlander initWithSoundtrack(PApplet applet, String soundtrack, int bpm, int rowsPerBeat) {
    Moonlander moonlander = new Moonlander();
    moonlander.rowsPerSecond = bpm / 60.0 * rowsPerBeat;
    XML xml = applet.loadXML("syncdata.rocket");
    if (xml != null) {
      for (XML track : xml.getChildren("track")) {
        moonlander.tracks.put(track.getString("name"), track.getChildren("key"));
      }
    }
    return moonlander;
  }

  public void start() {
    start = System.currentTimeMillis();
  }

  public void update() {
    if (start > 0) row = (System.currentTimeMillis() - start) / 1000.0 * rowsPerSecond;
  }

  // Key k's interpolation leads to key k+1: 0 step, 1 linear, 2 smooth, 3 ramp.
  public int getIntValue(String name) {
    XML[] keys = tracks.get(name);
    if (keys == null || keys.length == 0) return 0;
    int k = 0;
    while (k + 1 < keys.length && keys[k + 1].getFloat("row") <= row) k++;
    float value = keys[k].getFloat("value");
    float row0 = keys[k].getFloat("row");
    if (k + 1 == keys.length || row < row0) return (int) value;
    float t = (float) ((row - row0) / (keys[k + 1].getFloat("row") - row0));
    int interpolation = keys[k].getInt("interpolation");
    if (interpolation == 0) t = 0;
    else if (interpolation == 2) t = t * t * (3 - 2 * t);
    else if (interpolation == 3) t = t * t;
    return (int) (value + (keys[k + 1].getFloat("value") - value) * t);
  }
}
