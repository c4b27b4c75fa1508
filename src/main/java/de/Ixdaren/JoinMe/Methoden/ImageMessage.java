/*
 * Renders an image as rows of coloured characters, one per sampled pixel, lets text follow the
 * first rows, and sends all rows to a player before a final component.
 */
package de.Ixdaren.JoinMe.Methoden;

import java.awt.Color;
import java.awt.image.BufferedImage;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.connection.ProxiedPlayer;

public class ImageMessage {

	private final String[] lines;

	public ImageMessage(BufferedImage image, int height, char imgChar) {
		lines = new String[height];
		// Column count keeps the aspect ratio: a 64x32 image at height 8 gives 16 columns, each
		// sampling the pixel at its scaled position.
		int width = image.getWidth() * height / image.getHeight();
		for(int y = 0; y < height; y++) {
			lines[y] = "";
			for(int x = 0; x < width; x++) {
				lines[y] += ChatColor.of(new Color(image.getRGB(x * image.getWidth() / width, y * image.getHeight() / height))) + "" + imgChar;
			}
		}
	}

	public ImageMessage appendText(String... text) {
		for(int i = 0; i < text.length; i++) {
			lines[i] += " " + text[i];
		}
		return this;
	}

	public void sendToPlayer(ProxiedPlayer player, TextComponent component) {
		for(String line : lines) {
			player.sendMessage(TextComponent.fromLegacyText(line));
		}
		player.sendMessage(component);
	}
}
