package com.vellevel.simulator;

/**
 * Holds the nested string, style, styleable and xml groups, which define resource IDs and
 * styleable attribute index arrays.
 */
public final class R {
    public static final class dimen {
    public static final int qb_px_107 = 0x7f0703c8;
    public static final int qb_px_108 = 0x7f0703c9;
    public static final int qb_px_109 = 0x7f0703ca;
    public static final int qb_px_11 = 0x7f0703cb;
    public static final int qb_px_110 = 0x7f0703cc;
    public static final int qb_px_111 = 0x7f0703cd;
    public static final int qb_px_112 = 0x7f0703ce;
    public static final int qb_px_113 = 0x7f0703cf;
    public static final int qb_px_114 = 0x7f0703d0;
    public static final int qb_px_115 = 0x7f0703d1;
    public static final int qb_px_116 = 0x7f0703d2;
    public static final int qb_px_117 = 0x7f0703d3;
    public static final int qb_px_118 = 0x7f0703d4;
    public static final int qb_px_119 = 0x7f0703d5;
    public static final int qb_px_12 = 0x7f0703d6;
    public static final int qb_px_120 = 0x7f0703d7;
    public static final int qb_px_121 = 0x7f0703d8;
    public static final int qb_px_122 = 0x7f0703d9;
    public static final int qb_px_123 = 0x7f0703da;
    public static final int qb_px_124 = 0x7f0703db;
    public static final int qb_px_125 = 0x7f0703dc;
    public static final int qb_px_126 = 0x7f0703dd;
    public static final int qb_px_127 = 0x7f0703de;
    public static final int qb_px_128 = 0x7f0703df;
    public static final int qb_px_129 = 0x7f0703e0;
    public static final int qb_px_13 = 0x7f0703e1;
    public static final int qb_px_130 = 0x7f0703e2;
    public static final int qb_px_131 = 0x7f0703e3;
    public static final int qb_px_132 = 0x7f0703e4;
    public static final int qb_px_133 = 0x7f0703e5;
    public static final int qb_px_134 = 0x7f0703e6;
    public static final int qb_px_135 = 0x7f0703e7;
    public static final int qb_px_136 = 0x7f0703e8;
    public static final int qb_px_137 = 0x7f0703e9;
    public static final int qb_px_138 = 0x7f0703ea;
    public static final int qb_px_139 = 0x7f0703eb;
    public static final int qb_px_14 = 0x7f0703ec;
    public static final int qb_px_140 = 0x7f0703ed;
    public static final int qb_px_141 = 0x7f0703ee;
    public static final int qb_px_142 = 0x7f0703ef;
    public static final int qb_px_143 = 0x7f0703f0;
    public static final int qb_px_144 = 0x7f0703f1;
    public static final int qb_px_145 = 0x7f0703f2;
    public static final int qb_px_146 = 0x7f0703f3;
    public static final int qb_px_147 = 0x7f0703f4;
    public static final int qb_px_148 = 0x7f0703f5;
    public static final int qb_px_149 = 0x7f0703f6;
    public static final int qb_px_15 = 0x7f0703f7;
    public static final int qb_px_150 = 0x7f0703f8;
    public static final int qb_px_151 = 0x7f0703f9;
    public static final int qb_px_152 = 0x7f0703fa;
    public static final int qb_px_153 = 0x7f0703fb;
    public static final int qb_px_154 = 0x7f0703fc;
    public static final int qb_px_155 = 0x7f0703fd;
    public static final int qb_px_156 = 0x7f0703fe;
    public static final int qb_px_157 = 0x7f0703ff;
    public static final int qb_px_158 = 0x7f070400;
    public static final int qb_px_159 = 0x7f070401;
    public static final int qb_px_16 = 0x7f070402;
    public static final int qb_px_160 = 0x7f070403;
    public static final int qb_px_161 = 0x7f070404;
    public static final int qb_px_162 = 0x7f070405;
    public static final int qb_px_163 = 0x7f070406;
    public static final int qb_px_164 = 0x7f070407;
    public static final int qb_px_165 = 0x7f070408;
    public static final int qb_px_166 = 0x7f070409;
    public static final int qb_px_167 = 0x7f07040a;
    public static final int qb_px_168 = 0x7f07040b;
    public static final int qb_px_169 = 0x7f07040c;
    public static final int qb_px_17 = 0x7f07040d;
    public static final int qb_px_170 = 0x7f07040e;
    public static final int qb_px_171 = 0x7f07040f;
    public static final int qb_px_172 = 0x7f070410;
    public static final int qb_px_173 = 0x7f070411;
    public static final int qb_px_174 = 0x7f070412;
    public static final int qb_px_175 = 0x7f070413;
    public static final int qb_px_176 = 0x7f070414;
    public static final int qb_px_177 = 0x7f070415;
    public static final int qb_px_178 = 0x7f070416;
    public static final int qb_px_179 = 0x7f070417;
    public static final int qb_px_18 = 0x7f070418;
    public static final int qb_px_180 = 0x7f070419;
    public static final int qb_px_181 = 0x7f07041a;
    public static final int qb_px_182 = 0x7f07041b;
    public static final int qb_px_183 = 0x7f07041c;
    public static final int qb_px_184 = 0x7f07041d;
    public static final int qb_px_185 = 0x7f07041e;
    public static final int qb_px_186 = 0x7f07041f;
    public static final int qb_px_187 = 0x7f070420;
    public static final int qb_px_188 = 0x7f070421;
    public static final int qb_px_189 = 0x7f070422;
    public static final int qb_px_19 = 0x7f070423;
    public static final int qb_px_190 = 0x7f070424;
    public static final int qb_px_191 = 0x7f070425;
    public static final int qb_px_192 = 0x7f070426;
    public static final int qb_px_193 = 0x7f070427;
    public static final int qb_px_194 = 0x7f070428;
    public static final int qb_px_195 = 0x7f070429;
    public static final int qb_px_196 = 0x7f07042a;
    public static final int qb_px_197 = 0x7f07042b;
    public static final int qb_px_198 = 0x7f07042c;
    public static final int qb_px_199 = 0x7f07042d;
    public static final int qb_px_2 = 0x7f07042e;
    public static final int qb_px_20 = 0x7f07042f;
    public static final int qb_px_200 = 0x7f070430;
    public static final int qb_px_201 = 0x7f070431;
    public static final int qb_px_202 = 0x7f070432;
    public static final int qb_px_203 = 0x7f070433;
    public static final int qb_px_204 = 0x7f070434;
    public static final int qb_px_205 = 0x7f070435;
    public static final int qb_px_206 = 0x7f070436;
    public static final int qb_px_207 = 0x7f070437;
    public static final int qb_px_208 = 0x7f070438;
    public static final int qb_px_209 = 0x7f070439;
    public static final int qb_px_21 = 0x7f07043a;
    public static final int qb_px_210 = 0x7f07043b;
    public static final int qb_px_211 = 0x7f07043c;
    public static final int qb_px_212 = 0x7f07043d;
    public static final int qb_px_213 = 0x7f07043e;
    public static final int qb_px_214 = 0x7f07043f;
    public static final int qb_px_215 = 0x7f070440;
    public static final int qb_px_216 = 0x7f070441;
    public static final int qb_px_217 = 0x7f070442;
    public static final int qb_px_218 = 0x7f070443;
    public static final int qb_px_219 = 0x7f070444;
    public static final int qb_px_22 = 0x7f070445;
    public static final int qb_px_220 = 0x7f070446;
    public static final int qb_px_221 = 0x7f070447;
    public static final int qb_px_222 = 0x7f070448;
    public static final int qb_px_223 = 0x7f070449;
    public static final int qb_px_224 = 0x7f07044a;
    public static final int qb_px_225 = 0x7f07044b;
    public static final int qb_px_226 = 0x7f07044c;
    public static final int qb_px_227 = 0x7f07044d;
    public static final int qb_px_228 = 0x7f07044e;
    public static final int qb_px_229 = 0x7f07044f;
    public static final int qb_px_23 = 0x7f070450;
    public static final int qb_px_230 = 0x7f070451;
    public static final int qb_px_231 = 0x7f070452;
    public static final int qb_px_232 = 0x7f070453;
    public static final int qb_px_233 = 0x7f070454;
    public static final int qb_px_234 = 0x7f070455;
    public static final int qb_px_235 = 0x7f070456;
    public static final int qb_px_236 = 0x7f070457;
    public static final int qb_px_237 = 0x7f070458;
    public static final int qb_px_238 = 0x7f070459;
    public static final int qb_px_239 = 0x7f07045a;
    public static final int qb_px_24 = 0x7f07045b;
    public static final int qb_px_240 = 0x7f07045c;
    public static final int qb_px_241 = 0x7f07045d;
    public static final int qb_px_242 = 0x7f07045e;
    public static final int qb_px_243 = 0x7f07045f;
    public static final int qb_px_244 = 0x7f070460;
    public static final int qb_px_245 = 0x7f070461;
    public static final int qb_px_246 = 0x7f070462;
    public static final int qb_px_247 = 0x7f070463;
    public static final int qb_px_248 = 0x7f070464;
    public static final int qb_px_249 = 0x7f070465;
    public static final int qb_px_25 = 0x7f070466;
    public static final int qb_px_250 = 0x7f070467;
    public static final int qb_px_251 = 0x7f070468;
    public static final int qb_px_252 = 0x7f070469;
    public static final int qb_px_253 = 0x7f07046a;
    public static final int qb_px_254 = 0x7f07046b;
    public static final int qb_px_255 = 0x7f07046c;
    public static final int qb_px_256 = 0x7f07046d;
    public static final int qb_px_257 = 0x7f07046e;
    public static final int qb_px_258 = 0x7f07046f;
    public static final int qb_px_259 = 0x7f070470;
    public static final int qb_px_26 = 0x7f070471;
    public static final int qb_px_260 = 0x7f070472;
    public static final int qb_px_261 = 0x7f070473;
    public static final int qb_px_262 = 0x7f070474;
    public static final int qb_px_263 = 0x7f070475;
    public static final int qb_px_264 = 0x7f070476;
    public static final int qb_px_265 = 0x7f070477;
    public static final int qb_px_266 = 0x7f070478;
    public static final int qb_px_267 = 0x7f070479;
    public static final int qb_px_268 = 0x7f07047a;
    public static final int qb_px_269 = 0x7f07047b;
    public static final int qb_px_27 = 0x7f07047c;
    public static final int qb_px_270 = 0x7f07047d;
    public static final int qb_px_271 = 0x7f07047e;
    public static final int qb_px_272 = 0x7f07047f;
    public static final int qb_px_273 = 0x7f070480;
    public static final int qb_px_274 = 0x7f070481;
    public static final int qb_px_275 = 0x7f070482;
    public static final int qb_px_276 = 0x7f070483;
    public static final int qb_px_277 = 0x7f070484;
    public static final int qb_px_278 = 0x7f070485;
    public static final int qb_px_279 = 0x7f070486;
    public static final int qb_px_28 = 0x7f070487;
    public static final int qb_px_280 = 0x7f070488;
    public static final int qb_px_281 = 0x7f070489;
    public static final int qb_px_282 = 0x7f07048a;
    public static final int qb_px_283 = 0x7f07048b;
    public static final int qb_px_284 = 0x7f07048c;
    public static final int qb_px_285 = 0x7f07048d;
    public static final int qb_px_286 = 0x7f07048e;
    public static final int qb_px_287 = 0x7f07048f;
    public static final int qb_px_288 = 0x7f070490;
    public static final int qb_px_289 = 0x7f070491;
    public static final int qb_px_29 = 0x7f070492;
    public static final int qb_px_290 = 0x7f070493;
    public static final int qb_px_291 = 0x7f070494;
    public static final int qb_px_292 = 0x7f070495;
    public static final int qb_px_293 = 0x7f070496;
    public static final int qb_px_294 = 0x7f070497;
    public static final int qb_px_295 = 0x7f070498;
    public static final int qb_px_296 = 0x7f070499;
    public static final int qb_px_297 = 0x7f07049a;
    public static final int qb_px_298 = 0x7f07049b;
    public static final int qb_px_299 = 0x7f07049c;
    public static final int qb_px_3 = 0x7f07049d;
    public static final int qb_px_30 = 0x7f07049e;
    public static final int qb_px_300 = 0x7f07049f;
    public static final int qb_px_301 = 0x7f0704a0;
    public static final int qb_px_302 = 0x7f0704a1;
    public static final int qb_px_303 = 0x7f0704a2;
    public static final int qb_px_304 = 0x7f0704a3;
    public static final int qb_px_305 = 0x7f0704a4;
    public static final int qb_px_306 = 0x7f0704a5;
    public static final int qb_px_307 = 0x7f0704a6;
    public static final int qb_px_308 = 0x7f0704a7;
    public static final int qb_px_309 = 0x7f0704a8;
    public static final int qb_px_31 = 0x7f0704a9;
    public static final int qb_px_310 = 0x7f0704aa;
    public static final int qb_px_311 = 0x7f0704ab;
    public static final int qb_px_312 = 0x7f0704ac;
    public static final int qb_px_313 = 0x7f0704ad;
    public static final int qb_px_314 = 0x7f0704ae;
    public static final int qb_px_315 = 0x7f0704af;
    public static final int qb_px_316 = 0x7f0704b0;
    public static final int qb_px_317 = 0x7f0704b1;
    public static final int qb_px_318 = 0x7f0704b2;
    public static final int qb_px_319 = 0x7f0704b3;
    public static final int qb_px_32 = 0x7f0704b4;
    public static final int qb_px_320 = 0x7f0704b5;
    public static final int qb_px_321 = 0x7f0704b6;
    public static final int qb_px_322 = 0x7f0704b7;
    public static final int qb_px_323 = 0x7f0704b8;
    public static final int qb_px_324 = 0x7f0704b9;
    public static final int qb_px_325 = 0x7f0704ba;
    public static final int qb_px_326 = 0x7f0704bb;
    public static final int qb_px_327 = 0x7f0704bc;
    public static final int qb_px_328 = 0x7f0704bd;
    public static final int qb_px_329 = 0x7f0704be;
    public static final int qb_px_33 = 0x7f0704bf;
    public static final int qb_px_330 = 0x7f0704c0;
    public static final int qb_px_331 = 0x7f0704c1;
    public static final int qb_px_332 = 0x7f0704c2;
    public static final int qb_px_333 = 0x7f0704c3;
    public static final int qb_px_334 = 0x7f0704c4;
    public static final int qb_px_335 = 0x7f0704c5;
    public static final int qb_px_336 = 0x7f0704c6;
    public static final int qb_px_337 = 0x7f0704c7;
    public static final int qb_px_338 = 0x7f0704c8;
    public static final int qb_px_339 = 0x7f0704c9;
    public static final int qb_px_34 = 0x7f0704ca;
    public static final int qb_px_340 = 0x7f0704cb;
    public static final int qb_px_341 = 0x7f0704cc;
    public static final int qb_px_342 = 0x7f0704cd;
    public static final int qb_px_343 = 0x7f0704ce;
    public static final int qb_px_344 = 0x7f0704cf;
    public static final int qb_px_345 = 0x7f0704d0;
    public static final int qb_px_346 = 0x7f0704d1;
    public static final int qb_px_347 = 0x7f0704d2;
    public static final int qb_px_348 = 0x7f0704d3;
    public static final int qb_px_349 = 0x7f0704d4;
    public static final int qb_px_35 = 0x7f0704d5;
    public static final int qb_px_350 = 0x7f0704d6;
    public static final int qb_px_351 = 0x7f0704d7;
    public static final int qb_px_352 = 0x7f0704d8;
    public static final int qb_px_353 = 0x7f0704d9;
    public static final int qb_px_354 = 0x7f0704da;
    public static final int qb_px_355 = 0x7f0704db;
    public static final int qb_px_356 = 0x7f0704dc;
    public static final int qb_px_357 = 0x7f0704dd;
    public static final int qb_px_358 = 0x7f0704de;
    public static final int qb_px_359 = 0x7f0704df;
    public static final int qb_px_36 = 0x7f0704e0;
    public static final int qb_px_360 = 0x7f0704e1;
    public static final int qb_px_361 = 0x7f0704e2;
    public static final int qb_px_362 = 0x7f0704e3;
    public static final int qb_px_363 = 0x7f0704e4;
    public static final int qb_px_364 = 0x7f0704e5;
    public static final int qb_px_365 = 0x7f0704e6;
    public static final int qb_px_366 = 0x7f0704e7;
    public static final int qb_px_367 = 0x7f0704e8;
    public static final int qb_px_368 = 0x7f0704e9;
    public static final int qb_px_369 = 0x7f0704ea;
    public static final int qb_px_37 = 0x7f0704eb;
    public static final int qb_px_370 = 0x7f0704ec;
    public static final int qb_px_371 = 0x7f0704ed;
    public static final int qb_px_372 = 0x7f0704ee;
    public static final int qb_px_373 = 0x7f0704ef;
    public static final int qb_px_374 = 0x7f0704f0;
    public static final int qb_px_375 = 0x7f0704f1;
    public static final int qb_px_376 = 0x7f0704f2;
    public static final int qb_px_377 = 0x7f0704f3;
    public static final int qb_px_378 = 0x7f0704f4;
    public static final int qb_px_379 = 0x7f0704f5;
    public static final int qb_px_38 = 0x7f0704f6;
    public static final int qb_px_380 = 0x7f0704f7;
    public static final int qb_px_381 = 0x7f0704f8;
    public static final int qb_px_382 = 0x7f0704f9;
    public static final int qb_px_383 = 0x7f0704fa;
    public static final int qb_px_384 = 0x7f0704fb;
    public static final int qb_px_385 = 0x7f0704fc;
    public static final int qb_px_386 = 0x7f0704fd;
    public static final int qb_px_387 = 0x7f0704fe;
    public static final int qb_px_388 = 0x7f0704ff;
    public static final int qb_px_389 = 0x7f070500;
    public static final int qb_px_39 = 0x7f070501;
    public static final int qb_px_390 = 0x7f070502;
    public static final int qb_px_391 = 0x7f070503;
    public static final int qb_px_392 = 0x7f070504;
    public static final int qb_px_393 = 0x7f070505;
    public static final int qb_px_394 = 0x7f070506;
    public static final int qb_px_395 = 0x7f070507;
    public static final int qb_px_396 = 0x7f070508;
    public static final int qb_px_397 = 0x7f070509;
    public static final int qb_px_398 = 0x7f07050a;
    public static final int qb_px_399 = 0x7f07050b;
    public static final int qb_px_4 = 0x7f07050c;
    public static final int qb_px_40 = 0x7f07050d;
    public static final int qb_px_400 = 0x7f07050e;
    public static final int qb_px_401 = 0x7f07050f;
    public static final int qb_px_402 = 0x7f070510;
    public static final int qb_px_403 = 0x7f070511;
    public static final int qb_px_404 = 0x7f070512;
    public static final int qb_px_405 = 0x7f070513;
    public static final int qb_px_406 = 0x7f070514;
    public static final int qb_px_407 = 0x7f070515;
    public static final int qb_px_408 = 0x7f070516;
    public static final int qb_px_409 = 0x7f070517;
    public static final int qb_px_41 = 0x7f070518;
    public static final int qb_px_410 = 0x7f070519;
    public static final int qb_px_411 = 0x7f07051a;
    public static final int qb_px_412 = 0x7f07051b;
    public static final int qb_px_413 = 0x7f07051c;
    public static final int qb_px_414 = 0x7f07051d;
    public static final int qb_px_415 = 0x7f07051e;
    public static final int qb_px_416 = 0x7f07051f;
    public static final int qb_px_417 = 0x7f070520;
    public static final int qb_px_418 = 0x7f070521;
    public static final int qb_px_419 = 0x7f070522;
    public static final int qb_px_42 = 0x7f070523;
    public static final int qb_px_420 = 0x7f070524;
    public static final int qb_px_421 = 0x7f070525;
    public static final int qb_px_422 = 0x7f070526;
    public static final int qb_px_423 = 0x7f070527;
    public static final int qb_px_424 = 0x7f070528;
    public static final int qb_px_425 = 0x7f070529;
    public static final int qb_px_426 = 0x7f07052a;
    public static final int qb_px_427 = 0x7f07052b;
    public static final int qb_px_428 = 0x7f07052c;
    public static final int qb_px_429 = 0x7f07052d;
    public static final int qb_px_43 = 0x7f07052e;
    public static final int qb_px_430 = 0x7f07052f;
    public static final int qb_px_431 = 0x7f070530;
    public static final int qb_px_432 = 0x7f070531;
    public static final int qb_px_433 = 0x7f070532;
    public static final int qb_px_434 = 0x7f070533;
    public static final int qb_px_435 = 0x7f070534;
    public static final int qb_px_436 = 0x7f070535;
    public static final int qb_px_437 = 0x7f070536;
    public static final int qb_px_438 = 0x7f070537;
    public static final int qb_px_439 = 0x7f070538;
    public static final int qb_px_44 = 0x7f070539;
    public static final int qb_px_440 = 0x7f07053a;
    public static final int qb_px_441 = 0x7f07053b;
    public static final int qb_px_442 = 0x7f07053c;
    public static final int qb_px_443 = 0x7f07053d;
    public static final int qb_px_444 = 0x7f07053e;
    public static final int qb_px_445 = 0x7f07053f;
    public static final int qb_px_446 = 0x7f070540;
    public static final int qb_px_447 = 0x7f070541;
    public static final int qb_px_448 = 0x7f070542;
    public static final int qb_px_449 = 0x7f070543;
    public static final int qb_px_45 = 0x7f070544;
    public static final int qb_px_450 = 0x7f070545;
    public static final int qb_px_451 = 0x7f070546;
    public static final int qb_px_452 = 0x7f070547;
    public static final int qb_px_453 = 0x7f070548;
    public static final int qb_px_454 = 0x7f070549;
    public static final int qb_px_455 = 0x7f07054a;
    public static final int qb_px_456 = 0x7f07054b;
    public static final int qb_px_457 = 0x7f07054c;
    public static final int qb_px_458 = 0x7f07054d;
    public static final int qb_px_459 = 0x7f07054e;
    public static final int qb_px_46 = 0x7f07054f;
    public static final int qb_px_460 = 0x7f070550;
    public static final int qb_px_461 = 0x7f070551;
    public static final int qb_px_462 = 0x7f070552;
    public static final int qb_px_463 = 0x7f070553;
    public static final int qb_px_464 = 0x7f070554;
    public static final int qb_px_465 = 0x7f070555;
    public static final int qb_px_466 = 0x7f070556;
    public static final int qb_px_467 = 0x7f070557;
    public static final int qb_px_468 = 0x7f070558;
    public static final int qb_px_469 = 0x7f070559;
    public static final int qb_px_47 = 0x7f07055a;
    public static final int qb_px_470 = 0x7f07055b;
    public static final int qb_px_471 = 0x7f07055c;
    public static final int qb_px_472 = 0x7f07055d;
    public static final int qb_px_473 = 0x7f07055e;
    public static final int qb_px_474 = 0x7f07055f;
    public static final int qb_px_475 = 0x7f070560;
    public static final int qb_px_476 = 0x7f070561;
    public static final int qb_px_477 = 0x7f070562;
    public static final int qb_px_478 = 0x7f070563;
    public static final int qb_px_479 = 0x7f070564;
    public static final int qb_px_48 = 0x7f070565;
    public static final int qb_px_480 = 0x7f070566;
    public static final int qb_px_481 = 0x7f070567;
    public static final int qb_px_482 = 0x7f070568;
    public static final int qb_px_483 = 0x7f070569;
    public static final int qb_px_484 = 0x7f07056a;
    public static final int qb_px_485 = 0x7f07056b;
    public static final int qb_px_486 = 0x7f07056c;
    public static final int qb_px_487 = 0x7f07056d;
    public static final int qb_px_488 = 0x7f07056e;
    public static final int qb_px_489 = 0x7f07056f;
    public static final int qb_px_49 = 0x7f070570;
    public static final int qb_px_490 = 0x7f070571;
    public static final int qb_px_491 = 0x7f070572;
    public static final int qb_px_492 = 0x7f070573;
    public static final int qb_px_493 = 0x7f070574;
    public static final int qb_px_494 = 0x7f070575;
    public static final int qb_px_495 = 0x7f070576;
    public static final int qb_px_496 = 0x7f070577;
    public static final int qb_px_497 = 0x7f070578;
    public static final int qb_px_498 = 0x7f070579;
    public static final int qb_px_499 = 0x7f07057a;
    public static final int qb_px_5 = 0x7f07057b;
    public static final int qb_px_50 = 0x7f07057c;
    public static final int qb_px_500 = 0x7f07057d;
    public static final int qb_px_501 = 0x7f07057e;
    public static final int qb_px_502 = 0x7f07057f;
    public static final int qb_px_503 = 0x7f070580;
    public static final int qb_px_504 = 0x7f070581;
    public static final int qb_px_505 = 0x7f070582;
    public static final int qb_px_506 = 0x7f070583;
    public static final int qb_px_507 = 0x7f070584;
    public static final int qb_px_508 = 0x7f070585;
    public static final int qb_px_509 = 0x7f070586;
    public static final int qb_px_51 = 0x7f070587;
    public static final int qb_px_510 = 0x7f070588;
    public static final int qb_px_511 = 0x7f070589;
    public static final int qb_px_512 = 0x7f07058a;
    public static final int qb_px_513 = 0x7f07058b;
    public static final int qb_px_514 = 0x7f07058c;
    public static final int qb_px_515 = 0x7f07058d;
    public static final int qb_px_516 = 0x7f07058e;
    public static final int qb_px_517 = 0x7f07058f;
    public static final int qb_px_518 = 0x7f070590;
    public static final int qb_px_519 = 0x7f070591;
    }

    public static final class id {
        private id() {
        }

        public static final int et_work_edit2			= 0x7f0901c4;
        public static final int fab_mac_address         = 0x7f0901ca;
        public static final int face_mframe = 0x7f0901d3;
        public static final int feedback_ed             = 0x7f0901d7;
        public static final int feedback_ed_phone       = 0x7f0901d8;
        public static final int feedback_rb1 = 0x7f0901d9;
        public static final int feedback_rb2 = 0x7f0901da;
        public static final int feedback_rb3 = 0x7f0901db;
        public static final int feedback_rb4 = 0x7f0901dc;
        public static final int feedback_rcv            = 0x7f0901dd;
        public static final int feedback_rg             = 0x7f0901de;
        public static final int feedback_rl_2           = 0x7f0901df;
        public static final int feedback_tv_1           = 0x7f0901e0;
        public static final int feedback_tv_2           = 0x7f0901e1;
        public static final int feedback_tv_3           = 0x7f0901e2;
        public static final int feedback_tv_4           = 0x7f0901e3;
        public static final int feedback_tv_5           = 0x7f0901e4;
        public static final int feedback_tv_6           = 0x7f0901e5;
        public static final int five = 0x7f0901f7;
        public static final int fl_fragment             = 0x7f0901fa;
        public static final int fl_scan_barcode         = 0x7f0901fb;
        public static final int fl_single_view          = 0x7f0901fc;

        public static final int flowlayout = 0x7f0901ff;
        public static final int force_feedback          = 0x7f090200;
        public static final int forget_pwd_re           = 0x7f090202;
        public static final int forget_title_tv         = 0x7f090203;
        public static final int forget_vc_rl            = 0x7f090204;
        public static final int four = 0x7f090215;
        public static final int frame = 0x7f090218;
        public static final int game_cancel = 0x7f090229;
        public static final int girdview_progress       = 0x7f09022c;
        public static final int gridview_select_item    = 0x7f090232;

        public static final int head_state_view = 0x7f09026a;
        public static final int headtitle = 0x7f09026c;
        public static final int headview                = 0x7f09026d;
        public static final int ic_selected_logo = 0x7f090276;
        public static final int icon_image = 0x7f090279;
        public static final int icon_name = 0x7f09027a;
        public static final int id_player_topview       = 0x7f09027e;
        public static final int id_title_player         = 0x7f090280;
        public static final int id_viewpage_data        = 0x7f090281;
        public static final int im_group_face           = 0x7f090285;
        public static final int image = 0x7f090286;
        public static final int imageView               = 0x7f090288;
        public static final int image_close = 0x7f090289;
        public static final int image_only = 0x7f09028c;
        public static final int image_small = 0x7f09028e;
        public static final int imageview_dismiss_dialog        = 0x7f090291;
        public static final int imgRichpushBtnBack      = 0x7f090294;
        public static final int imgView                 = 0x7f090296;
        public static final int img_bottom_close        = 0x7f090297;
        public static final int img_privacy_back        = 0x7f0902a0;
        public static final int img_terms_back = 0x7f0902a1;
        public static final int img_top_close = 0x7f0902a2;
        public static final int img_up_updatemsg        = 0x7f0902a3;
        public static final int indicator               = 0x7f0902a8;
        public static final int info_head_img           = 0x7f0902aa;
        public static final int info_modify_icon        = 0x7f0902ab;
        public static final int info_rl_2               = 0x7f0902ac;
        public static final int info_rl_line_1          = 0x7f0902ad;
        public static final int info_rl_line_2          = 0x7f0902ae;
        public static final int info_rl_line_3          = 0x7f0902af;
        public static final int info_user_city_tips = 0x7f0902b0;
        public static final int info_user_id = 0x7f0902b1;
        public static final int info_user_id_tips = 0x7f0902b2;
        public static final int info_user_nickname_tips         = 0x7f0902b3;
        public static final int input_area_add = 0x7f0902b4;
        public static final int input_area_code_ed      = 0x7f0902b5;
        public static final int invisible = 0x7f0902b7;

        public static final int item_feedback_select_del        = 0x7f0902bb;
        public static final int item_feedback_select_img        = 0x7f0902bc;
        public static final int item_fragnemt_device_rl = 0x7f0902bd;
        public static final int item_scan_device_img    = 0x7f0902c0;
        public static final int item_scan_device_rl     = 0x7f0902c1;
        public static final int item_scan_device_tv_1   = 0x7f0902c2;
        public static final int item_scan_device_tv_2   = 0x7f0902c3;
        public static final int item_simulator_type     = 0x7f0902c4;
        public static final int item_smasher_type       = 0x7f0902c5;
        public static final int item_wheel_sb = 0x7f0902c7;
        public static final int iv_account_flag1        = 0x7f0902ca;
        public static final int iv_account_flag2        = 0x7f0902cb;
        public static final int iv_account_flag3        = 0x7f0902cc;
        public static final int iv_account_flag4        = 0x7f0902cd;
        public static final int iv_account_flag5        = 0x7f0902ce;
        public static final int iv_account_flag6        = 0x7f0902cf;
        public static final int iv_account_flag7        = 0x7f0902d0;
        public static final int iv_activity_img         = 0x7f0902d1;
        public static final int iv_add = 0x7f0902d2;
        public static final int iv_add_device           = 0x7f0902d3;
        public static final int iv_add_img              = 0x7f0902d4;
        public static final int iv_add_number           = 0x7f0902d5;
        public static final int iv_add_video            = 0x7f0902d6;
        public static final int iv_add_view             = 0x7f0902d7;
        public static final int iv_addimg1              = 0x7f0902d8;
        public static final int iv_addimg2              = 0x7f0902d9;
        public static final int iv_addimg3              = 0x7f0902da;
        public static final int iv_address_map          = 0x7f0902db;
        public static final int iv_addview              = 0x7f0902dc;
        public static final int iv_agree = 0x7f0902dd;
        public static final int iv_agree1               = 0x7f0902de;
        public static final int iv_aita = 0x7f0902df;

        public static final int iv_android_code         = 0x7f0902e2;
        public static final int iv_apply_icon           = 0x7f0902e3;
        public static final int iv_apply_uicon          = 0x7f0902e4;
        public static final int iv_apply_uicon1 = 0x7f0902e5;
        public static final int iv_apply_uicon2 = 0x7f0902e6;
        public static final int iv_apply_uicon3         = 0x7f0902e7;
        public static final int iv_apply_uicon4         = 0x7f0902e8;
        public static final int iv_arrows = 0x7f0902e9;
        public static final int iv_arrows_flag          = 0x7f0902ea;
        public static final int iv_article_details      = 0x7f0902eb;
        public static final int iv_article_follow       = 0x7f0902ec;
        public static final int iv_article_img = 0x7f0902ed;
        public static final int iv_article_zan          = 0x7f0902ee;

        public static final int iv_atfh = 0x7f0902ef;
        public static final int iv_attention            = 0x7f0902f0;
        public static final int iv_attention_switch     = 0x7f0902f1;
        public static final int iv_attentiond_flag = 0x7f0902f2;
        public static final int iv_author_icon          = 0x7f0902f3;
        public static final int iv_back                 = 0x7f0902f4;
        public static final int iv_badge_img            = 0x7f0902f5;
        public static final int iv_big = 0x7f0902f7;
        public static final int iv_ble_img              = 0x7f0902f9;
        public static final int iv_ble_rqcode           = 0x7f0902fa;
        public static final int iv_bottom_index         = 0x7f0902fc;
        public static final int iv_bottom_user_icon     = 0x7f0902fd;

        public static final int iv_camera = 0x7f0902fe;
        public static final int iv_cancel = 0x7f0902ff;
        public static final int iv_car1 = 0x7f090300;
        public static final int iv_car_arrows           = 0x7f090301;
        public static final int iv_charge_mode_close    = 0x7f090302;
        public static final int iv_charge_mode_open     = 0x7f090303;
        public static final int iv_check_flag = 0x7f090304;
        public static final int iv_check_type_img       = 0x7f090305;
        public static final int iv_child_commend        = 0x7f090306;
        public static final int iv_chinese = 0x7f090307;
        public static final int iv_choice = 0x7f090308;
        public static final int iv_clear_cache = 0x7f09030a;
        public static final int iv_close                = 0x7f09030b;
        public static final int iv_code_img             = 0x7f09030c;
        public static final int iv_collect              = 0x7f09030d;
        public static final int iv_collect_sort         = 0x7f09030e;
        public static final int iv_collection = 0x7f09030f;
        public static final int iv_come_uicon           = 0x7f090310;
        public static final int iv_come_uicon1          = 0x7f090311;
        public static final int iv_come_uicon2          = 0x7f090312;
        public static final int iv_come_uicon3          = 0x7f090313;
        public static final int iv_come_uicon4          = 0x7f090314;
        public static final int iv_commend              = 0x7f090315;
        public static final int iv_comment_falg = 0x7f090316;
        public static final int iv_comment_switch       = 0x7f090317;

        public static final int iv_conntct_code         = 0x7f090318;

        public static final int iv_delete               = 0x7f09031b;
        public static final int iv_delete_flag          = 0x7f09031c;
        public static final int iv_delete_img           = 0x7f09031d;
        public static final int iv_delete_msg           = 0x7f09031e;
        public static final int iv_device_img           = 0x7f09031f;
        public static final int iv_device_state         = 0x7f090320;
        public static final int iv_dot = 0x7f090321;

        public static final int iv_down_flag            = 0x7f090322;
        public static final int iv_down_shop            = 0x7f090323;
        public static final int iv_down_time            = 0x7f090324;
        public static final int iv_down_track           = 0x7f090325;
        public static final int iv_down_vehicle_type    = 0x7f090326;
        public static final int iv_dropdown             = 0x7f090327;
        public static final int iv_dynamic_img          = 0x7f090328;
        public static final int iv_emjoi                = 0x7f090329;
        public static final int iv_english = 0x7f09032a;
        public static final int iv_example_barcode      = 0x7f09032b;
        public static final int iv_eye = 0x7f09032c;
        public static final int iv_eye1 = 0x7f09032d;
        public static final int iv_eye2 = 0x7f09032e;

        public static final int iv_falg                 = 0x7f09032f;
        public static final int iv_follow = 0x7f090331;
        public static final int iv_follow_flag          = 0x7f090332;
        public static final int iv_force_back           = 0x7f090333;
        public static final int iv_fuel                 = 0x7f090334;
        public static final int iv_game_arrows          = 0x7f090335;
        public static final int iv_game_icon            = 0x7f090336;
        public static final int iv_girl_falg = 0x7f090337;
        public static final int iv_go = 0x7f090338;

        public static final int iv_group_icon = 0x7f09033b;
        public static final int iv_head                 = 0x7f09033c;
        public static final int iv_head_arrows          = 0x7f09033d;
        public static final int iv_help                 = 0x7f09033e;

        public static final int iv_hover_icon           = 0x7f09033f;
        public static final int iv_iamge = 0x7f090340;
        public static final int iv_icon = 0x7f090341;
        public static final int iv_icon_collect         = 0x7f090342;
        public static final int iv_icon_imag            = 0x7f090343;
        public static final int iv_identity             = 0x7f090344;
        public static final int iv_image                = 0x7f090345;
        public static final int iv_img                = 0x7f090346;
        public static final int iv_img1 			  = 0x7f090347;
        public static final int iv_img2 = 0x7f090348;
        public static final int iv_img3 = 0x7f090349;
        public static final int iv_img4                 = 0x7f09034a;
        public static final int iv_img_flag             = 0x7f09034b;
        public static final int iv_img_more_flag        = 0x7f09034c;
        public static final int iv_img_more_flag1       = 0x7f09034d;
        public static final int iv_img_tag0 = 0x7f09034e;
        public static final int iv_img_tag1             = 0x7f09034f;
        public static final int iv_img_tag2             = 0x7f090350;
        public static final int iv_index = 0x7f090351;
        public static final int iv_input_cancel         = 0x7f090352;
        public static final int iv_ios_code             = 0x7f090353;
        public static final int iv_ip_icon              = 0x7f090354;
        public static final int iv_item                 = 0x7f090355;
        public static final int iv_item_img             = 0x7f090356;
        public static final int iv_item_index           = 0x7f090357;
        public static final int iv_item_target_device   = 0x7f090358;
        public static final int iv_itemtype = 0x7f090359;
        public static final int iv_language_setting     = 0x7f09035a;
        public static final int iv_left_icon            = 0x7f09035b;
        public static final int iv_left_img = 0x7f09035c;
        public static final int iv_left_img1            = 0x7f09035d;
        public static final int iv_left_voice_img       = 0x7f09035e;
        public static final int iv_left_voide_flag      = 0x7f09035f;
        public static final int iv_license              = 0x7f090360;
        public static final int iv_like_state           = 0x7f090361;
        public static final int iv_like_switch          = 0x7f090362;
        public static final int iv_line_data_end        = 0x7f090363;
        public static final int iv_link = 0x7f090364;
        public static final int iv_link_default         = 0x7f090365;
        public static final int iv_link_img             = 0x7f090366;
        public static final int iv_link_state           = 0x7f090367;
        public static final int iv_loading_img          = 0x7f090368;

        public static final int iv_location = 0x7f090369;
        public static final int iv_lock_flag            = 0x7f09036a;
        public static final int iv_lock_img             = 0x7f09036b;
        public static final int iv_lock_state           = 0x7f09036c;
        public static final int iv_logo_tag            = 0x7f09036d;
        public static final int iv_mail_list            = 0x7f09036f;
        public static final int iv_man_falg             = 0x7f090370;
        public static final int iv_message              = 0x7f090371;
        public static final int iv_message_switch       = 0x7f090372;

        public static final int iv_more                 = 0x7f090374;
        public static final int iv_nearby_shop = 0x7f090375;
        public static final int iv_nodata_img           = 0x7f090376;
        public static final int iv_nodata_type          = 0x7f090377;
        public static final int iv_open_drawer          = 0x7f090378;
        public static final int iv_optimum_state        = 0x7f090379;

        public static final int iv_other_sort = 0x7f09037b;

        public static final int iv_paly_collect = 0x7f09037d;
        public static final int iv_paly_collect1        = 0x7f09037e;
        public static final int iv_pay_icon             = 0x7f09037f;

        public static final int iv_player_message       = 0x7f090383;
        public static final int iv_player_search        = 0x7f090384;
        public static final int iv_poster = 0x7f090385;
        public static final int iv_preview              = 0x7f090386;

        public static final int iv_qr_code = 0x7f090388;
        public static final int iv_qr_codes             = 0x7f090389;

        public static final int iv_right_flag           = 0x7f09038e;
        public static final int iv_right_icon           = 0x7f09038f;
        public static final int iv_right_img            = 0x7f090390;
        public static final int iv_right_img1           = 0x7f090391;
        public static final int iv_right_view = 0x7f090392;
        public static final int iv_right_view1          = 0x7f090393;
        public static final int iv_right_voice_img      = 0x7f090394;
        public static final int iv_right_voide_flag     = 0x7f090395;

        public static final int iv_sales_manage         = 0x7f090397;
        public static final int iv_scan = 0x7f090398;
        public static final int iv_search               = 0x7f090399;

        public static final int iv_select               = 0x7f09039b;
        public static final int iv_select_all = 0x7f09039c;
        public static final int iv_select_card_name     = 0x7f09039d;
        public static final int iv_select_device        = 0x7f09039e;
        public static final int iv_select_flag          = 0x7f09039f;
        public static final int iv_select_flag0         = 0x7f0903a0;
        public static final int iv_select_flag1         = 0x7f0903a1;
        public static final int iv_select_flag2         = 0x7f0903a2;
        public static final int iv_select_game          = 0x7f0903a3;
        public static final int iv_select_mode_connect  = 0x7f0903a4;
        public static final int iv_select_pay           = 0x7f0903a5;
        public static final int iv_select_state         = 0x7f0903a6;
        public static final int iv_select_state1        = 0x7f0903a7;
        public static final int iv_select_state2        = 0x7f0903a8;
        public static final int iv_select_state3        = 0x7f0903a9;
        public static final int iv_select_unlimited     = 0x7f0903aa;
        public static final int iv_select_weekend       = 0x7f0903ab;
        public static final int iv_select_workday       = 0x7f0903ac;
        public static final int iv_selected             = 0x7f0903ad;

        public static final int iv_set_checked          = 0x7f0903af;
        public static final int iv_sett = 0x7f0903b0;
        public static final int iv_sett_falg            = 0x7f0903b1;
        public static final int iv_sett_flag            = 0x7f0903b2;
        public static final int iv_setting              = 0x7f0903b3;
        public static final int iv_sex_flag             = 0x7f0903b4;
        public static final int iv_share = 0x7f0903b5;
        public static final int iv_share0 = 0x7f0903b6;
        public static final int iv_share_menu           = 0x7f0903b7;
        public static final int iv_shop                 = 0x7f0903b8;
        public static final int iv_shop_icon            = 0x7f0903b9;
        public static final int iv_shop_img = 0x7f0903ba;
        public static final int iv_shop_phone           = 0x7f0903bb;
        public static final int iv_side_identity        = 0x7f0903bc;
        public static final int iv_sleect_color = 0x7f0903bd;
        public static final int iv_small = 0x7f0903be;
        public static final int iv_small_bell           = 0x7f0903bf;
        public static final int iv_sort = 0x7f0903c0;
        public static final int iv_sort_flag            = 0x7f0903c1;
        public static final int iv_special_img          = 0x7f0903c2;
        public static final int iv_start                = 0x7f0903c3;
        public static final int iv_state                = 0x7f0903c4;
        public static final int iv_subtract             = 0x7f0903c5;
        public static final int iv_subtract_number      = 0x7f0903c6;
        public static final int iv_system_notif         = 0x7f0903c7;
        public static final int iv_tap_flag = 0x7f0903c8;
        public static final int iv_thumb            = 0x7f0903c9;
        public static final int iv_ticket           = 0x7f0903ca;
        public static final int iv_time_icon            = 0x7f0903cb;
        public static final int iv_time_state           = 0x7f0903cc;
        public static final int iv_time_type1           = 0x7f0903cd;
        public static final int iv_time_type2           = 0x7f0903ce;
        public static final int iv_title                = 0x7f0903cf;
        public static final int iv_top_index            = 0x7f0903d0;
        public static final int iv_top_user_icon        = 0x7f0903d1;
        public static final int iv_topic_icon           = 0x7f0903d2;
        public static final int iv_topic_img            = 0x7f0903d3;
        public static final int iv_track_arrows         = 0x7f0903d4;
        public static final int iv_type1_img1           = 0x7f0903d5;
        public static final int iv_type2_img1           = 0x7f0903d6;
        public static final int iv_type2_img2           = 0x7f0903d7;
        public static final int iv_tyre0                = 0x7f0903d8;
        public static final int iv_tyre1                = 0x7f0903d9;
        public static final int iv_tyre2                = 0x7f0903da;
        public static final int iv_tyre3                = 0x7f0903db;
        public static final int iv_up_flag              = 0x7f0903dc;
        public static final int iv_update_flag          = 0x7f0903dd;
        public static final int iv_upload_img           = 0x7f0903de;
        public static final int iv_upload_voide         = 0x7f0903df;
        public static final int iv_user_icon            = 0x7f0903e0;
        public static final int iv_user_icon1           = 0x7f0903e1;
        public static final int iv_user_icon2           = 0x7f0903e2;
        public static final int iv_user_icon3           = 0x7f0903e3;
        public static final int iv_usericon             = 0x7f0903e4;
        public static final int iv_version              = 0x7f0903e5;
        public static final int iv_versions_info        = 0x7f0903e6;
        public static final int iv_video_data           = 0x7f0903e7;
        public static final int iv_video_flag = 0x7f0903e8;
        public static final int iv_video_img            = 0x7f0903e9;
        public static final int iv_vip_flag             = 0x7f0903ea;
        public static final int iv_visiting_card        = 0x7f0903eb;
        public static final int iv_voice                = 0x7f0903ec;

        public static final int launch_pager            = 0x7f0903f6;

        public static final int layout_privacy_title = 0x7f0903fb;
        public static final int layout_terms_title = 0x7f0903fc;
        public static final int layout_to_do            = 0x7f0903fd;

        public static final int left_percentView = 0x7f090401;
        public static final int left_progress_bar       = 0x7f090402;

        public static final int level1 = 0x7f090405;
        public static final int level2 = 0x7f090406;
        public static final int level3 = 0x7f090407;
        public static final int li_girdview             = 0x7f090408;
        public static final int line = 0x7f090409;
        public static final int line_email              = 0x7f09040c;
        public static final int line_gap_pb             = 0x7f09040d;
        public static final int line_gap_pb1            = 0x7f09040e;
        public static final int line_gap_pb2            = 0x7f09040f;
        public static final int line_more_info          = 0x7f090410;
        public static final int line_pb                 = 0x7f090411;
        public static final int line_phone = 0x7f090412;
        public static final int line_view = 0x7f090413;
        public static final int line_view0              = 0x7f090414;
        public static final int line_view1              = 0x7f090415;
        public static final int line_view2              = 0x7f090416;
        public static final int line_view3              = 0x7f090417;
        public static final int linear_layout           = 0x7f090419;
        public static final int linear_ma        = 0x7f09041a;
        public static final int ll_about_us             = 0x7f09041f;
        public static final int ll_account1             = 0x7f090420;
        public static final int ll_account1_en          = 0x7f090421;
        public static final int ll_account2             = 0x7f090422;
        public static final int ll_account2_en          = 0x7f090423;
        public static final int ll_account3             = 0x7f090424;
        public static final int ll_account3_en          = 0x7f090425;
        public static final int ll_account4             = 0x7f090426;
        public static final int ll_account4_en          = 0x7f090427;
        public static final int ll_account5             = 0x7f090428;
        public static final int ll_account5_en          = 0x7f090429;
        public static final int ll_account6_en          = 0x7f09042a;
        public static final int ll_account7_en          = 0x7f09042b;
        public static final int ll_account8_en          = 0x7f09042c;
        public static final int ll_account_view = 0x7f09042d;
        public static final int ll_account_view1        = 0x7f09042e;
        public static final int ll_achievement_all      = 0x7f09042f;
        public static final int ll_add_pricing = 0x7f090430;
        public static final int ll_address              = 0x7f090431;

        public static final int ll_android_code         = 0x7f090433;
        public static final int ll_assist_param_sett    = 0x7f090434;
        public static final int ll_assist_sett = 0x7f090435;
        public static final int ll_assist_sett2         = 0x7f090436;
        public static final int ll_assist_sett_title    = 0x7f090437;
        public static final int ll_assist_sett_view     = 0x7f090438;
        public static final int ll_attention = 0x7f090439;
        public static final int ll_attention_view       = 0x7f09043a;
        public static final int ll_back                 = 0x7f09043b;
        public static final int ll_back1                = 0x7f09043c;

        public static final int ll_basice_sett_view     = 0x7f09043e;
        public static final int ll_big                  = 0x7f09043f;
        public static final int ll_browsing_history = 0x7f090440;
        public static final int ll_buttom_view          = 0x7f090441;
        public static final int ll_cancel_view          = 0x7f090442;
        public static final int ll_channelall           = 0x7f090443;
        public static final int ll_charge_mode          = 0x7f090444;
        public static final int ll_charge_mode_close = 0x7f090445;
        public static final int ll_charge_mode_open     = 0x7f090446;
        public static final int ll_charge_view          = 0x7f090447;
        public static final int ll_chat_view = 0x7f090448;
        public static final int ll_check_flag           = 0x7f090449;
        public static final int ll_check_state          = 0x7f09044a;
        public static final int ll_check_type           = 0x7f09044b;
        public static final int ll_child_like           = 0x7f09044c;
        public static final int ll_clear_cache          = 0x7f09044d;
        public static final int ll_close = 0x7f09044e;
        public static final int ll_code_login           = 0x7f09044f;
        public static final int ll_collect_sort = 0x7f090450;

        public static final int ll_comment_info         = 0x7f090452;
        public static final int ll_comment_view = 0x7f090453;
        public static final int ll_config_info          = 0x7f090454;
        public static final int ll_contacts             = 0x7f090455;
        public static final int ll_copy_shopid          = 0x7f090456;
        public static final int ll_custom_view          = 0x7f090457;
        public static final int ll_damp_assist          = 0x7f090458;
        public static final int ll_damp_details         = 0x7f090459;
        public static final int ll_data_all_view        = 0x7f09045a;
        public static final int ll_data_comment_info    = 0x7f09045b;
        public static final int ll_data_view            = 0x7f09045c;
        public static final int ll_delete_view          = 0x7f09045d;
        public static final int ll_down_shop            = 0x7f09045e;
        public static final int ll_down_time            = 0x7f09045f;
        public static final int ll_down_track           = 0x7f090460;
        public static final int ll_down_vehicle_type    = 0x7f090461;
        public static final int ll_edit_info            = 0x7f090462;
        public static final int ll_edit_view            = 0x7f090463;
        public static final int ll_email_view           = 0x7f090464;
        public static final int ll_end_view             = 0x7f090465;
        public static final int ll_equipment_manage     = 0x7f090466;
        public static final int ll_fans                 = 0x7f090467;
        public static final int ll_fans_view            = 0x7f090468;
        public static final int ll_fault_code = 0x7f090469;
        public static final int ll_feedback = 0x7f09046a;
        public static final int ll_fillout_view         = 0x7f09046b;
        public static final int ll_force_back           = 0x7f09046c;
        public static final int ll_game_sett_view = 0x7f09046d;
        public static final int ll_grade_all = 0x7f09046e;
        public static final int ll_hand_protect         = 0x7f09046f;
        public static final int ll_head_data            = 0x7f090470;
        public static final int ll_head_view            = 0x7f090471;
        public static final int ll_headtitle            = 0x7f090472;
        public static final int ll_homepage_back        = 0x7f090473;
        public static final int ll_hot_protect          = 0x7f090474;
        public static final int ll_image_dynamic        = 0x7f090475;
        public static final int ll_img_view             = 0x7f090476;
        public static final int ll_imprint              = 0x7f090477;
        public static final int ll_info_details = 0x7f090478;
        public static final int ll_input_view           = 0x7f090479;
        public static final int ll_item0                = 0x7f09047a;
        public static final int ll_item1                = 0x7f09047b;
        public static final int ll_item2                = 0x7f09047c;
        public static final int ll_item3                = 0x7f09047d;
		public static final int rl_user_birthday=0x7f09076b;
		public static final int rl_user_city=0x7f09076c;
		public static final int rl_user_icon=0x7f09076d;
		public static final int rl_user_icon1=0x7f09076e;
		public static final int rl_user_icon2=0x7f09076f;
		public static final int rl_user_icon3=0x7f090770;
		public static final int rl_user_name=0x7f090771;
		public static final int rl_user_sex=0x7f090772;
		public static final int rl_user_signature=0x7f090773;
		public static final int rl_user_switch=0x7f090774;
		public static final int rl_userinfo_view=0x7f090775;
		public static final int rl_vehicle_type_item = 0x7f090776;
		public static final int rl_version = 0x7f090777;
		public static final int rl_version_info = 0x7f090778;
		public static final int rl_versions_info = 0x7f090779;
		public static final int rl_video_view = 0x7f09077a;
		public static final int rl_view_item = 0x7f09077b;
		public static final int rl_viewpage = 0x7f09077c;
		public static final int rl_visual_range = 0x7f09077d;
		public static final int rl_voide_data=0x7f09077e;
		public static final int rl_wheel_view=0x7f09077f;
		public static final int rlv_achievem = 0x7f090780;
		public static final int rlv_achievement = 0x7f090781;
		public static final int rlv_activites_list = 0x7f090782;
		public static final int rlv_activities_data = 0x7f090783;
		public static final int rlv_add_administrator = 0x7f090784;
		public static final int rlv_add_img = 0x7f090785;
		public static final int rlv_add_type = 0x7f090786;
		public static final int rlv_add_view = 0x7f090787;
		public static final int rlv_all_topic = 0x7f090788;
		public static final int rlv_apply_player = 0x7f090789;
		public static final int rlv_article_comment = 0x7f09078a;
		public static final int rlv_article_recommend = 0x7f09078b;
		public static final int rlv_article_view = 0x7f09078c;
		public static final int rlv_attention_view = 0x7f09078d;
		public static final int rlv_basice_param = 0x7f09078e;
		public static final int rlv_basice_sett_data = 0x7f09078f;
		public static final int rlv_basice_sett_mode = 0x7f090790;
		public static final int rlv_basics_param_info = 0x7f090791;
		public static final int rlv_blogger = 0x7f090792;
		public static final int rlv_car = 0x7f090793;
		public static final int rlv_card_use_record = 0x7f090794;
		public static final int rlv_classify_view = 0x7f090795;
		public static final int rlv_collect = 0x7f090796;
		public static final int rlv_configure = 0x7f090797;
		public static final int rlv_contacts = 0x7f090798;
		public static final int rlv_content = 0x7f090799;
		public static final int rlv_data_view = 0x7f09079a;
		public static final int rlv_details = 0x7f09079b;
		public static final int rlv_device_type = 0x7f09079c;
		public static final int rlv_discount_coupon = 0x7f09079d;
		public static final int rlv_dynamic_answers = 0x7f09079e;
		public static final int rlv_dynamic_comment = 0x7f09079f;
		public static final int rlv_dynamic_img = 0x7f0907a0;
		public static final int rlv_dynamic_view = 0x7f0907a1;
		public static final int rlv_fans = 0x7f0907a2;
		public static final int rlv_follow = 0x7f0907a3;
		public static final int rlv_friend = 0x7f0907a4;
		public static final int rlv_game_data = 0x7f0907a5;
		public static final int rlv_game_info = 0x7f0907a6;
		public static final int rlv_game_param = 0x7f0907a7;
		public static final int rlv_game_param_info = 0x7f0907a8;
		public static final int rlv_game_sett_data = 0x7f0907a9;
		public static final int rlv_game_type = 0x7f0907aa;
		public static final int rlv_game_view = 0x7f0907ab;
		public static final int rlv_grade = 0x7f0907ac;
		public static final int rlv_group_name = 0x7f0907ad;
		public static final int rlv_group_type = 0x7f0907ae;
		public static final int rlv_history = 0x7f0907af;
		public static final int rlv_hot_circle = 0x7f0907b0;
		public static final int rlv_hot_dynamic = 0x7f0907b1;
		public static final int rlv_hot_group = 0x7f0907b2;
		public static final int rlv_hot_search = 0x7f0907b3;
		public static final int rlv_invitation_code = 0x7f0907b4;
		public static final int rlv_item0 = 0x7f0907b5;
		public static final int rlv_item1 = 0x7f0907b6;
		public static final int rlv_left_title = 0x7f0907b7;
		public static final int rlv_like_circle = 0x7f0907b8;
		public static final int rlv_location = 0x7f0907b9;
		public static final int rlv_menu_view = 0x7f0907ba;
		public static final int rlv_message_dynamic = 0x7f0907bb;
		public static final int rlv_more = 0x7f0907bc;
		public static final int rlv_more_info = 0x7f0907bd;
		public static final int rlv_my_param = 0x7f0907be;
		public static final int rlv_nearby_circle = 0x7f0907bf;
		public static final int rlv_order_info = 0x7f0907c0;
		public static final int rlv_other_infor = 0x7f0907c1;
		public static final int rlv_param_view = 0x7f0907c2;
		public static final int rlv_parameters = 0x7f0907c3;
		public static final int rlv_personal_grade = 0x7f0907c4;
		public static final int rlv_photo = 0x7f0907c5;
		public static final int rlv_player = 0x7f0907c6;
		public static final int rlv_player_more = 0x7f0907c7;
		public static final int rlv_practice_info = 0x7f0907c8;
		public static final int rlv_private_message = 0x7f0907c9;
		public static final int rlv_problem_info = 0x7f0907ca;
		public static final int rlv_problem_title = 0x7f0907cb;
		public static final int rlv_problem_title1 = 0x7f0907cc;
		public static final int rlv_product_list = 0x7f0907cd;
		public static final int rlv_product_type = 0x7f0907ce;
		public static final int rlv_publish_param = 0x7f0907cf;
		public static final int rlv_receipt_record = 0x7f0907d0;
		public static final int rlv_recommend_param = 0x7f0907d1;
		public static final int rlv_record = 0x7f0907d2;
		public static final int rlv_refunded = 0x7f0907d3;
		public static final int rlv_reply_comment = 0x7f0907d4;
		public static final int rlv_rotate_speed = 0x7f0907d5;
		public static final int rlv_sales_record = 0x7f0907d6;
		public static final int rlv_search_history = 0x7f0907d7;
		public static final int rlv_searching = 0x7f0907d8;
		public static final int rlv_select_color = 0x7f0907d9;
		public static final int rlv_select_ip = 0x7f0907da;
		public static final int rlv_select_name = 0x7f0907db;
		public static final int rlv_select_project = 0x7f0907dc;
		public static final int rlv_select_racing = 0x7f0907dd;
		public static final int rlv_select_type = 0x7f0907de;
		public static final int rlv_select_view = 0x7f0907df;
		public static final int rlv_setfield = 0x7f0907e0;
		public static final int rlv_simulator_info = 0x7f0907e1;
		public static final int rlv_sort_time = 0x7f0907e2;
		public static final int rlv_speed_data = 0x7f0907e3;
		public static final int rlv_tabtitle_view = 0x7f0907e4;
		public static final int rlv_ticket_view = 0x7f0907e5;
		public static final int rlv_title_view = 0x7f0907e6;
		public static final int rlv_top_title = 0x7f0907e7;
		public static final int rlv_topic_icon = 0x7f0907e8;
		public static final int rlv_topic_member = 0x7f0907e9;
		public static final int rlv_topic_view = 0x7f0907ea;
		public static final int rlv_track_type = 0x7f0907eb;
		public static final int rlv_unvalid_card = 0x7f0907ec;
		public static final int rlv_use = 0x7f0907ed;
		public static final int rlv_valid_card = 0x7f0907ee;
		public static final int rlv_vehicle_type = 0x7f0907ef;
		public static final int rlv_verification = 0x7f0907f0;
		public static final int rlv_video = 0x7f0907f1;
		public static final int rlv_view = 0x7f0907f2;
		public static final int rlv_vip_card = 0x7f0907f3;
		public static final int rlv_visitor_comment = 0x7f0907f4;

		public static final int round = 0x7f0907f6;
		public static final int roundTop=0x7f0907f7;

		public static final int rv_scan = 0x7f0907fe;
		public static final int rv_view2=0x7f090800;

		public static final int save_ed=0x7f090801;
		public static final int save_iv_cancel=0x7f090802;
		public static final int save_rl_1 = 0x7f090805;
		public static final int save_rl_2 = 0x7f090806;
		public static final int save_tv_1=0x7f090807;
		public static final int save_tv_sure=0x7f090808;
		public static final int save_view_1=0x7f090809;

		public static final int sc_setting_auto = 0x7f09080b;
		public static final int sc_setting_novice = 0x7f09080c;
		public static final int sc_setting_save = 0x7f09080d;

		public static final int scan_img = 0x7f09080f;
		public static final int scan_ll_4 = 0x7f090810;
		public static final int scan_rcv_device = 0x7f090811;

		public static final int scan_rl_1 = 0x7f090812;
		public static final int scan_rl_2 = 0x7f090813;
		public static final int scan_rl_3 = 0x7f090814;
		public static final int scan_tips_1 = 0x7f090815;
		public static final int scan_tips_2 = 0x7f090816;

		public static final int scb_chinese = 0x7f090817;
		public static final int scb_english = 0x7f090818;
		public static final int scb_ferriswheel = 0x7f090819;
		public static final int scb_gridview = 0x7f09081a;
		public static final int scb_marquee=0x7f09081b;

		public static final int scrollView=0x7f090820;
		public static final int scroll_view=0x7f090821;

		public static final int scrollview_param_sett=0x7f090823;

		public static final int seekBar=0x7f090830;

		public static final int select_classify=0x7f090832;

		public static final int select_tv_setting_style=0x7f090835;

		public static final int sl_data_view=0x7f090853;

		public static final int state_rb_1=0x7f090870;
		public static final int state_rb_2=0x7f090871;
		public static final int state_rg=0x7f090872;

		public static final int statusbarutil_fake_status_bar_view=0x7f090877;
		public static final int statusbarutil_translucent_view=0x7f090878;

		public static final int super_account=0x7f09087e;
		public static final int super_edit_get_verification_img=0x7f09087f;
		public static final int super_edit_text_clean=0x7f090880;
		public static final int super_edit_text_input_et=0x7f090881;
		public static final int super_edit_text_status=0x7f090882;
		public static final int super_edit_text_top=0x7f090883;
		public static final int super_pass_word=0x7f090884;
		public static final int super_phone=0x7f090885;
		public static final int super_verification=0x7f090886;

		public static final int surfaceView=0x7f090888;

		public static final int temp_critical=0x7f090898;

		public static final int text=0x7f09089c;
		public static final int text_content=0x7f0908a6;
		public static final int text_title=0x7f0908ad;

		public static final int thermograph1=0x7f0908b4;
		public static final int thermograph2=0x7f0908b5;
		public static final int three=0x7f0908b6;

		public static final int title_select_mode=0x7f0908c2;

		public static final int toolbar=0x7f0908cc;
		public static final int toolbar_layout=0x7f0908cd;

		public static final int tvRichpushTitle=0x7f0908dc;

		public static final int tvTitle=0x7f0908df;
		public static final int tvToast=0x7f0908e0;

		public static final int tv_Kil_count=0x7f0908e1;
		public static final int tv_about=0x7f0908e2;
		public static final int tv_abs_num=0x7f0908e3;
		public static final int tv_account_flag1=0x7f0908e4;
		public static final int tv_account_flag2=0x7f0908e5;
		public static final int tv_account_flag3=0x7f0908e6;
		public static final int tv_account_flag4=0x7f0908e7;
		public static final int tv_account_flag5=0x7f0908e8;
		public static final int tv_account_info=0x7f0908e9;
		public static final int tv_activity_cost=0x7f0908ea;
		public static final int tv_activity_end_time=0x7f0908eb;
		public static final int tv_activity_id=0x7f0908ec;
		public static final int tv_activity_location=0x7f0908ed;
		public static final int tv_activity_start_time=0x7f0908ee;
		public static final int tv_activity_state=0x7f0908ef;
		public static final int tv_activity_time=0x7f0908f0;
		public static final int tv_activity_time1=0x7f0908f1;
		public static final int tv_activity_title=0x7f0908f2;
		public static final int tv_add=0x7f0908f3;
		public static final int tv_add_all=0x7f0908f4;
		public static final int tv_add_circles_count=0x7f0908f5;
		public static final int tv_add_count=0x7f0908f6;
		public static final int tv_add_device=0x7f0908f7;
		public static final int tv_add_group=0x7f0908f8;
		public static final int tv_add_img=0x7f0908f9;
		public static final int tv_add_img_title=0x7f0908fa;
		public static final int tv_add_location=0x7f0908fb;
		public static final int tv_add_phone=0x7f0908fc;
		public static final int tv_add_text=0x7f0908fd;
		public static final int tv_add_video=0x7f0908fe;
		public static final int tv_addimg1=0x7f0908ff;
		public static final int tv_addimg2=0x7f090900;
		public static final int tv_addimg3=0x7f090901;
		public static final int tv_address=0x7f090902;
		public static final int tv_addview=0x7f090903;
		public static final int tv_all=0x7f090907;
		public static final int tv_all_visitor=0x7f090908;
		public static final int tv_also_ask_count=0x7f090909;
		public static final int tv_answer=0x7f09090a;
		public static final int tv_answer_content=0x7f09090b;
		public static final int tv_applicat_area=0x7f09090c;
		public static final int tv_applicat_name=0x7f09090d;
		public static final int tv_applicat_phone=0x7f09090e;
		public static final int tv_applicat_type=0x7f09090f;
		public static final int tv_apply_add=0x7f090910;
		public static final int tv_apply_config=0x7f090911;
		public static final int tv_apply_count=0x7f090912;
		public static final int tv_apply_count1=0x7f090913;
		public static final int tv_apply_for=0x7f090914;
		public static final int tv_apply_time=0x7f090915;
		public static final int tv_apply_title=0x7f090916;
		public static final int tv_applyadd=0x7f090917;
		public static final int tv_area_code=0x7f090918;
		public static final int tv_article_comment=0x7f090919;
		public static final int tv_article_details=0x7f09091a;
		public static final int tv_article_info=0x7f09091b;
		public static final int tv_article_title=0x7f09091c;
		public static final int tv_article_type=0x7f09091d;
		public static final int tv_article_type1=0x7f09091e;
		public static final int tv_assist_fault_code=0x7f09091f;
		public static final int tv_assist_sett=0x7f090920;
		public static final int tv_atfh=0x7f090921;
		public static final int tv_attention=0x7f090922;
		public static final int tv_attention_count=0x7f090923;
		public static final int tv_attention_num=0x7f090924;
		public static final int tv_author=0x7f090925;
		public static final int tv_author_name=0x7f090926;
		public static final int tv_author_name1=0x7f090927;

		public static final int tv_badge_name=0x7f090929;
		public static final int tv_baidu_map=0x7f09092a;
		public static final int tv_balance_title=0x7f09092b;
		public static final int tv_basice_sett=0x7f09092c;
		public static final int tv_basice_setting=0x7f09092d;
		public static final int tv_best=0x7f09092e;
		public static final int tv_best_lap=0x7f09092f;
		public static final int tv_best_time=0x7f090930;
		public static final int tv_bg_right_view=0x7f090931;
		public static final int tv_bill_number=0x7f090932;
		public static final int tv_binding=0x7f090933;
		public static final int tv_birthday=0x7f090934;
		public static final int tv_blacklist=0x7f090935;
		public static final int tv_ble_connected_state=0x7f090936;
		public static final int tv_ble_name=0x7f090937;
		public static final int tv_bottom_car_type=0x7f090938;
		public static final int tv_bottom_index=0x7f090939;
		public static final int tv_bottom_name=0x7f09093a;
		public static final int tv_bottom_time=0x7f09093b;
		public static final int tv_bottom_track_num=0x7f09093c;
		public static final int tv_brake_bias=0x7f09093d;
		public static final int tv_browsing_time=0x7f09093e;
		public static final int tv_but_delete=0x7f09093f;
		public static final int tv_buy_ticket=0x7f090940;
		public static final int tv_cache=0x7f090941;
		public static final int tv_cancel=0x7f090943;
		public static final int tv_cancel1=0x7f090944;
		public static final int tv_car=0x7f090945;
		public static final int tv_car_name=0x7f090946;
		public static final int tv_car_type=0x7f090947;
		public static final int tv_card_count=0x7f090948;
		public static final int tv_card_name=0x7f090949;
		public static final int tv_card_price=0x7f09094a;
		public static final int tv_card_price1=0x7f09094b;
		public static final int tv_card_type=0x7f09094c;
		public static final int tv_card_ytpe=0x7f09094d;
		public static final int tv_cargo=0x7f09094e;
		public static final int tv_cargo_address=0x7f09094f;
		public static final int tv_cargo_count=0x7f090950;
		public static final int tv_cargo_num=0x7f090951;
		public static final int tv_cargo_number=0x7f090952;
		public static final int tv_cargo_phone=0x7f090953;
		public static final int tv_cargo_time=0x7f090954;
		public static final int tv_cars_count=0x7f090955;
		public static final int tv_center_num=0x7f090956;
		public static final int tv_centre_gears=0x7f090957;
		public static final int tv_champion_count=0x7f090958;
		public static final int tv_channel_title=0x7f090959;
		public static final int tv_check_course=0x7f09095a;
		public static final int tv_check_flag=0x7f09095b;
		public static final int tv_check_more=0x7f09095c;
		public static final int tv_check_reply=0x7f09095d;
		public static final int tv_check_state=0x7f09095e;
		public static final int tv_check_type=0x7f09095f;
		public static final int tv_child_commend_count=0x7f090960;
		public static final int tv_chinese=0x7f090961;
		public static final int tv_circle_title=0x7f090962;
		public static final int tv_circle_title1=0x7f090963;
		public static final int tv_circles=0x7f090964;
		public static final int tv_circles_name=0x7f090965;
		public static final int tv_circusee_count=0x7f090966;
		public static final int tv_city=0x7f090967;
		public static final int tv_city_name=0x7f090968;
		public static final int tv_clear_cache=0x7f09096a;
		public static final int tv_close=0x7f09096b;
		public static final int tv_code=0x7f09096c;
		public static final int tv_code_login=0x7f09096d;
		public static final int tv_code_name=0x7f09096e;
		public static final int tv_code_num=0x7f09096f;
		public static final int tv_code_number=0x7f090970;
		public static final int tv_code_rigist=0x7f090971;
		public static final int tv_code_type=0x7f090972;
		public static final int tv_collect=0x7f090973;
		public static final int tv_come_num=0x7f090974;
		public static final int tv_commend_count=0x7f090975;
		public static final int tv_comment_count=0x7f090976;
		public static final int tv_comment_info=0x7f090977;
		public static final int tv_comment_time=0x7f090978;
		public static final int tv_commercia_tenant=0x7f090979;
		public static final int tv_commodity=0x7f09097a;
		public static final int tv_complete=0x7f09097b;
		public static final int tv_complete_information=0x7f09097c;
		public static final int tv_conditions=0x7f09097d;
		public static final int tv_config_name=0x7f09097e;
		public static final int tv_config_new=0x7f09097f;
		public static final int tv_config_type=0x7f090980;
		public static final int tv_confirm=0x7f090981;
		public static final int tv_conntct_title=0x7f090982;
		public static final int tv_consignee=0x7f090983;
		public static final int tv_contact_way=0x7f090984;
		public static final int tv_content=0x7f090985;
		public static final int tv_copy=0x7f090986;
		public static final int tv_copy3=0x7f090987;
		public static final int tv_copy4=0x7f090988;
		public static final int tv_copy_account=0x7f090989;
		public static final int tv_copy_link=0x7f09098a;
		public static final int tv_countries_regions=0x7f09098b;
		public static final int tv_coupon_name=0x7f09098c;
		public static final int tv_coupon_type=0x7f09098d;
		public static final int tv_current_temp=0x7f09098e;
		public static final int tv_custom=0x7f09098f;

		public static final int tv_damp_assist_num=0x7f090990;
		public static final int tv_data=0x7f090991;
		public static final int tv_deadline_time=0x7f090992;
		public static final int tv_decice_name=0x7f090993;
		public static final int tv_decice_number=0x7f090994;
		public static final int tv_default_title=0x7f090995;
		public static final int tv_delete=0x7f090996;
		public static final int tv_delete_card=0x7f090997;
		public static final int tv_delete_edt=0x7f090998;
		public static final int tv_delete_phone1=0x7f090999;
		public static final int tv_delete_phone2=0x7f09099a;
		public static final int tv_delivery_method=0x7f09099b;
		public static final int tv_delta_num=0x7f09099c;
		public static final int tv_details=0x7f09099d;
		public static final int tv_detele=0x7f09099e;
		public static final int tv_device1=0x7f09099f;
		public static final int tv_device_id=0x7f0909a0;
		public static final int tv_device_link=0x7f0909a1;
		public static final int tv_device_name=0x7f0909a2;
		public static final int tv_device_num=0x7f0909a3;
		public static final int tv_device_number=0x7f0909a4;
		public static final int tv_device_state=0x7f0909a5;
		public static final int tv_device_title=0x7f0909a6;
		public static final int tv_device_type=0x7f0909a7;
		public static final int tv_difference=0x7f0909a8;
		public static final int tv_discount_title=0x7f0909a9;
		public static final int tv_discount_title1=0x7f0909aa;
		public static final int tv_discounttitle=0x7f0909ab;
		public static final int tv_discounttitle1=0x7f0909ac;

		public static final int tv_download=0x7f0909ae;
		public static final int tv_drifting_mode=0x7f0909af;
		public static final int tv_dynamic_count=0x7f0909b0;
		public static final int tv_dynamic_info=0x7f0909b1;
		public static final int tv_dynamic_type=0x7f0909b2;
		public static final int tv_edit=0x7f0909b3;
		public static final int tv_edit_card=0x7f0909b4;
		public static final int tv_edit_info=0x7f0909b5;
		public static final int tv_edit_link=0x7f0909b6;
		public static final int tv_editing_channel=0x7f0909b7;
		public static final int tv_edt_flag=0x7f0909b8;
		public static final int tv_email_login=0x7f0909b9;
		public static final int tv_email_login_en=0x7f0909ba;
		public static final int tv_email_num=0x7f0909bb;
		public static final int tv_email_regist=0x7f0909bc;
		public static final int tv_email_title=0x7f0909bd;
		public static final int tv_email_verify=0x7f0909be;
		public static final int tv_end_apply=0x7f0909bf;
		public static final int tv_end_progress=0x7f0909c0;
		public static final int tv_end_time=0x7f0909c1;
		public static final int tv_english=0x7f0909c2;
		public static final int tv_ensure=0x7f0909c3;
		public static final int tv_error_code=0x7f0909c4;
		public static final int tv_experience1=0x7f0909c5;
		public static final int tv_experience2=0x7f0909c6;
		public static final int tv_experience3=0x7f0909c7;
		public static final int tv_explain=0x7f0909c8;
		public static final int tv_fans=0x7f0909c9;
		public static final int tv_fans_count=0x7f0909ca;
		public static final int tv_fans_num=0x7f0909cb;
		public static final int tv_fault_code=0x7f0909cc;
		public static final int tv_favour_count=0x7f0909cd;
		public static final int tv_ferriswheel=0x7f0909ce;
		public static final int tv_filtrate_sort=0x7f0909cf;
		public static final int tv_finish=0x7f0909d0;
		public static final int tv_fix=0x7f0909d1;
		public static final int tv_follow_state=0x7f0909d2;
		public static final int tv_force_back=0x7f0909d3;
		public static final int tv_forget_pwd=0x7f0909d5;
		public static final int tv_fuel_num=0x7f0909d6;
		public static final int tv_fuel_press=0x7f0909d7;
		public static final int tv_game_direction=0x7f0909d8;
		public static final int tv_game_info=0x7f0909d9;
		public static final int tv_game_name=0x7f0909da;
		public static final int tv_game_name1=0x7f0909db;
		public static final int tv_game_platform=0x7f0909dc;
		public static final int tv_game_sett=0x7f0909dd;
		public static final int tv_game_type=0x7f0909de;
		public static final int tv_gaode_map=0x7f0909df;
		public static final int tv_gear_num=0x7f0909e0;
		public static final int tv_get_by=0x7f0909e1;
		public static final int tv_go_open=0x7f0909e2;
		public static final int tv_grade_title=0x7f0909e3;
		public static final int tv_gridview=0x7f0909e4;
		public static final int tv_group_classify=0x7f0909e5;
		public static final int tv_group_count=0x7f0909e6;
		public static final int tv_group_flag=0x7f0909e7;
		public static final int tv_group_id=0x7f0909e8;
		public static final int tv_group_info=0x7f0909e9;
        public static final int two = 2131299328;

        public static final int type_bg = 2131299331;

        public static final int v_oil_press = 2131299351;

        public static final int v_oil_temp = 2131299352;

        public static final int vc_pinview = 2131299354;

        public static final int version_logo = 2131299355;

        public static final int video_player = 2131299362;

        public static final int view_line = 2131299366;

        public static final int view_pager = 2131299370;

        public static final int view_pager_community = 2131299371;

        public static final int view_pager_dynamic = 2131299372;

        public static final int view_pager_order = 2131299373;

        public static final int view_pager_player = 2131299374;

        public static final int viewfinderView = 2131299380;

        public static final int viewfinderView_rl_1 = 2131299381;

        public static final int visible = 2131299383;

        public static final int waveview = 2131299387;

        public static final int web = 2131299388;

        public static final int web_view = 2131299389;

        public static final int web_view_container = 2131299390;

        public static final int web_view_container_terms = 2131299391;

        public static final int wheel_current_temp = 2131299393;

        public static final int wheel_damp_assist = 2131299394;

        public static final int wheel_speed_assist = 2131299395;

        public static final int wvPopwin = 2131299402;

        public static final int xbanner_view = 2131299406;

        public static final int tv_update_content = 2131299272;

        public static final int tv_update_info = 2131299273;

        public static final int tv_update_time = 2131299274;

        public static final int tv_update_version = 2131299275;

        public static final int tv_upload_check = 2131299276;

        public static final int tv_upload_pictures = 2131299277;

        public static final int tv_upload_time = 2131299278;

        public static final int tv_usable_time = 2131299279;

        public static final int tv_use_config = 2131299280;

        public static final int tv_use_count = 2131299281;

        public static final int tv_use_time = 2131299282;

        public static final int tv_user_account = 2131299283;

        public static final int tv_user_birthday = 2131299284;

        public static final int tv_user_city = 2131299285;

        public static final int tv_user_count = 2131299286;

        public static final int tv_user_name = 2131299287;

        public static final int tv_user_name1 = 2131299288;

        public static final int tv_user_name2 = 2131299289;

        public static final int tv_user_name3 = 2131299290;

        public static final int tv_user_phone = 2131299291;

        public static final int tv_user_sex = 2131299292;

        public static final int tv_user_signature = 2131299293;

        public static final int tv_user_swtich = 2131299294;

        public static final int tv_user_type = 2131299295;

        public static final int tv_userid = 2131299296;

        public static final int tv_useruser_name = 2131299297;

        public static final int tv_valid_itme = 2131299298;

        public static final int tv_value_info = 2131299299;

        public static final int tv_vehicle_model = 2131299300;

        public static final int tv_vehicle_type = 2131299301;

        public static final int tv_verification = 2131299302;

        public static final int tv_version_code = 2131299303;

        public static final int tv_version_number = 2131299304;

        public static final int tv_versions_info = 2131299305;

        public static final int tv_video_duration = 2131299306;

        public static final int tv_video_title = 2131299307;

        public static final int tv_view0 = 2131299308;

        public static final int tv_view1 = 2131299309;

        public static final int tv_vip_count = 2131299310;

        public static final int tv_vip_number = 2131299311;

        public static final int tv_visible_state = 2131299312;

        public static final int tv_visitor_num = 2131299313;

        public static final int tv_water_temp = 2131299314;

        public static final int tv_welcome_title = 2131299315;

        public static final int tv_wheel_1080 = 2131299316;

        public static final int tv_wheel_270 = 2131299317;

        public static final int tv_wheel_540 = 2131299318;

        public static final int tv_wheel_720 = 2131299319;

        public static final int tv_wheel_angle = 2131299320;

        public static final int tv_wheel_assist_sett = 2131299321;

        public static final int tv_wheel_basice_sett = 2131299322;

        public static final int tv_wheel_center = 2131299323;

        public static final int tv_wheel_game_sett = 2131299324;

        public static final int tv_wheel_num = 2131299325;

        public static final int tv_wheel_title = 2131299326;

        public static final int tv_workday_time = 2131299327;
    }

    public static final class layout {

        public static final int activiteitscontrole_list_info_item = 2131492892;

        public static final int activity_about = 2131492893;

        public static final int activity_account_cancel = 2131492894;

        public static final int activity_account_security = 2131492895;

        public static final int activity_achievement_record = 2131492896;

        public static final int activity_activiteitscontrole = 2131492897;

        public static final int activity_activities_other_info = 2131492898;

        public static final int activity_activities_practice_info = 2131492899;

        public static final int activity_add_circles = 2131492900;

        public static final int activity_add_custom_view = 2131492901;

        public static final int activity_agent_info = 2131492902;

        public static final int activity_all_topic = 2131492903;

        public static final int activity_apply_player = 2131492904;

        public static final int activity_article_recommend = 2131492905;

        public static final int activity_atfh_search = 2131492906;

        public static final int activity_attention_more_friend = 2131492907;

        public static final int activity_authorize_login = 2131492908;

        public static final int activity_b_l_e_config_info_details = 2131492909;

        public static final int activity_ble_device_activation_succeed = 2131492910;

        public static final int activity_ble_device_binding = 2131492911;

        public static final int activity_ble_device_setting = 2131492912;

        public static final int activity_ble_equipment_manage = 2131492913;

        public static final int activity_ble_help = 2131492914;

        public static final int activity_bledevice_state_info = 2131492915;

        public static final int activity_branch_information = 2131492916;

        public static final int activity_browsing_history = 2131492917;

        public static final int activity_browsing_record = 2131492918;

        public static final int activity_cargo_record = 2131492920;

        public static final int activity_circles = 2131492921;

        public static final int activity_commercia_tenant_edit_info = 2131492922;

        public static final int activity_commercia_tenant_upload_license = 2131492923;

        public static final int activity_configuer_list_view = 2131492924;

        public static final int activity_country_code = 2131492925;

        public static final int activity_custom_meter_data = 2131492926;

        public static final int activity_custom_select_view = 2131492927;

        public static final int activity_custom_view_edit = 2131492928;

        public static final int activity_custom_view_param_details = 2131492929;

        public static final int activity_delivery_record = 2131492930;

        public static final int activity_demo = 2131492931;

        public static final int activity_discount_coupon_details = 2131492932;

        public static final int activity_dynamic_answers_details = 2131492933;

        public static final int activity_dynamic_details = 2131492934;

        public static final int activity_dynamic_param_details = 2131492935;

        public static final int activity_dynamic_publish = 2131492936;

        public static final int activity_dynamic_publish_img_details = 2131492937;

        public static final int activity_dynamic_visual_range = 2131492938;

        public static final int activity_feed_back = 2131492940;

        public static final int activity_firmware_upgrade = 2131492941;

        public static final int activity_forget_password = 2131492942;

        public static final int activity_game_equipment = 2131492943;

        public static final int activity_game_meter_data = 2131492944;

        public static final int activity_game_meter_data1 = 2131492945;

        public static final int activity_game_meter_list = 2131492946;

        public static final int activity_game_ranking_list = 2131492947;

        public static final int activity_gtaccelerator_init = 2131492950;

        public static final int activity_imadd_friend = 2131492951;

        public static final int activity_imapply_add_group = 2131492952;

        public static final int activity_imchat_details = 2131492953;

        public static final int activity_imchat_group = 2131492954;

        public static final int activity_imgroup_classify = 2131492955;

        public static final int activity_imgroup_info = 2131492956;

        public static final int activity_imgroup_info_details = 2131492957;

        public static final int activity_imgroup_main_info = 2131492958;

        public static final int activity_imnew_group = 2131492959;

        public static final int activity_imshare_contacts = 2131492960;

        public static final int activity_interest_person = 2131492961;

        public static final int activity_invitation_code_details = 2131492962;

        public static final int activity_invitation_code_manage = 2131492963;

        public static final int activity_invitation_partnership = 2131492964;

        public static final int activity_invitation_record = 2131492965;

        public static final int activity_launch = 2131492966;

        public static final int activity_location = 2131492967;

        public static final int activity_login_email = 2131492968;

        public static final int activity_login_email_regist = 2131492969;

        public static final int activity_login_phone = 2131492970;

        public static final int activity_login_select = 2131492971;

        public static final int activity_login_statement = 2131492972;

        public static final int activity_main = 2131492973;

        public static final int activity_match_leaderboard_detail = 2131492974;

        public static final int activity_me_collect = 2131492975;

        public static final int activity_me_configure = 2131492976;

        public static final int activity_me_invitation = 2131492977;

        public static final int activity_me_setting = 2131492978;

        public static final int activity_me_visiting_card = 2131492979;

        public static final int activity_merchant_administrator = 2131492980;

        public static final int activity_message_inform = 2131492981;

        public static final int activity_message_setting = 2131492983;

        public static final int activity_modify_phone = 2131492984;

        public static final int activity_modify_phone_confirm = 2131492985;

        public static final int activity_modify_pwd = 2131492986;

        public static final int activity_modify_pwd_select = 2131492987;

        public static final int activity_my_contacts = 2131492988;

        public static final int activity_my_score = 2131492989;

        public static final int activity_participate_activities = 2131492991;

        public static final int activity_participation_activites = 2131492992;

        public static final int activity_permit = 2131492994;

        public static final int activity_personal_achievement = 2131492995;

        public static final int activity_personal_grade = 2131492996;

        public static final int activity_personal_home = 2131492997;

        public static final int activity_personal_homepage = 2131492998;

        public static final int activity_personal_info = 2131492999;

        public static final int activity_personal_info_update = 2131493000;

        public static final int activity_personal_publish_param = 2131493001;

        public static final int activity_photo_wall = 2131493002;

        public static final int activity_player_article_details = 2131493003;

        public static final int activity_player_search = 2131493004;

        public static final int activity_player_special = 2131493005;

        public static final int activity_player_special_details = 2131493006;

        public static final int activity_pricing_details_management = 2131493008;

        public static final int activity_pricing_management = 2131493009;

        public static final int activity_publish_article = 2131493010;

        public static final int activity_publish_configure = 2131493011;

        public static final int activity_publish_dynamic = 2131493012;

        public static final int activity_publish_punch_card = 2131493013;

        public static final int activity_publish_question = 2131493014;

        public static final int activity_qr_code = 2131493017;

        public static final int activity_record_visit = 2131493018;

        public static final int activity_sales_manage = 2131493019;

        public static final int activity_sales_shipments = 2131493020;

        public static final int activity_scan_device = 2131493021;

        public static final int activity_scan_link_device = 2131493022;

        public static final int activity_scan_qr_code_login = 2131493023;

        public static final int activity_scan_result_error = 2131493024;

        public static final int activity_search_dynamic_param = 2131493025;

        public static final int activity_search_param_details = 2131493026;

        public static final int activity_search_shop_address = 2131493027;

        public static final int activity_search_topic = 2131493028;

        public static final int activity_select_game = 2131493029;

        public static final int activity_seller_center = 2131493030;

        public static final int activity_set_password = 2131493032;

        public static final int activity_setting_help = 2131493033;

        public static final int activity_shops_order_center = 2131493034;

        public static final int activity_shops_order_details = 2131493035;

        public static final int activity_shops_user_vip_card = 2131493036;

        public static final int activity_shops_user_vip_card_details = 2131493037;

        public static final int activity_shops_vip_card_list = 2131493038;

        public static final int activity_shops_vipcard_edit = 2131493039;

        public static final int activity_shops_vipuser_manage = 2131493040;

        public static final int activity_simulator_param_sett = 2131493041;

        public static final int activity_system_setting = 2131493042;

        public static final int activity_topic_add = 2131493043;

        public static final int activity_topic_details = 2131493044;

        public static final int activity_topic_member = 2131493045;

        public static final int activity_version = 2131493046;

        public static final int activity_video_paly = 2131493047;

        public static final int activity_web_view = 2131493048;

        public static final int activity_xbanner = 2131493049;

        public static final int adapter_achievem_racing_item = 2131493050;

        public static final int adapter_achievem_track_item = 2131493051;

        public static final int adapter_achievement_badge_item = 2131493052;

        public static final int adapter_achievement_info_item = 2131493053;

        public static final int adapter_activiteitscontrole = 2131493054;

        public static final int adapter_activities_apply_info = 2131493055;

        public static final int adapter_activities_info_edit = 2131493056;

        public static final int adapter_activities_info_edit_child = 2131493057;

        public static final int adapter_activities_other_info = 2131493058;

        public static final int adapter_activities_practice_list = 2131493059;

        public static final int adapter_add_circles_info_item = 2131493060;

        public static final int adapter_add_dynamic_img_item = 2131493061;

        public static final int adapter_add_dynamic_video_item = 2131493062;

        public static final int adapter_administrator_info = 2131493063;

        public static final int adapter_all_topic_inof_item = 2131493064;

        public static final int adapter_article_comment_item = 2131493065;

        public static final int adapter_article_details_item = 2131493066;

        public static final int adapter_article_recommend_item = 2131493067;

        public static final int adapter_atfh_item = 2131493068;

        public static final int adapter_atfh_search_item = 2131493069;

        public static final int adapter_attention_friend_item = 2131493070;

        public static final int adapter_attention_item = 2131493071;

        public static final int adapter_badge_record = 2131493072;

        public static final int adapter_basice_mode_item = 2131493073;

        public static final int adapter_ble_basice_sett_data = 2131493074;

        public static final int adapter_ble_basics_sett_data = 2131493075;

        public static final int adapter_ble_config_file_item = 2131493076;

        public static final int adapter_ble_config_title_item = 2131493077;

        public static final int adapter_browsing_record_item = 2131493078;

        public static final int adapter_card_edit_item = 2131493079;

        public static final int adapter_chat_group_item = 2131493080;

        public static final int adapter_chat_group_name_item = 2131493081;

        public static final int adapter_checkbox_item = 2131493082;

        public static final int adapter_commodity_statistics = 2131493083;

        public static final int adapter_common_problem_info = 2131493084;

        public static final int adapter_common_problem_item = 2131493085;

        public static final int adapter_common_problem_title = 2131493086;

        public static final int adapter_community_title_item = 2131493087;

        public static final int adapter_config_title_item = 2131493088;

        public static final int adapter_contacts_attention_item = 2131493089;

        public static final int adapter_contacts_blacklist_item = 2131493090;

        public static final int adapter_contacts_circles_item = 2131493091;

        public static final int adapter_contacts_fans_item = 2131493092;

        public static final int adapter_contacts_friend_item = 2131493093;

        public static final int adapter_contacts_group_chat_item = 2131493094;

        public static final int adapter_discount_coupon_item = 2131493095;

        public static final int adapter_dynamic_answers_item = 2131493096;

        public static final int adapter_dynamic_attention_top_title_item = 2131493097;

        public static final int adapter_dynamic_ifno_item = 2131493098;

        public static final int adapter_dynamic_img_info_item = 2131493099;

        public static final int adapter_dynamic_list_item = 2131493100;

        public static final int adapter_dynamic_param_info = 2131493101;

        public static final int adapter_dynamic_param_item = 2131493102;

        public static final int adapter_dynamic_param_title_item = 2131493103;

        public static final int adapter_dynamic_topic_item = 2131493104;

        public static final int adapter_dynamic_video_item = 2131493105;

        public static final int adapter_game_ip_item = 2131493106;

        public static final int adapter_game_meter_list = 2131493107;

        public static final int adapter_game_meter_view1_item = 2131493108;

        public static final int adapter_game_type_item = 2131493109;

        public static final int adapter_grade_info_item = 2131493110;

        public static final int adapter_grid_dynamic_param_info = 2131493111;

        public static final int adapter_im_group_tabtitle_item = 2131493112;

        public static final int adapter_imgroup_classify = 2131493113;

        public static final int adapter_interest_person_item = 2131493114;

        public static final int adapter_invit_award_record = 2131493115;

        public static final int adapter_invit_record = 2131493116;

        public static final int adapter_invitation_code_info = 2131493117;

        public static final int adapter_invitation_name_item = 2131493118;

        public static final int adapter_joint_circles_item = 2131493119;

        public static final int adapter_location_item = 2131493120;

        public static final int adapter_match_leaderboard_item = 2131493121;

        public static final int adapter_me_browsing_record_item = 2131493122;

        public static final int adapter_me_collect_item = 2131493123;

        public static final int adapter_me_config_item = 2131493124;

        public static final int adapter_message_details_item = 2131493125;

        public static final int adapter_message_dynamic_item = 2131493126;

        public static final int adapter_more_article_recommend = 2131493127;

        public static final int adapter_my_activites_list = 2131493128;

        public static final int adapter_my_game_score = 2131493129;

        public static final int adapter_my_visitor_item_list = 2131493130;

        public static final int adapter_my_visitor_list = 2131493131;

        public static final int adapter_nearby_circle_item = 2131493132;

        public static final int adapter_newest_dynamic_ifno_item = 2131493133;

        public static final int adapter_newest_dynamic_img_info_item = 2131493134;

        public static final int adapter_one_sett_index = 2131493135;

        public static final int adapter_onestop_guide_item = 2131493136;

        public static final int adapter_other_info_details = 2131493137;

        public static final int adapter_param_details_item = 2131493138;

        public static final int adapter_param_info_item = 2131493139;

        public static final int adapter_payment_select_item = 2131493140;

        public static final int adapter_personal_grade_item = 2131493141;

        public static final int adapter_photo_wall_item = 2131493142;

        public static final int adapter_player_special_item = 2131493143;

        public static final int adapter_player_title_item = 2131493144;

        public static final int adapter_presonal_more_info = 2131493145;

        public static final int adapter_pricing_device = 2131493146;

        public static final int adapter_pricing_device_details = 2131493147;

        public static final int adapter_pricing_device_select = 2131493148;

        public static final int adapter_pricing_info_edit = 2131493149;

        public static final int adapter_private_message_item = 2131493150;

        public static final int adapter_product_list_item = 2131493151;

        public static final int adapter_publish_img_details_item = 2131493152;

        public static final int adapter_question_classify_item = 2131493153;

        public static final int adapter_ranking_list = 2131493154;

        public static final int adapter_receipt_record = 2131493155;

        public static final int adapter_recommend_item = 2131493156;

        public static final int adapter_reply_comment_item = 2131493157;

        public static final int adapter_sales_record = 2131493158;

        public static final int adapter_sales_shipments_item = 2131493159;

        public static final int adapter_search_circles_item = 2131493160;

        public static final int adapter_search_history_item = 2131493161;

        public static final int adapter_search_hot_item = 2131493162;

        public static final int adapter_search_setfield_item = 2131493163;

        public static final int adapter_search_topic_item = 2131493164;

        public static final int adapter_select_color_item = 2131493165;

        public static final int adapter_select_config_type_item = 2131493166;

        public static final int adapter_select_game_item = 2131493167;

        public static final int adapter_select_racing_type_item = 2131493168;

        public static final int adapter_select_type_tag_item = 2131493169;

        public static final int adapter_shops_order_details_item = 2131493170;

        public static final int adapter_shops_order_pay_item = 2131493171;

        public static final int adapter_shops_uservip_card_invalid_item = 2131493172;

        public static final int adapter_shops_uservip_card_item = 2131493173;

        public static final int adapter_shops_vip_user_item = 2131493174;

        public static final int adapter_simulator_configuer_item = 2131493175;

        public static final int adapter_simulator_game_item = 2131493176;

        public static final int adapter_simulator_info = 2131493177;

        public static final int adapter_sort_time_item = 2131493178;

        public static final int adapter_speed_leaderboard_item = 2131493179;

        public static final int adapter_topic_member_item = 2131493180;

        public static final int adapter_vipcard_presented_item = 2131493181;

        public static final int adapter_vipcrad_use_record_item = 2131493182;

        public static final int alert_dialog_force_update = 2131493183;

        public static final int ble_community_param_adapter = 2131493184;

        public static final int ble_my_config_adapter = 2131493185;

        public static final int ble_my_other_config_adapter = 2131493186;

        public static final int ble_recommend_config_adapter = 2131493187;

        public static final int ble_recommend_param_json_adapter = 2131493188;

        public static final int common_layout_toast = 2131493212;

        public static final int custom_checkbox_view = 2131493232;

        public static final int custom_edittext_view = 2131493234;

        public static final int custom_input_view = 2131493235;

        public static final int custom_radio_view = 2131493236;

        public static final int dailog_ble_config_details_item = 2131493237;

        public static final int dailog_privacy_policy = 2131493238;

        public static final int dialog_activity_cost = 2131493254;

        public static final int dialog_add_payment_term_item = 2131493255;

        public static final int dialog_bel_param_one_sett = 2131493256;

        public static final int dialog_black_general = 2131493257;

        public static final int dialog_black_general_edit = 2131493258;

        public static final int dialog_ble_config_info_details = 2131493259;

        public static final int dialog_ble_download_config = 2131493260;

        public static final int dialog_ble_hub_setting_hint = 2131493261;

        public static final int dialog_ble_join_code = 2131493262;

        public static final int dialog_ble_join_code_three = 2131493263;

        public static final int dialog_ble_param_info_details = 2131493264;

        public static final int dialog_ble_qrcode_save = 2131493265;

        public static final int dialog_ble_save_config = 2131493266;

        public static final int dialog_ble_save_param_config = 2131493267;

        public static final int dialog_ble_sett_torque_direction = 2131493268;

        public static final int dialog_vellevel_card_share = 2131493270;

        public static final int dialog_vellevel_report = 2131493271;

        public static final int dialog_vellevel_share = 2131493272;

        public static final int dialog_vellevel_share_collect = 2131493273;

        public static final int dialog_comment_delete_or_report = 2131493274;

        public static final int dialog_dynamic_publish = 2131493275;

        public static final int dialog_game_add_ip = 2131493276;

        public static final int dialog_game_add_or_save = 2131493277;

        public static final int dialog_general_edit = 2131493278;

        public static final int dialog_general_edit2 = 2131493279;

        public static final int dialog_general_edit3 = 2131493280;

        public static final int dialog_gray_general = 2131493281;

        public static final int dialog_imgroup_lable_edit = 2131493282;

        public static final int dialog_invitation_code_add = 2131493283;

        public static final int dialog_invitation_register = 2131493284;

        public static final int dialog_location_remind = 2131493286;

        public static final int dialog_login_out = 2131493287;

        public static final int dialog_low_popupwindow = 2131493288;

        public static final int dialog_me_configure_share = 2131493289;

    }

    public static final class mipmap {
        private mipmap() {}

        public static final int icon_equipment = 2131689714;
        public static final int icon_equipment_set = 2131689715;
        public static final int icon_face = 2131689716;
        public static final int icon_face1 = 2131689717;
        public static final int icon_facebook = 2131689718;
        public static final int icon_facebook1 = 2131689719;
        public static final int icon_filtrate = 2131689720;
        public static final int icon_fuel = 2131689721;
        public static final int icon_game_all = 2131689722;
        public static final int icon_game_flag = 2131689723;
        public static final int icon_go = 2131689724;
        public static final int icon_grade_bg1 = 2131689725;
        public static final int icon_grade_bg2 = 2131689726;
        public static final int icon_grade_bg3 = 2131689727;
        public static final int icon_gray_flag = 2131689728;
        public static final int icon_gray_right_arrows = 2131689729;
        public static final int icon_gray_san_flag = 2131689730;
        public static final int icon_gray_triangle = 2131689731;
        public static final int icon_gray_up_flag = 2131689732;
        public static final int icon_green_down_flag2 = 2131689733;
        public static final int icon_green_falg = 2131689734;
        public static final int icon_green_right = 2131689735;
        public static final int icon_green_up_flag = 2131689736;
        public static final int icon_green_up_flag2 = 2131689737;
        public static final int icon_grey_link = 2131689738;
        public static final int icon_group = 2131689739;
        public static final int icon_guide0 = 2131689740;
        public static final int icon_guide1 = 2131689741;
        public static final int icon_guide2 = 2131689742;
        public static final int icon_gw = 2131689743;
        public static final int icon_gw1 = 2131689744;
        public static final int icon_hover_menu = 2131689745;
        public static final int icon_hover_release = 2131689746;
        public static final int icon_input_emjoi = 2131689747;
        public static final int icon_input_more = 2131689748;
        public static final int icon_input_voice = 2131689749;
        public static final int icon_instagram = 2131689750;
        public static final int icon_instagram1 = 2131689751;
        public static final int icon_invitation_date = 2131689752;
        public static final int icon_invitation_dropdown = 2131689753;
        public static final int icon_invitation_record = 2131689754;
        public static final int icon_jian = 2131689755;
        public static final int icon_leaderboard_1 = 2131689756;
        public static final int icon_leaderboard_2 = 2131689757;
        public static final int icon_leaderboard_3 = 2131689758;
        public static final int icon_left_tyre_state0 = 2131689759;
        public static final int icon_live = 2131689760;
        public static final int icon_load0 = 2131689761;
        public static final int icon_location = 2131689762;
        public static final int icon_look_img = 2131689763;
        public static final int icon_mail_list = 2131689764;
        public static final int icon_man = 2131689765;
        public static final int icon_me_attention = 2131689766;
        public static final int icon_me_attentions = 2131689767;
        public static final int icon_me_business = 2131689768;
        public static final int icon_me_card = 2131689769;
        public static final int icon_me_collection = 2131689770;
        public static final int icon_me_configure = 2131689771;
        public static final int icon_me_history = 2131689772;
        public static final int icon_me_invitation = 2131689773;
        public static final int icon_me_list = 2131689774;
        public static final int icon_me_news = 2131689775;
        public static final int icon_me_service = 2131689776;
        public static final int icon_me_set = 2131689777;
        public static final int icon_member = 2131689778;
        public static final int icon_meter_num1 = 2131689779;
        public static final int icon_meter_num10 = 2131689780;
        public static final int icon_meter_num11 = 2131689781;
        public static final int icon_meter_num12 = 2131689782;
        public static final int icon_meter_num13 = 2131689783;
        public static final int icon_meter_num14 = 2131689784;
        public static final int icon_meter_num15 = 2131689785;
        public static final int icon_meter_num16 = 2131689786;
        public static final int icon_meter_num17 = 2131689787;
        public static final int icon_meter_num2 = 2131689788;
        public static final int icon_meter_num3 = 2131689789;
        public static final int icon_meter_num4 = 2131689790;
        public static final int icon_meter_num5 = 2131689791;
        public static final int icon_meter_num6 = 2131689792;
        public static final int icon_meter_num7 = 2131689793;
        public static final int icon_meter_num8 = 2131689794;
        public static final int icon_meter_num9 = 2131689795;
        public static final int icon_mine_more = 2131689796;
        public static final int icon_msg = 2131689797;
        public static final int icon_msg_count = 2131689798;
        public static final int icon_my_collection = 2131689799;
        public static final int icon_my_more_0 = 2131689800;
        public static final int icon_my_more_1 = 2131689801;
        public static final int icon_my_more_2 = 2131689802;
        public static final int icon_my_more_3 = 2131689803;
        public static final int icon_nearby_shop = 2131689804;
        public static final int icon_no_data_leaderboard = 2131689805;
        public static final int icon_no_param = 2131689806;
        public static final int icon_no_photo = 2131689807;
        public static final int icon_nodata = 2131689808;
        public static final int icon_notice = 2131689809;
        public static final int icon_open_eye = 2131689810;
        public static final int icon_order_address = 2131689811;
        public static final int icon_order_phone = 2131689812;
        public static final int icon_other = 2131689813;
        public static final int icon_other1 = 2131689814;
        public static final int icon_page_bg = 2131689815;
        public static final int icon_page_bg1 = 2131689816;
        public static final int icon_param_name = 2131689817;
        public static final int icon_param_set_help = 2131689818;
        public static final int icon_phone_tag = 2131689819;
        public static final int icon_platform_bg = 2131689820;
        public static final int icon_play_off = 2131689821;
        public static final int icon_player_group = 2131689822;
        public static final int icon_player_more = 2131689823;
        public static final int icon_player_news = 2131689824;
        public static final int icon_player_search = 2131689825;
        public static final int icon_player_shop = 2131689826;
        public static final int icon_player_views = 2131689827;
        public static final int icon_players = 2131689828;
        public static final int icon_popup_choice = 2131689829;
        public static final int icon_popup_unchoice = 2131689830;
        public static final int icon_problem = 2131689831;
        public static final int icon_publish_activitys = 2131689832;
        public static final int icon_qrcode = 2131689833;
        public static final int icon_query = 2131689834;
        public static final int icon_question_classify = 2131689835;
        public static final int icon_r_car = 2131689836;
        public static final int icon_r_device = 2131689837;
        public static final int icon_r_game = 2131689838;
        public static final int icon_r_like0 = 2131689839;
        public static final int icon_r_like1 = 2131689840;
        public static final int icon_r_map = 2131689841;
        public static final int icon_r_msg = 2131689842;
        public static final int icon_r_name = 2131689843;
        public static final int icon_r_share = 2131689844;
        public static final int icon_racing1 = 2131689845;
        public static final int icon_racing2 = 2131689846;
        public static final int icon_racing3 = 2131689847;
        public static final int icon_ranking_list = 2131689848;
        public static final int icon_re = 2131689849;
        public static final int icon_red_bg = 2131689850;
        public static final int icon_red_delete = 2131689851;
        public static final int icon_red_subtract = 2131689852;
        public static final int icon_red_warn = 2131689853;
        public static final int icon_refresh = 2131689854;
        public static final int icon_release_address = 2131689855;
        public static final int icon_release_article = 2131689856;
        public static final int icon_release_circle = 2131689857;
        public static final int icon_release_clock = 2131689858;
        public static final int icon_release_configure = 2131689859;
        public static final int icon_release_dynamic = 2131689860;
        public static final int icon_release_questions = 2131689861;
        public static final int icon_release_range = 2131689862;
        public static final int icon_release_video = 2131689863;
        public static final int icon_reset = 2131689864;
        public static final int icon_return_home = 2131689865;
        public static final int icon_right = 2131689866;
        public static final int icon_right_arrows = 2131689867;
        public static final int icon_right_arrows1 = 2131689868;
        public static final int icon_right_tyre_state0 = 2131689869;
        public static final int icon_righting = 2131689870;
        public static final int icon_round_close = 2131689871;
        public static final int icon_sales = 2131689872;
        public static final int icon_sales_img = 2131689873;
        public static final int icon_sales_manage = 2131689874;
        public static final int icon_sales_scan = 2131689875;
        public static final int icon_scan_black = 2131689876;
        public static final int icon_scan_gray = 2131689877;
        public static final int icon_scan_qr = 2131689878;
        public static final int icon_search_grey = 2131689879;
        public static final int icon_search_no_data = 2131689880;
        public static final int icon_see = 2131689881;
        public static final int icon_select_down = 2131689882;
        public static final int icon_set_choice = 2131689883;
        public static final int icon_set_delete = 2131689884;
        public static final int icon_set_dropdown = 2131689885;
        public static final int icon_set_help = 2131689886;
        public static final int icon_set_on_switch = 2131689887;
        public static final int icon_set_other = 2131689888;
        public static final int icon_set_see = 2131689889;
        public static final int icon_set_setting = 2131689890;
        public static final int icon_set_switch = 2131689891;
        public static final int icon_set_wheel = 2131689892;
        public static final int icon_sett = 2131689893;
        public static final int icon_sett_falg = 2131689894;
        public static final int icon_share = 2131689895;
        public static final int icon_share_vellevel = 2131689896;
        public static final int icon_share_collect = 2131689897;
        public static final int icon_share_collection = 2131689898;
        public static final int icon_share_download = 2131689899;
        public static final int icon_share_friends = 2131689900;
        public static final int icon_share_link = 2131689901;
        public static final int icon_share_link1 = 2131689902;
        public static final int icon_share_menu = 2131689903;
        public static final int icon_share_pyq = 2131689904;
        public static final int icon_share_pyq1 = 2131689905;
        public static final int icon_share_report = 2131689906;
        public static final int icon_share_report1 = 2131689907;
        public static final int icon_share_uncollection = 2131689908;
        public static final int icon_share_vb = 2131689909;
        public static final int icon_share_vx = 2131689910;
        public static final int icon_share_vx1 = 2131689911;
        public static final int icon_shop = 2131689912;
        public static final int icon_simulator_c12 = 2131689913;
        public static final int icon_simulator_c5 = 2131689914;
        public static final int icon_simulator_gt1 = 2131689915;
        public static final int icon_simulator_lit = 2131689916;
        public static final int icon_simulator_lp8 = 2131689917;
        public static final int icon_sleect_color = 2131689918;
        public static final int icon_small_bell = 2131689919;
        public static final int icon_sort = 2131689920;
        public static final int icon_sort_default = 2131689921;
        public static final int icon_sort_down = 2131689922;
        public static final int icon_sort_up = 2131689923;
        public static final int icon_subtract = 2131689924;
        public static final int icon_subtract1 = 2131689925;
        public static final int icon_system_sett = 2131689926;
        public static final int icon_tab_down = 2131689927;
        public static final int icon_tab_up = 2131689928;
        public static final int icon_tiktok = 2131689929;
        public static final int icon_tiktok1 = 2131689930;
        public static final int icon_title_bg = 2131689931;
        public static final int icon_title_vellevel = 2131689932;
        public static final int icon_top_arrows = 2131689933;
        public static final int icon_triangle = 2131689934;
        public static final int icon_twitter = 2131689935;
        public static final int icon_twitter1 = 2131689936;
        public static final int icon_unchoice = 2131689937;
        public static final int icon_up_flag = 2131689938;
        public static final int icon_update_logo = 2131689939;
        public static final int icon_upload_img = 2131689940;
        public static final int icon_upload_voide = 2131689941;
        public static final int icon_userflag = 2131689942;
        public static final int icon_vehicle_type = 2131689943;
        public static final int icon_venue = 2131689944;
        public static final int icon_venue_address = 2131689945;
        public static final int icon_venue_date = 2131689946;
        public static final int icon_venue_dropdown = 2131689947;
        public static final int icon_venue_map = 2131689948;
        public static final int icon_venue_phone = 2131689949;
        public static final int icon_venue_refresh = 2131689950;
        public static final int icon_venue_search = 2131689951;
        public static final int icon_venue_time = 2131689952;
        public static final int icon_venue_up = 2131689953;
        public static final int icon_vertical_grid_bg = 2131689954;
        public static final int icon_view_bg = 2131689955;
        public static final int icon_vip = 2131689956;
        public static final int icon_w_d_triangle = 2131689957;
        public static final int icon_white_arrow = 2131689958;
        public static final int icon_white_more = 2131689959;
        public static final int icon_women = 2131689960;
        public static final int icon_wx = 2131689961;
        public static final int icon_xhs = 2131689962;
        public static final int icon_xhs1 = 2131689963;
        public static final int icon_xl = 2131689964;
        public static final int icon_xl1 = 2131689965;
        public static final int icon_youtube = 2131689966;
        public static final int icon_youtube1 = 2131689967;
        public static final int im_icon_location = 2131689968;
        public static final int investment_success_close = 2131689969;
        public static final int invitation_address = 2131689970;
        public static final int invitation_bg = 2131689971;
        public static final int invitation_device_img = 2131689972;
        public static final int invitation_icon = 2131689973;
        public static final int invitation_phone = 2131689974;
        public static final int invitation_shop_icon = 2131689975;
        public static final int invitation_ticket_icon = 2131689976;
        public static final int invitation_ticket_time = 2131689977;
        public static final int item_white_shadow_bg = 2131689978;
        public static final int iv_upload_img = 2131689979;
        public static final int iv_upload_voide = 2131689980;
        public static final int jz_play_normal = 2131689981;
        public static final int jz_play_pressed = 2131689982;
        public static final int launch_img1 = 2131689985;
        public static final int line_data_end = 2131689986;
        public static final int login_line = 2131689987;
        public static final int login_unchoice = 2131689988;
        public static final int logo_vellevel = 2131689989;
        public static final int logo_me_vellevel = 2131689990;
        public static final int me_invitation1 = 2131689991;
        public static final int me_invitation2 = 2131689992;
        public static final int me_invitation3 = 2131689993;
        public static final int me_invitation_bg = 2131689994;
        public static final int msg_news_nothing = 2131689995;
        public static final int my_info_bg = 2131689996;
        public static final int nice = 2131689997;
        public static final int no_vip_card = 2131689998;
        public static final int no_vip_card1 = 2131689999;
        public static final int normal = 2131690000;
        public static final int one = 2131690001;
        public static final int pic = 2131690002;
        public static final int pic_equipment = 2131690003;
        public static final int pic_examine_off = 2131690004;
        public static final int pic_examine_on = 2131690005;
        public static final int pic_map = 2131690006;
        public static final int pic_me_bg = 2131690007;
        public static final int pic_network_exception = 2131690008;
        public static final int pic_newversion = 2131690009;
        public static final int pic_sus = 2131690010;
        public static final int pic_under_review = 2131690011;
        public static final int pig_circle = 2131690012;
        public static final int presented_succeed = 2131690013;
        public static final int qian = 2131690014;
        public static final int race = 2131690015;
        public static final int radio_buttons_icon = 2131690016;
        public static final int radio_choice = 2131690017;
        public static final int radio_unchoice = 2131690018;
        public static final int red_arrows_icon = 2131690019;
        public static final int refresh = 2131690020;
        public static final int select_anti_slip = 2131690021;
        public static final int select_choice = 2131690022;
        public static final int select_drag = 2131690023;
        public static final int select_econ = 2131690024;
        public static final int select_i_auto = 2131690025;
        public static final int select_normal = 2131690026;
        public static final int select_race = 2131690027;
        public static final int select_sport = 2131690028;
        public static final int select_sportadd = 2131690029;
        public static final int select_state = 2131690030;
        public static final int select_unchoice = 2131690031;
        public static final int select_valet = 2131690032;
        public static final int server = 2131690033;
        public static final int shan = 2131690034;
        public static final int share_icon = 2131690035;
        public static final int share_set_icon = 2131690036;
        public static final int shops_card_title1 = 2131690037;
        public static final int shops_card_title2 = 2131690038;
        public static final int shops_card_title3 = 2131690039;
        public static final int six = 2131690040;
        public static final int sport = 2131690041;
        public static final int sportadd = 2131690042;
        public static final int star = 2131690043;
        public static final int start_time_icon = 2131690044;
        public static final int tab_equipment_off = 2131690045;
        public static final int tab_equipment_on = 2131690046;
        public static final int tab_me_off = 2131690047;
        public static final int tab_me_on = 2131690048;
        public static final int tab_player_off = 2131690049;
        public static final int tab_player_on = 2131690050;
        public static final int tab_shop_off = 2131690051;
        public static final int tab_shop_on = 2131690052;
        public static final int three = 2131690053;
        public static final int tv_apply_count = 2131690054;
        public static final int two = 2131690055;
        public static final int valet = 2131690056;
        public static final int vip_card_bg = 2131690057;
        public static final int vip_card_bgs = 2131690058;
        public static final int voice_msg_playing_1 = 2131690059;
        public static final int voice_msg_playing_2 = 2131690060;
        public static final int voice_msg_playing_3 = 2131690061;
        public static final int w_girdview_anti_slip = 2131690062;
        public static final int w_girdview_drag = 2131690063;
        public static final int w_girdview_econ = 2131690064;
        public static final int w_girdview_i_auto = 2131690065;
        public static final int w_girdview_normal = 2131690066;
        public static final int w_girdview_race = 2131690067;
        public static final int w_girdview_sport = 2131690068;
        public static final int w_girdview_sportadd = 2131690069;
        public static final int w_girdview_valet = 2131690070;
        public static final int w_star = 2131690071;
        public static final int zero = 2131690072;
    }

    public static final class raw {
        private raw() {}

        public static final int connect_success = 2131820544;
        public static final int music2 = 2131820545;
    }

    public static final class string {
        public static final int I_reposted_article = 2131886080;
        public static final int Image_loading_failed = 2131886081;
        public static final int Immediate_cancellation = 2131886082;
        public static final int Immediately_attend = 2131886083;
        public static final int Inbatch = 2131886084;
        public static final int Introduce_circle = 2131886085;
        public static final int Introduction_info = 2131886086;
        public static final int Issue_number = 2131886087;
        public static final int Last_year = 2131886088;
        public static final int Pull_up_load_more = 2131886089;
        public static final int about_vellevel = 2131886402;
        public static final int about_cs = 2131886403;
        public static final int about_cs_number = 2131886404;
        public static final int about_mail = 2131886405;
        public static final int about_mail_number = 2131886406;
        public static final int about_us = 2131886407;
        public static final int about_version = 2131886408;
        public static final int abs = 2131886409;
        public static final int account_logout_succeeded = 2131886413;
        public static final int account_password_null = 2131886414;
        public static final int account_security = 2131886415;
        public static final int achievement_badge = 2131886416;
        public static final int achievement_record = 2131886417;
        public static final int acquisition = 2131886418;
        public static final int actiivtytime_less_than_deadline_time = 2131886419;
        public static final int activated = 2131886420;
        public static final int activationstatus_no = 2131886421;
        public static final int activationstatus_yes = 2131886422;
        public static final int activities_finished = 2131886423;
        public static final int activities_state_1 = 2131886424;
        public static final int activities_state_3 = 2131886425;
        public static final int activity_address_title = 2131886426;
        public static final int activity_cost = 2131886427;
        public static final int activity_cost_title = 2131886428;
        public static final int activity_end_time = 2131886429;
        public static final int activity_introduction = 2131886430;
        public static final int activity_introduction1 = 2131886431;
        public static final int activity_location = 2131886432;
        public static final int activity_locations = 2131886433;
        public static final int activity_start_time = 2131886434;
        public static final int activity_theme = 2131886435;
        public static final int activity_time = 2131886436;
        public static final int add_Invitation_code_succeed = 2131886437;
        public static final int add_administrator_succeed = 2131886438;
        public static final int add_attention = 2131886439;
        public static final int add_blacklist = 2131886440;
        public static final int add_blacklist_fail = 2131886441;
        public static final int add_blacklist_succeed = 2131886442;
        public static final int add_ble_device = 2131886443;
        public static final int add_circles = 2131886444;
        public static final int add_circles_count = 2131886445;
        public static final int add_coupon_succeed = 2131886446;
        public static final int add_group_count = 2131886450;
        public static final int add_group_fail = 2131886451;
        public static final int add_group_number_max_10 = 2131886455;
        public static final int add_group_succeed = 2131886457;
        public static final int add_group_type = 2131886458;
        public static final int add_invitation_code = 2131886459;
        public static final int add_link = 2131886460;
        public static final int add_location = 2131886461;
        public static final int add_maximum_images = 2131886462;
        public static final int add_photo_img = 2131886463;
        public static final int add_reason = 2131886464;
        public static final int add_vip_card_succeed = 2131886465;
        public static final int adding_problem_description = 2131886467;
        public static final int address = 2131886468;
        public static final int affirm_clear_cache = 2131886469;
        public static final int affirm_delete = 2131886470;
        public static final int affirm_handle = 2131886471;
        public static final int affirm_logout = 2131886472;
        public static final int affirm_logout_account = 2131886473;
        public static final int affirm_relieve_binding = 2131886474;
        public static final int affirm_setting = 2131886475;
        public static final int again_search = 2131886476;
        public static final int agent_info = 2131886477;
        public static final int all = 2131886481;
        public static final int all_categories = 2131886482;
        public static final int all_circles = 2131886483;
        public static final int all_devices = 2131886484;
        public static final int all_friend_visible = 2131886485;
        public static final int all_games = 2131886486;
        public static final int all_models = 2131886487;
        public static final int all_topics = 2131886488;
        public static final int all_track = 2131886489;
        public static final int all_visitor = 2131886490;
        public static final int allcircles = 2131886491;
        public static final int allgames = 2131886492;
        public static final int allow = 2131886493;
        public static final int already_followed = 2131886494;
        public static final int already_passed = 2131886495;
        public static final int also_ask = 2131886496;
        public static final int answer = 2131886500;
        public static final int answers = 2131886501;
        public static final int answers_details = 2131886502;
        public static final int anti_flameout = 2131886503;
        public static final int anti_flameout_en = 2131886504;
        public static final int anti_offload_mode = 2131886505;
        public static final int app_name = 2131886507;
        public static final int applicability_parameter = 2131886509;
        public static final int applicat_area = 2131886510;
        public static final int applicat_name = 2131886511;
        public static final int applicat_phone = 2131886512;
        public static final int applicat_type = 2131886513;
        public static final int application_success = 2131886514;
        public static final int apply_add_group = 2131886515;
        public static final int apply_circle_text1_hint = 2131886516;
        public static final int discount_coupon = 0x7f12040e;
        public static final int discount_coupon_name = 0x7f12040f;
        public static final int discount_error = 0x7f120410;
        public static final int discounts_code = 0x7f120411;
        public static final int dissolve_grpup = 0x7f120416;
        public static final int diverge = 0x7f120417;
        public static final int do_not_save = 0x7f120420;
        public static final int dont_save = 0x7f120422;
        public static final int down_start_refreshing = 0x7f120424;
        public static final int download = 0x7f120425;
        public static final int download_fail_retry_after = 0x7f120426;
        public static final int download_invitation_code = 0x7f120428;
        public static final int download_succeeded = 0x7f120429;
        public static final int downloader = 0x7f12042b;
        public static final int draft_save_succeed = 0x7f12042d;
        public static final int drag_mode = 0x7f12042f;
        public static final int drag_mode_en = 0x7f120430;
        public static final int drift_mode = 0x7f120431;
        public static final int drifting_mode = 0x7f120432;
        public static final int driver = 0x7f120433;
        public static final int dynamic = 0x7f120435;
        public static final int dynamic_count = 0x7f120436;
        public static final int dynamic_details = 0x7f120437;
        public static final int dynamic_draft_save = 0x7f120438;
        public static final int dynamic_info_not_data = 0x7f120439;
        public static final int dynamic_parameters = 0x7f12043a;
        public static final int dynamic_publish_location = 0x7f12043b;
        public static final int dynamic_publishing_success = 0x7f12043c;
        public static final int dynamic_save = 0x7f12043d;
        public static final int dynamic_saving_succeeded = 0x7f12043e;
        public static final int each_limit = 0x7f12043f;
        public static final int econ_mode = 0x7f120440;
        public static final int econ_mode_en = 0x7f120441;
        public static final int edit_activities = 0x7f120442;
        public static final int edit_explain = 0x7f120444;
        public static final int edit_info = 0x7f120445;
        public static final int edit_optional = 0x7f120446;
        public static final int editing = 0x7f120447;
        public static final int edt_device_name = 0x7f120448;
        public static final int edt_name = 0x7f120449;
        public static final int email_address = 0x7f12044a;
        public static final int email_address_error = 0x7f12044b;
        public static final int email_login = 0x7f12044c;
        public static final int email_num = 0x7f12044d;
        public static final int email_verify = 0x7f12044e;
        public static final int en_register = 0x7f120450;
        public static final int enabling_bluetooth = 0x7f120451;
        public static final int end_big_start_time = 0x7f120452;
        public static final int end_time = 0x7f120453;
        public static final int end_time_less_than_start_time = 0x7f120454;
        public static final int english = 0x7f120455;
        public static final int ensure = 0x7f120456;
        public static final int entry_item = 0x7f120457;
        public static final int entry_item_title = 0x7f120458;
        public static final int equation_model = 0x7f120459;
        public static final int equipconf_update = 0x7f12045a;
        public static final int equipment_add = 0x7f12045b;
        public static final int equipment_bind = 0x7f12045c;
        public static final int equipment_colon = 0x7f12045d;
        public static final int equipment_my = 0x7f12045e;
        public static final int equipment_name = 0x7f12045f;
        public static final int equipment_title = 0x7f120460;
        public static final int everconfirmed_cancel_apply = 0x7f120464;
        public static final int everyone_searching = 0x7f120465;
        public static final int expand = 0x7f120467;
        public static final int experience = 0x7f120468;
        public static final int expiry_date = 0x7f120469;
        public static final int expiry_date_month = 0x7f12046a;
        public static final int explain = 0x7f12046b;
        public static final int explain_title = 0x7f12046c;
        public static final int fail_joining_group = 0x7f120472;
        public static final int fans = 0x7f120473;
        public static final int fans_count = 0x7f120474;
        public static final int fault_code_e01 = 0x7f120475;
        public static final int fault_code_e02 = 0x7f120476;
        public static final int fault_code_e03 = 0x7f120477;
        public static final int fault_code_e04 = 0x7f120478;
        public static final int fault_code_e05 = 0x7f120479;
        public static final int fault_code_list = 0x7f12047a;
        public static final int feedback_content = 0x7f12047b;
        public static final int feedback_phone = 0x7f12047c;
        public static final int feedback_problem = 0x7f12047d;
        public static final int feedback_problem_tips = 0x7f12047e;
        public static final int feedback_submit = 0x7f12047f;
        public static final int feedback_type = 0x7f120480;
        public static final int feedback_type_1 = 0x7f120481;
        public static final int feedback_type_2 = 0x7f120482;
        public static final int feedback_type_3 = 0x7f120483;
        public static final int feedback_type_4 = 0x7f120484;
        public static final int feedback_upload = 0x7f120485;
        public static final int ffb_invert = 0x7f12048a;
        public static final int ffb_invert_detatis = 0x7f12048b;
        public static final int file_name_null = 0x7f12048e;
        public static final int filter_by = 0x7f12048f;
        public static final int filtrate_sort = 0x7f120490;
        public static final int find_new_versions = 0x7f120491;
        public static final int finding_new_firmware = 0x7f120492;
        public static final int finished = 0x7f120493;
        public static final int firmware_upgrade = 0x7f120494;
        public static final int firmware_versions = 0x7f120495;
        public static final int follow_each_other = 0x7f120496;
        public static final int followed = 0x7f120497;
        public static final int forbid = 0x7f120498;
        public static final int force_back = 0x7f12049b;
        public static final int force_back_details = 0x7f12049c;
        public static final int force_factor = 0x7f12049d;
        public static final int force_feedback = 0x7f12049e;
        public static final int forget_input_msg = 0x7f12049f;
        public static final int forget_input_new_pwd = 0x7f1204a0;
        public static final int forget_input_phone = 0x7f1204a1;
        public static final int forget_input_re_new_pwd = 0x7f1204a2;
        public static final int forget_pwd = 0x7f1204a3;
        public static final int fragment_tab_community = 0x7f1204b3;
        public static final int fragment_tab_device = 0x7f1204b4;
        public static final int fragment_tab_me = 0x7f1204b5;
        public static final int fragment_tab_player = 0x7f1204b6;
        public static final int fragment_tab_three = 0x7f1204b7;
        public static final int fragment_tab_two = 0x7f1204b8;
        public static final int fragment_tab_venue = 0x7f1204b9;
        public static final int free_charge = 0x7f1204ba;
        public static final int fresh_reading = 0x7f1204bb;
        public static final int friend_qq = 0x7f1204bd;
        public static final int friend_share = 0x7f1204be;
        public static final int friend_visible = 0x7f1204bf;
        public static final int friend_wx = 0x7f1204c0;
        public static final int friend_zfb = 0x7f1204c1;
        public static final int game = 0x7f1204c2;
        public static final int game_Info = 0x7f1204c3;
        public static final int game_add_ip_address = 0x7f1204c4;
        public static final int game_cancel = 0x7f1204c5;
        public static final int game_colon = 0x7f1204c6;
        public static final int game_correction = 0x7f1204c7;
        public static final int game_direction = 0x7f1204c8;
        public static final int game_effects = 0x7f1204c9;
        public static final int game_force_reversal = 0x7f1204ca;
        public static final int game_list = 0x7f1204cb;
        public static final int game_name = 0x7f1204cc;
        public static final int game_not_open = 0x7f1204cd;
        public static final int game_ok = 0x7f1204ce;
        public static final int game_platform = 0x7f1204cf;
        public static final int game_prder_time1 = 0x7f1204d0;
        public static final int game_prder_time2 = 0x7f1204d1;
        public static final int game_prder_time3 = 0x7f1204d2;
        public static final int game_prder_time4 = 0x7f1204d3;
        public static final int game_preference = 0x7f1204d4;
        public static final int game_preference1 = 0x7f1204d5;
        public static final int game_save = 0x7f1204d6;
        public static final int game_save_0 = 0x7f1204d7;
        public static final int game_save_1 = 0x7f1204d8;
        public static final int game_save_10 = 0x7f1204d9;
        public static final int game_save_11 = 0x7f1204da;
        public static final int game_save_2 = 0x7f1204db;
        public static final int game_save_3 = 0x7f1204dc;
        public static final int game_save_4 = 0x7f1204dd;
        public static final int game_save_5 = 0x7f1204de;
        public static final int game_save_6 = 0x7f1204df;
        public static final int game_save_7 = 0x7f1204e0;
        public static final int game_save_8 = 0x7f1204e1;
        public static final int game_save_9 = 0x7f1204e2;
        public static final int game_sett = 0x7f1204e3;
        public static final int game_sure = 0x7f1204e4;
        public static final int game_track = 0x7f1204e5;
        public static final int game_type = 0x7f1204e6;
        public static final int game_type0 = 0x7f1204e7;
        public static final int game_type1 = 0x7f1204e8;
        public static final int game_type2 = 0x7f1204e9;
        public static final int game_type3 = 0x7f1204ea;
        public static final int games_played_regularly = 0x7f1204eb;
        public static final int gane_i = 0x7f1204ec;
        public static final int get_code_first = 0x7f1204ee;
        public static final int get_my_location = 0x7f1204ef;
        public static final int get_sms_code = 0x7f1204f0;
        public static final int girl = 0x7f1204f3;
        public static final int go_rate = 0x7f1204f4;
        public static final int go_set_wireless_channel = 0x7f1204f5;
        public static final int grade = 0x7f1204f7;
        public static final int grade_practice = 0x7f1204f8;
        public static final int grade_racing = 0x7f1204f9;
        public static final int group_chat = 0x7f120503;
        public static final int group_home_page = 0x7f120507;
        public static final int group_name = 0x7f120510;
        public static final int group_setting = 0x7f12051b;
        public static final int gt_app_name = 0x7f12051f;
        public static final int gt_lock = 0x7f120520;
        public static final int gt_mode = 0x7f120521;
        public static final int hand_protect = 0x7f120524;
        public static final int hand_protect_details = 0x7f120525;
        public static final int hands_off = 0x7f120526;
        public static final int hands_on = 0x7f120527;
        public static final int hard_to_develop = 0x7f120529;
        public static final int hardcore = 0x7f12052a;
        public static final int has_ended = 0x7f12052c;
        public static final int has_perfect = 0x7f12052d;
        public static final int have_deleted = 0x7f120530;
        public static final int have_expired = 0x7f120531;
        public static final int have_paid = 0x7f120532;
        public static final int he_circle = 0x7f120533;
        public static final int he_publish_param = 0x7f120534;
        public static final int he_publish_param1 = 0x7f120535;
        public static final int he_well = 0x7f120536;
        public static final int he_well1 = 0x7f120537;
        public static final int help_security_warning = 0x7f120538;
        public static final int help_text_1 = 0x7f120539;
        public static final int help_text_10 = 0x7f12053a;
        public static final int help_text_11 = 0x7f12053b;
        public static final int help_text_12 = 0x7f12053c;
        public static final int help_text_13 = 0x7f12053d;
        public static final int help_text_14 = 0x7f12053e;
        public static final int help_text_15 = 0x7f12053f;
        public static final int help_text_16 = 0x7f120540;
        public static final int help_text_2 = 0x7f120541;
        public static final int help_text_3 = 0x7f120542;
        public static final int help_text_4 = 0x7f120543;
        public static final int help_text_5 = 0x7f120544;
        public static final int help_text_5_1 = 0x7f120545;
        public static final int help_text_6 = 0x7f120546;
        public static final int help_text_7 = 0x7f120547;
        public static final int help_text_8 = 0x7f120548;
        public static final int help_text_9 = 0x7f120549;
        public static final int help_title = 0x7f12054a;
        public static final int high_quality_stores = 0x7f12054c;
        public static final int hint = 0x7f12054d;
        public static final int hint_pc_update_app = 0x7f120550;
        public static final int his_grade = 0x7f120553;
        public static final int history = 0x7f120554;
        public static final int holidays_discount = 0x7f120556;
        public static final int hot_circle = 0x7f120559;
        public static final int hot_dynamic = 0x7f12055a;
        public static final int hot_protect = 0x7f12055b;
        public static final int hot_protect_details = 0x7f12055c;
        public static final int hot_sort = 0x7f12055d;
        public static final int hottest = 0x7f12055e;
        public static final int hub_setting = 0x7f120560;
        public static final int i_see = 0x7f120563;
        public static final int identity_card = 0x7f120565;
        public static final int im_account_login_other_platforms = 0x7f120566;
        public static final int im_add_friends = 0x7f120567;
        public static final int im_add_group_hint = 0x7f120568;
        public static final int im_add_group_password = 0x7f120569;
        public static final int im_all_group = 0x7f12056a;
        public static final int im_apply_join_group = 0x7f12056b;
        public static final int im_group_classify = 0x7f12056c;
        public static final int im_group_introduction = 0x7f12056d;
        public static final int im_group_location = 0x7f12056e;
        public static final int im_group_name = 0x7f12056f;
        public static final int im_group_owner_id = 0x7f120570;
        public static final int im_group_tag = 0x7f120571;
        public static final int im_hot_group = 0x7f120572;
        public static final int im_message_type2 = 0x7f120573;
        public static final int im_message_type3 = 0x7f120574;
        public static final int im_message_type4 = 0x7f120575;
        public static final int im_message_type5 = 0x7f120576;
        public static final int im_message_type6 = 0x7f120577;
        public static final int im_message_type7 = 0x7f120578;
        public static final int im_message_type8 = 0x7f120579;
        public static final int im_nearby_group = 0x7f12057a;
        public static final int im_nickname = 0x7f12057b;
        public static final int im_search_group = 0x7f12057c;
        public static final int infinite = 0x7f120582;
        public static final int initiator = 0x7f120583;
        public static final int input_acticity_theme = 0x7f120584;
        public static final int input_address = 0x7f120585;
        public static final int input_administrator_phone = 0x7f120586;
        public static final int input_area_code_be_empty = 0x7f120587;
        public static final int input_author_or_config_name = 0x7f120588;
        public static final int input_balance = 0x7f120589;
        public static final int input_vellevel_name = 0x7f12058a;
        public static final int input_comment_hint = 0x7f12058b;
        public static final int input_comment_info = 0x7f12058c;
        public static final int input_config_name = 0x7f12058d;
        public static final int input_configuration_ame = 0x7f12058e;
        public static final int input_configuration_name = 0x7f12058f;
        public static final int input_connect_number = 0x7f120590;
        public static final int input_content = 0x7f120591;
        public static final int input_correct_ip_address = 0x7f120592;
        public static final int input_correlation_info = 0x7f120593;
        public static final int input_daedo = 0x7f120594;
        public static final int input_degree = 0x7f120595;
        public static final int input_discount = 0x7f120596;
        public static final int input_duration = 0x7f120597;
        public static final int input_entry_item_name = 0x7f120598;
        public static final int input_four_join_code = 0x7f120599;
        public static final int input_group_name = 0x7f12059a;
        public static final int input_likn_mode = 0x7f12059b;
        public static final int input_liknman = 0x7f12059c;
        public static final int input_link_address = 0x7f12059d;
        public static final int input_meter_name = 0x7f12059e;
        public static final int input_online_fee = 0x7f12059f;
        public static final int input_organizers = 0x7f1205a0;
        public static final int input_param_name = 0x7f1205a1;
        public static final int input_partici_name = 0x7f1205a2;
        public static final int input_partici_phone = 0x7f1205a3;
        public static final int input_password_inconformity = 0x7f1205a4;
        public static final int input_pc_ip_address = 0x7f1205a5;
        public static final int input_phone_be_empty = 0x7f1205a6;
        public static final int input_phone_format_wrong = 0x7f1205a7;
        public static final int input_phone_number = 0x7f1205a8;
        public static final int input_price = 0x7f1205a9;
        public static final int input_quantity = 0x7f1205aa;
        public static final int input_text = 0x7f1205ab;
        public static final int input_text_atfh = 0x7f1205ac;
        public static final int input_theme = 0x7f1205ad;
        public static final int input_three_join_code = 0x7f1205ae;
        public static final int input_topic_info = 0x7f1205b0;
        public static final int input_topic_name = 0x7f1205b1;
        public static final int input_topic_user_name = 0x7f1205b2;
        public static final int input_topic_user_phone = 0x7f1205b3;
        public static final int input_validity = 0x7f1205b4;
        public static final int input_vehicle_model = 0x7f1205b5;
        public static final int input_verification_code = 0x7f1205b6;
        public static final int inquery = 0x7f1205b7;
        public static final int install_app_store = 0x7f1205b8;
        public static final int install_wechat_app = 0x7f1205b9;
        public static final int interest_person = 0x7f1205ba;
        public static final int introduction = 0x7f1205bb;
        public static final int introduction_length_80 = 0x7f1205bc;
        public static final int invalid_code = 0x7f1205bd;
        public static final int invalid_login_code = 0x7f1205bf;
        public static final int inventory = 0x7f1205c0;
        public static final int inventory_count = 0x7f1205c1;
        public static final int invert_just = 0x7f1205c2;
        public static final int invert_lose = 0x7f1205c3;
        public static final int invitation_code = 0x7f1205c4;
        public static final int invitation_count = 0x7f1205c5;
        public static final int invitation_partnership = 0x7f1205c6;
        public static final int invitation_record = 0x7f1205c7;
        public static final int invitation_register = 0x7f1205c8;
        public static final int inviter = 0x7f1205cc;
        public static final int inviter_unable = 0x7f1205cd;
        public static final int is_apply_param_config = 0x7f1205ce;
        public static final int issued_number = 0x7f1205cf;
        public static final int item_car = 0x7f1205d0;
        public static final int item_last_time = 0x7f1205d1;
        public static final int item_map = 0x7f1205d2;
        public static final int item_sort = 0x7f1205d3;
        public static final int jg_channel_name_p_default = 0x7f1205d5;
        public static final int jg_channel_name_p_high = 0x7f1205d6;
        public static final int jg_channel_name_p_low = 0x7f1205d7;
        public static final int jg_channel_name_p_min = 0x7f1205d8;
        public static final int job_no = 0x7f1205de;
        public static final int join = 0x7f1205df;
        public static final int join_circles = 0x7f1205e0;
        public static final int join_end = 0x7f1205e1;
        public static final int join_in_count = 0x7f1205e5;
        public static final int joined_blacklist = 0x7f1205e6;
        public static final int joined_group = 0x7f1205e7;
        public static final int joint_circles = 0x7f1205e9;
        public static final int jointly_circle = 0x7f1205ea;
        public static final int just_me_visible = 0x7f1205eb;
        public static final int kart_mode = 0x7f1205ed;
        public static final int kil_count = 0x7f1205f3;
        public static final int language = 0x7f1205fa;
        public static final int language_chinese = 0x7f1205fb;
        public static final int language_en = 0x7f1205fc;
        public static final int language_english_en = 0x7f1205fd;
        public static final int language_setting = 0x7f1205fe;
        public static final int lap_time = 0x7f120600;
        public static final int last_month = 0x7f120601;
        public static final int latest_version = 0x7f120602;
        public static final int launch_vellevel = 0x7f120603;
        public static final int launch_ranking = 0x7f120604;
        public static final int launch_ranking1 = 0x7f120605;
        public static final int launch_title = 0x7f120606;
        public static final int letme_think = 0x7f120609;
        public static final int like_circle = 0x7f12060a;
        public static final int like_your_dynamic = 0x7f12060b;
        public static final int like_your_dynamic_comment = 0x7f12060c;
        public static final int limit_acceleration = 0x7f12060d;
        public static final int limit_acceleration_en = 0x7f12060e;
        public static final int limit_strength = 0x7f12060f;
        public static final int limit_strength_details = 0x7f120610;
        public static final int linkman = 0x7f120612;
        public static final int list = 0x7f120614;
        public static final int list_sort = 0x7f120615;
        public static final int live_streaming = 0x7f12061d;
        public static final int load_fail = 0x7f120620;
        public static final int load_over = 0x7f120622;
        public static final int load_text = 0x7f120623;
        public static final int loading = 0x7f120624;
        public static final int loading_completed = 0x7f120625;
        public static final int locate_failure = 0x7f120626;
        public static final int location = 0x7f120628;
        public static final int lock = 0x7f12062a;
        public static final int lock_can_not_switch_mode = 0x7f12062b;
        public static final int lock_can_not_switch_mode_en = 0x7f12062c;
        public static final int lock_en = 0x7f12062d;
        public static final int lock_state = 0x7f12062e;
        public static final int lock_status_no = 0x7f12062f;
        public static final int lock_status_no_en = 0x7f120630;
        public static final int lock_status_yes = 0x7f120631;
        public static final int lock_status_yes_en = 0x7f120632;
        public static final int locked_car = 0x7f120633;
        public static final int locked_car_en = 0x7f120634;
        public static final int login_email_hint = 0x7f120635;
        public static final int login_email_tips = 0x7f120636;
        public static final int login_forget_password = 0x7f120637;
        public static final int login_get_verification_code = 0x7f120638;
        public static final int login_input_get_vc = 0x7f120639;
        public static final int login_input_vc = 0x7f12063a;
        public static final int login_input_vc_title = 0x7f12063b;
        public static final int login_mailbox_msg = 0x7f12063c;
        public static final int login_phone_hint = 0x7f12063d;
        public static final int login_phone_local = 0x7f12063e;
        public static final int login_phone_msg = 0x7f12063f;
        public static final int login_phone_next = 0x7f120640;
        public static final int login_pwd = 0x7f120641;
        public static final int login_reset_password = 0x7f120642;
        public static final int login_statement = 0x7f120643;
        public static final int login_statement1 = 0x7f120644;
        public static final int login_statement10 = 0x7f120645;
        public static final int login_statement11 = 0x7f120646;
        public static final int login_statement12 = 0x7f120647;
        public static final int login_statement13 = 0x7f120648;
        public static final int login_statement14 = 0x7f120649;
        public static final int login_statement15 = 0x7f12064a;
        public static final int login_statement2 = 0x7f12064b;
        public static final int login_statement3 = 0x7f12064c;
        public static final int login_statement4 = 0x7f12064d;
        public static final int login_statement5 = 0x7f12064e;
        public static final int login_statement6 = 0x7f12064f;
        public static final int login_statement7 = 0x7f120650;
        public static final int login_statement8 = 0x7f120651;
        public static final int login_statement9 = 0x7f120652;
        public static final int login_tips = 0x7f120653;
        public static final int login_title = 0x7f120654;
        public static final int login_title_email = 0x7f120655;
        public static final int login_title_phone = 0x7f120656;
        public static final int login_user_id = 0x7f120657;
        public static final int login_vc_re = 0x7f120658;
        public static final int login_vc_send = 0x7f120659;
        public static final int logout_reminder = 0x7f12065a;
        public static final int lonig_failure = 0x7f12065b;
        public static final int lonig_out = 0x7f12065c;
        public static final int lonig_succeed = 0x7f12065d;
        public static final int mac_address_empty = 0x7f12066e;
        public static final int mac_address_empty_en = 0x7f12066f;
        public static final int mac_address_error = 0x7f120670;
        public static final int mac_address_error_en = 0x7f120671;
        public static final int mac_address_help_title_bottom = 0x7f120672;
        public static final int mac_address_help_title_bottom_en = 0x7f120673;
        public static final int mac_address_help_title_top = 0x7f120674;
        public static final int mac_address_help_title_top_en = 0x7f120675;
        public static final int mac_address_hint = 0x7f120676;
        public static final int mac_address_hint_en = 0x7f120677;
        public static final int mac_address_parse_title = 0x7f120678;
        public static final int mac_address_parse_title_en = 0x7f120679;
        public static final int mac_address_scan_barcode = 0x7f12067a;
        public static final int mac_address_scan_barcode_en = 0x7f12067b;
        public static final int mac_address_scan_view_bottom = 0x7f12067c;
        public static final int mac_address_scan_view_bottom_en = 0x7f12067d;
        public static final int mac_address_scan_view_top = 0x7f12067e;
        public static final int mac_address_scan_view_top_en = 0x7f12067f;
        public static final int mac_address_title_en = 0x7f120680;
        public static final int make = 0x7f120683;
        public static final int man = 0x7f120684;
        public static final int manufacturers = 0x7f120687;
        public static final int manufacturers_straight_hair = 0x7f120688;
        public static final int map = 0x7f12068a;
        public static final int map_type = 0x7f12068b;
        public static final int match_count = 0x7f12068c;
        public static final int me_collect = 0x7f1206a3;
        public static final int me_configure = 0x7f1206a4;
        public static final int me_info_birthday = 0x7f1206a5;
        public static final int me_info_birthday_1 = 0x7f1206a6;
        public static final int me_info_city = 0x7f1206a7;
        public static final int me_info_city_1 = 0x7f1206a8;
        public static final int me_info_click = 0x7f1206a9;
        public static final int me_info_id = 0x7f1206aa;
        public static final int me_info_nickname = 0x7f1206ab;
        public static final int me_info_photo_1 = 0x7f1206ac;
        public static final int me_info_photo_2 = 0x7f1206ad;
        public static final int me_info_profession = 0x7f1206ae;
        public static final int me_info_profession_1 = 0x7f1206af;
        public static final int me_info_select_photo = 0x7f1206b0;
        public static final int me_info_sex = 0x7f1206b1;
        public static final int me_info_sex_1 = 0x7f1206b2;
        public static final int me_info_sex_2 = 0x7f1206b3;
        public static final int me_info_signature = 0x7f1206b4;
        public static final int me_info_signature_1 = 0x7f1206b5;
        public static final int me_info_signature_2 = 0x7f1206b6;
        public static final int me_input_nickname = 0x7f1206b7;
        public static final int me_modify_phone_confirm_tips_1 = 0x7f1206b8;
        public static final int me_modify_phone_confirm_tips_2 = 0x7f1206b9;
        public static final int visitor = 2131889078;
        public static final int visitor_num = 2131889079;
        public static final int visitor_record = 2131889080;
        public static final int weak = 2131889085;
        public static final int wechat_share_success = 2131889086;
        public static final int weekend_or_holidays = 2131889087;
        public static final int weekly_charts = 2131889088;
        public static final int welcome_to_vellevel = 2131889092;
        public static final int wheel_can_angle = 2131889093;
        public static final int wheel_can_angle_ifno = 2131889094;
        public static final int wheel_center = 2131889095;
        public static final int whether_cancel_activites = 2131889096;
        public static final int whether_save_draft = 2131889097;
        public static final int wide_application = 2131889098;
        public static final int with_distinction = 2131889099;
        public static final int workday_discount = 2131889100;
        public static final int write_our_first_comment = 2131889102;
        public static final int wx_authorize_login_fail = 2131889103;
        public static final int yesterday = 2131889114;
        public static final int your = 2131889119;
        public static final int vip_card_state2 = 2131889047;
        public static final int vip_card_type = 2131889048;
        public static final int vip_count = 2131889049;
        public static final int vip_discount = 2131889050;
        public static final int vip_duration = 2131889051;
        public static final int vip_explain = 2131889052;
        public static final int vip_explain_60 = 2131889053;
        public static final int vip_grade = 2131889054;
        public static final int vip_minute = 2131889055;
        public static final int vip_month = 2131889056;
        public static final int vip_name = 2131889057;
        public static final int vip_next = 2131889058;
        public static final int vip_project = 2131889059;
        public static final int vip_state = 2131889060;
        public static final int vip_time = 2131889061;
        public static final int vip_user = 2131889062;
        public static final int vip_user_phone = 2131889063;
        public static final int vip_validity = 2131889064;
        public static final int vip_weekend = 2131889065;
        public static final int vip_workday = 2131889066;
        public static final int vipcard_deactivate = 2131889067;
        public static final int vipcard_disable = 2131889068;
        public static final int vipcard_expired = 2131889069;
        public static final int vipcard_nonactivated = 2131889070;
        public static final int vipcard_off_line = 2131889071;
        public static final int vipcard_on_line = 2131889072;
        public static final int vipcard_undisable = 2131889073;
        public static final int vipcard_use = 2131889074;
        public static final int vipuser_count = 2131889075;
        public static final int visible_range = 2131889076;
        public static final int visit_record = 2131889077;
        public static final int visual_range = 2131889081;

        private string() {
        }
    }

    public static final class style {
        public static final int ATSwitch = 2131951616;
        public static final int ActionSheetDialogAnimation = 2131951617;
        public static final int ActionSheetDialogStyle = 2131951618;
        public static final int AppTheme = 2131951631;
        public static final int AppTheme_LauncherTheme = 2131951632;
        public static final int AppThemes = 2131951633;
        public static final int JPushTheme = 2131951921;
        public static final int Loading = 2131951922;
        public static final int MyDialogStyle = 2131951950;
        public static final int PopupWindowDialog = 2131951965;
        public static final int PrivacyThemeDialog = 2131951966;
        public static final int SaveSwitch = 2131951984;
        public static final int Theme_VellevelSimulator = 2131952207;
        public static final int WinDialog = 2131952786;
        public static final int loading_data_dialog = 2131952788;
        public static final int loading_dialog = 2131952789;
        public static final int pagerDialog = 2131952790;
        public static final int popupAnimation = 2131952793;
        public static final int spinner_style = 2131952794;
        public static final int super_edit_text = 2131952795;
        public static final int super_edit_text_clean = 2131952796;
        public static final int super_edit_text_get_verification_img = 2131952797;
        public static final int super_edit_text_icon = 2131952798;
        public static final int super_edit_text_line = 2131952799;
        public static final int super_edit_text_linear_layout = 2131952800;
        public static final int super_edit_text_relative_layout = 2131952801;
        public static final int super_edit_text_status = 2131952802;
        public static final int vc_tv_style = 2131952803;

        private style() {
        }
    }

    public static final class styleable {
        public static final int ArcProgress_arc_backColor = 0;
        public static final int ArcProgress_arc_backStroke = 1;
        public static final int ArcProgress_arc_dialNumber = 2;
        public static final int ArcProgress_arc_dialPointColor = 3;
        public static final int ArcProgress_arc_dialStrokeWidth = 4;
        public static final int ArcProgress_arc_dialTextColor = 5;
        public static final int ArcProgress_arc_dialTextSize = 6;
        public static final int ArcProgress_arc_frontColor = 7;
        public static final int ArcProgress_arc_frontStroke = 8;
        public static final int ArcProgress_arc_maxProgress = 9;
        public static final int ArcProgress_arc_progress = 10;
        public static final int ArcProgress_arc_startAngle = 11;
        public static final int ArcProgress_arc_sweepAngle = 12;
        public static final int ArrowDrawable_ad_arrowExtraOffsetX = 0;
        public static final int ArrowDrawable_ad_arrowExtraOffsetY = 1;
        public static final int ArrowDrawable_ad_arrowGravity = 2;
        public static final int ArrowDrawable_ad_arrowHeight = 3;
        public static final int ArrowDrawable_ad_bgColor = 4;
        public static final int ArrowDrawable_ad_radius = 5;
        public static final int ArrowDrawable_ad_shadowColor = 6;
        public static final int ArrowDrawable_ad_shadowSize = 7;
        public static final int VellevelCircleView_arc_color = 0;
        public static final int VellevelCircleView_oil_mode = 1;
        public static final int CircleMenuView_button_colors = 0;
        public static final int CircleMenuView_button_icons = 1;
        public static final int CircleMenuView_distance = 2;
        public static final int CircleMenuView_duration_close = 3;
        public static final int CircleMenuView_duration_open = 4;
        public static final int CircleMenuView_duration_ring = 5;
        public static final int CircleMenuView_icon_close = 6;
        public static final int CircleMenuView_icon_color = 7;
        public static final int CircleMenuView_icon_menu = 8;
        public static final int CirclePercentView_circleBgColor = 0;
        public static final int CirclePercentView_circleEndColor = 1;
        public static final int CirclePercentView_circleIsGradient = 2;
        public static final int CirclePercentView_circlePercentRadius = 3;
        public static final int CirclePercentView_circleProgressColor = 4;
        public static final int CirclePercentView_circleStartColor = 5;
        public static final int CircleView_debug = 0;
        public static final int CircleView_mode = 1;
        public static final int ClockView_animator_play_time = 0;
        public static final int ClockView_color_dial_high = 1;
        public static final int ClockView_color_dial_lower = 2;
        public static final int ClockView_color_dial_middle = 3;
        public static final int ClockView_radius_circle_dial = 4;
        public static final int ClockView_stroke_width_dial = 5;
        public static final int ClockView_text_size_dial = 6;
        public static final int ClockView_text_size_value = 7;
        public static final int ClockView_text_title_color = 8;
        public static final int ClockView_text_title_dial = 9;
        public static final int ClockView_text_title_size = 10;
        public static final int DragBubbleView_bubble_color = 0;
        public static final int DragBubbleView_bubble_radius = 1;
        public static final int DragBubbleView_bubble_text = 2;
        public static final int DragBubbleView_bubble_textColor = 3;
        public static final int DragBubbleView_bubble_textSize = 4;
        public static final int GridViewMode_gv_backColor = 0;
        public static final int GridViewMode_gv_backStroke = 1;
        public static final int GridViewMode_gv_dialNumber = 2;
        public static final int GridViewMode_gv_dialPointColor = 3;
        public static final int GridViewMode_gv_dialStrokeWidth = 4;
        public static final int GridViewMode_gv_dialTextColor = 5;
        public static final int GridViewMode_gv_dialTextSize = 6;
        public static final int GridViewMode_gv_frontColor = 7;
        public static final int GridViewMode_gv_frontStroke = 8;
        public static final int GridViewMode_gv_maxProgress = 9;
        public static final int GridViewMode_gv_progress = 10;
        public static final int GridViewMode_gv_startAngle = 11;
        public static final int GridViewMode_gv_sweepAngle = 12;
        public static final int NumberAddSubtractLayout_borderDrawable = 0;
        public static final int NumberAddSubtractLayout_buttonLeftDisableTextColor = 1;
        public static final int NumberAddSubtractLayout_buttonLeftDrawable = 2;
        public static final int NumberAddSubtractLayout_buttonLeftNormalTextColor = 3;
        public static final int NumberAddSubtractLayout_buttonRightDisableTextColor = 4;
        public static final int NumberAddSubtractLayout_buttonRightDrawable = 5;
        public static final int NumberAddSubtractLayout_buttonRightNormalTextColor = 6;
        public static final int NumberAddSubtractLayout_buttonTextSize = 7;
        public static final int NumberAddSubtractLayout_buttonWidth = 8;
        public static final int NumberAddSubtractLayout_defaultNumber = 9;
        public static final int NumberAddSubtractLayout_dividerDrawable = 10;
        public static final int NumberAddSubtractLayout_editable = 11;
        public static final int NumberAddSubtractLayout_numberTextColor = 12;
        public static final int NumberAddSubtractLayout_numberTextSize = 13;
        public static final int NumberAddSubtractLayout_numberWidth = 14;
        public static final int NumberProgressBar_max = 0;
        public static final int NumberProgressBar_progress = 1;
        public static final int NumberProgressBar_progress_reached_bar_height = 2;
        public static final int NumberProgressBar_progress_reached_color = 3;
        public static final int NumberProgressBar_progress_text_color = 4;
        public static final int NumberProgressBar_progress_text_offset = 5;
        public static final int NumberProgressBar_progress_text_size = 6;
        public static final int NumberProgressBar_progress_text_visibility = 7;
        public static final int NumberProgressBar_progress_unreached_bar_height = 8;
        public static final int NumberProgressBar_progress_unreached_color = 9;
        public static final int PinView_cursorVisible = 0;
        public static final int PinView_forceKeyboard = 1;
        public static final int PinView_hint = 2;
        public static final int PinView_inputType = 3;
        public static final int PinView_password = 4;
        public static final int PinView_pinBackground = 5;
        public static final int PinView_pinHeight = 6;
        public static final int PinView_pinLength = 7;
        public static final int PinView_pinWidth = 8;
        public static final int PinView_splitWidth = 9;
        public static final int PrecentRelativeLayout_layout_heightPrecent = 0;
        public static final int PrecentRelativeLayout_layout_widthPrecent = 1;
        public static final int RCRelativeLayout_circle = 0;
        public static final int RCRelativeLayout_corner = 1;
        public static final int RCRelativeLayout_left_bottom = 2;
        public static final int RCRelativeLayout_left_top = 3;
        public static final int RCRelativeLayout_right_bottom = 4;
        public static final int RCRelativeLayout_right_top = 5;
        public static final int RCRelativeLayout_stroke_color = 6;
        public static final int RCRelativeLayout_stroke_width = 7;
        public static final int RollerRadioGroup_auto_selected = 0;
        public static final int RollerRadioGroup_normal_color = 1;
        public static final int RollerRadioGroup_normal_size = 2;
        public static final int RollerRadioGroup_selected_color = 3;
        public static final int RollerRadioGroup_selected_size = 4;
        public static final int RollerRadioGroup_shader_color = 5;
        public static final int RollerRadioGroup_show_edge_line = 6;
        public static final int RollerRadioGroup_text_padding = 7;
        public static final int RoundImageView_radius = 0;
        public static final int RoundImageView_type = 1;
        public static final int RoundProgressBar_fillRoundColor = 0;
        public static final int RoundProgressBar_maxProgress = 1;
        public static final int RoundProgressBar_roundColor = 2;
        public static final int RoundProgressBar_roundProgressColor = 3;
        public static final int RoundProgressBar_roundWidth = 4;
        public static final int RoundProgressBar_style = 5;
        public static final int RoundProgressBar_textColor = 6;
        public static final int RoundProgressBar_textIsDisplayable = 7;
        public static final int RoundProgressBar_textSize = 8;
        public static final int SelectMenuView_normal_menu_button_icons = 0;
        public static final int SelectMenuView_normal_menu_button_icons_en = 1;
        public static final int SelectMenuView_select_menu_button_colors = 2;
        public static final int SelectMenuView_select_menu_button_icons = 3;
        public static final int SelectMenuView_select_menu_button_icons_en = 4;
        public static final int SelectMenuView_select_menu_distance = 5;
        public static final int SelectMenuView_select_menu_duration_ring = 6;
        public static final int SelectMenuView_select_menu_icon_color = 7;
        public static final int SelectMenuView_select_menu_icon_menu = 8;
        public static final int SmoothCheckBox_color_checked = 0;
        public static final int SmoothCheckBox_color_tick = 1;
        public static final int SmoothCheckBox_color_unchecked = 2;
        public static final int SmoothCheckBox_color_unchecked_stroke = 3;
        public static final int SmoothCheckBox_duration = 4;
        public static final int SmoothCheckBox_scb_stroke_width = 5;
        public static final int SuperEdittext_super_edit_text_hint = 0;
        public static final int SuperEdittext_super_edit_text_icon = 1;
        public static final int SuperEdittext_super_edit_text_top = 2;
        public static final int SuperEdittext_super_edit_text_top_display = 3;
        public static final int SuperEdittext_super_edit_type = 4;
        public static final int SwitchButton_kswAnimationDuration = 0;
        public static final int SwitchButton_kswBackColor = 1;
        public static final int SwitchButton_kswBackDrawable = 2;
        public static final int SwitchButton_kswBackRadius = 3;
        public static final int SwitchButton_kswFadeBack = 4;
        public static final int SwitchButton_kswTextAdjust = 5;
        public static final int SwitchButton_kswTextExtra = 6;
        public static final int SwitchButton_kswTextOff = 7;
        public static final int SwitchButton_kswTextOn = 8;
        public static final int SwitchButton_kswTextThumbInset = 9;
        public static final int SwitchButton_kswThumbColor = 10;
        public static final int SwitchButton_kswThumbDrawable = 11;
        public static final int SwitchButton_kswThumbHeight = 12;
        public static final int SwitchButton_kswThumbMargin = 13;
        public static final int SwitchButton_kswThumbMarginBottom = 14;
        public static final int SwitchButton_kswThumbMarginLeft = 15;
        public static final int SwitchButton_kswThumbMarginRight = 16;
        public static final int SwitchButton_kswThumbMarginTop = 17;
        public static final int SwitchButton_kswThumbRadius = 18;
        public static final int SwitchButton_kswThumbRangeRatio = 19;
        public static final int SwitchButton_kswThumbWidth = 20;
        public static final int SwitchButton_kswTintColor = 21;
        public static final int VerifyPwdCodeView_autoCloseKeyBoard = 0;
        public static final int VerifyPwdCodeView_bgFill = 1;
        public static final int VerifyPwdCodeView_broderColor = 2;
        public static final int VerifyPwdCodeView_broderWidth = 3;
        public static final int VerifyPwdCodeView_circleRadius = 4;
        public static final int VerifyPwdCodeView_dottedColor = 5;
        public static final int VerifyPwdCodeView_gt_textColor = 6;
        public static final int VerifyPwdCodeView_heightSpace = 7;
        public static final int VerifyPwdCodeView_isCorner = 8;
        public static final int VerifyPwdCodeView_isFill = 9;
        public static final int VerifyPwdCodeView_isNeedDash = 10;
        public static final int VerifyPwdCodeView_isPwd = 11;
        public static final int VerifyPwdCodeView_numLength = 12;
        public static final int VerifyPwdCodeView_pwdType = 13;
        public static final int VerifyPwdCodeView_rectChooseColor = 14;
        public static final int VerifyPwdCodeView_rectNormalColor = 15;
        public static final int VerifyPwdCodeView_rectStroke = 16;
        public static final int VerifyPwdCodeView_txtSize = 17;
        public static final int VerifyPwdCodeView_widthSpace = 18;
        public static final int WaveView_baselineColor = 0;
        public static final int WaveView_invalidateTime = 1;
        public static final int WaveView_maxValue = 2;
        public static final int WaveView_space = 3;
        public static final int WaveView_waveColor = 4;
        public static final int WaveView_waveStokeWidth = 5;
        public static final int core_area_codes = 0;
        public static final int core_area_displaying_char = 1;
        public static final int core_area_hint_color = 2;
        public static final int core_area_hint_text = 3;
        public static final int core_area_text_color = 4;
        public static final int core_area_underline_color = 5;
        public static final int core_area_underline_selected_color = 6;
        public static final int thermograph_tm_borderColor = 0;
        public static final int thermograph_tm_coldColor = 1;
        public static final int thermograph_tm_coldValue = 2;
        public static final int thermograph_tm_contourColor = 3;
        public static final int thermograph_tm_hotColor = 4;
        public static final int thermograph_tm_hotValue = 5;
        public static final int thermograph_tm_maxValue = 6;
        public static final int thermograph_tm_minValue = 7;
        public static final int thermograph_tm_ratio = 8;
        public static final int thermograph_tm_showValue = 9;
        public static final int thermograph_tm_textColor = 10;
        public static final int thermograph_tm_textSize = 11;
        public static final int thermograph_tm_thermoValue = 12;
        public static final int thermograph_tm_valueColor = 13;
        public static final int thermograph_tm_warningColor = 14;
        public static final int voiceView_fineness = 0;
        public static final int voiceView_lineSpeed = 1;
        public static final int voiceView_maxVolume = 2;
        public static final int voiceView_middleLine = 3;
        public static final int voiceView_middleLineHeight = 4;
        public static final int voiceView_rectInitHeight = 5;
        public static final int voiceView_rectSpace = 6;
        public static final int voiceView_rectWidth = 7;
        public static final int voiceView_sensibility = 8;
        public static final int voiceView_viewMode = 9;
        public static final int voiceView_voiceLine = 10;
        public static final int[] ArcProgress = {2130968644, 2130968645, 2130968647, 2130968648, 2130968649, 2130968650, 2130968651, 2130968652, 2130968653, 2130968654, 2130968655, 2130968656, 2130968657};
        public static final int[] ArrowDrawable = {2130968617, 2130968618, 2130968619, 2130968620, 2130968621, 2130968622, 2130968623, 2130968624};
        public static final int[] VellevelCircleView = {2130968646, 2130969830};
        public static final int[] CircleMenuView = {2130968813, 2130968814, 2130969132, 2130969164, 2130969166, 2130969167, 2130969369, 2130969370, 2130969371};
        public static final int[] CirclePercentView = {2130968903, 2130968904, 2130968905, 2130968906, 2130968907, 2130968909};
        public static final int[] CircleView = {2130969113, 2130969741};
        public static final int[] ClockView = {2130968640, 2130969007, 2130969008, 2130969009, 2130969929, 2130970175, 2130970307, 2130970308, 2130970309, 2130970310, 2130970311};
        public static final int[] DragBubbleView = {2130968784, 2130968785, 2130968786, 2130968787, 2130968788};
        public static final int[] GridViewMode = {2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329};
        public static final int[] NumberAddSubtractLayout = {2130968724, 2130968800, 2130968801, 2130968802, 2130968804, 2130968805, 2130968806, 2130968809, 2130968812, 2130969116, 2130969135, 2130969172, 2130969825, 2130969826, 2130969827};
        public static final int[] NumberProgressBar = {2130969659, 2130969907, 2130969910, 2130969911, 2130969912, 2130969913, 2130969914, 2130969915, 2130969916, 2130969917};
        public static final int[] PinView = {2130969097, 2130969300, 2130969345, 2130969399, 2130969855, 2130969877, 2130969878, 2130969879, 2130969880, 2130970094};
        public static final int[] PrecentRelativeLayout = {2130969562, 2130969572};
        public static final int[] RCRelativeLayout = {2130968902, 2130969071, 2130969574, 2130969575, 2130969954, 2130969955, 2130970173, 2130970174};
        public static final int[] RollerRadioGroup = {2130968674, 2130969817, 2130969820, 2130970036, 2130970038, 2130970043, 2130970072, 2130970306};
        public static final int[] RoundImageView = {2130969928, 2130970415};
        public static final int[] RoundProgressBar = {2130969247, 2130969668, 2130969959, 2130969961, 2130969962, 2130970176, 2130970282, 2130970295, 2130970301};
        public static final int[] SelectMenuView = {2130969818, 2130969819, 2130970027, 2130970028, 2130970029, 2130970030, 2130970031, 2130970032, 2130970033};
        public static final int[] SmoothCheckBox = {2130969006, 2130969010, 2130969011, 2130969012, 2130969163, 2130970017};
        public static final int[] SuperEdittext = {2130970193, 2130970194, 2130970195, 2130970196, 2130970197};
        public static final int[] SwitchButton = {2130969457, 2130969458, 2130969459, 2130969460, 2130969461, 2130969462, 2130969463, 2130969464, 2130969465, 2130969466, 2130969467, 2130969468, 2130969469, 2130969470, 2130969471, 2130969472, 2130969473, 2130969474, 2130969475, 2130969476, 2130969477, 2130969478};
        public static final int[] VerifyPwdCodeView = {2130968663, 2130968722, 2130968748, 2130968749, 2130968908, 2130969143, 2130969315, 2130969335, 2130969408, 2130969409, 2130969415, 2130969416, 2130969822, 2130969918, 2130969938, 2130969940, 2130969942, 2130970414, 2130970447};
        public static final int[] WaveView = {2130968709, 2130969402, 2130969669, 2130970088, 2130970436, 2130970442};
        public static final int[] core_area = {2130968933, 2130969131, 2130969350, 2130969351, 2130970304, 2130970416, 2130970417};
        public static final int[] thermograph = {2130970364, 2130970365, 2130970366, 2130970367, 2130970368, 2130970369, 2130970370, 2130970371, 2130970372, 2130970373, 2130970374, 2130970375, 2130970376, 2130970377, 2130970378};
        public static final int[] voiceView = {2130969248, 2130969582, 2130969671, 2130969713, 2130969714, 2130969939, 2130969941, 2130969943, 2130970041, 2130970426, 2130970434};

        private styleable() {
        }
    }

    public static final class xml {
        public static final int network_security_config = 2132082689;
        public static final int provider_paths = 2132082690;

        private xml() {
        }
    }
}
