/*
 * Starts activities and applies an enter/exit animation pair selected by an int code.
 * overridePendingTransition acts on the transition that has just been requested, so every method
 * calls it right after startActivity, startActivityForResult or finish, never before. The switch
 * bodies are repeated in each method. Only startActivity(Activity, int) handles ACTIVITY_POP and
 * ACTIVITY_BOTTOM; the other three send those codes to default. A null argument makes a method do
 * nothing. Exceptions are printed and swallowed, so a caller gets no signal when a start fails.
 */
package com.vellevel.simulator.gtble.gtutil;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.vellevel.simulator.R;

public class AnimUtils {

    /**
     * Codes run from 1 to 11; 0 or any other value reaches the default branch and leaves the
     * system's own transition.
     */
    public static final int SLIDE_TO_LEFT = 1;
    public static final int SLIDE_TO_RIGHT = 2;
    public static final int SLIDE_UP = 3;
    public static final int SLIDE_DOWN = 4;
    public static final int SCALE_IN = 5;
    public static final int SCALE_OUT = 6;
    public static final int SCALE_ONLY_IN = 7;
    public static final int SCALE_ONLY_OUT = 8;
    public static final int SLIDE_UP_85 = 9;
    /**波普窗口*/
    public static final int ACTIVITY_POP = 10;
    /**底部弹出底部收缩*/
    public static final int ACTIVITY_BOTTOM = 11;


    /**
     * finish comes first so that the following override applies to this activity's closing
     * transition.
     */
    public static void exitActivity(Activity base) {
        base.finish();
        base.overridePendingTransition(R.anim.activity_enter, R.anim.activity_exit);
    }

    /**
     * 设置Activity切换动画
     *
     * @param base 基础的Activity
     * @param anim 定义的动画
     */
    public static void startActivity(Activity base, int anim) {
        if (base == null){
            return;
        }
        try {
            switch (anim) {
                case SLIDE_TO_LEFT:
                    base.overridePendingTransition(R.anim.default_activity_open_enter, R.anim.slide_to_left);
                    break;
                case SLIDE_TO_RIGHT:
                    base.overridePendingTransition(R.anim.slide_to_right, R.anim.default_activity_close_exit);
                    break;
                case SLIDE_UP:
                    // A 0 resource id means no animation for that side, so here the outgoing
                    // activity is not animated.
                    base.overridePendingTransition(R.anim.slide_up, 0);
                    break;
                case SLIDE_DOWN:
                    base.overridePendingTransition(0, R.anim.slide_down);
                    break;
                case SCALE_IN:
                    base.overridePendingTransition(R.anim.default_dialog_open_enter, R.anim.default_dialog_close_exit);
                    break;
                // Uses the same pair as SCALE_IN, so the two codes look identical.
                case SCALE_OUT:
                    base.overridePendingTransition(R.anim.default_dialog_open_enter, R.anim.default_dialog_close_exit);
                    break;
                case SCALE_ONLY_IN:
                    base.overridePendingTransition(R.anim.default_dialog_open_enter, 0);
                    break;
                case SCALE_ONLY_OUT:
                    base.overridePendingTransition(0, R.anim.default_dialog_close_exit);
                    break;
                case SLIDE_UP_85:
                    base.overridePendingTransition(R.anim.slide_up_85, 0);
                    break;
                case ACTIVITY_POP:
                    // Only the exit side is animated; the incoming activity appears without
                    // animation.
                    base.overridePendingTransition(0, R.anim.activity_pop_window);
                    break;
                case ACTIVITY_BOTTOM:
                    base.overridePendingTransition(R.anim.activity_bottom_in, R.anim.activity_bottom_silent);
                    break;
                // An unknown code sets nothing, so no transition is overridden.
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转 Activity
     *
     * @param from  基础的Activity
     * @param clazz 定义要跳转的Activity class
     * @param anim  定义的动画
     */
    public static void startActivity(@NonNull Activity from, @NonNull Class clazz, int anim) {
        // Despite @NonNull, nulls are still checked and make the call a no-op.
        if (from != null && clazz != null) {
            try {
                // The Intent names only the target class and carries no extras; callers needing
                // extras use the Intent overload.
                from.startActivity(new Intent(from, clazz));
                switch (anim) {
                    case SLIDE_TO_LEFT:
                        from.overridePendingTransition(R.anim.default_activity_open_enter, R.anim.slide_to_left);
                        break;
                    case SLIDE_TO_RIGHT:
                        from.overridePendingTransition(R.anim.slide_to_right, R.anim.default_activity_close_exit);
                        break;
                    case SLIDE_UP:
                        from.overridePendingTransition(R.anim.slide_up, 0);
                        break;
                    case SLIDE_DOWN:
                        from.overridePendingTransition(0, R.anim.slide_down);
                        break;
                    case SCALE_IN:
                        from.overridePendingTransition(R.anim.default_dialog_open_enter, R.anim.default_dialog_close_exit);
                        break;
                    case SCALE_OUT:
                        from.overridePendingTransition(R.anim.default_dialog_open_enter, R.anim.default_dialog_close_exit);
                        break;
                    case SCALE_ONLY_IN:
                        from.overridePendingTransition(R.anim.default_dialog_open_enter, 0);
                        break;
                    case SCALE_ONLY_OUT:
                        from.overridePendingTransition(0, R.anim.default_dialog_close_exit);
                        break;
                    case SLIDE_UP_85:
                        from.overridePendingTransition(R.anim.slide_up_85, 0);
                        break;
                    // ACTIVITY_POP (10) and ACTIVITY_BOTTOM (11) end here, so they get the
                    // system's default transition.
                    default:
                        break;
                }
            } catch (Exception e) {
                // Catches failures from startActivity as well as from the override, so no
                // exception reaches the caller.
                e.printStackTrace();
            }
        }
    }

    /**
     * 跳转 Activity
     *
     * @param from  基础的Activity
     * @param intent 定义要跳转的 Intent
     * @param anim  定义的动画
     */
    public static void startActivity(@NonNull Activity from, @NonNull Intent intent, int anim) {
        // Starts the caller's own Intent, so extras and flags set on it are kept.
        if (from != null && intent != null) {
            try {
                from.startActivity(intent);
                switch (anim) {
                    case SLIDE_TO_LEFT:
                        from.overridePendingTransition(R.anim.default_activity_open_enter, R.anim.slide_to_left);
                        break;
                    case SLIDE_TO_RIGHT:
                        from.overridePendingTransition(R.anim.slide_to_right, R.anim.default_activity_close_exit);
                        break;
                    case SLIDE_UP:
                        from.overridePendingTransition(R.anim.slide_up, 0);
                        break;
                    case SLIDE_DOWN:
                        from.overridePendingTransition(0, R.anim.slide_down);
                        break;
                    case SCALE_IN:
                        from.overridePendingTransition(R.anim.default_dialog_open_enter, R.anim.default_dialog_close_exit);
                        break;
                    case SCALE_OUT:
                        from.overridePendingTransition(R.anim.default_dialog_open_enter, R.anim.default_dialog_close_exit);
                        break;
                    case SCALE_ONLY_IN:
                        from.overridePendingTransition(R.anim.default_dialog_open_enter, 0);
                        break;
                    case SCALE_ONLY_OUT:
                        from.overridePendingTransition(0, R.anim.default_dialog_close_exit);
                        break;
                    case SLIDE_UP_85:
                        from.overridePendingTransition(R.anim.slide_up_85, 0);
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void startActivityForResult(@NonNull Activity from, int requestCode, @NonNull Intent intent, int anim) {
        if (from != null && intent != null) {
            try {
                // The result comes back to this activity's onActivityResult with requestCode; the
                // animation is applied just as with startActivity.
                from.startActivityForResult(intent, requestCode);
                switch (anim) {
                    case SLIDE_TO_LEFT:
                        from.overridePendingTransition(R.anim.default_activity_open_enter, R.anim.slide_to_left);
                        break;
                    case SLIDE_TO_RIGHT:
                        from.overridePendingTransition(R.anim.slide_to_right, R.anim.default_activity_close_exit);
                        break;
                    case SLIDE_UP:
                        from.overridePendingTransition(R.anim.slide_up, 0);
                        break;
                    case SLIDE_DOWN:
                        from.overridePendingTransition(0, R.anim.slide_down);
                        break;
                    case SCALE_IN:
                        from.overridePendingTransition(R.anim.default_dialog_open_enter, R.anim.default_dialog_close_exit);
                        break;
                    case SCALE_OUT:
                        from.overridePendingTransition(R.anim.default_dialog_open_enter, R.anim.default_dialog_close_exit);
                        break;
                    case SCALE_ONLY_IN:
                        from.overridePendingTransition(R.anim.default_dialog_open_enter, 0);
                        break;
                    case SCALE_ONLY_OUT:
                        from.overridePendingTransition(0, R.anim.default_dialog_close_exit);
                        break;
                    case SLIDE_UP_85:
                        from.overridePendingTransition(R.anim.slide_up_85, 0);
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
