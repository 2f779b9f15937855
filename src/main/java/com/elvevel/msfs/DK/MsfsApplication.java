/*
 * Application subclass whose startup only runs the base initialization.
 */
package com.elvevel.msfs.DK;

import android.app.Application;

public class MsfsApplication extends Application 
{
    @Override
    public void onCreate() 
    {
        super.onCreate();
    }
}
