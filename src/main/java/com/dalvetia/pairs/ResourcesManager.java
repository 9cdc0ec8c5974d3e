/*
 * Process-wide singleton that loads and holds the game's textures, fonts, sounds and music, and
 * plays audio on request. prepareManager must store the engine, activity, camera and vertex buffer
 * manager before any load method runs, since every loader reads them. Menu, game, splash and
 * credits assets load in separate groups. Most groups create an atlas, attach image regions to it,
 * pack and upload it, then expose the regions through public fields for scenes. A current-music
 * pointer picks the track that play and pause act on, and two flags gate music and effects.
 */
package com.dalvetia.pairs;

import android.graphics.Typeface;

import java.io.IOException;
import java.util.Locale;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.color.Color;
import org.andengine.util.debug.Debug;

public class ResourcesManager {

	//---------------------------------------------
	// VARIABLES
	//---------------------------------------------

	private static final ResourcesManager INSTANCE = new ResourcesManager();

	/**
	 * Set by prepareManager and null until then.
	 */
	public Engine engine;
	public PairsGame activity;
	public Camera camera;
	public VertexBufferObjectManager vbom;

	public Font font;
	/**
	 * Same font file as font, at a larger size with a thicker outline; both are loaded by
	 * loadMenuFonts.
	 */
	public Font bigFont;

	//---------------------------------------------
	// TEXTURES & TEXTURE REGIONS
	//---------------------------------------------

	public ITextureRegion splashRegion;
	private BitmapTextureAtlas splashTextureAtlas;

	public ITextureRegion gameBackgroundRegion;
	private BitmapTextureAtlas gameBackgroundTextureAtlas;

	public ITextureRegion menuBackgroundRegion;
	public ITextureRegion menuPlayRegion;
	public ITextureRegion menuCreditsRegion;
	private BuildableBitmapTextureAtlas menuTextureAtlas;

	public ITiledTextureRegion gameSpritesRegion;
	private BuildableBitmapTextureAtlas gameSpritesTextureAtlas;

	public ITiledTextureRegion buttonsRegion;
	private BuildableBitmapTextureAtlas buttonsTextureAtlas;

	public ITextureRegion ribbonRegion;
	private BitmapTextureAtlas ribbonTextureAtlas;

	public ITiledTextureRegion bigStarsRegion;
	private BuildableBitmapTextureAtlas bigStarsTextureAtlas;

	public ITiledTextureRegion coinsRegion;
	private BuildableBitmapTextureAtlas coinsTextureAtlas;

	/**
	 * Packed into the menu atlas by loadMenuGraphics rather than into an atlas of its own.
	 */
	public ITextureRegion ballsRegion;

	public ITiledTextureRegion boxRegion;
	private BuildableBitmapTextureAtlas boxTextureAtlas;

	public ITiledTextureRegion starsRegion;
	private BuildableBitmapTextureAtlas starsTextureAtlas;

	public ITiledTextureRegion botonesRegion;
	private BuildableBitmapTextureAtlas botonesTextureAtlas;

	public ITextureRegion logoRegion;
	private BitmapTextureAtlas logoTextureAtlas;

	//---------------------------------------------
	// AUDIO
	//---------------------------------------------

	private Music mCurrentMusic;
	private Music mGameMusic;
	private Music mMenuMusic;
	private Sound mClickSound;
	private Sound mFlipSound;
	private Sound mSuccessSound;
	private Sound mStampSound;

	/**
	 * Held in memory only, so both flags start enabled each time the process starts.
	 */
	private boolean musicEnabled = true;
	private boolean fxEnabled = true;

	//---------------------------------------------
	// CLASS LOGIC
	//---------------------------------------------

	public void loadMenuResources() {
		loadMenuGraphics();
		loadMenuAudio();
		loadMenuFonts();
	}

	public void loadGameResources() {
		loadGameGraphics();
		loadGameFonts();
		loadGameAudio();
	}

	private void loadMenuGraphics() {
		// Runs first because it changes the shared asset base path, which the next line sets back
		// to "gfx/".
		loadBotones();

		// The factory's base path is static, so it must be set before each group of
		// createFromAsset calls that share a folder.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		menuTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
		// Regions added to a buildable atlas get their positions only when build packs them.
		menuBackgroundRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "rays.png");

		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/menu/");
		menuPlayRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "play.png");
		menuCreditsRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "info.png");
		ballsRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "balls.png");

		logoTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 1024, 512, TextureOptions.BILINEAR);
		Locale selectedLocale = Locale.getDefault();
		String lang = selectedLocale.getLanguage();
		// English logo for all locales other than Spanish
		String file = "logo.en.png";
		// Any language code starting with "es" matches; every other language gets the English
		// logo.
		if(lang.startsWith("es")){
			// Spanish selected
			file = "logo.es.png";
		}
		// A plain atlas takes explicit coordinates, so the logo is placed at (0, 0).
		logoRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(logoTextureAtlas, activity, file, 0, 0);
		logoTextureAtlas.load();

		try {
			// Packs the regions with one unit of spacing between them; if packing fails, the error
			// is only logged and the atlas is not loaded.
			this.menuTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));
			this.menuTextureAtlas.load();
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}

		starsTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(),  128, 128, TextureOptions.BILINEAR);
		// One column by four rows, giving four tiles.
		starsRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(starsTextureAtlas, activity, "stars.png",		1,4);
		try {
			this.starsTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
			this.starsTextureAtlas.load();
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}

		buttonsTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 256, 64, TextureOptions.BILINEAR);
		// Four columns by one row, giving four tiles.
		buttonsRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(buttonsTextureAtlas, activity, "buttons.png",		4,1);
		try {
			this.buttonsTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
			this.buttonsTextureAtlas.load();
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}

		boxTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(),  256, 128, TextureOptions.BILINEAR);
		// Two tiles side by side.
		boxRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(boxTextureAtlas, activity, "box.png",		2,1);
		try {
			this.boxTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
			this.boxTextureAtlas.load();
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}
	}

	private void loadMenuAudio() {
		SoundFactory.setAssetBasePath("sfx/");
		MusicFactory.setAssetBasePath("sfx/");

		if (mClickSound == null) // Si no esta cargado
			try { mClickSound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "click.mp3");		} catch (final IOException e) {e.printStackTrace();		}

		// Created again on every call, unlike the click sound.
		try { mMenuMusic = MusicFactory.createMusicFromAsset(engine.getMusicManager(), activity, "Sweetz_Candies.mp3"); 	} catch (final IOException e) { e.printStackTrace(); }
	}

	private void loadMenuFonts() {
		FontFactory.setAssetBasePath("font/");
		final ITexture t = new BitmapTextureAtlas(activity.getTextureManager(),  256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// 42-point antialiased white text with a 2-unit black stroke, drawn into a 256x256
		// texture.
		this.font = FontFactory.createStrokeFromAsset(activity.getFontManager(), t, activity.getAssets(), "font.ttf", 42f, true, Color.WHITE.getARGBPackedInt(), 2, Color.BLACK.getARGBPackedInt());
		this.font.load();
		final ITexture tb = new BitmapTextureAtlas(activity.getTextureManager(),  512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.bigFont = FontFactory.createStrokeFromAsset(activity.getFontManager(), tb, activity.getAssets(), "font.ttf", 150f, true, Color.WHITE.getARGBPackedInt(), 5,  Color.BLACK.getARGBPackedInt());
		this.bigFont.load();
	}

	private void loadGameFonts(){}

	private void loadGameGraphics() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// Loads the same rays.png as the menu background, but into a separate atlas so each can be
		// unloaded on its own.
		gameBackgroundTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(),  1024, 512, TextureOptions.BILINEAR);
		gameBackgroundRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameBackgroundTextureAtlas, activity, "rays.png",		0,0);
		gameBackgroundTextureAtlas.load();

		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/game/");
		gameSpritesTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(),  1024, 1024, TextureOptions.BILINEAR);
		// An eight-by-eight grid, so 64 tiles share one 1024x1024 atlas.
		gameSpritesRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameSpritesTextureAtlas, activity, "sprites.png",		8,8);
		try {
			// Leaves one unit of spacing between packed regions and one unit of padding around
			// each.
			this.gameSpritesTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 1));
			this.gameSpritesTextureAtlas.load();
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}

		if (botonesTextureAtlas == null) loadBotones(); // the game shares the menu's loaded atlas
		ribbonTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(),  128, 128, TextureOptions.BILINEAR);
		ribbonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ribbonTextureAtlas, activity, "ribbon.png",		0,0);
		ribbonTextureAtlas.load();

		bigStarsTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(),  512, 512, TextureOptions.BILINEAR);
		// Four tiles stacked vertically.
		bigStarsRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bigStarsTextureAtlas, activity, "bigstars.png",		1,4);
		try {
			this.bigStarsTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
			this.bigStarsTextureAtlas.load();
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}

		coinsTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(),  512, 128, TextureOptions.BILINEAR);
		// Ten tiles in one row, each padded by one unit when packed.
		coinsRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(coinsTextureAtlas, activity, "monedas50.png",		10,1);
		try {
			this.coinsTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.coinsTextureAtlas.load();
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}
	}

	/**
	 * Loads the six-tile button sheet from gfx/game/ and leaves the factory's base path set there
	 * for whatever loads next.
	 */
	private void loadBotones(){
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/game/");
		botonesTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(),  256, 256, TextureOptions.BILINEAR);
		botonesRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(botonesTextureAtlas, activity, "botones.png",		3,2);
		try {
			this.botonesTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
			this.botonesTextureAtlas.load();
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}
	}

	private void loadGameAudio() {
		SoundFactory.setAssetBasePath("sfx/");
		MusicFactory.setAssetBasePath("sfx/");

		// Each effect loads on its own, so a failure leaves only that field null.
		try { mFlipSound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "flip.mp3"); 	    } catch (final IOException e) { e.printStackTrace(); }
		try { mSuccessSound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "success.mp3"); } catch (final IOException e) { e.printStackTrace(); }
		try { mStampSound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "stamp.mp3"); 	    } catch (final IOException e) { e.printStackTrace(); }

		// loadMenuAudio guards the same field, so whichever loader runs first creates the click
		// sound and the other skips it.
		if (mClickSound == null)
			try { mClickSound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "click.mp3");		} catch (final IOException e) {e.printStackTrace();		}

		try { mGameMusic = MusicFactory.createMusicFromAsset(engine.getMusicManager(), activity, "Mining_by_Moonlight.mp3"); 	} catch (final IOException e) { e.printStackTrace(); }
	}

	public void unloadGameTextures()
	{
		// Releases only the background atlas; the sprite, ribbon, star and coin atlases stay
		// loaded.
		gameBackgroundTextureAtlas.unload();
		gameBackgroundRegion = null;
	}

	public void loadSplashScreen()
	{
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		splashTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 550, 320, TextureOptions.BILINEAR);
		splashRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(splashTextureAtlas, activity, "splash.png", 0,0);
		splashTextureAtlas.load();
	}

	public void unloadSplashScreen()
	{
		// Call only after loadSplashScreen, because the atlas field is null until then.
		splashTextureAtlas.unload();
		splashRegion = null;
	}

	public void loadCreditsScreen() {
		// The credits fonts use system typefaces rather than the font asset: bold default at 50
		// with a 3-unit black stroke, and bold sans-serif at 32.
		mLargeFontTexture 	= new BitmapTextureAtlas(activity.getTextureManager(), 512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mLargeFont 			= FontFactory.createStroke(engine.getFontManager(), mLargeFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 50f, true, Color.WHITE_ABGR_PACKED_INT, 3, Color.BLACK_ABGR_PACKED_INT);

		mSmallFontTexture 	= new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mSmallFont 			= new Font(activity.getFontManager(), mSmallFontTexture, Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD), 32f, true, Color.WHITE);

		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/game/");
		mMenuTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Loads the same six-tile button sheet as loadBotones, into a separate atlas that belongs
		// to the credits screen.
		mMenuBackTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mMenuTextureAtlas, activity, "botones.png",		3,2);

		try {
			this.mMenuTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
			this.mMenuTextureAtlas.load();
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}

		// Loads the three atlases and both fonts through the engine's texture and font managers.
		engine.getTextureManager().loadTexture(mLargeFontTexture);
		engine.getTextureManager().loadTexture(mSmallFontTexture);
		engine.getTextureManager().loadTexture(mMenuTextureAtlas);
		engine.getFontManager().loadFonts(mLargeFont, mSmallFont);
	}

	public void unloadCreditsScreen(){
		// Releases everything loadCreditsScreen created; that method must have run first, or these
		// fields are null.
		mLargeFontTexture.unload();
		mLargeFont.unload();
		mSmallFontTexture.unload();
		mSmallFont.unload();
		mMenuTextureAtlas.unload();
		mMenuBackTextureRegion = null;
	}

	/**
	 * These two methods unload and reload the menu atlas without rebuilding it, so the regions
	 * keep the positions they were packed at.
	 */
	public void unloadMenuTextures() { menuTextureAtlas.unload(); }

	public void loadMenuTextures() { menuTextureAtlas.load(); }

	/**
	 * Stores the shared objects that every loader and PairsGame's sound-mode methods read; call it
	 * before any load.
	 */
	public static void prepareManager(Engine engine, PairsGame activity, Camera camera, VertexBufferObjectManager vbom) {
		getInstance().engine = engine;
		getInstance().activity = activity;
		getInstance().camera = camera;
		getInstance().vbom = vbom;
	}

	public static ResourcesManager getInstance() { return INSTANCE; }

	public void playClickSound() {
		// Skips a sound that is not loaded or failed to load, and skips every effect while effects
		// are disabled.
		if (mClickSound==null) return;
		if (!isFxEnabled()) return;

		mClickSound.play();
	}

	public void playFlipSound() {
		if (mFlipSound==null) return;
		if (!isFxEnabled()) return;

		mFlipSound.play();
	}

	public void playSuccessSound() {
		if (mSuccessSound==null) return;
		if (!isFxEnabled()) return;

		mSuccessSound.play();
	}

	public void playStampSound() {
		if (mStampSound==null) return;
		if (!isFxEnabled()) return;

		mStampSound.play();
	}

	public void playMusic() {
		if (mCurrentMusic==null) return;

		// Returns early if the track is already playing, so repeated calls such as the one from
		// onResume do not restart it.
		if (mCurrentMusic.isPlaying()) return;
		if (!isMusicEnabled()) return;

		mCurrentMusic.play();
		// Looping is set each time play starts, so whichever track is selected keeps repeating.
		mCurrentMusic.setLooping(true);
	}

	public void pauseMusic() {
		if (mCurrentMusic==null) return;

		if (mCurrentMusic.isPlaying())
			mCurrentMusic.pause();
	}

	public void playGameMusic()
	{
		// Selects the game track, then starts it subject to playMusic's checks.
		mCurrentMusic = mGameMusic;
		playMusic();
	}

	public void playMenuMusic()
	{
		mCurrentMusic = mMenuMusic;
		playMusic();
	}

	public boolean isFxEnabled() {
		return fxEnabled;
	}

	public boolean isMusicEnabled() {
		return musicEnabled;
	}

	/**
	 * Changing this flag does not affect a sound that is already playing; it is checked only when
	 * a sound is played.
	 */
	public void setFxEnabled(boolean fxEnabled) {
		this.fxEnabled = fxEnabled;
	}

	public void setMusicEnabled(boolean musicEnabled) {
		// Turning music on starts the current track at once; turning it off pauses it, and
		// playMusic stays silent until music is enabled again.
		this.musicEnabled = musicEnabled;

		if (musicEnabled)
			playMusic();
		else
			pauseMusic();
	}

	public Font mSmallFont;

	public Font mLargeFont;

	public BitmapTextureAtlas mSmallFontTexture;

	public BitmapTextureAtlas mLargeFontTexture;

	public TextureRegion mMenuCreditsTextureRegion;

	/**
	 * Set by loadCreditsScreen and set back to null by unloadCreditsScreen.
	 */
	public ITiledTextureRegion mMenuBackTextureRegion;

	public BuildableBitmapTextureAtlas mMenuTextureAtlas;
}
