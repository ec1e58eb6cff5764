/*
 * A product page whose path chooser is a NetBeansPathInput. After base validation accepts the
 * chosen directory and the detected version code is b, c or d, it rewrites the IDE's netbeans.conf
 * so that a -J-Xmx value below 512 MB becomes 512m. If the file has no options line, a default one
 * is appended. On Unix it then makes the launcher and the platform nbexec file user-executable.
 * Errors during patching are logged and never turn an accepted result into a failure.
 */
package app.setup;

import java.awt.Component;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

import app.util.Log;
import app.product2.ProductDescriptor;
import app.install3.InstallRecord;
import app.ide.NetBeansLocator;
import app.installer3.InstallationServices;
import app.util.SystemUtil;
import p.pathpicker.NetBeansPathInput;
import p.pathpicker.PathInput;

public class NetBeansConfigStep extends AbstractProductPage
{
	// Access
	protected NetBeansConfigStep( InstallRecord installer )
	{
		super( installer );
	}

	// AbstractProductPage
	@Override
	protected PathInput createPathChooser( ProductDescriptor product )
	{
		return new NetBeansPathInput( product.getLabel(), product.getLicenseInfo().findInstallPath(), product.getLicenseInfo() );
	}

	// AbstractProductPage
	@Override
	public boolean validate( String[] reason, Component[] affectedComponentReturn )
	{
		// The cast holds because createPathChooser above always builds a NetBeansPathInput.
		NetBeansPathInput path = ( NetBeansPathInput ) getPathChooser();
		boolean res = super.validate( reason, affectedComponentReturn );
		if ( res )
		{
			String directory = path.getPath();
			File dir = new File( directory );
			char netbeansVersion = NetBeansLocator.detectVersionCode( dir );
			// Patching is a side effect of each successful validation, so it runs again every time
			// validation passes.
			if ( netbeansVersion == 'b' || netbeansVersion == 'c' || netbeansVersion == 'd' )
				patchConfFile( directory );
		}
		return res;
	}

	private void patchConfFile( String installDir )
	{
		String sline = System.getProperty( "line.separator" );

		File confFile;
		// The conf file is under Contents/Resources/NetBeans/etc on macOS and under etc elsewhere.
		if ( SystemUtil.isMacOsX() )
		{
			confFile = new File( new File( new File( new File( new File( installDir, "Contents" ), "Resources" ), "NetBeans" ), "etc" ), "netbeans.conf" );
		}
		else
		{
			confFile = new File( new File( installDir, "etc" ), "netbeans.conf" );
		}

		// matched means the first options line has been handled, so later duplicates pass through
		// unchanged and no default line is appended. finished means the whole file was read, which
		// is the only case in which the file is written back.
		boolean matched = false;
		boolean finished = false;
		try
		{
			StringBuffer sb = new StringBuffer( 256 );

			BufferedReader br = new BufferedReader( new FileReader( confFile ) );
			try
			{
				String line = br.readLine();
				while ( line != null )
				{
					if ( !matched && line.startsWith( "netbeans_default_options=" ) )
					{
						// Expected line: "netbeans_default_options=" + '"' + at least one option + '"'
						// If the above pattern isn't matched, just ignore it.
						int startIndex = 0;
						try
						{
							int prefixLength = "netbeans_default_options=".length();
							int endIndex = line.length();

							// A line that is exactly the prefix makes charAt throw. The catch
							// below then keeps the line unchanged, matched stays false, and the
							// default line is appended at the end.
							if ( line.charAt( startIndex + prefixLength ) == '"' ) // netbeans_default_options="-agentlib:..."
								endIndex = line.indexOf( '"', startIndex + prefixLength + 1 );

							// A quoted value without a closing quote gives -1; the line is then
							// only trimmed but still counts as matched. An unquoted value runs to
							// the end of the line.
							if ( endIndex != -1 )
							{
								// Find lower cap of heap memory
								final String JVMOpt = "-J-Xmx";
								final int JVMOptLength = JVMOpt.length();

								// Find index of JVM option
								int jvmOptIndex = line.indexOf( JVMOpt, startIndex + prefixLength );
								// Only the first -J-Xmx after the prefix is adjusted. A line
								// without it is left as it is apart from trimming.
								if ( jvmOptIndex > -1 )
								{
									// Find ending white space index or end of line quote
									int endWhiteSpaceIndex = line.indexOf( " ", jvmOptIndex + JVMOptLength );
									// Without a following space the value ends at the closing
									// quote or line end, so the closing quote stays in the tail.
									// For example, -J-Xmx256m" gives memOpt 256m.
									if ( endWhiteSpaceIndex < 0 )
										endWhiteSpaceIndex = endIndex;

									// Extract -Xmx part
									String memOpt = line.substring( jvmOptIndex + JVMOptLength, endWhiteSpaceIndex ).toLowerCase();
									// Values are compared in whole megabytes: 256m, 262144k and
									// 268435456 all become 512m. 1g, byte counts too large for an
									// int, and unparsable numbers are kept unchanged.
									if ( memOpt.endsWith( "m" ) ) // mega
									{
										try
										{
											if ( 512 > Integer.parseInt( memOpt.substring( 0, memOpt.length() - 1 ) ) )
												memOpt = "512m";
										}
										catch ( Exception e )
										{
											Log.c( e );
										}
									}
									else if ( memOpt.endsWith( "k" ) ) // kilo
									{
										try
										{
											if ( 512 > Integer.parseInt( memOpt.substring( 0, memOpt.length() - 1 ) ) / 1024 )
												memOpt = "512m";
										}
										catch ( Exception e )
										{
											Log.c( e );
										}
									}
									else if ( Character.isDigit( memOpt.charAt( memOpt.length() - 1 ) ) ) // bytes
									{
										try
										{
											if ( 512 > Integer.parseInt( memOpt.substring( 0, memOpt.length() ) ) / 1024 / 1024 )
												memOpt = "512m";
										}
										catch ( Exception e )
										{
											Log.c( e );
										}
									}
									// Splices the value back between the option name and the rest
									// of the line, so even an unchanged value is written back
									// lower-cased.
									line = line.substring( 0, jvmOptIndex + JVMOptLength ) + memOpt + line.substring( endWhiteSpaceIndex );
								}
							}
							line = line.trim();
							matched = true;
						}
						catch ( Exception e )
						{
							// Ignore
							Log.d( e );
						}
					}

					// Every line, changed or not, is rebuilt with the platform line separator.
					sb.append( line );
					sb.append( sline );

					line = br.readLine();
				}

				// A read failure leaves finished false, so a partial copy is never written back.
				finished = true;
			}
			catch ( Exception e )
			{
				// Ignore
				Log.d( e );
			}
			// Reached after both a normal read and a caught read failure.
			br.close();

			if ( finished )
			{
				if ( !matched )
				{
					// Appended only when no options line was handled.
					sb.append( "netbeans_default_options=\"-J-Xms32m -J-Xmx512m -J-XX:PermSize=32m -J-XX:MaxPermSize=160m -J-ea -J-Dapple.laf.useScreenMenuBar=true\"" );
					sb.append( sline );
				}

				// Written through InstallationServices, encoded with the platform default charset
				// by getBytes().
				InstallationServices.getInstance().writeBytes( sb.toString().getBytes(), confFile );
			}
		}
		catch ( Exception e )
		{
			Log.d( e );
		}

		// Add executable attribute on Unix
		try
		{
			// Runs even when the conf patch failed. The chmod processes are started but never
			// waited on.
			if ( SystemUtil.isUnix() )
			{
				Runtime rt = Runtime.getRuntime();
				rt.exec( new String[] { "chmod", "u+x", new File( new File( installDir, "bin" ), "netbeans" ).getAbsolutePath() } );

				// Find out platform id
				File dir = new File( installDir, "platform4" );
				// Takes the first existing directory among platform4 to platform6, else platform7
				// whether or not it exists.
				if ( !dir.exists() )
				{
					dir = new File( installDir, "platform5" );
					if ( !dir.exists() )
					{
						dir = new File( installDir, "platform6" );
						if ( !dir.exists() )
						{
							dir = new File( installDir, "platform7" );
						}
					}
				}

				// Makes lib/nbexec under the chosen platform directory user-executable.
				rt.exec( new String[] { "chmod", "u+x", new File( new File( dir, "lib" ), "nbexec/" ).getAbsolutePath() } );
			}
		}
		catch ( Exception e )
		{
			Log.d( e );
		}
	}
}
