// Stand-in for Unity LevelPlay's ironsourceads InitListener, only passed along.
package com.unity3d.ironsourceads;

public interface InitListener {
}
