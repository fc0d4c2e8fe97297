package com.vellevel.simulator.gtble.gtevent;

import com.vise.xsnow.event.IEvent;

/**
 * 切换技能等级信号
 */
public class SwitchSkillLevelEvent implements IEvent {
}
