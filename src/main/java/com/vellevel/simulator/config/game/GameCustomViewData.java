/*
 * Builds the meter widgets for a customizable game dashboard as GameParamBean templates, one per
 * view type from 1 to 57, with each group made by its own init method that fixes size, corner
 * radius, sample data and label. getAllCustomView joins the groups into one catalogue.
 * getInitCustomView turns saved meter records into beans: it looks up each record's view type in
 * that catalogue for size and rounding, then scales the saved position to the current parent
 * width. The view type number is the only link between saved records and templates, so renumbering
 * a group breaks the lookup for layouts already saved.
 */
package com.vellevel.simulator.config.game;

import com.vellevel.simulator.model.gamevo.CustomMeterInfoVO;
import com.vellevel.simulator.model.gamevo.GameParamBean;
import com.vellevel.simulator.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:自定义视图配置
 */
public class GameCustomViewData {

    /**
     * A new catalogue is built on every call. The ranges of the groups do not overlap, so the
     * order of concatenation does not change which template a lookup finds first.
     */
    public static List<GameParamBean> getAllCustomView() {
        List<GameParamBean> allCustomView = new ArrayList<>();
        allCustomView.addAll(initCustomView1_6());
        allCustomView.addAll(initCustomViewGear7_9());
        allCustomView.addAll(initCustomViewSpeed_10_16());
        allCustomView.addAll(initCustomViewLAP_17_20());
        allCustomView.addAll(initCustomViewLAPS_21_23());
        allCustomView.addAll(initCustomViewPosition_24_26());
        allCustomView.addAll(initCustomViewPosition_27_29());
        allCustomView.addAll(initCustomViewFuel_30_35());
        allCustomView.addAll(initCustomViewTYRE_TEMP_36_44());
        allCustomView.addAll(initCustomViewRotateSpeed_45_57());
        return allCustomView;
    }

    /**
     * 根据保存的仪表信息生成自定义视图
     *
     * @param parentViewW 父布局宽度
     * @param parentViewH 父布局高度
     * @param infos       仪表信息
     * @return 自定义视图列表
     */
    public static ArrayList<GameParamBean> getInitCustomView(int parentViewW, int parentViewH, List<CustomMeterInfoVO> infos) {
        // Null or empty infos skip the build entirely, so the list stays empty, the height pass
        // below finds maxHeight 0, and an empty list is returned.
        ArrayList<GameParamBean> list = new ArrayList<>();
        if (infos != null && infos.size() > 0) {
            List<GameParamBean> allCustomView = getAllCustomView();
            // The scale factor comes only from the first record's saved screen width and is
            // applied to every record; for example, parent width 750 and saved width 375 give 2,
            // which turns a saved left of 10 into 20.
            double diff = parentViewW / infos.get(0).getScrnWidth();
            for (int i = 0; i < infos.size(); i++) {
                GameParamBean bean = new GameParamBean();
                bean.setViewType(infos.get(i).getViewType());

                // Linear search of the catalogue that stops at the first match; a view type with
                // no template leaves width, height and round at the bean's defaults.
                for (int j = 0; j < allCustomView.size(); j++) {
                    if (allCustomView.get(j).getViewType() == bean.getViewType()) {
                        bean.setHeight(allCustomView.get(j).getHeight());
                        bean.setWidth(allCustomView.get(j).getWidth());
                        bean.setRound(allCustomView.get(j).getRound());
                        break;
                    }
                }
                // Background color, name and parameter code come from the saved record rather than
                // the template, and the displayed value starts at "0".
                bean.setBgColorKey(infos.get(i).getBgColor());
                bean.setParamName(infos.get(i).getParamName());
                //参数码
                bean.setParamCode(infos.get(i).getParamCode());
                bean.setParamData("0");

                bean.setRedrawState(1);
                // Only the position is scaled, and the cast truncates toward zero; width and
                // height keep the template's unscaled values.
                bean.setLeftNum((int) (infos.get(i).getLeftNum() * diff));
                bean.setTopNum((int) (infos.get(i).getTopNum() * diff));

                bean.setParentViewW(parentViewW);
                bean.setParentViewH(parentViewH);

                list.add(bean);
            }
        }
        //比较自定义的高度跟父布局的高度
        int maxHeight = 0;
        // A meter's bottom edge is its top plus the template height with 20 added, passed through
        // ScreenUtils.getViewWidth; the largest bottom edge is kept.
        for (int i = 0; i < list.size(); i++) {
            int newHeight = list.get(i).getTopNum() + ScreenUtils.getViewWidth(list.get(i).getHeight() + 20);
            if (maxHeight < newHeight) {
                maxHeight = newHeight;
            }
        }
        // When any meter extends below the parent, every bean gets that larger height so all share
        // one parent height; otherwise the passed parentViewH stays.
        if (maxHeight > parentViewH) {
            for (int i = 0; i < list.size(); i++) {
                //重新设置高度
                list.get(i).setParentViewH(maxHeight);
            }
        }
        return list;
    }

    /**
     * 仪表 1-6
     */
    public static List<GameParamBean> initCustomView1_6() {
        // Six ABS meters in two rows, positioned on a design 375 units wide and scaled to
        // ScreenUtils.screenWidth.
        List<GameParamBean> list = new ArrayList<>();
        int left = 5;
        for (int i = 0; i < 6; i++) {
            GameParamBean bean = new GameParamBean();
            // Even indices (view types 1, 3 and 5) get corner radius 20, and odd ones get square
            // corners.
            int round = (i % 2 == 0) ? 20 : 0;
            int width;

            // Widths come in pairs: types 1 and 2 are 72, types 3 and 4 are 144, and types 5 and 6
            // are 216.
            if (i >= 4) {
                width = 216;
            } else if (i >= 2) {
                width = 144;
            } else {
                width = 72;
            }


            // Indices 4 and 5 form the second row at design offset 94, and the first four sit at
            // 5. Multiplying before dividing keeps integer precision; for example, screenWidth 750
            // gives 750*94/375 = 188.
            if (i > 3) {
                bean.setTopNum(ScreenUtils.screenWidth * 94 / 375);
            } else {
                bean.setTopNum(ScreenUtils.screenWidth * 5 / 375);
            }


            // left holds this bean's design offset and is advanced only after use: the first row
            // runs 5, 101, 197, 365, then left resets to 0 so the second row runs 0, 240. Each
            // step adds the width plus a gap of 24.
            bean.setLeftNum(ScreenUtils.screenWidth * left / 375);
            if (i == 3) {
                left = 0;
            } else {
                left = left + width + 24;
            }
            // Width and height stay in unscaled units, unlike the offsets above.
            bean.setWidth(width);
            bean.setHeight(68);
            bean.setRound(round);
            bean.setParamData("2");
            bean.setParamName("ABS");

            bean.setBgColorKey("#FF01FF70");
            bean.setTextSize(20);
            bean.setViewType(i + 1);

            list.add(bean);
        }
        return list;
    }

    /**
     * Fuel templates 30 to 35; types 32, 34 and 35 set neither round nor background color, so
     * those stay at the bean's defaults.
     */
    public static List<GameParamBean> initCustomViewFuel_30_35() {
        List<GameParamBean> list = new ArrayList<>();
        for (int i = 30; i <= 35; i++) {
            GameParamBean bean = new GameParamBean();
            if (i == 30) {
                bean.setWidth(260);
                bean.setHeight(80);
                bean.setRound(0);
                bean.setBgColorKey("#FF98C91B");
            } else if (i == 31) {
                bean.setWidth(200);
                bean.setHeight(60);
                bean.setRound(30);
                bean.setBgColorKey("#FFFFFFFF");
            } else if (i == 32) {
                bean.setWidth(55);
                bean.setHeight(230);
            } else if (i == 33) {
                bean.setWidth(260);
                bean.setHeight(80);
                bean.setRound(30);
                bean.setBgColorKey("#FF98C91B");
            } else if (i == 34) {
                bean.setWidth(280);
                bean.setHeight(40);
            } else if (i == 35) {
                bean.setWidth(80);
                bean.setHeight(40);
            }
            bean.setParamData("0");
            bean.setParamName("Fuel");
            bean.setViewType(i);
            list.add(bean);
        }
        return list;
    }

    /**
     * Gear templates 7 to 9; only type 9 sets a height and a text size, so types 7 and 8 keep the
     * bean's default height.
     */
    public static List<GameParamBean> initCustomViewGear7_9() {
        List<GameParamBean> list = new ArrayList<>();
        for (int i = 7; i <= 9; i++) {
            GameParamBean bean = new GameParamBean();
            if (i == 7) {
                bean.setWidth(160);
                bean.setRound(0);
            } else if (i == 8) {
                bean.setWidth(180);
                bean.setRound(0);
            } else if (i == 9) {
                bean.setWidth(100);
                bean.setHeight(150);
                bean.setRound(30);
                bean.setTextSize(100);
            }
            bean.setParamData("0");
            bean.setParamName("GEAR");
            bean.setBgColorKey("#FFFFFFFF");
            bean.setViewType(i);
            list.add(bean);
        }
        return list;
    }

    /**
     * Lap-count templates 21 to 23 with sample value "1/1"; types 22 and 23 have the same size and
     * differ only in view type.
     */
    public static List<GameParamBean> initCustomViewLAPS_21_23() {
        List<GameParamBean> list = new ArrayList<>();
        for (int i = 21; i <= 23; i++) {
            GameParamBean bean = new GameParamBean();
            if (i == 21) {
                bean.setWidth(180);
                bean.setHeight(56);
                bean.setRound(30);
            } else if (i == 22) {
                bean.setWidth(150);
                bean.setHeight(40);
            } else if (i == 23) {
                bean.setWidth(150);
                bean.setHeight(40);
            }
            bean.setParamData("1/1");
            bean.setParamName("LAPS");
            bean.setBgColorKey("#FFFFFFFF");
            bean.setViewType(i);

            list.add(bean);
        }
        return list;
    }

    /**
     * Lap templates 17 to 20; none of them sets round or background color, and types 17 and 19
     * share the 190 by 170 size.
     */
    public static List<GameParamBean> initCustomViewLAP_17_20() {
        List<GameParamBean> list = new ArrayList<>();
        for (int i = 17; i <= 20; i++) {
            GameParamBean bean = new GameParamBean();
            if (i == 17) {
                bean.setWidth(190);
                bean.setHeight(170);
            } else if (i == 18) {
                bean.setWidth(190);
                bean.setHeight(220);
            } else if (i == 19) {
                bean.setWidth(190);
                bean.setHeight(170);
            } else if (i == 20) {
                bean.setWidth(370);
                bean.setHeight(130);
            }
            bean.setParamData("0");
            bean.setParamName("LAP");
            bean.setViewType(i);//用i作为viewType其它地方要用到，谨慎修改
            list.add(bean);
        }
        return list;
    }

    /**
     * Templates 24 to 26 match types 21 to 23 in size, rounding, sample data and background, and
     * differ only in the label.
     */
    public static List<GameParamBean> initCustomViewPosition_24_26() {
        List<GameParamBean> list = new ArrayList<>();
        for (int i = 24; i <= 26; i++) {
            GameParamBean bean = new GameParamBean();
            if (i == 24) {
                bean.setWidth(180);
                bean.setHeight(56);
                bean.setRound(30);
            } else if (i == 25) {
                bean.setWidth(150);
                bean.setHeight(40);
            } else if (i == 26) {
                bean.setWidth(150);
                bean.setHeight(40);
            }
            bean.setParamData("1/1");
            bean.setParamName("POSITION");
            bean.setBgColorKey("#FFFFFFFF");
            bean.setViewType(i);
            list.add(bean);
        }
        return list;
    }

    /**
     * Templates 27 to 29 are labelled "Pedals" and all have a #FFFFFFFF background with no
     * rounding set.
     */
    public static List<GameParamBean> initCustomViewPosition_27_29() {
        List<GameParamBean> list = new ArrayList<>();
        for (int i = 27; i <= 29; i++) {
            GameParamBean bean = new GameParamBean();
            if (i == 27) {
                bean.setWidth(130);
                bean.setHeight(230);
            } else if (i == 28) {
                bean.setWidth(90);
                bean.setHeight(165);
            } else if (i == 29) {
                bean.setWidth(300);
                bean.setHeight(100);
            }
            bean.setParamData("0");
            bean.setParamName("Pedals");
            bean.setBgColorKey("#FFFFFFFF");
            bean.setViewType(i);
            list.add(bean);
        }
        return list;
    }

    /**
     * Templates 45 to 57 share the sample value "20000". Types 45 through 49 are identical 500 by
     * 40 bars that differ only in view type, and none of these templates sets round or background
     * color.
     */
    public static List<GameParamBean> initCustomViewRotateSpeed_45_57() {
        List<GameParamBean> list = new ArrayList<>();
        for (int i = 45; i <= 57; i++) {
            GameParamBean bean = new GameParamBean();
            if (i == 45) {
                bean.setWidth(500);
                bean.setHeight(40);
            } else if (i == 46) {
                bean.setWidth(500);
                bean.setHeight(40);
            } else if (i == 47) {
                bean.setWidth(500);
                bean.setHeight(40);
            } else if (i == 48) {
                bean.setWidth(500);
                bean.setHeight(40);
            } else if (i == 49) {
                bean.setWidth(500);
                bean.setHeight(40);
            } else if (i == 50) {
                bean.setWidth(140);
                bean.setHeight(50);
            } else if (i == 51) {
                bean.setWidth(140);
                bean.setHeight(40);
            } else if (i == 52) {
                bean.setWidth(250);
                bean.setHeight(110);
            } else if (i == 53) {
                bean.setWidth(200);
                bean.setHeight(70);
            } else if (i == 54) {
                bean.setWidth(140);
                bean.setHeight(70);
            } else if (i == 55) {
                bean.setWidth(300);
                bean.setHeight(150);
            } else if (i == 56) {
                bean.setWidth(350);
                bean.setHeight(180);
            } else if (i == 57) {
                bean.setWidth(350);
                bean.setHeight(180);
            }
            bean.setParamData("20000");
            bean.setParamName("RotateSpeed");
            bean.setViewType(i);
            list.add(bean);
        }
        return list;
    }

    /**
     * Speed templates 10 to 16 keep the default rounding and background; types 15 and 16 share the
     * 140 by 40 size.
     */
    public static List<GameParamBean> initCustomViewSpeed_10_16() {
        List<GameParamBean> list = new ArrayList<>();
        for (int i = 10; i <= 16; i++) {
            GameParamBean bean = new GameParamBean();
            if (i == 10) {
                bean.setWidth(200);
                bean.setHeight(150);
            } else if (i == 11) {
                bean.setWidth(200);
                bean.setHeight(72);
            } else if (i == 12) {
                bean.setWidth(170);
                bean.setHeight(72);
            } else if (i == 13) {
                bean.setWidth(120);
                bean.setHeight(100);
            } else if (i == 14) {
                bean.setWidth(150);
                bean.setHeight(70);
            } else if (i == 15) {
                bean.setWidth(140);
                bean.setHeight(40);
            } else if (i == 16) {
                bean.setWidth(140);
                bean.setHeight(40);
            }
            bean.setParamData("0");
            bean.setParamName("Speed");
            bean.setViewType(i);
            list.add(bean);
        }
        return list;
    }

    /**
     * Tyre temperature templates 36 to 44; only 36, 37, 40 and 41 set rounding and the #FF98C91B
     * background, and the rest keep the bean's defaults.
     */
    public static List<GameParamBean> initCustomViewTYRE_TEMP_36_44() {
        List<GameParamBean> list = new ArrayList<>();
        for (int i = 36; i <= 44; i++) {
            GameParamBean bean = new GameParamBean();
            if (i == 36) {
                bean.setWidth(250);
                bean.setHeight(250);
                bean.setRound(10);
                bean.setBgColorKey("#FF98C91B");
            } else if (i == 37) {
                bean.setWidth(280);
                bean.setHeight(165);
                bean.setRound(10);
                bean.setBgColorKey("#FF98C91B");
            } else if (i == 38) {
                bean.setWidth(160);
                bean.setHeight(220);
            } else if (i == 39) {
                bean.setWidth(220);
                bean.setHeight(270);
            } else if (i == 40) {
                bean.setWidth(165);
                bean.setHeight(100);
                bean.setRound(0);
                bean.setBgColorKey("#FF98C91B");
            } else if (i == 41) {
                bean.setWidth(165);
                bean.setHeight(100);
                bean.setRound(20);
                bean.setBgColorKey("#FF98C91B");
            } else if (i == 42) {
                bean.setWidth(160);
                bean.setHeight(220);
            } else if (i == 43) {
                bean.setWidth(330);
                bean.setHeight(250);
            } else if (i == 44) {
                bean.setWidth(150);
                bean.setHeight(130);
            }
            bean.setParamData("0");
            bean.setParamName("TYRE TEMP");
            bean.setViewType(i);
            list.add(bean);
        }
        return list;
    }

}
