/*
 * Stand-in for Marmalade's loader activity, the engine host that starts the game. It keeps itself in
 * m_Activity when created and, like the game's loader, loads the game's native library, here the
 * stand-in built from stubs/game.c.
 */
package com.ideaworks3d.marmalade;

import android.app.Activity;
import android.os.Bundle;

public class LoaderActivity extends Activity {
	public static LoaderActivity m_Activity;

	static {
		System.loadLibrary("game");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		m_Activity = this;
	}
}
