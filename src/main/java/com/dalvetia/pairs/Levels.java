/*
 * Singleton that holds the level list, read once from the levels.xml asset, and the player's
 * per-level progress, kept in the app's private SharedPreferences. init must run before getCount,
 * getLevel or the update methods, since the list stays null until then. The update methods only
 * ever raise stored stars and best score, never lower them.
 */
package com.dalvetia.pairs;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class Levels {

	private static final String UNBLOCKED = "unblocked";
	private static final String STARS = "stars";
	private static final String BEST_SCORE = "bestscore";

	/**
	 * Null means not yet loaded, and init uses this to parse only once.
	 */
	private ArrayList<Level> levels = null;

	private static final Levels INSTANCE = new Levels();			
	
	public static Levels getInstance(){ return INSTANCE; }
	
	private Levels(){
	}

	/*
	 * levels are expected to be ordered by id
	 * levels number starts at 1 (not 0)
	 */
	public int getCount(){ 
		return levels.size();
	}

	public Level getLevel(int number) {
		// Numbers are 1-based: getLevel(1) returns the first parsed level, and 0 or anything past
		// the count yields null.
		if (number <= 0 || number > levels.size())
			return null;
		else
			return levels.get(number - 1);
	}
	
	/**
	 * Loads levels xml descriptor if not already done so
	 * @param context context used to open the levels asset
	 */
	public void init(Context context) {
		if (levels != null) {
			return;
		}
		try (InputStream stream = context.getAssets().open("levels.xml")) {
			final XmlPullParserFactory xmlFactory = XmlPullParserFactory.newInstance();
			final XmlPullParser parser = xmlFactory.newPullParser();
			parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
			// A null encoding lets the parser detect it from the document.
			parser.setInput(stream, null);
			parseXML(parser);
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}	
	}

	/*
	 * Populate levels in list using XML
	 */
	private void parseXML(XmlPullParser parser)
			throws XmlPullParserException,IOException 
	{
		// Walks pull events. A level tag opens a new Level, the id, rows, columns and
		// repetead_pairs child tags fill it from their text, and the closing level tag appends it,
		// so levels end up in file order.
		int eventType = parser.getEventType();
		Level currentLevel = null;

		while (eventType != XmlPullParser.END_DOCUMENT){
			String name = null;
			switch (eventType){
				case XmlPullParser.START_DOCUMENT:
					levels = new ArrayList<Level>();
					break;
				case XmlPullParser.START_TAG:
					name = parser.getName();
					if ("level".equalsIgnoreCase(name)){
						currentLevel = new Level();
					} else if (currentLevel != null){
						if ("id".equalsIgnoreCase(name)){
							// nextText reads the element's text and leaves the parser on its end
							// tag, so the END_TAG case then sees this child's name, not level.
							currentLevel.setId(Integer.parseInt(parser.nextText()));
						} else if ("rows".equalsIgnoreCase(name)){
							currentLevel.setRows(Integer.parseInt(parser.nextText()));
						} else if ("columns".equalsIgnoreCase(name)){
							currentLevel.setColumns(Integer.parseInt(parser.nextText()));
						} else if ("repetead_pairs".equalsIgnoreCase(name)){
							currentLevel.setRepeteadPairs(Integer.parseInt(parser.nextText()));
						}
					} 
					break;
				case XmlPullParser.END_TAG:
					name = parser.getName();
					if (name.equalsIgnoreCase("level") && 
							currentLevel != null){
						levels.add(currentLevel);
					} 
					break;
			}
			eventType = parser.next();
		}
	}

	/**
	 * Checks shared preferences to find out if level is unblocked
	 * @param levelId number starting in 1
	 */
	public boolean isUnblocked(final int levelId) {
		// Level 1 is always playable. Other levels read false until unblock stores true.
		return levelId == 1 ? true :
			readBoolean(levelId, UNBLOCKED);
	}
	
	public int getStars(final int levelId) {
		return readInt(levelId, STARS);		
	}
	
	public int getBestScore(final int levelId) {
		return readInt(levelId, BEST_SCORE);		
	}

	public void unblock(int index) {
		// Indexes past the last level are ignored, so unblocking the level after the final one
		// writes nothing.
		if (index <= levels.size()) {
			this.writeBoolean(index, UNBLOCKED, true);
		}
	}

	public void updateStars(int index, int stars) {
		// Stars are only written when higher: a stored 2 and a new 1 keeps 2.
		if (index <= levels.size() && stars > getStars(index)) {
			this.writeInt(index, STARS, stars);
		}
	}
	
	public void updateBestScore(int index, int bestScore) {
		if (index <= levels.size() && bestScore > getBestScore(index)) {
			this.writeInt(index, BEST_SCORE, bestScore);
		}	
	}

	// --------------------------------------------------------------------------
	// HELPER
	// --------------------------------------------------------------------------
	
	private boolean readBoolean(int level, String key) {
        final Context ctx = ResourcesManager.getInstance().activity;
        // Every helper opens the same preferences file, named after the package, with the activity
        // from ResourcesManager as context.
        SharedPreferences prefs = ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE);
        return prefs.getBoolean(key(level, key), false);
	}

    private void writeBoolean(int level, String key, boolean value) {
        final Context ctx = ResourcesManager.getInstance().activity;
        SharedPreferences prefs = ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE);
        // apply updates the in-memory values at once and writes to disk in the background.
        prefs.edit().putBoolean(key(level, key), value).apply();
    }

    private int readInt(int level, String key) {
        final Context ctx = ResourcesManager.getInstance().activity;
        SharedPreferences prefs = ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE);
        return prefs.getInt(key(level, key), 0);
	}

    private void writeInt(int level, String key, int value) {
        final Context ctx = ResourcesManager.getInstance().activity;
        SharedPreferences prefs = ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE);
        prefs.edit().putInt(key(level, key), value).apply();
    }

    private static String key(int levelId, String key){
        // For example, level 3 with STARS gives the key level.3.stars.
        return "level." + levelId + "." + key;
    }
}
