/*
 * Plays a soundtrack-synced 3D demo in Processing. Each frame, draw advances a Moonlander timeline
 * and copies its integer tracks (scene, subscenes, colours, spin rate, intro opacity and blur)
 * into fields, then clears the screen and calls one scene method. Scenes share eye and look-at
 * state in the camPos and camCent fields, which moveCamera eases a fraction of the way toward a
 * target per frame, so where a camera move ends depends on the pose left by earlier frames. Scene
 * 1 stacks image-textured cubes from bTowers, scene 2 combines a star field, a textured sphere and
 * growing clusters of DiamondStar shapes, and other scenes reuse rain, text and diamonds.
 * DiamondStar and Diamond draw themselves in their constructors, and setup must finish first
 * because it loads images, builds towers, stars and sphere tables, and starts the timeline.
 */
import moonlander.library.Moonlander;

import processing.core.PApplet;
import processing.core.PImage;

public class main extends PApplet {

//Moonlander setup 
Moonlander moonlander;
/**
 * Eye position and look-at point kept across frames; moveCamera reads and updates them, and scenes
 * overwrite them to jump to a fixed pose before easing resumes.
 */
float camPosX = 0;
float camPosY = 0;
float camPosZ = 0;
float camCentX = 0;
float camCentY = 0;
float camCentZ = 0;
//Scene 1 setup
int scene = 1;
/**
 * draw replaces these subscene, face, colour, pyoritin and intro values from Moonlander tracks
 * before any scene runs, so the initial values here are overwritten on the first frame.
 */
int scene_1_subscene = 1;
int face = 1;
int bg_clr_r = 0;
int bg_clr_g = 0;
int bg_clr_b = 0;
int di_clr_r = 0;
int di_clr_g = 0;
int di_clr_b = 0;
int scene_2_subscene = 1;
int pyoritin = 2;
int intro_blurr=1;
int intro_opa=100;
/**
 * Seconds since the sketch started, set once per frame in draw and used by the scene 2 rotations.
 */
float time;  //white pyoritys scene
/**
 * Eight towers of five boxes, built in setup; only the first box of each tower holds an absolute
 * position.
 */
Mbox[][] bTowers;  //this is display for scene 1

PImage happy;  //set images here
PImage sad;
PImage demon;
/**
 * Bound by TexturedCube; scene1 picks it from face, and a face value other than 1, 2 or 3 keeps
 * the previous picture.
 */
PImage img; //this will be changed to one of the images above



// All as classes defined variables
float muuttuja = 0;
/**
 * Cube edge length, also reused by TexturedCube as texture coordinates: with textureMode(IMAGE)
 * those are pixels, so each face samples a 50 by 50 pixel patch at the image's top-left corner.
 */
float boxsize = 100;
float boxdist = 40;

// Init variable stars
int depth = 10; 
/**
 * Every star is created in setup and drawn on every scene 2 frame.
 */
int nbStarsMax = 10000;
Stars [] tabStars = new Stars [nbStarsMax]; 
/**
 * Upper bound for random star speeds, so each star's step along x per animated frame lies in [1,
 * 6).
 */
int maxStarsSpeed=6;
/**
 * Passed to strokeWeight in setup, so it sets the size of the star points.
 */
int taille=1;
int transparency=255;

//ball
int ptsW, ptsH;
PImage ball_image;
/**
 * Sphere tables filled by initializeSphere: numPointsW columns and numPointsH rows of unit
 * coordinates that textureSphere scales.
 */
int numPointsW;
int numPointsH_2pi, numPointsH;
float [] coorX, coorY, coorZ;
float [] multXZ;
int red = 0;


float rotation=0;

public void settings() {
    // P3D is needed for camera(), 3D transforms, lights and the textured shapes every scene uses.
    size(1360,768,P3D);
}

public void setup() {
    
    happy=loadImage("happy.jpg");
    sad=loadImage("sad.jpg");
    demon=loadImage("demon.jpg");
		ball_image=loadImage("texture.jpg");

		// In IMAGE mode u and v are pixel coordinates, which is why textureSphere derives its
		// steps from the image size.
		textureMode(IMAGE);
    //white structure generating
    bTowers = new Mbox[8][];
    // i runs from -4 to 3 and maps to indices 0 to 7; x and z both scale with i, so towers line up
    // diagonally through the origin with random spacing, e.g. i = -4 gives x between -440 and -360
    // and z between -2800 and -2400.
    for (int i = -4; i<4; i++) {
        bTowers[i+4] = makeBoxTower(random(90.0f,110f)*i, 0, random(600.0f,700.0f)*i);
    }

    colorMode(RGB, 255);
    // Keeps draw running every frame.
    loop();

    // Define the thickness of points
    strokeWeight(taille);

    // Compute the ball points
    ptsW=100;
    ptsH=100;
    // 100 and 100 give 101 columns and 51 rows in the sphere tables.
    initializeSphere(ptsW,ptsH);

    // Initialize the star tab
    for ( int i=0; i<nbStarsMax; i++) 
        tabStars[i] = new Stars(-random(depth*255),random(-6*height,6*height),
random(-6*width,6*width),random(1, maxStarsSpeed));

		
  // Started last so the timeline begins only after all assets and geometry are ready.
  moonlander = Moonlander.initWithSoundtrack(
      this, "track.mp3", 120, 8);
  moonlander.start();
}

public void draw() {
  	// Must precede the getIntValue reads so every value belongs to the current playback time.
  	moonlander.update();  //this is for moonlander engine logic
		scene = moonlander.getIntValue("scene");
    scene_1_subscene = moonlander.getIntValue("scene_1_subscene");
    face = moonlander.getIntValue("face");
    scene_2_subscene=moonlander.getIntValue("scene_2_subscene");
    bg_clr_r= moonlander.getIntValue("bg_clr_r");
    bg_clr_g=moonlander.getIntValue("bg_clr_g");
    bg_clr_b=moonlander.getIntValue("bg_clr_b");
    di_clr_r=moonlander.getIntValue("di_clr_r");
    di_clr_g=moonlander.getIntValue("di_clr_g");
    di_clr_b=moonlander.getIntValue("di_clr_b");
    pyoritin=moonlander.getIntValue("pyoritin");
    intro_opa=moonlander.getIntValue("intro_opa");
    // The track is named intro_blur; rain uses the value as a dot diameter factor.
    intro_blurr=moonlander.getIntValue("intro_blur");
    lights();
    // Clears with the tracked colour; scenes 0 and 2 clear again to black.
    background(bg_clr_r,bg_clr_g,bg_clr_b);
    time=millis()/1000.0f;
    //scene 0 
		if (scene == 0) {
				scene0();   //0 intro here
		} 
    else if (scene == 1) {
				scene1();		//1st scence here
		} 
 //other scenes //3rd scene diamonds
  if (scene==2){
      scene2();
    }
    else if (scene==3){
      scene3();
    }
    else if (scene==4){
      scene4();
    }
    else if (scene==5){
      scene5();
    }
    else if (scene==10){  //ending
      println("im here");
      scene10();
    }

}

public void scene0() {
  background(0);
  rain();
  rotatingLabel();
}

//scene1
public void scene1(){
  //paintings display change by face
  if (face==1){
    img=happy;
  }
  else if (face==2){
    img=sad;
  }
    else if (face==3){
    img=demon;
  }

  //camera rotation before 1
  if (scene_1_subscene == 1) {
			beginCamera();
  		camera(0, -100, 3500, 0, -500, -2000, 0, 1, 0);		
			camPosX = 0;
			camPosY = -100;
			camPosZ = 3500;
			camCentX = 0;
			camCentY = -500;
			camCentZ = -2000;
			endCamera();
	} else if (scene_1_subscene == 10) {
			beginCamera();
			// The last argument divides the remaining gap each frame: 600 covers 1/600 of it per
			// frame, 10 covers a tenth.
			moveCamera(-500, -1000, 0, 0, -200, 3000, 0, 1, 0, 600);
			endCamera();
	}else if (scene_1_subscene == 9){
			beginCamera();
			moveCamera(500, 0, -1500, 0, -200, 3500, 0, 1, 0, 100);
			endCamera();
    }        else if (scene_1_subscene == 8){
			beginCamera();
			moveCamera(-500, 0, 0, 0, -200, -3000, 0, 1, 0, 10);
			endCamera();
            }
            else if (scene_1_subscene == 7){
			beginCamera();
			moveCamera(-500, 0, -1000, 0, -300, -2000, 0, 1, 0, 10);
			endCamera();
            }
            else if (scene_1_subscene == 6){
			beginCamera();
			moveCamera(500, 0, -500, 200, -500, -2000, 0, 1, 0, 10);
			endCamera();
            }
                else if (scene_1_subscene == 5){
			beginCamera();
			moveCamera(-500, 0, 200, -200, -500, -2000, 0, 1, 0, 10);
			endCamera();
            }
            else if (scene_1_subscene == 4){
			beginCamera();
			moveCamera(800, 0, -500, -50, 0, -2000, 0, 1, 0, 100);
			endCamera();
            }
        else if (scene_1_subscene == 3){
			beginCamera();
			moveCamera(0, 0, 1200, 0, -500, -2000, 0, 1, 0, 100);
			endCamera();
            } 
        else if (scene_1_subscene == 2){
			beginCamera();
			moveCamera(0, 0, 1500, 0, -500, -2000, 0, 1, 0, 300);
			endCamera();
            }
    //this is show white structure and rotate it
    for (int i = 0; i < bTowers.length; i++){
                pushMatrix();
                for (int j = 0; j < bTowers[i].length; j++){
                    Mbox mbox = bTowers[i][j];
                    // The new position is built from the stored one, so each frame adds a unit
                    // step in direction seconds*pyoritin*PI to x and z rather than oscillating
                    // about a fixed point; with pyoritin 2 the direction turns once per second.
                    // Every box gets the same step, and because translations accumulate, box j in
                    // a tower shifts j+1 times as far as the floor.
                    mbox.translate_(mbox.getPosX()+cos(millis()/1000.0f*pyoritin*PI), mbox.getPosY(), mbox.getPosZ()+sin(millis()/1000.0f*pyoritin*PI));
                    mbox.displayInMatrix();
      }
                popMatrix();
  }

}

public void scene2(){
background(0);
for ( int i=0; i<nbStarsMax; i++) { 
tabStars[i].aff();
// Stars are drawn every frame but only advance while the subscene is 2.
if(scene_2_subscene==2){
tabStars[i].anim();
}
}

// Subscene 1 parks the eye at x = 1500 looking at the origin, the starting pose that subscene 2
// eases away from.
if (scene_2_subscene==1){
camPosX = 1500;
camPosY = 0;
camPosZ = 0;
camCentX = 0;
camCentY = 0;
camCentZ = 0;
}
noStroke();
lights();
pointLight(255, 0, 0, 800, 0, 0);
fill(red, 0, 0);
// Applies the stored pose; in subscene 2 moveCamera then updates the fields and calls camera
// again, replacing this pose before the sphere is drawn.
camera(camPosX, camPosY, camPosZ, camCentX, camCentY, camCentZ, 0, 1, 0);
if (scene_2_subscene==2){
moveCamera(800, 0, 0, 0, -1000, 0, 0, 1, 0, 50);
}

pushMatrix();

// From subscene 2 on, the sphere spins about the z axis by time radians and red follows
// 255*|sin(seconds)|, e.g. 255 at about 1.57 s; the fill above already ran, so the sphere uses the
// previous frame's value.
if(scene_2_subscene>=2){
rotate(time);

red = (int) (255 *abs(sin(millis()/1000f)));

}
// Requires initializeSphere to have run; radius 700 on each axis.
textureSphere(700,700,700,ball_image);
popMatrix();

pushMatrix();
// Each block below appears once scene_2_subscene reaches its threshold and stays for higher
// values, so the cluster grows with the subscene; from 13 on, blocks spin by time and take a
// random fill each frame. From 3 on, both eased moves run each frame, first toward y = 0 and then
// toward y = -800, so the eye settles between the two targets.
if (scene_2_subscene>=3){
moveCamera(800, -800, 0, 0, -1000, 0, 0, 1, 0, 20);
if (scene_2_subscene>=13){
fill(di_clr_r,di_clr_g,di_clr_b);

}
// The object is not kept; constructing it draws the star immediately.
DiamondStar shape0 = new DiamondStar(200, -1000, 0);
}
if (scene_2_subscene>=4){
pushMatrix();
translate(0,0,100);
// Tilts about x by up to ±5 radians, completing a swing every 4π seconds, about 12.6 s.
rotateX(5*sin(time*0.5f));
DiamondStar shape1 = new DiamondStar(400, -1000, 0);
popMatrix();
}
if (scene_2_subscene>=5){
pushMatrix();
translate(10,0,-300);
if (scene_2_subscene>=13){
rotate(time);
rotateY(time);
fill(random(0,255),random(0,255),random(0,255));
}
rotateX(5*sin(time*0.5f));
DiamondStar shape1 = new DiamondStar(200, -1000, 0);
popMatrix();
} 
if (scene_2_subscene>=5){
pushMatrix();
translate(200,-600,500);
if (scene_2_subscene>=13){
rotate(time);
rotateY(time);
fill(random(0,255),random(0,255),random(0,255));
}
rotateX(5*sin(time*0.5f));
DiamondStar shape1 = new DiamondStar(200, -1000, 0);
popMatrix();
} 

if (scene_2_subscene >= 6) {
    pushMatrix();
    translate(20, -100, 100);
    if (scene_2_subscene >= 13) {
        rotate(time);             
        rotateZ(time);            
        fill(random(0, 255), random(0, 255), random(0, 255)); 
    }
    DiamondStar shape3 = new DiamondStar(-900, -1000, 0);
    popMatrix();
}

if (scene_2_subscene >= 7) {
    pushMatrix();
    translate(80, -50, -700);
    if (scene_2_subscene >= 13) {
        rotate(time);            
        rotateX(time);           
        fill(random(0, 255), random(0, 255), random(0, 255));
    }
    DiamondStar shape4 = new DiamondStar(-900, -1000, 0);
    popMatrix();
}


if (scene_2_subscene >= 6) {
    pushMatrix();
    translate(20, -100, 800);
    if (scene_2_subscene >= 13) {
        rotate(time);             
        rotateZ(time);            
        fill(random(0, 255), random(0, 255), random(0, 255));  
    }
    DiamondStar shape5 = new DiamondStar(-900, -1000, 0);
    popMatrix();
}

if (scene_2_subscene >= 7) {
    pushMatrix();
    translate(80, -50, 600);
    if (scene_2_subscene >= 13) {
        rotate(time);            
        rotateX(time);            
        fill(random(0, 255), random(0, 255), random(0, 255)); 
    }
    DiamondStar shape6 = new DiamondStar(-900, -1000, 0);
    popMatrix();
}

if (scene_2_subscene >= 8) {
    pushMatrix();
    translate(0, 300, 200);
    if (scene_2_subscene >= 13) {
        rotate(time);            
        rotateY(time);            
        fill(random(0, 255), random(0, 255), random(0, 255));  
    }
    DiamondStar shape7 = new DiamondStar(-900, -1000, 0);
    popMatrix();
}

if (scene_2_subscene >= 9) {
    pushMatrix();
    translate(200, 100, -200);
    if (scene_2_subscene >= 13) {
        rotate(time);           
        rotateZ(time);            
        fill(random(0, 255), random(0, 255), random(0, 255)); 
    }
    DiamondStar shape8 = new DiamondStar(-900, -1000, 0);
    popMatrix();
}

if (scene_2_subscene >= 10) {
    pushMatrix();
    translate(400, 100, -400);
    if (scene_2_subscene >= 13) {
        rotate(time);            
        rotateY(time);           
        fill(random(0, 255), random(0, 255), random(0, 255));  
    }
    DiamondStar shape9 = new DiamondStar(-900, -1000, 0);
    popMatrix();
}


if (scene_2_subscene >= 9) {
    pushMatrix();
    translate(700, 600, -700);
    if (scene_2_subscene >= 13) {
        rotate(time);            
        rotateX(time);           
        fill(random(0, 255), random(0, 255), random(0, 255));  
    }
    DiamondStar shape10 = new DiamondStar(-900, -1000, 0);
    popMatrix();
}


if (scene_2_subscene >= 10) {
    pushMatrix();
    translate(0, 100, -400);
    if (scene_2_subscene >= 13) {
        rotate(time);                  
        rotateZ(time);            
        fill(random(0, 255), random(0, 255), random(0, 255));
    }
    DiamondStar shape11 = new DiamondStar(-900, -1000, 0);
    popMatrix();
}

if (scene_2_subscene >= 11) {
    pushMatrix();
    translate(0, -400, 600);
    if (scene_2_subscene >= 13) {
        rotate(time);           
        rotateX(time);          
        fill(random(0, 255), random(0, 255), random(0, 255));
    }
    DiamondStar shape12 = new DiamondStar(-900, -1000, 0);
    popMatrix();
}


if (scene_2_subscene >= 12) {
    pushMatrix();
    translate(200, 50, -200);
    if (scene_2_subscene >= 13) {
        rotate(time);            
        rotateY(time);           
        fill(random(0, 255), random(0, 255), random(0, 255));
    }
    DiamondStar shape13 = new DiamondStar(-900, -1000, 0);
    popMatrix();
}



popMatrix();

}

	/**
	 * Draws under the camera stored in the fields, then eases the fields toward eye (100, -400,
	 * 100); nothing is drawn after moveCamera, so its step shows only on the next frame.
	 */
	public void scene3() {
    rain();
 	  beginCamera();
    camera(camPosX, camPosY, camPosZ, camCentX, camCentY, camCentZ, 0, 1, 0);
    endCamera();
    DiamondStar shape0 = new DiamondStar(0, 0, 0);
 		moveCamera(100, -400, 100, 0, 0, 0, 0, 1, 0, 50);
	}

	public void scene4() {
  rain();
	// The eye is reset to (0, 500, 0) every frame, so moveCamera always steps it to (0, 400, 0),
	// while the look-at point eases toward the origin across frames; the diamond below is drawn
	// with that camera and up vector (1, 0, 0).
	camPosX = 0;
	camPosY = 500;
	camPosZ = 0;
	beginCamera();
	camera(camPosX, camPosY, camPosZ, camCentX, camCentY, camCentZ, 0, 1, 0);	
	endCamera();
	moveCamera(0, 0, 0, 0, 0, 0, 1, 0, 0, 5);
  pushMatrix();
		 		// Turns a quarter turn per second, a full turn every 4 seconds.
		 		rotateY(PI*millis()/2000f);

    DiamondStar shape0 = new DiamondStar(0, 0, 0);
  popMatrix();
}

	public void scene5() {

		// The fields restart at the origin each frame, so moveCamera always takes the same single
		// step: the eye goes to (20, 80, 20) while the look-at point, within 1 of its target,
		// stays at the origin.
		camPosX = 0;
	camPosY = 0;
	camPosZ = 0;
	camCentX = 0;
	camCentY = 0;
	camCentZ = 0;
	beginCamera();
	camera(camPosX, camPosY, camPosZ, camCentX, camCentY, camCentZ, 0, 1, 0);	
	endCamera();
	moveCamera(100, 400, 100, 0, 0, 0, 0, 1, 0, 5);
	}

	public void scene6() {
		camPosX = 400;
	camPosY = 400;
	camPosZ = 400;
	beginCamera();
	camera(camPosX, camPosY, camPosZ, camCentX, camCentY, camCentZ, 0, 1, 0);	
	endCamera();
	  int y = 200;
    int z = 0;
    int x = 0; 
    DiamondStar shape0 = new DiamondStar(x, y, z);
   // rotateX calls accumulate, so the three copies sit at 0, 120 and 240 degrees about x around
   // the same offset point.
   rotateX(2*PI/3);
   DiamondStar shape1 = new DiamondStar(x, y, z);
    rotateX(2*PI/3);
   DiamondStar shape2 = new DiamondStar(x, y, z);
	}

	public void scene10() {
  println("i go to scene10");
  rain();
  ending();
	}

// Ball points 
public void initializeSphere(int pointsW, int numPointsH_2pi) 
	{		
int k;

// One extra column repeats the angle 2π so the last column closes the seam; with 100 requested, k
// runs 0 to 100 in steps of 2π/100.
this.numPointsW=pointsW+1;
this.numPointsH_2pi=numPointsH_2pi;
// Rows cover only half of numPointsH_2pi steps, angles 0 to π from pole to pole: with 100 there
// are 51 rows, row 0 at coorY = -1 and row 50 at coorY = 1 with ring radius sin(π), about 0.
this.numPointsH=ceil(this.numPointsH_2pi/2f)+1;  

this.coorX=new float[this.numPointsW];
this.coorY=new float[this.numPointsH];
this.coorZ=new float[this.numPointsW];
this.multXZ=new float[this.numPointsH];	  

for (k=0;k<this.numPointsW;k++){
this.coorX[k]=sin(k*2*PI/(this.numPointsW-1));
this.coorZ[k]=cos(k*2*PI/(this.numPointsW-1));	  
}

for (k=0;k<this.numPointsH;k++){						
// True when numPointsH_2pi is even, since the integer and float halves match; for odd counts ceil
// adds a row that would pass π, so that last row reuses the previous angle with radius 0. For 5
// there are 4 rows, and row 3 takes angle 4π/5 with multXZ 0.
if ((this.numPointsH_2pi/2)==this.numPointsH_2pi/2f || k!=this.numPointsH-1){
this.coorY[k]=cos(PI+k*2*PI/this.numPointsH_2pi);
this.multXZ[k]=sin(k*2*PI/this.numPointsH_2pi);
}
else { 
this.coorY[k]=cos(PI+(k-1)*2*PI/this.numPointsH_2pi);
this.multXZ[k]=0;
}
}
} 

/**
 * Emits one TRIANGLE_STRIP that, for each adjacent row pair, alternates a vertex on row i and row
 * i+1 per column, with normals from the unit tables and positions scaled per axis. u steps
 * width/(columns-1) so the last column reaches the image's right edge, and v steps once per row; a
 * 1000-pixel-wide image over 101 columns gives u_step 10. initializeSphere must run first.
 */
public void textureSphere(float sizeX, float sizeY, float sizeZ,PImage image_file) 
	{		
int i,k;
float u,v,u_step,v_step;	  

u_step=image_file.width/(float)(numPointsW-1);
v_step=image_file.height/(float)(numPointsH-1);
u=0; v=0;

beginShape(TRIANGLE_STRIP);
texture(image_file);

for (i=0;i<numPointsH-1;i++){
float coorY1=coorY[i];
float coorY2=coorY[i+1];
float multXZ1=multXZ[i];
float multXZ2=multXZ[i+1];  

for (k=0;k<numPointsW;k++){
normal(coorX[k]*multXZ1,coorY1,coorZ[k]*multXZ1);
vertex(coorX[k]*multXZ1*sizeX,coorY1*sizeY,coorZ[k]*multXZ1*sizeZ,u,v);

// Y axis Poly
normal(coorX[k]*multXZ2,coorY2,coorZ[k]*multXZ2);
vertex(coorX[k]*multXZ2*sizeX,coorY2*sizeY,coorZ[k]*multXZ2*sizeZ,u,v+v_step);	  
u+=u_step;	
}
v+=v_step;
u=0;
}
endShape();
} 

//stars
class Stars {
/**
 * Position; dX is the per-frame step along x applied by anim.
 */
float x,y,z;
float dX;

Stars(float tempx, float tempy, float tempz, float temps) {
x=tempx;
y=tempy;
z=tempz;
dX=temps;
} 

public void aff() { 
// Sets the stroke on each call because point() draws with the stroke colour and scene2 switches to
// noStroke later in the frame.
stroke(255,transparency);
point(x,y,z); 
} 

public void anim() {
x+=dX;
// Stars move toward x = 0 and wrap to -1023 on reaching it, so a star that started deeper than
// -1023 comes back only to -1023 after its first pass.
if(x>=0) x=-1023;

}
}

/**
 * Draws six diamonds around (x, y, z) as soon as it is constructed: three pairs placed ±50 along a
 * local y axis, each spun about that axis by millis/100, i.e. 10 radians per second, with the
 * first pair turning in opposite directions. With size 0.5 each diamond is 100 tall and 25 wide.
 */
class DiamondStar {
  // Variables for diamond shape
  float x, y, z;
  float size = 0.5f;

  // Constructor to initialize the diamond shape
  DiamondStar(int x, int y, int z) {
    this.x = x;
    this.y = y;
    this.z = z;
    make_shape();
  }

    DiamondStar(float x, float y, float z){
    this.x= x;
    this.y=y;
    this.z=z;
    make_shape();
  }

  // Method to generate the shape
  public void make_shape() {
    pushMatrix();
    translate(x, y, z);

    // First diamond
    pushMatrix();
    rotateY(millis() / 100.0f);
    Diamond diamond1 = new Diamond(0, 100 * size, 0, size);
    popMatrix();

    // Second diamond
    pushMatrix();
    rotateY(-millis() / 100.0f);
    Diamond diamond2 = new Diamond(0, -100 * size, 0, size);
    popMatrix();

    // Third diamond with rotation
    rotateZ(PI / 2);
    pushMatrix();
    rotateY(millis() / 100.0f);
    Diamond diamond3 = new Diamond(0, 100 * size, 0, size);
    popMatrix();

    // Fourth diamond
    pushMatrix();
    rotateY(millis() / 100.0f);
    Diamond diamond4 = new Diamond(0, -100 * size, 0, size);
    popMatrix();

    // Fifth diamond with rotation
    rotateX(PI / 2);
    pushMatrix();
    rotateY(millis() / 100.0f);
    Diamond diamond5 = new Diamond(0, 100 * size, 0, size);
    popMatrix();

    // Sixth diamond
    pushMatrix();
    rotateY(millis() / 100.0f);
    Diamond diamond6 = new Diamond(0, -100 * size, 0, size);
    popMatrix();
    
    popMatrix();  // restore the transformation matrix
  }
}

/**
 * Draws a double pyramid in its constructor: tips at (0, ±per1/2, 0) and a square of half-width
 * per2/2 in the y = 0 plane, translated to (x, y, z); size 1 gives 200 tall and 50 wide, size 0.5
 * half that.
 */
class Diamond {
float x, y, z;
float size = 1;

/**
 * The fourth argument becomes the size field and scales the shape.
 */
Diamond(float x, float y, float z, float temp) {
this.x = x;
this.y = y;
this.z = z;
this.size= temp;
make_shape(size);
}
Diamond(float x, float y, float z) {
this.x = x;
this.y = y;
this.z = z;
make_shape(size);
}

public void make_shape(float size){
 pushMatrix();
  translate(x, y, z);  
  beginShape(TRIANGLES);
  
  // Diamond shape body
  float per1 = 200 * size;
  float per2 = 50 * size;

  vertex(0, -per1/2, 0);
  vertex(-per2/2, 0, -per2/2);
  vertex(-per2/2, 0, per2/2);

  vertex(0, -per1/2, 0);
  vertex(-per2/2, 0, -per2/2);
  vertex(per2/2, 0, -per2/2);

  vertex(0, -per1/2, 0);
  vertex(-per2/2, 0, per2/2);
  vertex(per2/2, 0, per2/2);

  vertex(0, -per1/2, 0);
  vertex(per2/2, 0, per2/2);
  vertex(per2/2, 0, -per2/2);

  vertex(0, per1/2, 0);
  vertex(-per2/2, 0, -per2/2);
  vertex(-per2/2, 0, per2/2);

  vertex(0, per1/2, 0);
  vertex(-per2/2, 0, -per2/2);
  vertex(per2/2, 0, -per2/2);

  vertex(0, per1/2, 0);
  vertex(-per2/2, 0, per2/2);
  vertex(per2/2, 0, per2/2);

  vertex(0, per1/2, 0);
  vertex(-per2/2, 0, per2/2);
  vertex(per2/2, 0, per2/2);

  vertex(0, per1/2, 0);
  vertex(per2/2, 0, per2/2);
  vertex(per2/2, 0, -per2/2);
  
  endShape();
  popMatrix();
  }
  
  /**
   * noFill persists after the call, so every later shape stays unfilled until a fill call.
   */
  Diamond(float x, float y, float z, int empty){
    this.x=x;
    this.y=y;
    this.z=z;
    if(empty ==1) noFill();
    make_shape(size);
  }

  /**
   * The size argument goes straight to make_shape; the size field keeps its default of 1.
   */
  Diamond(float x, float y, float z, int empty, float size){
    this.x=x;
    this.y=y;
    this.z=z;
    if(empty==1) noFill();
    make_shape(size);
  }
}
//background

class Mbox {
    /**
     * An absolute position when drawn with display, but an offset from the previous box when boxes
     * are drawn in sequence with displayInMatrix.
     */
    float xpos;
    float ypos;
    float zpos; 
    float rot = 0f;
    
    Mbox(float xpos, float ypos, float zpos){
      this.xpos = xpos;
      this.ypos = ypos;
      this.zpos = zpos;
    }
    
    public float getPosX(){
        return xpos;
    }
    
    public float getPosY(){
        return ypos;
    }
    
    public float getPosZ(){
        return zpos;
    }
                  
    /**
     * Eases like moveCamera: each axis moves 1/speed of its gap, gaps of 1 or less are left, and
     * speed 1 jumps straight to the target.
     */
    public void move(float xpos_new, float ypos_new, float zpos_new, float speed){
      float mByPos = ypos-ypos_new;
      float mBxPos = xpos-xpos_new;
      float mBzPos = zpos-zpos_new;
      if(abs(mByPos)>1)ypos-=mByPos/speed;
      if(abs(mBxPos)>1)xpos-=mBxPos/speed;
      if(abs(mBzPos)>1)zpos-=mBzPos/speed;
    }
    
    public void translate_(float xpos_new, float ypos_new, float zpos_new){
      xpos = xpos_new;
      ypos = ypos_new;
      zpos = zpos_new;
    }
    
    /**
     * rot is applied with rotate, which turns about the z axis in 3D.
     */
    public void rotate_(float r){
      rot = r;
    }
    
    public void display(){
                pushMatrix();
                translate(xpos, ypos, zpos);
                rotate(rot);
                TexturedCube();
                popMatrix();
    }
    
    /**
     * Leaves its translation on the matrix, so the caller must push and pop around a run of boxes;
     * scene1 relies on this to stack each tower.
     */
    public void displayInMatrix(){
                translate(xpos, ypos, zpos);
                rotate(rot);
                TexturedCube();
    }
  
}

/**
 * Each axis of the eye and look-at point moves 1/speed of its remaining gap per call, and axes
 * within 1 unit are left as they are; e.g. eye z 3500 toward 1500 at speed 300 moves 6.67 to
 * 3493.33, and later steps shrink with the gap. The up vector is applied directly without easing.
 * speed must not be 0, and values below 1 overshoot.
 */
public void moveCamera(float cpx, float cpy, float cpz, float ccx, float ccy, float ccz, float cux, float cuy, float cuz, float speed){
  float mByPos = camPosY-cpy;
  float mBxPos = camPosX-cpx;
  float mBzPos = camPosZ-cpz;
  if(abs(mByPos)>1)camPosY-=mByPos/speed;
  if(abs(mBxPos)>1)camPosX-=mBxPos/speed;
  if(abs(mBzPos)>1)camPosZ-=mBzPos/speed;
  float mByCent = camCentY-ccy;
  float mBxCent = camCentX-ccx;
  float mBzCent = camCentZ-ccz;
  if(abs(mByCent)>1)camCentY-=mByCent/speed;
  if(abs(mBxCent)>1)camCentX-=mBxCent/speed;
  if(abs(mBzCent)>1)camCentZ-=mBzCent/speed;
  camera(camPosX, camPosY, camPosZ, camCentX, camCentY, camCentZ, cux, cuy, cuz);
}

/**
 * Six textured quads centred on the origin with img bound; img must already be set, which scene1
 * does before drawing the towers.
 */
public void TexturedCube() {
         beginShape(QUADS);
         texture(img);
         //Front
         vertex(-boxsize/2, -boxsize/2, boxsize/2,   0, 0);
         vertex(boxsize/2, -boxsize/2, boxsize/2,    boxsize/2, 0);
         vertex(boxsize/2, boxsize/2, boxsize/2,     boxsize/2, boxsize/2);
         vertex(-boxsize/2, boxsize/2, boxsize/2,    0, boxsize/2);
         //Back
         vertex(boxsize/2, -boxsize/2, -boxsize/2,   0, 0);
         vertex(-boxsize/2, -boxsize/2, -boxsize/2,  boxsize/2, 0);
         vertex(-boxsize/2, boxsize/2, -boxsize/2,   boxsize/2, boxsize/2);
         vertex(boxsize/2, boxsize/2, -boxsize/2,    0, boxsize/2);
         //"Top" (ceiling?)
         vertex(-boxsize/2, boxsize/2, boxsize/2,    0, 0);
         vertex(boxsize/2, boxsize/2, boxsize/2,     boxsize/2, 0);
         vertex(boxsize/2, boxsize/2, -boxsize/2,    boxsize/2, boxsize/2);
         vertex(-boxsize/2, boxsize/2, -boxsize/2,   0, boxsize/2);
         //"Bottom" (floor?)
         vertex(-boxsize/2, -boxsize/2, -boxsize/2,  0, 0);
         vertex(boxsize/2, -boxsize/2, -boxsize/2,   boxsize/2, 0);
         vertex(boxsize/2, -boxsize/2, boxsize/2,    boxsize/2, boxsize/2);
         vertex(-boxsize/2, -boxsize/2, boxsize/2,   0, boxsize/2);
         //Right
         vertex(boxsize/2, -boxsize/2, boxsize/2,    0, 0);
         vertex(boxsize/2, -boxsize/2, -boxsize/2,   boxsize/2, 0);
         vertex(boxsize/2, boxsize/2, -boxsize/2,    boxsize/2, boxsize/2);
         vertex(boxsize/2, boxsize/2, boxsize/2,     0, boxsize/2);
         //Left
         vertex(-boxsize/2, -boxsize/2, -boxsize/2,   0, 0);
         vertex(-boxsize/2, -boxsize/2, boxsize/2,    boxsize/2, 0);
         vertex(-boxsize/2, boxsize/2, boxsize/2,     boxsize/2, boxsize/2);
         vertex(-boxsize/2, boxsize/2, -boxsize/2,    0, boxsize/2);
         
         endShape();
}

/**
 * Only the first box carries the tower's position, and the array order is the stacking order
 * scene1 draws in.
 */
public Mbox[] makeBoxTower(float x, float y, float z){
  Mbox floor = new Mbox(x, y, z);
  // With the stacking in displayInMatrix, this offset is relative to the box below. With boxsize
  // 100 and boxdist 40, each box sits 140 units above the previous one.
  Mbox tower1 = new Mbox(0, -boxsize-boxdist, 0);
  Mbox tower2 = new Mbox(0, -boxsize-boxdist,0);
  Mbox tower3 = new Mbox(0, -boxsize-boxdist,0);
  Mbox tower4 = new Mbox(0, -boxsize-boxdist,0);
  Mbox[] bT = {floor, tower1, tower2, tower3, tower4};
  return bT;
}

/**
 * pushMatrix saves only transforms, so the fill(255) and noStroke set here remain for later
 * drawing. Each call adds one white dot of diameter intro_blurr*3 at a random screen point, e.g. 6
 * for intro_blurr 2, over a black rectangle at alpha 10 of 255.
 */
public void rain(){
  pushMatrix();
  noStroke();
  fill(0,10);
  rect(0,0, width, height);
  fill(255);
  ellipse(random(width), random(height), intro_blurr*3, intro_blurr*3);
  popMatrix();
}

/**
 * Draws the title text offset 40 from the screen centre in x, y and z, with alpha from the
 * intro_opa track; no rotation is applied here.
 */
public void rotatingLabel(){
   // Display rotating label
   pushMatrix();
   noStroke();
   fill(255, 255, 255,intro_opa);
   translate(width/2, height/2);
   textSize(32);
   text("Nullgroup presents\nSpooky", 40, 40, 40);
   popMatrix();
}

/**
 * Eases the eye toward (0, 0, 1000) at 1/20 per frame before drawing, then places the credits at
 * (140, 140, 40) in world space with alpha from intro_opa.
 */
public void ending(){
       moveCamera(0, 0, 1000, 0, 0, 0, 0, 1, 0, 20);
       pushMatrix();
       noStroke();
       fill(255, 255, 255,intro_opa);
       translate(100, 100);
       textSize(32);
       text("<-----Spooky------>\nMade by\n\nuserone\nusertwo\nuserthree\n", 40, 40, 40);
       popMatrix();
}

  /**
   * "main" names this class so PApplet.main launches it; extra command-line arguments are appended
   * after the defaults.
   */
  static public void main(String[] passedArgs) {
    String[] appletArgs = new String[] { "--full-screen", "--bgcolor=#666666", "--stop-color=#cccccc", "main" };
    if (passedArgs != null) {
      PApplet.main(concat(appletArgs, passedArgs));
    } else {
      PApplet.main(appletArgs);
    }
  }
}
