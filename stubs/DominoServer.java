// Part of the Domino stand-in (stubs/): serves the IOR that names the folder of the databases.
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;

import com.sun.net.httpserver.HttpServer;

public class DominoServer
{
	/** DominoServer PORT FOLDER: serves GET /diiop_ior.txt until stopped. */
	public static void main(String[] args) throws IOException
	{
		if(args.length != 2)
		{
			System.err.println("usage: DominoServer PORT FOLDER");
			System.exit(2);
		}
		HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
		System.out.println("Domino stand-in on port " + server.getAddress().getPort() + " serving " + new File(args[1]).getAbsolutePath());
	}

	/** Starts the server on port (0: a free one); the IOR is "IOR:" and the folder's absolute path. */
	public static HttpServer start(int port, File folder) throws IOException
	{
		if(!new File(folder, "names.nsf").isFile())
			throw new IOException("no names.nsf in " + folder);
		byte[] ior = ("IOR:" + folder.getAbsolutePath() + "\n").getBytes("UTF-8");
		HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
		server.createContext("/diiop_ior.txt", exchange -> {
			exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, ior.length);
			try(OutputStream out = exchange.getResponseBody())
			{
				out.write(ior);
			}
		});
		server.start();
		return server;
	}
}
