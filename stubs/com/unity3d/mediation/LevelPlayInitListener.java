// Stand-in for Unity LevelPlay's LevelPlayInitListener, only passed along.
package com.unity3d.mediation;

public interface LevelPlayInitListener {
}
