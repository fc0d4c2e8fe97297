package com.vellevel.simulator.base;

/**
 * Base of the tabs of the player page (recommended, Vellevel, guides, questions, followed), which
 * play videos in their lists through getVideoViewManager.
 */
public abstract class PlayerBaseFragment extends BaseFragment {
}
