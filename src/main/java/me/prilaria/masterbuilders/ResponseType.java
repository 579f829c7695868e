/*
 * Ratings a player can give, each with display text, a § colour code, a points value and a data
 * value.
 */
package me.prilaria.masterbuilders;

public enum ResponseType {

	MY_EYES_ARE_BLEEDING("MY EYES ARE BLEEDING!", "§4", 0, 15),
	MEH("Meh...", "§6", 1, 1),
	OKAY("Its okay!", "§e", 2, 4),
	GOOD("Good", "§a", 3, 5),
	VERY_GOOD("Very good", "§a", 4, 5),
	AWESOME("Awesome!!", "§5", 5, 10),
	OMG("OMG!!", "§9", 6, 3);
	
	public int points = 0;
	public String name;
	public String colorCode;
	public int data;
	
	/**
	 * points runs from 0 to 6 in declaration order. data is kept exactly as given.
	 */
	ResponseType(String displayName, String color, int point, int value) {
		this.points = point;
		this.name = displayName;
		this.colorCode = color;
		this.data = value;
	}
	
	/**
	 * Compares against the display text, not the constant name, ignoring case. "meh..." returns
	 * MEH, but "very_good" matches nothing ("Very good" has a space), so it falls back to OKAY.
	 */
	public static ResponseType getTypeByName(String name) {
		for(ResponseType tp:values()) {
			if(tp.name.toLowerCase().equals(name.toLowerCase())) {
				return tp;
			}
		}
		
		return ResponseType.OKAY;
	}
	
}
