package device;

import android.media.MediaPlayer;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Stand-in for a device's media decoder. Robolectric's MediaPlayer plays only sources it has been
 * told about, so MediaPlayer.create would give null; this reads the raw sound that a source names
 * (android.resource://package/id) with the JDK's decoder and hands its length to the player, as a
 * device's decoder would.
 */
@Implements(MediaPlayer.class)
public class ShadowDecoderMediaPlayer extends ShadowMediaPlayer
{
	@Implementation
	@Override
	protected void setDataSource(String path) throws IOException
	{
		DataSource source = DataSource.toDataSource(path);
		if (getMediaInfo(source) == null)
		{
			addMediaInfo(source, new MediaInfo(decode(path), 0));
		}
		super.setDataSource(path);
	}

	/**
	 * The sound's length in milliseconds.
	 */
	private static int decode(String path) throws IOException
	{
		int id = Integer.parseInt(path.substring(path.lastIndexOf('/') + 1));
		try (InputStream in = new BufferedInputStream(RuntimeEnvironment.getApplication().getResources().openRawResource(id));
				AudioInputStream audio = AudioSystem.getAudioInputStream(in))
		{
			AudioFormat format = audio.getFormat();
			return (int) (audio.getFrameLength() * 1000 / format.getFrameRate());
		}
		catch (UnsupportedAudioFileException e)
		{
			throw new IOException(path + " is no sound this decoder knows", e);
		}
	}
}
