/*
 * Holds fifteen int settings named by short codes, plus a Long program and a programName, each
 * read and written through a plain getter and setter. Nothing is validated or derived here, so
 * every value is stored exactly as given.
 */
package com.vellevel.simulator.model.devicevo;

/***
 *         vellevel settings bean
 */

public class VellevelSetBean {

    /**
     * The int fields start at 0 through the implicit no-arg constructor, so a field never set
     * reads the same as one set to 0.
     */
    private int        GF;
    private int        GC;
    private int        GB;
    private int        GCF;
    private int        RM;
    private int        RS;
    private int        FD;
    private int        SH;
    private int        MR;
    private int        MF;
    private int        MD;
    private int        FF;
    private int        FFZ;
    private int        GQ;
    private int        SWA;
    /**
     * Boxed Long, so it is null until set; unboxing it to long, as in long p = getProgram(),
     * throws NullPointerException in that case.
     */
    private Long       program;
    private String     programName;

    public int getFD() {
        return FD;
    }

    public int getFF() {
        return FF;
    }

    public int getFFZ() {
        return FFZ;
    }

    public int getGB() {
        return GB;
    }

    public int getGC() {
        return GC;
    }

    public int getGCF() {
        return GCF;
    }

    public int getGF() {
        return GF;
    }

    public int getGQ() {
        return GQ;
    }

    public int getMD() {
        return MD;
    }

    public int getMF() {
        return MF;
    }

    public int getMR() {
        return MR;
    }

    /**
     * Returns the stored reference, which may be null, whereas every int getter here returns 0
     * rather than null when unset.
     */
    public Long getProgram() {
        return program;
    }

    /**
     * Null until setProgramName runs; nothing here ties it to program.
     */
    public String getProgramName() {
        return programName;
    }

    public int getRM() {
        return RM;
    }

    public int getRS() {
        return RS;
    }

    public int getSH() {
        return SH;
    }

    public int getSWA() {
        return SWA;
    }

    public void setFD(int FD) {
        this.FD = FD;
    }

    public void setFF(int FF) {
        this.FF = FF;
    }

    public void setFFZ(int FFZ) {
        this.FFZ = FFZ;
    }

    public void setGB(int GB) {
        this.GB = GB;
    }

    public void setGC(int GC) {
        this.GC = GC;
    }

    public void setGCF(int GCF) {
        this.GCF = GCF;
    }

    public void setGF(int GF) {
        this.GF = GF;
    }

    public void setGQ(int GQ) {
        this.GQ = GQ;
    }

    public void setMD(int MD) {
        this.MD = MD;
    }

    public void setMF(int MF) {
        this.MF = MF;
    }

    public void setMR(int MR) {
        this.MR = MR;
    }

    public void setProgram(Long program) {
        this.program = program;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public void setRM(int RM) {
        this.RM = RM;
    }

    public void setRS(int RS) {
        this.RS = RS;
    }

    public void setSH(int SH) {
        this.SH = SH;
    }

    public void setSWA(int SWA) {
        this.SWA = SWA;
    }
}
