package com.vellevel.simulator.gtble.gtevent;

import o4.c_2;

/**
 * 切换技能等级信号
 */
public class SwitchSkillLevelEvent implements c_2 {
}
