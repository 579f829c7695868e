package me.prilaria.masterbuilders.extras.weather;

/**
 * Fields are public and set only in the constructor.
 */
public enum WeatherChangeable {

	SUN("Sun", "§6"), THUNDER("Thunder", "§7"), RAIN("Rain", "§9"), ;

	public String name;
	public String colorCode;

	WeatherChangeable(String name, String colorCode) {
		this.colorCode = colorCode;
		this.name = name;
	}

}
