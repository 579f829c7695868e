/*
 * Names the weather choices Sun, Thunder and Rain, each with a colour code read through the public
 * cc field.
 */
package me.prilaria.masterbuilders.extras.weather;

public enum WeatherChangeable {

	SUN("Sun", "§6"), THUNDER("Thunder", "§7"), RAIN("Rain", "§9"), ;

	public String name;
	public String cc;

	WeatherChangeable(String name, String colorCode) {
		this.cc = colorCode;
		this.name = name;
	}

}
