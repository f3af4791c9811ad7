/*
 * Plays game audio: music tracks go through one MediaPlayer that is rebuilt per track, while short
 * effects are loaded once into a shared SoundPool and replayed from it. PlaySound picks the path
 * by resource id, and the remembered music id and level let PauseSound and ResumeSound drop and
 * later recreate the track. StopSound also forgets the id, so a later resume does nothing. The
 * constructor sets the device's music stream to a third of its maximum.
 */
package com.zentelin.common;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.SystemClock;

import atdata.lib.R;

import com.zentelin.zplusand.ZrpgActivity;

import java.util.HashMap;

public class QtSound implements MediaPlayer.OnCompletionListener {
	ZrpgActivity m_game;
	int m_soundIdBack = 0;
	MediaPlayer m_mediaPlayerBack;
	boolean m_repeat;

	Context m_context;
	AudioManager m_audioManager;
	SoundPool m_soundPool;
	HashMap<Integer, Integer> m_soundPoolMap;
	public int m_nEffect = 100;
	public int m_nIdx;
	public int m_nStreamId;
	public int m_nFlag;
	public int m_nDelay;
	public int m_nSndLevel;
	HashMap<Integer, String> resources;
	float m_fVolume;
	public float streamVolume;

	public QtSound(ZrpgActivity game) {
		m_game = game;
		m_context = m_game.getApplicationContext();
		// Allows up to 65 effect streams at once, all on the music stream.
		m_soundPool = new SoundPool(65, AudioManager.STREAM_MUSIC, 0);
		m_soundPoolMap = new HashMap<Integer, Integer>();
		m_audioManager = (AudioManager) m_context
				.getSystemService(Context.AUDIO_SERVICE);
		streamVolume = m_audioManager
				.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// For a maximum of 15 this gives 5.0, and the same float is later passed as the player and
		// stream volume.
		streamVolume = streamVolume / 3;
		m_audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
				(int) streamVolume, 0);
	}

	public int addSound(int Index, int SoundID) {

		// The key is the resource id, so each sound is loaded once and later calls return the
		// cached sample id, even while it is still loading.
		Integer i = m_soundPoolMap.get(Index);
		if (i == null) {
			m_soundPoolMap.put(Index, m_soundPool.load(m_context, SoundID, 1));
			i = m_soundPoolMap.get(Index);
		}

		return i;

	}

	@Override
	protected void finalize()
	{
		StopSound();
	}

	public void PlaySound(int sound_id, boolean repeat, int nType, int sndlevel) {

		m_repeat = repeat;
		m_nSndLevel = sndlevel;
		// background music goes through MediaPlayer, effects through SoundPool
		if (sound_id == R.raw.bgm_0 || sound_id == R.raw.bgm_1
				|| sound_id == R.raw.bgm_2 || sound_id == R.raw.bgm_3
				|| sound_id == R.raw.bgm_4 || sound_id == R.raw.bgm_5
				|| sound_id == R.raw.bgm_6 || sound_id == R.raw.bgm_7
				|| sound_id == R.raw.bgm_8 || sound_id == R.raw.bgm_9
				|| sound_id == R.raw.bgm_10 || sound_id == R.raw.bgm_11
				|| sound_id == R.raw.bgm_12 || sound_id == R.raw.bgm_13
				|| sound_id == R.raw.bgm_14 || sound_id == R.raw.bgm_15
				|| sound_id == R.raw.bgm_16 || sound_id == R.raw.bgm_17
				|| sound_id == R.raw.bgm_18 || sound_id == R.raw.bgm_19
				|| sound_id == R.raw.bgm_20 || sound_id == R.raw.bgm_21
				|| sound_id == R.raw.bgm_22 || sound_id == R.raw.bgm_23
				|| sound_id == R.raw.bgm_24 || sound_id == R.raw.bgm_25
				|| sound_id == R.raw.boss_0 || sound_id == R.raw.boss_1
				|| sound_id == R.raw.boss_2 || sound_id == R.raw.boss_3
				|| sound_id == R.raw.boss_4 || sound_id == R.raw.open
				|| sound_id == R.raw.title) {
			
			StopSoundBack();
			// The id is stored before create, so ResumeSound can retry the track even if create
			// returns null.
			m_soundIdBack = sound_id;
			m_mediaPlayerBack = MediaPlayer.create(m_game
					.getApplicationContext(), sound_id);
			if (m_mediaPlayerBack == null)
				return;
			m_mediaPlayerBack.setLooping(m_repeat);

			m_mediaPlayerBack.setVolume(streamVolume, streamVolume);
			// With nType below 1 the track is prepared but not started.
			if (nType >= 1) {
				m_mediaPlayerBack.start();
			}
		}
		else {
			try {
				m_soundPool.stop(sound_id);
				m_nIdx = addSound(sound_id, sound_id);

				m_nStreamId = m_soundPool.play(m_nIdx, streamVolume,
						streamVolume, 1, 0, 1f);
				// SoundPool.play returns 0 on failure, for example when the sample from load is
				// not ready yet.
				if (m_nStreamId == 0) {
					m_nFlag = 0;
					m_nDelay = 0;
				} else {
					m_nFlag = 1;
				}
				// retry while the sample is still loading, up to 10 times
				while (m_nFlag == 0) {

					SystemClock.sleep(10);
					m_nStreamId = m_soundPool.play(m_nIdx, streamVolume,
							streamVolume, 1, 0, 1f);
					if (m_nStreamId == 0) {
						m_nFlag = 0;
					} else {
						m_nFlag = 1;
					}
					m_nDelay++;

					// Gives up after ten retries, so the calling thread can block for about 100
					// ms.
					if (m_nDelay >= 10) {
						m_nFlag = 1;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp) {

	}
	/**
	 * Releasing and nulling the player lets PlaySound and finalize call this safely when no music
	 * is playing.
	 */
	public synchronized void StopSoundBack() {
		if (m_mediaPlayerBack != null) {
			try {
				m_mediaPlayerBack.stop();
				m_mediaPlayerBack.release();
				m_mediaPlayerBack = null;
			}
			catch(Exception e) {
				e.printStackTrace();
			}		
		}
	}
	
	
	public void PauseSound() {
		StopSoundBack();
	}
	
	public void ResumeSound(int nIdx) {
		if (nIdx != 0 && m_soundIdBack != 0) {
			// A value of 100 means reuse the stored level, and a stored level of 0 keeps music
			// off; any other nonzero value becomes the new level, and resumed music always loops.
			if(nIdx == 100) {
				if(m_nSndLevel != 0) {
					PlaySound(m_soundIdBack, true, 1, m_nSndLevel);
				}
			}
			else {
				PlaySound(m_soundIdBack, true, 1, nIdx);
			}
		}
	}
	

	public void StopSound() {

		StopSoundBack();
		// With the id cleared, later ResumeSound calls do nothing.
		m_soundIdBack = 0;
	}
}
