// Stand-in for the avatar service cravatar.eu: GET /avatar/<name>/<size> gives a PNG coloured by name and place.
package eu.cravatar;

import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import javax.imageio.ImageIO;

public class Cravatar {

	public static void main(String[] args) throws Exception {
		var server = HttpServer.create(new java.net.InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
		server.createContext("/avatar/", exchange -> {
			var path = exchange.getRequestURI().getPath().split("/");
			int size = Integer.parseInt(path[3]);
			var image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
			for(int i = 0; i < size * size; i++) {
				// Colour hashes the name and 8-pixel block, not the player's skin the real service
				// draws.
				image.setRGB(i % size, i / size, (path[2] + i % size / 8 + "," + i / size / 8).hashCode());
			}
			exchange.sendResponseHeaders(200, 0);
			ImageIO.write(image, "png", exchange.getResponseBody());
			exchange.close();
		});
		server.start();
	}
}
