/*
 * Shared constants for profile data: column names for the profile table, the order in which
 * ProfileActivity builds and reads its fields, sample hint values, and a set of small integer
 * indexes.
 */
package com.raltetra.bcdesign;

public class ProfileConstants {
	public static int ITEM=0;
	public static int TYPEFACE=1;
	public static int COLOR=2;
	public static int STYLE=3;
	public static int POSX=4;
	public static int POSY=5;
	public static int WIDTH=6;
	public static int HEIGHT=7;
	
	
	public static final String NAME = "name";
	public static final String EMAIL1 = "email1";
	public static final String EXTRA1="extra1";
	public static final String EXTRA2 = "extra2";
	public static final String MOB1 = "mob1";
	public static final String MOB2 = "mob2";
	public static final String FACEBOOK="facebook";
	public static final String TWITTER="twitter";
	public static final String GOOGLEPLUS = "gplus";
	public static final String ADDRESS = "address";
	public static final String WEB2 = "web2";
	public static final String COMPANY= "company";
	public static final String POSITION = "position";
	public static final String COMPANY_MOTO = "MOTO";
	public static final String USER_LOGO = "uLogo";
	public static final String LOGO = "clogo";
	public static final String KEY_ID = "_id";
	/**
	 * Order matters here. ProfileActivity maps EditText i to Keys[i] both when showing a row and
	 * when saving, so reordering changes which column each field edits.
	 */
	public static final String Keys[] = { NAME, COMPANY, POSITION, MOB1, MOB2,
			EMAIL1, WEB2, ADDRESS, FACEBOOK, TWITTER, GOOGLEPLUS, COMPANY_MOTO,
			EXTRA1, EXTRA2 };
	/**
	 * Read by index alongside Keys to build the field hints in ProfileActivity.
	 */
	public  static String Sample[] = {"John Doe","sample systems",
			"Developer","+15550100000","+1234567890",
			"jdoe@mail.example","www.samplesystems.example","our address", 
			"www.facbook.com/johndoe","@samplesystems","samplesystems",
			"where quality matters!","","","","","" };
}
