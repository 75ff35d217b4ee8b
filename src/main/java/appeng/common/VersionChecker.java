/*
 * Polls a remote text file forever on its own thread, joining all its lines with no separator. A
 * result longer than two characters is passed to setCurrentVersion. Success and failure both wait
 * 1000*60*60*2 = 7,200,000 ms, two hours, before the next try.
 */
package appeng.common;

import cpw.mods.fml.common.FMLLog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

public class VersionChecker implements Runnable {

	@Override
	public void run()
	{
		while (true)
		{
			Thread.yield();
			try
			{
				URL url = new URL("https://updates.example/appeng/appeng_current_version.txt");
		        URLConnection yc = url.openConnection();
		        BufferedReader in = new BufferedReader(new InputStreamReader(yc.getInputStream()));
		        
		        String inputLine;
		        String Version ="";
		        while ((inputLine = in.readLine()) != null) 
		        	Version += inputLine;
		        
		        in.close();
		        
		        // A reply of two characters or fewer leaves the current version unchanged.
		        if ( Version.length() > 2 )
		        	AppEng.myInstance.setCurrentVersion( Version );
		        
		        Thread.sleep( 1000*60*60*2 );
			}
			catch (Exception e)
			{
				FMLLog.severe("Unable to get AppEng Version");
				try {
					Thread.sleep( 1000*60*60*2 );
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
			}
		}		
	}

}
