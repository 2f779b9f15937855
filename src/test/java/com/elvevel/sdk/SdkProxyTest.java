/*
 * Robolectric tests of SdkProxy's login, logout, account switch and payment against the DkPlatform
 * stub. Outcomes are read from the game log tag and from DkPlatform's getters. Before each test,
 * startGame sets up MsfsActivity and registers the logout listener, and the logout test depends on
 * that listener.
 */
package com.elvevel.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.duoku.platform.DkPlatform;
import com.elvevel.Logs;
import com.elvevel.msfs.DK.MsfsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/** Calls SdkProxy as the native game does, once MsfsActivity has handed it the activity and view. */
@RunWith(RobolectricTestRunner.class)
public class SdkProxyTest
{
	@Before
	public void startGame()
	{
		Robolectric.setupActivity(MsfsActivity.class);
		// Without this listener the stub's signOut would notify no one, and no nativeLogout would
		// be logged.
		SdkProxy.SetLogoutListener();
	}
	
	@Test
	public void loginReportsToNativeCodeAndAnswersForTheAccount()
	{
		SdkProxy.Login();
		assertTrue(Logs.of("game").contains("nativeLoginResult(0)"));
		assertTrue(SdkProxy.IsLogined());
		DkPlatform dk = DkPlatform.getInstance();
		assertNotNull(SdkProxy.getUid());
		// The test expects uid, session and nickname to match what DkPlatform reports for the
		// current login.
		assertEquals(dk.dkGetLoginUid(), SdkProxy.getUid());
		assertEquals(dk.dkGetSessionId(), SdkProxy.getSid());
		assertEquals(dk.dkGetLoginUserName(), SdkProxy.getNickName());
	}
	
	@Test
	public void logoutAndSwitchAccountEachReachNativeLogout()
	{
		SdkProxy.Login();
		SdkProxy.Logout(0);
		assertFalse(SdkProxy.IsLogined());
		SdkProxy.Login();
		SdkProxy.SwitchAccount();
		assertFalse(SdkProxy.IsLogined());
		// Logout and the account switch must each reach nativeLogout once, so two are expected in
		// all.
		assertEquals(2, Collections.frequency(Logs.of("game"), "nativeLogout()"));
	}
	
	@Test
	public void payReportsUnpaidUnlessTheSdkAnswersPaid()
	{
		// The stub answers unpaid by default, so order1 is expected to be reported with result 0.
		assertEquals(0, SdkProxy.Pay("order1", "gems", 10, 6, "60 gems"));
		DkPlatform.getInstance().setAnswerPaid(true);
		try
		{
			SdkProxy.Pay("order2", "gems", 10, 6, "60 gems");
		}
		finally
		{
			// DkPlatform is a static singleton, so the flag is reset even if Pay throws, which
			// keeps it out of later tests.
			DkPlatform.getInstance().setAnswerPaid(false);
		}
		assertTrue(Logs.of("game").containsAll(Arrays.asList("nativePayResult(0, order1)", "nativePayResult(1, order2)")));
	}
}
