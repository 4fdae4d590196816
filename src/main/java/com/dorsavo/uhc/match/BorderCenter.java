/*
 * Reads the border centre's X and Z from the plugin config once, when it is constructed.
 */
package com.dorsavo.uhc.match;

import com.dorsavo.uhc.Main;

public class BorderCenter {

	int x, z;
	
	public BorderCenter(Main main) {
		x = main.getConfig().getInt("borderCenter.X");
		z = main.getConfig().getInt("borderCenter.Z");
	}
	
	public int getX() {
		return x;
	}
	
	public int getZ() {
		return z;
	}

}
