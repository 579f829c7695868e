// Part of the stand-in for the Minecraft server (stubs/).
package org.bukkit.block;

public class Sign extends BlockState {
	private final String[] lines;

	Sign(Block block, String[] lines) {
		super(block);
		this.lines = lines;
	}

	public String getLine(int index) {
		return lines[index];
	}

	public void setLine(int index, String line) {
		lines[index] = line;
	}

	public String[] getLines() {
		return lines;
	}

	@Override
	public boolean update() {
		// Any sign type passes here; Bukkit also fails when the sign type itself has changed.
		if (!getBlock().isSign())
			return false;
		getBlock().lines = lines.clone();
		return true;
	}
}
