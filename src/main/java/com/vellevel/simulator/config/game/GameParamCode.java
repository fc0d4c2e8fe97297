/*
 * Holds integer parameter codes as interface constants, which implementing classes inherit and
 * other code reads as GameParamCode.X. The values run from 161 to 217 but are not contiguous: they
 * jump from 191 to 193, from 207 to 209 and from 209 to 211.
 */
package com.vellevel.simulator.config.game;

/**
 * 游戏参数码，常量名即参数码的十六进制值
 */
public interface GameParamCode {

    int A1 = 161;
    int A2 = 162;
    int A3 = 163;
    int A4 = 164;
    int A5 = 165;
    int A6 = 166;
    int A7 = 167;
    int A8 = 168;
    int A9 = 169;
    int AA = 170;
    int AB = 171;
    int AC = 172;
    int AD = 173;
    int AE = 174;
    int AF = 175;

    int B0 = 176;
    int B1 = 177;
    int B2 = 178;
    int B3 = 179;
    int B4 = 180;
    int B5 = 181;
    int B6 = 182;
    int B7 = 183;
    int B8 = 184;
    int B9 = 185;
    int BA = 186;
    int BB = 187;
    int BC = 188;
    int BD = 189;
    int BE = 190;
    int BF = 191;


    int C1 = 193;
    int C2 = 194;
    int C3 = 195;
    int C4 = 196;
    int C5 = 197;
    int C6 = 198;
    int C7 = 199;
    int C8 = 200;
    int C9 = 201;
    int CA = 202;
    int CB = 203;
    int CC = 204;
    int CD = 205;
    int CE = 206;
    int CF = 207;
    int D1 = 209;

    int D3 = 211;
    int D4 = 212;
    int D5 = 213;

    int D6 = 214;
    int D7 = 215;

    int D8 = 216;
    int D9 = 217;
}
