package com.bratetec.taitailear;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static final int anti_aliasing = 2130772023;
        public static final int mask = 2130772680;
        public static final int porterduffxfermode = 2130772858;
    }

    public static final class color {
        private color() {
        }

        public static final int colorAccent = 2131099703;
        public static final int colorPrimary = 2131099704;
        public static final int colorPrimaryDark = 2131099705;
        public static final int color_gray = 2131099757;
        public static final int color_red = 2131099760;
        public static final int contents_text = 2131099762;
        public static final int encode_view = 2131099819;
        public static final int possible_result_points = 2131100369;
        public static final int result_minor_text = 2131100381;
        public static final int result_points = 2131100382;
        public static final int result_text = 2131100383;
        public static final int result_view = 2131100384;
        public static final int status_text = 2131100399;
        public static final int transparent = 2131100422;
        public static final int viewfinder_laser = 2131100426;
        public static final int viewfinder_mask = 2131100427;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int activity_horizontal_margin = 2131165265;
        public static final int activity_vertical_margin = 2131165266;
        public static final int common_margin = 2131165275;
        public static final int dp_0 = 2131165346;
        public static final int dp_0_1 = 2131165347;
        public static final int dp_0_5 = 2131165348;
        public static final int dp_1 = 2131165349;
        public static final int dp_10 = 2131165350;
        public static final int dp_100 = 2131165351;
        public static final int dp_101 = 2131165352;
        public static final int dp_102 = 2131165353;
        public static final int dp_103 = 2131165354;
        public static final int dp_104 = 2131165355;
        public static final int dp_105 = 2131165356;
        public static final int dp_106 = 2131165357;
        public static final int dp_107 = 2131165358;
        public static final int dp_108 = 2131165359;
        public static final int dp_109 = 2131165360;
        public static final int dp_11 = 2131165361;
        public static final int dp_110 = 2131165362;
        public static final int dp_111 = 2131165363;
        public static final int dp_112 = 2131165364;
        public static final int dp_113 = 2131165365;
        public static final int dp_114 = 2131165366;
        public static final int dp_115 = 2131165367;
        public static final int dp_116 = 2131165368;
        public static final int dp_117 = 2131165369;
        public static final int dp_118 = 2131165370;
        public static final int dp_119 = 2131165371;
        public static final int dp_12 = 2131165372;
        public static final int dp_120 = 2131165373;
        public static final int dp_121 = 2131165374;
        public static final int dp_122 = 2131165375;
        public static final int dp_123 = 2131165376;
        public static final int dp_124 = 2131165377;
        public static final int dp_125 = 2131165378;
        public static final int dp_126 = 2131165379;
        public static final int dp_127 = 2131165380;
        public static final int dp_128 = 2131165381;
        public static final int dp_129 = 2131165382;
        public static final int dp_13 = 2131165383;
        public static final int dp_130 = 2131165384;
        public static final int dp_131 = 2131165385;
        public static final int dp_132 = 2131165386;
        public static final int dp_133 = 2131165387;
        public static final int dp_134 = 2131165388;
        public static final int dp_135 = 2131165389;
        public static final int dp_136 = 2131165390;
        public static final int dp_137 = 2131165391;
        public static final int dp_138 = 2131165392;
        public static final int dp_139 = 2131165393;
        public static final int dp_14 = 2131165394;
        public static final int dp_140 = 2131165395;
        public static final int dp_141 = 2131165396;
        public static final int dp_142 = 2131165397;
        public static final int dp_143 = 2131165398;
        public static final int dp_144 = 2131165399;
        public static final int dp_145 = 2131165400;
        public static final int dp_146 = 2131165401;
        public static final int dp_147 = 2131165402;
        public static final int dp_148 = 2131165403;
        public static final int dp_149 = 2131165404;
        public static final int dp_15 = 2131165405;
        public static final int dp_150 = 2131165406;
        public static final int dp_151 = 2131165407;
        public static final int dp_152 = 2131165408;
        public static final int dp_153 = 2131165409;
        public static final int dp_154 = 2131165410;
        public static final int dp_155 = 2131165411;
        public static final int dp_156 = 2131165412;
        public static final int dp_157 = 2131165413;
        public static final int dp_158 = 2131165414;
        public static final int dp_159 = 2131165415;
        public static final int dp_16 = 2131165416;
        public static final int dp_160 = 2131165417;
        public static final int dp_161 = 2131165418;
        public static final int dp_162 = 2131165419;
        public static final int dp_163 = 2131165420;
        public static final int dp_164 = 2131165421;
        public static final int dp_165 = 2131165422;
        public static final int dp_166 = 2131165423;
        public static final int dp_167 = 2131165424;
        public static final int dp_168 = 2131165425;
        public static final int dp_169 = 2131165426;
        public static final int dp_17 = 2131165427;
        public static final int dp_170 = 2131165428;
        public static final int dp_171 = 2131165429;
        public static final int dp_172 = 2131165430;
        public static final int dp_173 = 2131165431;
        public static final int dp_174 = 2131165432;
        public static final int dp_175 = 2131165433;
        public static final int dp_176 = 2131165434;
        public static final int dp_177 = 2131165435;
        public static final int dp_178 = 2131165436;
        public static final int dp_179 = 2131165437;
        public static final int dp_18 = 2131165438;
        public static final int dp_180 = 2131165439;
        public static final int dp_181 = 2131165440;
        public static final int dp_182 = 2131165441;
        public static final int dp_183 = 2131165442;
        public static final int dp_184 = 2131165443;
        public static final int dp_185 = 2131165444;
        public static final int dp_186 = 2131165445;
        public static final int dp_187 = 2131165446;
        public static final int dp_188 = 2131165447;
        public static final int dp_189 = 2131165448;
        public static final int dp_19 = 2131165449;
        public static final int dp_190 = 2131165450;
        public static final int dp_191 = 2131165451;
        public static final int dp_192 = 2131165452;
        public static final int dp_193 = 2131165453;
        public static final int dp_194 = 2131165454;
        public static final int dp_195 = 2131165455;
        public static final int dp_196 = 2131165456;
        public static final int dp_197 = 2131165457;
        public static final int dp_198 = 2131165458;
        public static final int dp_199 = 2131165459;
        public static final int dp_1_5 = 2131165460;
        public static final int dp_2 = 2131165461;
        public static final int dp_20 = 2131165462;
        public static final int dp_200 = 2131165463;
        public static final int dp_201 = 2131165464;
        public static final int dp_202 = 2131165465;
        public static final int dp_203 = 2131165466;
        public static final int dp_204 = 2131165467;
        public static final int dp_205 = 2131165468;
        public static final int dp_206 = 2131165469;
        public static final int dp_207 = 2131165470;
        public static final int dp_208 = 2131165471;
        public static final int dp_209 = 2131165472;
        public static final int dp_21 = 2131165473;
        public static final int dp_210 = 2131165474;
        public static final int dp_211 = 2131165475;
        public static final int dp_212 = 2131165476;
        public static final int dp_213 = 2131165477;
        public static final int dp_214 = 2131165478;
        public static final int dp_215 = 2131165479;
        public static final int dp_216 = 2131165480;
        public static final int dp_217 = 2131165481;
        public static final int dp_218 = 2131165482;
        public static final int dp_219 = 2131165483;
        public static final int dp_22 = 2131165484;
        public static final int dp_220 = 2131165485;
        public static final int dp_221 = 2131165486;
        public static final int dp_222 = 2131165487;
        public static final int dp_223 = 2131165488;
        public static final int dp_224 = 2131165489;
        public static final int dp_225 = 2131165490;
        public static final int dp_226 = 2131165491;
        public static final int dp_227 = 2131165492;
        public static final int dp_228 = 2131165493;
        public static final int dp_229 = 2131165494;
        public static final int dp_23 = 2131165495;
        public static final int dp_230 = 2131165496;
        public static final int dp_231 = 2131165497;
        public static final int dp_232 = 2131165498;
        public static final int dp_233 = 2131165499;
        public static final int dp_234 = 2131165500;
        public static final int dp_235 = 2131165501;
        public static final int dp_236 = 2131165502;
        public static final int dp_237 = 2131165503;
        public static final int dp_238 = 2131165504;
        public static final int dp_239 = 2131165505;
        public static final int dp_24 = 2131165506;
        public static final int dp_240 = 2131165507;
        public static final int dp_241 = 2131165508;
        public static final int dp_242 = 2131165509;
        public static final int dp_243 = 2131165510;
        public static final int dp_244 = 2131165511;
        public static final int dp_245 = 2131165512;
        public static final int dp_246 = 2131165513;
        public static final int dp_247 = 2131165514;
        public static final int dp_248 = 2131165515;
        public static final int dp_249 = 2131165516;
        public static final int dp_25 = 2131165517;
        public static final int dp_250 = 2131165518;
        public static final int dp_251 = 2131165519;
        public static final int dp_252 = 2131165520;
        public static final int dp_253 = 2131165521;
        public static final int dp_254 = 2131165522;
        public static final int dp_255 = 2131165523;
        public static final int dp_256 = 2131165524;
        public static final int dp_257 = 2131165525;
        public static final int dp_258 = 2131165526;
        public static final int dp_259 = 2131165527;
        public static final int dp_26 = 2131165528;
        public static final int dp_260 = 2131165529;
        public static final int dp_261 = 2131165530;
        public static final int dp_262 = 2131165531;
        public static final int dp_263 = 2131165532;
        public static final int dp_264 = 2131165533;
        public static final int dp_265 = 2131165534;
        public static final int dp_266 = 2131165535;
        public static final int dp_267 = 2131165536;
        public static final int dp_268 = 2131165537;
        public static final int dp_269 = 2131165538;
        public static final int dp_27 = 2131165539;
        public static final int dp_270 = 2131165540;
        public static final int dp_271 = 2131165541;
        public static final int dp_272 = 2131165542;
        public static final int dp_273 = 2131165543;
        public static final int dp_274 = 2131165544;
        public static final int dp_275 = 2131165545;
        public static final int dp_276 = 2131165546;
        public static final int dp_277 = 2131165547;
        public static final int dp_278 = 2131165548;
        public static final int dp_279 = 2131165549;
        public static final int dp_28 = 2131165550;
        public static final int dp_280 = 2131165551;
        public static final int dp_281 = 2131165552;
        public static final int dp_282 = 2131165553;
        public static final int dp_283 = 2131165554;
        public static final int dp_284 = 2131165555;
        public static final int dp_285 = 2131165556;
        public static final int dp_286 = 2131165557;
        public static final int dp_287 = 2131165558;
        public static final int dp_288 = 2131165559;
        public static final int dp_289 = 2131165560;
        public static final int dp_29 = 2131165561;
        public static final int dp_290 = 2131165562;
        public static final int dp_291 = 2131165563;
        public static final int dp_292 = 2131165564;
        public static final int dp_293 = 2131165565;
        public static final int dp_294 = 2131165566;
        public static final int dp_295 = 2131165567;
        public static final int dp_296 = 2131165568;
        public static final int dp_297 = 2131165569;
        public static final int dp_298 = 2131165570;
        public static final int dp_299 = 2131165571;
        public static final int dp_2_5 = 2131165572;
        public static final int dp_3 = 2131165573;
        public static final int dp_30 = 2131165574;
        public static final int dp_300 = 2131165575;
        public static final int dp_301 = 2131165576;
        public static final int dp_302 = 2131165577;
        public static final int dp_303 = 2131165578;
        public static final int dp_304 = 2131165579;
        public static final int dp_305 = 2131165580;
        public static final int dp_306 = 2131165581;
        public static final int dp_307 = 2131165582;
        public static final int dp_308 = 2131165583;
        public static final int dp_309 = 2131165584;
        public static final int dp_31 = 2131165585;
        public static final int dp_310 = 2131165586;
        public static final int dp_311 = 2131165587;
        public static final int dp_312 = 2131165588;
        public static final int dp_313 = 2131165589;
        public static final int dp_314 = 2131165590;
        public static final int dp_315 = 2131165591;
        public static final int dp_316 = 2131165592;
        public static final int dp_317 = 2131165593;
        public static final int dp_318 = 2131165594;
        public static final int dp_319 = 2131165595;
        public static final int dp_32 = 2131165596;
        public static final int dp_320 = 2131165597;
        public static final int dp_321 = 2131165598;
        public static final int dp_322 = 2131165599;
        public static final int dp_323 = 2131165600;
        public static final int dp_324 = 2131165601;
        public static final int dp_325 = 2131165602;
        public static final int dp_326 = 2131165603;
        public static final int dp_327 = 2131165604;
        public static final int dp_328 = 2131165605;
        public static final int dp_329 = 2131165606;
        public static final int dp_33 = 2131165607;
        public static final int dp_330 = 2131165608;
        public static final int dp_331 = 2131165609;
        public static final int dp_332 = 2131165610;
        public static final int dp_333 = 2131165611;
        public static final int dp_334 = 2131165612;
        public static final int dp_335 = 2131165613;
        public static final int dp_336 = 2131165614;
        public static final int dp_337 = 2131165615;
        public static final int dp_338 = 2131165616;
        public static final int dp_339 = 2131165617;
        public static final int dp_34 = 2131165618;
        public static final int dp_340 = 2131165619;
        public static final int dp_341 = 2131165620;
        public static final int dp_342 = 2131165621;
        public static final int dp_343 = 2131165622;
        public static final int dp_344 = 2131165623;
        public static final int dp_345 = 2131165624;
        public static final int dp_346 = 2131165625;
        public static final int dp_347 = 2131165626;
        public static final int dp_348 = 2131165627;
        public static final int dp_349 = 2131165628;
        public static final int dp_35 = 2131165629;
        public static final int dp_350 = 2131165630;
        public static final int dp_351 = 2131165631;
        public static final int dp_352 = 2131165632;
        public static final int dp_353 = 2131165633;
        public static final int dp_354 = 2131165634;
        public static final int dp_355 = 2131165635;
        public static final int dp_356 = 2131165636;
        public static final int dp_357 = 2131165637;
        public static final int dp_358 = 2131165638;
        public static final int dp_359 = 2131165639;
        public static final int dp_36 = 2131165640;
        public static final int dp_360 = 2131165641;
        public static final int dp_365 = 2131165642;
        public static final int dp_37 = 2131165643;
        public static final int dp_370 = 2131165644;
        public static final int dp_38 = 2131165645;
        public static final int dp_39 = 2131165646;
        public static final int dp_3_5 = 2131165647;
        public static final int dp_4 = 2131165648;
        public static final int dp_40 = 2131165649;
        public static final int dp_400 = 2131165650;
        public static final int dp_41 = 2131165651;
        public static final int dp_410 = 2131165652;
        public static final int dp_42 = 2131165653;
        public static final int dp_422 = 2131165654;
        public static final int dp_43 = 2131165655;
        public static final int dp_44 = 2131165656;
        public static final int dp_45 = 2131165657;
        public static final int dp_46 = 2131165658;
        public static final int dp_47 = 2131165659;
        public static final int dp_472 = 2131165660;
        public static final int dp_48 = 2131165661;
        public static final int dp_49 = 2131165662;
        public static final int dp_4_5 = 2131165663;
        public static final int dp_5 = 2131165664;
        public static final int dp_50 = 2131165665;
        public static final int dp_500 = 2131165666;
        public static final int dp_51 = 2131165667;
        public static final int dp_52 = 2131165668;
        public static final int dp_53 = 2131165669;
        public static final int dp_54 = 2131165670;
        public static final int dp_55 = 2131165671;
        public static final int dp_56 = 2131165672;
        public static final int dp_57 = 2131165673;
        public static final int dp_58 = 2131165674;
        public static final int dp_59 = 2131165675;
        public static final int dp_6 = 2131165676;
        public static final int dp_60 = 2131165677;
        public static final int dp_600 = 2131165678;
        public static final int dp_61 = 2131165679;
        public static final int dp_62 = 2131165680;
        public static final int dp_63 = 2131165681;
        public static final int dp_64 = 2131165682;
        public static final int dp_640 = 2131165683;
        public static final int dp_65 = 2131165684;
        public static final int dp_66 = 2131165685;
        public static final int dp_67 = 2131165686;
        public static final int dp_68 = 2131165687;
        public static final int dp_69 = 2131165688;
        public static final int dp_7 = 2131165689;
        public static final int dp_70 = 2131165690;
        public static final int dp_71 = 2131165691;
        public static final int dp_72 = 2131165692;
        public static final int dp_720 = 2131165693;
        public static final int dp_73 = 2131165694;
        public static final int dp_74 = 2131165695;
        public static final int dp_75 = 2131165696;
        public static final int dp_76 = 2131165697;
        public static final int dp_77 = 2131165698;
        public static final int dp_78 = 2131165699;
        public static final int dp_79 = 2131165700;
        public static final int dp_8 = 2131165701;
        public static final int dp_80 = 2131165702;
        public static final int dp_81 = 2131165703;
        public static final int dp_82 = 2131165704;
        public static final int dp_83 = 2131165705;
        public static final int dp_84 = 2131165706;
        public static final int dp_85 = 2131165707;
        public static final int dp_86 = 2131165708;
        public static final int dp_87 = 2131165709;
        public static final int dp_88 = 2131165710;
        public static final int dp_89 = 2131165711;
        public static final int dp_9 = 2131165712;
        public static final int dp_90 = 2131165713;
        public static final int dp_91 = 2131165714;
        public static final int dp_92 = 2131165715;
        public static final int dp_93 = 2131165716;
        public static final int dp_94 = 2131165717;
        public static final int dp_95 = 2131165718;
        public static final int dp_96 = 2131165719;
        public static final int dp_97 = 2131165720;
        public static final int dp_98 = 2131165721;
        public static final int dp_99 = 2131165722;
        public static final int dp_m_1 = 2131165723;
        public static final int dp_m_10 = 2131165724;
        public static final int dp_m_12 = 2131165725;
        public static final int dp_m_2 = 2131165726;
        public static final int dp_m_20 = 2131165727;
        public static final int dp_m_30 = 2131165728;
        public static final int dp_m_5 = 2131165729;
        public static final int dp_m_60 = 2131165730;
        public static final int dp_m_8 = 2131165731;
        public static final int jz_start_button_w_h_fullscreen = 2131165754;
        public static final int jz_start_button_w_h_normal = 2131165755;
        public static final int sp_10 = 2131166327;
        public static final int sp_11 = 2131166328;
        public static final int sp_12 = 2131166329;
        public static final int sp_13 = 2131166330;
        public static final int sp_14 = 2131166331;
        public static final int sp_15 = 2131166332;
        public static final int sp_16 = 2131166333;
        public static final int sp_17 = 2131166334;
        public static final int sp_18 = 2131166335;
        public static final int sp_19 = 2131166336;
        public static final int sp_20 = 2131166337;
        public static final int sp_21 = 2131166338;
        public static final int sp_22 = 2131166339;
        public static final int sp_23 = 2131166340;
        public static final int sp_24 = 2131166341;
        public static final int sp_25 = 2131166342;
        public static final int sp_28 = 2131166343;
        public static final int sp_30 = 2131166344;
        public static final int sp_32 = 2131166345;
        public static final int sp_34 = 2131166346;
        public static final int sp_36 = 2131166347;
        public static final int sp_38 = 2131166348;
        public static final int sp_40 = 2131166349;
        public static final int sp_42 = 2131166350;
        public static final int sp_48 = 2131166351;
        public static final int sp_6 = 2131166352;
        public static final int sp_7 = 2131166353;
        public static final int sp_8 = 2131166354;
        public static final int sp_9 = 2131166355;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int ar_masking_masking = 2131230843;
        public static final int ic_launcher_background = 2131230912;
        public static final int ic_launcher_foreground = 2131230913;
        public static final int img_qr_back = 2131231016;
        public static final int img_qr_open_gallery = 2131231017;
        public static final int jz_add_volume = 2131231110;
        public static final int jz_back_normal = 2131231111;
        public static final int jz_back_pressed = 2131231112;
        public static final int jz_back_tiny_normal = 2131231113;
        public static final int jz_back_tiny_pressed = 2131231114;
        public static final int jz_backward_icon = 2131231115;
        public static final int jz_battery_level_10 = 2131231116;
        public static final int jz_battery_level_100 = 2131231117;
        public static final int jz_battery_level_30 = 2131231118;
        public static final int jz_battery_level_50 = 2131231119;
        public static final int jz_battery_level_70 = 2131231120;
        public static final int jz_battery_level_90 = 2131231121;
        public static final int jz_bottom_bg = 2131231122;
        public static final int jz_bottom_progress = 2131231123;
        public static final int jz_bottom_seek_progress = 2131231124;
        public static final int jz_bottom_seek_thumb = 2131231125;
        public static final int jz_brightness_video = 2131231126;
        public static final int jz_clarity_popwindow_bg = 2131231127;
        public static final int jz_click_back_selector = 2131231128;
        public static final int jz_click_back_tiny_selector = 2131231129;
        public static final int jz_click_pause_selector = 2131231130;
        public static final int jz_click_play_selector = 2131231131;
        public static final int jz_click_replay_selector = 2131231132;
        public static final int jz_click_share_selector = 2131231133;
        public static final int jz_close_volume = 2131231134;
        public static final int jz_dialog_progress = 2131231135;
        public static final int jz_dialog_progress_bg = 2131231136;
        public static final int jz_enlarge = 2131231137;
        public static final int jz_forward_icon = 2131231138;
        public static final int jz_loading = 2131231139;
        public static final int jz_loading_bg = 2131231140;
        public static final int jz_pause_normal = 2131231141;
        public static final int jz_pause_pressed = 2131231142;
        public static final int jz_play_normal = 2131231143;
        public static final int jz_play_pressed = 2131231144;
        public static final int jz_restart_normal = 2131231145;
        public static final int jz_restart_pressed = 2131231146;
        public static final int jz_seek_thumb_normal = 2131231147;
        public static final int jz_seek_thumb_pressed = 2131231148;
        public static final int jz_share_normal = 2131231149;
        public static final int jz_share_pressed = 2131231150;
        public static final int jz_shrink = 2131231151;
        public static final int jz_title_bg = 2131231152;
        public static final int jz_volume_icon = 2131231153;
        public static final int jz_volume_progress_bg = 2131231154;
        public static final int pla_diailyar_shape_round_bg_bf000000_r15 = 2131231266;
        public static final int retry_bg = 2131231276;
        public static final int scan_light = 2131231287;
        public static final int shape_qr_bottom_bg = 2131231331;
        public static final int shape_qr_indicator_bg = 2131231332;
    }

    public static final class id {
        private id() {
        }

        public static final int ADD = 2131296256;
        public static final int CLEAR = 2131296286;
        public static final int DARKEN = 2131296290;
        public static final int DST = 2131296292;
        public static final int DST_ATOP = 2131296293;
        public static final int DST_IN = 2131296294;
        public static final int DST_OUT = 2131296295;
        public static final int DST_OVER = 2131296296;
        public static final int LIGHTEN = 2131296299;
        public static final int MULTIPLY = 2131296306;
        public static final int OVERLAY = 2131296310;
        public static final int SCREEN = 2131296315;
        public static final int SRC = 2131296321;
        public static final int SRC_ATOP = 2131296322;
        public static final int SRC_IN = 2131296323;
        public static final int SRC_OUT = 2131296324;
        public static final int SRC_OVER = 2131296325;
        public static final int XOR = 2131296335;
        public static final int ar_Layout = 2131296427;
        public static final int ar_layout = 2131296428;
        public static final int back = 2131296442;
        public static final int back_ImageView = 2131296443;
        public static final int back_tiny = 2131296447;
        public static final int battery_level = 2131296453;
        public static final int battery_time_layout = 2131296454;
        public static final int bottom_progress = 2131296463;
        public static final int bottom_seek_progress = 2131296464;
        public static final int brightness_progressbar = 2131296466;
        public static final int clarity = 2131296537;
        public static final int current = 2131296584;
        public static final int duration_image_tip = 2131296637;
        public static final int duration_progressbar = 2131296638;
        public static final int fl_qr_Layout = 2131296718;
        public static final int fragment_Layout = 2131296740;
        public static final int frame_layout = 2131296743;
        public static final int fullscreen = 2131296745;
        public static final int insideCircle_ImageView = 2131296804;
        public static final int iv_open_gallery = 2131296849;
        public static final int iv_statues = 2131296866;
        public static final int jz_fullscreen_id = 2131296879;
        public static final int jz_tiny_id = 2131296880;
        public static final int layout_bottom = 2131296887;
        public static final int layout_top = 2131296888;
        public static final int ll_ar_container = 2131296914;
        public static final int ll_bottom_bar_container = 2131296915;
        public static final int ll_container = 2131296919;
        public static final int ll_qr_container = 2131296931;
        public static final int loading = 2131296953;
        public static final int loading_ImageView = 2131296955;
        public static final int loading_Layout = 2131296956;
        public static final int maskable_Layout = 2131296969;
        public static final int outsideCircle_ImageView = 2131297087;
        public static final int play = 2131297134;
        public static final int preview_view = 2131297143;
        public static final int qr_layout = 2131297155;
        public static final int replay_text = 2131297177;
        public static final int retry_btn = 2131297186;
        public static final int retry_layout = 2131297187;
        public static final int rootLayout = 2131297234;
        public static final int scan_layout = 2131297261;
        public static final int scaning_line = 2131297266;
        public static final int start = 2131297380;
        public static final int start_layout = 2131297384;
        public static final int surface_container = 2131297398;
        public static final int textView2 = 2131297434;
        public static final int textureView = 2131297447;
        public static final int thumb = 2131297448;
        public static final int title = 2131297454;
        public static final int total = 2131297475;
        public static final int tv_ar_code = 2131297503;
        public static final int tv_brightness = 2131297515;
        public static final int tv_current = 2131297533;
        public static final int tv_duration = 2131297538;
        public static final int tv_msg = 2131297561;
        public static final int tv_qr_code = 2131297584;
        public static final int tv_volume = 2131297635;
        public static final int video_current_time = 2131297664;
        public static final int video_item = 2131297665;
        public static final int video_quality_wrapper_area = 2131297677;
        public static final int videoView = 2131297662;
        public static final int view_ar_indicator = 2131297686;
        public static final int view_qr_indicator = 2131297694;
        public static final int viewfinder_view = 2131297701;
        public static final int volume_image_tip = 2131297704;
        public static final int volume_progressbar = 2131297705;
    }

    public static final class layout {
        private layout() {
        }

        public static final int activity_ar_layout = 2131492894;
        public static final int activity_ar_video = 2131492895;
        public static final int activity_scan_layout = 2131492937;
        public static final int fragment_ar_layout = 2131492989;
        public static final int fragment_qr_layout = 2131492998;
        public static final int fragment_scananimation_layout = 2131492999;
        public static final int fragment_video_layout = 2131493002;
        public static final int jz_dialog_brightness = 2131493046;
        public static final int jz_dialog_progress = 2131493047;
        public static final int jz_dialog_volume = 2131493048;
        public static final int jz_layout_clarity = 2131493049;
        public static final int jz_layout_clarity_item = 2131493050;
        public static final int jz_layout_std = 2131493051;
        public static final int layout_rs_dialog_fragment = 2131493071;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static final int bg_arentrance = 2131623936;
        public static final int btn_play = 2131623937;
        public static final int btn_scan = 2131623938;
        public static final int ic_launcher = 2131623942;
        public static final int ic_launcher_round = 2131623943;
        public static final int icon_back_white = 2131623944;
        public static final int icon_close = 2131623945;
        public static final int icon_loading = 2131623946;
        public static final int img_insidecircle = 2131623947;
        public static final int img_outsidecircle = 2131623948;
        public static final int img_scanline = 2131623949;
        public static final int img_shadow = 2131623950;
        public static final int img_word = 2131623951;
        public static final int transparent1 = 2131623959;
    }

    public static final class raw {
        private raw() {
        }

        public static final int beep = 2131755008;
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 2131820643;
        public static final int button_ok = 2131820655;
        public static final int click_to_restart = 2131820667;
        public static final int msg_camera_framework_bug = 2131820770;
        public static final int no_url = 2131820836;
        public static final int please_scan_right_link = 2131820861;
        public static final int pleaselandscapephone = 2131820862;
        public static final int replay = 2131820872;
        public static final int tips_not_wifi = 2131821100;
        public static final int tips_not_wifi_cancel = 2131821101;
        public static final int tips_not_wifi_confirm = 2131821102;
        public static final int video_loading_failed = 2131821107;
        public static final int viewfinderview_status_text1 = 2131821108;
        public static final int viewfinderview_status_text2 = 2131821109;
        public static final int welcometext = 2131821111;
    }

    public static final class style {
        private style() {
        }

        public static final int AppTheme = 2131886091;
        public static final int AppTheme2 = 2131886092;
        public static final int CalenderViewCustom = 2131886368;
        public static final int CalenderViewDateCustomText = 2131886369;
        public static final int CalenderViewWeekCustomText = 2131886370;
        public static final int jz_popup_toast_anim = 2131887208;
        public static final int jz_style_dialog_progress = 2131887209;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] MaskableLayout = {2130772023, 2130772680, 2130772858};
        public static final int MaskableLayout_anti_aliasing = 0;
        public static final int MaskableLayout_mask = 1;
        public static final int MaskableLayout_porterduffxfermode = 2;
    }

    public static final class xml {
        private xml() {
        }

        public static final int jz_network_security_config = 2132017156;
    }
}
