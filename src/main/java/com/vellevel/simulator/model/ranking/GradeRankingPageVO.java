/*
 * Pairs a GradePageVo with a single GradeRankingVO; both start null and change only through the
 * setters.
 */
package com.vellevel.simulator.model.ranking;

/**
 * Does not implement Serializable, unlike GradeRankingVO, so Java serialization of an instance
 * fails.
 */
public class GradeRankingPageVO {

    private GradePageVo page;
    private GradeRankingVO gradeRankingVO;

    public GradeRankingVO getGradeRankingVO() {
        return gradeRankingVO;
    }

    public GradePageVo getPage() {
        return page;
    }

    public void setGradeRankingVO(GradeRankingVO gradeRankingVO) {
        this.gradeRankingVO = gradeRankingVO;
    }

    public void setPage(GradePageVo page) {
        this.page = page;
    }
}
