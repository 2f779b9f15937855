/*
 * A map from string keys to string values that adds nothing to HashMap.
 */
package com.elvevel.mobilegame;

import java.util.HashMap;

public class MGDataEyeEventDic extends HashMap<String, String>
{
}
