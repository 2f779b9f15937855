/*
 * Stand-in for the DK channel SDK's settings: it holds what the game sets.
 */
package com.duoku.platform;

public class DkPlatformSettings
{
	public static final int SCREEN_ORIENTATION_PORTRAIT = 1;
	
	public enum GameCategory
	{
		ONLINE_Game
	}
	
	GameCategory m_gameCategory;
	String m_appId;
	String m_appKey;
	
	public void setGameCategory(GameCategory category)
	{
		m_gameCategory = category;
	}
	
	public void setmAppid(String appId)
	{
		m_appId = appId;
	}
	
	public void setmAppkey(String appKey)
	{
		m_appKey = appKey;
	}
}
