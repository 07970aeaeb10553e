/*
 * Inherits all of its behaviour from UnityPlayerNativeActivity unchanged, under another class
 * name.
 */
package com.pridavel.suddenrichchina;

public class UnityPlayerActivity extends UnityPlayerNativeActivity
{
}
