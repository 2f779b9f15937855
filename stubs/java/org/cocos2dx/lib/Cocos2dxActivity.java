/*
 * Stand-in for the Cocos2d-x engine's activity; the engine is not rebuilt. It shows a plain
 * GLSurfaceView with no renderer, so nothing starts a render thread: queueEvent runs each event
 * at once on the calling thread.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity
{
	protected GLSurfaceView mGLSurfaceView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		mGLSurfaceView = new GLSurfaceView(this)
		{
			@Override
			public void queueEvent(Runnable r)
			{
				r.run();
			}
		};
		setContentView(mGLSurfaceView);
	}
	
	public Context getContext()
	{
		return this;
	}
}
