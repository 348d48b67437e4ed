/*
 * Holds a fixed table of integer constants and integer arrays in one final class with no methods,
 * so other code reads each value by field name instead of computing it. The scalar fields are
 * compile-time constants whose values repeat and stay between 0 and 64. The arrays are built once,
 * when the class is initialized, and every reader shares them. The last two fields take their
 * values from the material library's generated styleable class rather than from literals written
 * here.
 */
package app.resources;

/**
 * Every member is static and nothing holds per-instance state, so callers go through the class
 * name directly, and final stops any subclass from adding to or shadowing the table. No
 * constructor is declared, so Java supplies a public default one, but an instance would carry no
 * data of its own.
 */
public final class ResourceIds {
    /**
     * Each int field with a literal initializer is a constant variable. Java copies its value into
     * the bytecode of every class that reads it, so a change made here reaches those callers only
     * after they are recompiled as well. The same property lets these fields serve as switch case
     * labels and as annotation element values.
     */
    public static final int ID_1 = 10;
    public static final int ID_2 = 4;
    public static final int ID_3 = 5;
    public static final int ID_4 = 7;
    public static final int ID_5 = 16;
    public static final int ID_6 = 11;
    /**
     * ID_7 repeats ID_3's value of 5, so the two cannot both be case labels in one switch
     * statement, because Java rejects duplicate case constants at compile time. Code that must
     * tell such fields apart has to keep them in separate comparisons or contexts, since their
     * values alone do not distinguish them.
     */
    public static final int ID_7 = 5;
    public static final int ID_8 = 6;
    public static final int ID_9 = 8;
    public static final int ID_10 = 17;
    public static final int ID_11 = 12;
    public static final int ID_12 = 6;
    public static final int ID_13 = 7;
    /**
     * Zero appears many times in this group: ID_14, ID_17, ID_32, ID_38, ID_46 and others all hold
     * 0. A 0 read back from storage or from a message therefore cannot be mapped back to a single
     * field name.
     */
    public static final int ID_14 = 0;
    public static final int ID_15 = 9;
    public static final int ID_16 = 18;
    public static final int ID_17 = 0;
    public static final int ID_18 = 13;
    public static final int ID_19 = 7;
    public static final int ID_20 = 8;
    /**
     * ID_21 holds 10, the same as ID_1. A HashMap keyed by these values would keep one entry for
     * both, with the second put replacing the first, so a map built from many of these fields can
     * end up with fewer entries than fields.
     */
    public static final int ID_21 = 10;
    public static final int ID_22 = 19;
    public static final int ID_23 = 1;
    public static final int ID_24 = 14;
    public static final int ID_25 = 8;
    public static final int ID_26 = 9;
    public static final int ID_27 = 11;
    public static final int ID_28 = 20;
    public static final int ID_29 = 2;
    public static final int ID_30 = 15;
    public static final int ID_31 = 9;
    public static final int ID_32 = 0;
    public static final int ID_33 = 12;
    public static final int ID_34 = 21;
    public static final int ID_35 = 3;
    public static final int ID_36 = 16;
    public static final int ID_37 = 10;
    public static final int ID_38 = 0;
    public static final int ID_39 = 1;
    public static final int ID_40 = 13;
    public static final int ID_41 = 22;
    public static final int ID_42 = 4;
    public static final int ID_43 = 17;
    public static final int ID_44 = 11;
    public static final int ID_45 = 1;
    public static final int ID_46 = 0;
    public static final int ID_47 = 2;
    public static final int ID_48 = 14;
    public static final int ID_49 = 23;
    public static final int ID_50 = 5;
    public static final int ID_51 = 18;
    public static final int ID_52 = 12;
    public static final int ID_53 = 1;
    public static final int ID_54 = 3;
    public static final int ID_55 = 15;
    public static final int ID_56 = 24;
    public static final int ID_57 = 6;
    public static final int ID_58 = 19;
    public static final int ID_59 = 13;
    public static final int ID_60 = 4;
    public static final int ID_61 = 16;
    public static final int ID_62 = 25;
    public static final int ID_63 = 20;
    public static final int ID_64 = 14;
    public static final int ID_65 = 0;
    public static final int ID_66 = 5;
    public static final int ID_67 = 17;
    public static final int ID_68 = 26;
    public static final int ID_69 = 1;
    public static final int ID_70 = 21;
    public static final int ID_71 = 15;
    public static final int ID_72 = 1;
    public static final int ID_73 = 6;
    public static final int ID_74 = 18;
    public static final int ID_75 = 27;
    public static final int ID_76 = 2;
    public static final int ID_77 = 22;
    public static final int ID_78 = 16;
    public static final int ID_79 = 0;
    public static final int ID_80 = 7;
    public static final int ID_81 = 19;
    public static final int ID_82 = 28;
    public static final int ID_83 = 3;
    public static final int ID_84 = 23;
    public static final int ID_85 = 17;
    public static final int ID_86 = 0;
    public static final int ID_87 = 8;
    public static final int ID_88 = 20;
    public static final int ID_89 = 29;
    public static final int ID_90 = 4;
    public static final int ID_91 = 24;
    public static final int ID_92 = 18;
    public static final int ID_93 = 0;
    public static final int ID_94 = 1;
    public static final int ID_95 = 9;
    public static final int ID_96 = 21;
    public static final int ID_97 = 30;
    public static final int ID_98 = 5;
    public static final int ID_99 = 25;
    public static final int ID_100 = 19;
    public static final int ID_101 = 1;
    public static final int ID_102 = 22;
    public static final int ID_103 = 31;
    public static final int ID_104 = 6;
    public static final int ID_105 = 26;
    public static final int ID_106 = 2;
    public static final int ID_107 = 0;
    /**
     * ID_107 and ID_108 sit next to each other and both hold 0, so neither field order nor
     * closeness implies distinct or increasing values. Code that sorts or groups by these values
     * must expect ties and keep a stable order if the field order matters to it.
     */
    public static final int ID_108 = 0;
    public static final int ID_109 = 23;
    public static final int ID_110 = 32;
    public static final int ID_111 = 7;
    public static final int ID_112 = 27;
    public static final int ID_113 = 0;
    public static final int ID_114 = 3;
    public static final int ID_115 = 1;
    /**
     * ID_115 and ID_116 both hold 1, another adjacent tie. An equality test on value, such as x ==
     * ID_115, is also true for ID_116 and for every other field holding 1.
     */
    public static final int ID_116 = 1;
    public static final int ID_117 = 24;
    public static final int ID_118 = 33;
    public static final int ID_119 = 8;
    public static final int ID_120 = 28;
    public static final int ID_121 = 1;
    public static final int ID_122 = 4;
    public static final int ID_123 = 2;
    public static final int ID_124 = 2;
    public static final int ID_125 = 25;
    public static final int ID_126 = 34;
    public static final int ID_127 = 29;
    public static final int ID_128 = 5;
    public static final int ID_129 = 3;
    public static final int ID_130 = 35;
    public static final int ID_131 = 30;
    public static final int ID_132 = 6;
    public static final int ID_133 = 0;
    public static final int ID_134 = 4;
    public static final int ID_135 = 0;
    public static final int ID_136 = 36;
    public static final int ID_137 = 31;
    public static final int ID_138 = 7;
    public static final int ID_139 = 1;
    public static final int ID_140 = 5;
    public static final int ID_141 = 1;
    public static final int ID_142 = 37;
    public static final int ID_143 = 0;
    public static final int ID_144 = 32;
    public static final int ID_145 = 8;
    public static final int ID_146 = 2;
    public static final int ID_147 = 6;
    public static final int ID_148 = 2;
    public static final int ID_149 = 38;
    public static final int ID_150 = 1;
    public static final int ID_151 = 33;
    public static final int ID_152 = 9;
    public static final int ID_153 = 9;
    public static final int ID_154 = 3;
    public static final int ID_155 = 39;
    public static final int ID_156 = 2;
    public static final int ID_157 = 34;
    public static final int ID_158 = 10;
    public static final int ID_159 = 0;
    public static final int ID_160 = 10;
    public static final int ID_161 = 4;
    public static final int ID_162 = 40;
    public static final int ID_163 = 3;
    public static final int ID_164 = 35;
    public static final int ID_165 = 11;
    public static final int ID_166 = 1;
    public static final int ID_167 = 5;
    public static final int ID_168 = 41;
    public static final int ID_169 = 4;
    public static final int ID_170 = 36;
    public static final int ID_171 = 12;
    public static final int ID_172 = 6;
    public static final int ID_173 = 42;
    public static final int ID_174 = 5;
    public static final int ID_175 = 37;
    public static final int ID_176 = 13;
    public static final int ID_177 = 0;
    public static final int ID_178 = 7;
    public static final int ID_179 = 43;
    public static final int ID_180 = 6;
    public static final int ID_181 = 39;
    public static final int ID_182 = 14;
    public static final int ID_183 = 1;
    public static final int ID_184 = 0;
    public static final int ID_185 = 8;
    public static final int ID_186 = 44;
    public static final int ID_187 = 7;
    public static final int ID_188 = 40;
    public static final int ID_189 = 15;
    public static final int ID_190 = 2;
    public static final int ID_191 = 1;
    public static final int ID_192 = 9;
    public static final int ID_193 = 45;
    public static final int ID_194 = 8;
    public static final int ID_195 = 41;
    public static final int ID_196 = 16;
    public static final int ID_197 = 2;
    public static final int ID_198 = 10;
    public static final int ID_199 = 46;
    public static final int ID_200 = 9;
    public static final int ID_201 = 0;
    public static final int ID_202 = 19;
    public static final int ID_203 = 3;
    public static final int ID_204 = 12;
    public static final int ID_205 = 47;
    public static final int ID_206 = 10;
    public static final int ID_207 = 0;
    public static final int ID_208 = 1;
    public static final int ID_209 = 20;
    public static final int ID_210 = 4;
    public static final int ID_211 = 14;
    public static final int ID_212 = 48;
    public static final int ID_213 = 11;
    public static final int ID_214 = 1;
    public static final int ID_215 = 5;
    public static final int ID_216 = 49;
    public static final int ID_217 = 12;
    public static final int ID_218 = 2;
    public static final int ID_219 = 0;
    public static final int ID_220 = 6;
    public static final int ID_221 = 0;
    public static final int ID_222 = 50;
    public static final int ID_223 = 13;
    public static final int ID_224 = 3;
    public static final int ID_225 = 0;
    public static final int ID_226 = 1;
    public static final int ID_227 = 7;
    public static final int ID_228 = 51;
    public static final int ID_229 = 14;
    public static final int ID_230 = 4;
    public static final int ID_231 = 2;
    public static final int ID_232 = 0;
    public static final int ID_233 = 52;
    public static final int ID_234 = 0;
    public static final int ID_235 = 15;
    public static final int ID_236 = 5;
    public static final int ID_237 = 0;
    public static final int ID_238 = 1;
    public static final int ID_239 = 53;
    public static final int ID_240 = 1;
    public static final int ID_241 = 16;
    public static final int ID_242 = 6;
    public static final int ID_243 = 1;
    public static final int ID_244 = 1;
    public static final int ID_245 = 2;
    public static final int ID_246 = 54;
    public static final int ID_247 = 2;
    public static final int ID_248 = 2;
    public static final int ID_249 = 3;
    public static final int ID_250 = 57;
    public static final int ID_251 = 3;
    public static final int ID_252 = 3;
    public static final int ID_253 = 4;
    public static final int ID_254 = 58;
    public static final int ID_255 = 4;
    public static final int ID_256 = 0;
    public static final int ID_257 = 4;
    public static final int ID_258 = 5;
    public static final int ID_259 = 59;
    public static final int ID_260 = 5;
    public static final int ID_261 = 0;
    public static final int ID_262 = 1;
    public static final int ID_263 = 0;
    public static final int ID_264 = 6;
    public static final int ID_265 = 6;
    public static final int ID_266 = 60;
    public static final int ID_267 = 6;
    public static final int ID_268 = 1;
    public static final int ID_269 = 1;
    public static final int ID_270 = 7;
    public static final int ID_271 = 7;
    public static final int ID_272 = 61;
    public static final int ID_273 = 7;
    public static final int ID_274 = 2;
    public static final int ID_275 = 0;
    public static final int ID_276 = 2;
    public static final int ID_277 = 8;
    public static final int ID_278 = 8;
    public static final int ID_279 = 62;
    public static final int ID_280 = 3;
    public static final int ID_281 = 1;
    public static final int ID_282 = 9;
    public static final int ID_283 = 0;
    public static final int ID_284 = 9;
    public static final int ID_285 = 63;
    public static final int ID_286 = 4;
    public static final int ID_287 = 2;
    public static final int ID_288 = 1;
    public static final int ID_289 = 10;
    /**
     * ID_290 holds 64, the largest scalar value here, and 0 is the smallest, so every scalar fits
     * in a byte or a short without loss. Used as a position in an array from this class, a value
     * is valid only when it is below that array's length. For example, 64 would throw
     * ArrayIndexOutOfBoundsException on ARRAY_1, which has 29 entries.
     */
    public static final int ID_290 = 64;
    public static final int ID_291 = 0;
    public static final int ID_292 = 5;
    public static final int ID_293 = 0;
    public static final int ID_294 = 2;
    public static final int ID_295 = 11;
    public static final int ID_296 = 1;
    public static final int ID_297 = 6;
    public static final int ID_298 = 0;
    public static final int ID_299 = 1;
    public static final int ID_300 = 0;
    public static final int ID_301 = 3;
    public static final int ID_302 = 12;
    public static final int ID_303 = 0;
    public static final int ID_304 = 7;
    public static final int ID_305 = 1;
    public static final int ID_306 = 2;
    public static final int ID_307 = 4;
    public static final int ID_308 = 13;
    public static final int ID_309 = 1;
    public static final int ID_310 = 8;
    public static final int ID_311 = 2;
    public static final int ID_312 = 3;
    public static final int ID_313 = 5;
    public static final int ID_314 = 14;
    public static final int ID_315 = 2;
    public static final int ID_316 = 9;
    public static final int ID_317 = 3;
    public static final int ID_318 = 4;
    public static final int ID_319 = 6;
    public static final int ID_320 = 15;
    /**
     * Array fields are not constant expressions. Each initializer runs when the class is first
     * initialized and creates one array object that every reader shares. final fixes only the
     * reference: a write such as ARRAY_1[0] = x changes that element for all code using the field
     * for the rest of the run, so code that needs altered values should work on a copy from
     * clone() or Arrays.copyOf.
     */
    public static final int[] ARRAY_1 = {2130903109, 2130903116, 2130903117, 2130903281, 2130903282, 2130903283, 2130903284, 2130903285, 2130903286, 2130903329, 2130903354, 2130903355, 2130903399, 2130903498, 2130903505, 2130903511, 2130903512, 2130903515, 2130903530, 2130903556, 2130903680, 2130903766, 2130903817, 2130903836, 2130903837, 2130904045, 2130904049, 2130904146, 2130904158};
    /**
     * A one-entry array like this accepts only index 0. Arrays.binarySearch on ARRAY_2 returns 0
     * for its single value and a negative insertion result for any other key.
     */
    public static final int[] ARRAY_2 = {16842931};
    public static final int[] ARRAY_3 = {16843071};
    /**
     * ARRAY_4 has length zero. Every index throws ArrayIndexOutOfBoundsException, a for-each loop
     * over it runs no iterations, and Arrays.binarySearch returns -1 for any key, because the
     * insertion point is 0 and the result is minus that point minus one.
     */
    public static final int[] ARRAY_4 = new int[0];
    public static final int[] ARRAY_5 = {2130903109, 2130903116, 2130903231, 2130903498, 2130904049, 2130904158};
    public static final int[] ARRAY_6 = {2130903424, 2130903536};
    public static final int[] ARRAY_7 = {16842994, 2130903167, 2130903168, 2130903669, 2130903670, 2130903762, 2130903931, 2130903933};
    /**
     * ARRAY_8 and ARRAY_111 hold the same six values in the same order but are separate objects.
     * == between them is false while Arrays.equals is true, and a write into one leaves the other
     * unchanged.
     */
    public static final int[] ARRAY_8 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] ARRAY_9 = {16842960, 16843161};
    public static final int[] ARRAY_10 = {16843161, 16843849, 16843850, 16843851};
    /**
     * 2130903399 sits at index 3 here, at index 12 in ARRAY_1 and at index 1 in ARRAY_21. A
     * position found in one array therefore cannot be reused for the same value in another; the
     * position has to be looked up in each array on its own.
     */
    public static final int[] ARRAY_11 = {16842964, 16843919, 16844096, 2130903399, 2130903425, 2130903659, 2130903660, 2130904038};
    public static final int[] ARRAY_12 = {2130904032, 2130904033, 2130904035, 2130904036};
    public static final int[] ARRAY_13 = {2130903654, 2130903655};
    public static final int[] ARRAY_14 = {16843033, 2130903951, 2130904144, 2130904145};
    public static final int[] ARRAY_15 = {16843074, 2130904140, 2130904141, 2130904142};
    /**
     * ARRAY_16, ARRAY_17, ARRAY_26, ARRAY_77, ARRAY_121 and ARRAY_123 all start with 16842804, so
     * index 0 gives the same value in each. Their entries differ from index 1 onward.
     */
    public static final int[] ARRAY_16 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    public static final int[] ARRAY_17 = {16842804, 2130903103, 2130903104, 2130903105, 2130903106, 2130903107, 2130903376, 2130903377, 2130903380, 2130903382, 2130903384, 2130903385, 2130903386, 2130903388, 2130903451, 2130903475, 2130903484, 2130903581, 2130903662, 2130904096, 2130904124};
    /**
     * ARRAY_18 is the longest array here, with 127 entries, and its values run in strictly
     * ascending order. That order lets Arrays.binarySearch find an entry in about seven
     * comparisons instead of a full scan. A value inserted out of order would make binarySearch on
     * this array unreliable.
     */
    public static final int[] ARRAY_18 = {16842839, 16842926, 2130903040, 2130903041, 2130903042, 2130903043, 2130903044, 2130903045, 2130903046, 2130903047, 2130903048, 2130903049, 2130903050, 2130903051, 2130903052, 2130903054, 2130903055, 2130903056, 2130903057, 2130903058, 2130903059, 2130903060, 2130903061, 2130903062, 2130903063, 2130903064, 2130903065, 2130903066, 2130903067, 2130903068, 2130903069, 2130903070, 2130903071, 2130903072, 2130903077, 2130903080, 2130903081, 2130903082, 2130903083, 2130903102, 2130903141, 2130903160, 2130903161, 2130903162, 2130903163, 2130903164, 2130903170, 2130903171, 2130903185, 2130903194, 2130903239, 2130903240, 2130903241, 2130903242, 2130903243, 2130903244, 2130903245, 2130903252, 2130903253, 2130903260, 2130903296, 2130903345, 2130903350, 2130903351, 2130903359, 2130903361, 2130903391, 2130903392, 2130903395, 2130903396, 2130903398, 2130903511, 2130903527, 2130903665, 2130903666, 2130903667, 2130903668, 2130903671, 2130903672, 2130903673, 2130903674, 2130903675, 2130903676, 2130903677, 2130903678, 2130903679, 2130903793, 2130903794, 2130903795, 2130903816, 2130903818, 2130903842, 2130903844, 2130903845, 2130903846, 2130903901, 2130903906, 2130903908, 2130903909, 2130903944, 2130903945, 2130904061, 2130904107, 2130904109, 2130904110, 2130904111, 2130904113, 2130904114, 2130904115, 2130904116, 2130904119, 2130904120, 2130904160, 2130904161, 2130904162, 2130904163, 2130904211, 2130904229, 2130904230, 2130904231, 2130904232, 2130904233, 2130904234, 2130904235, 2130904236, 2130904237, 2130904238};
    public static final int[] ARRAY_19 = {2130903110, 2130903120, 2130903122, 2130903513, 2130903714, 2130903773, 2130904210};
    public static final int[] ARRAY_20 = {16843065, 2130903503, 2130903531, 2130903731, 2130903920, 2130903922, 2130904172, 2130904175, 2130904177};
    public static final int[] ARRAY_21 = {2130903118, 2130903399, 2130903437, 2130903438, 2130903439, 2130903440, 2130903441, 2130903506, 2130903786, 2130903788, 2130903789};
    public static final int[] ARRAY_22 = {2130903551};
    public static final int[] ARRAY_23 = {16843039, 16843840, 2130903118, 2130903129, 2130903130, 2130903131, 2130903132, 2130903133, 2130903135, 2130903136, 2130903137, 2130903491, 2130903786, 2130903788, 2130903789, 2130903792, 2130903913, 2130903916};
    public static final int[] ARRAY_24 = {2130903089};
    public static final int[] ARRAY_25 = {16843071, 16843072, 2130903174, 2130903175, 2130903176, 2130903178, 2130903179, 2130903180, 2130903287, 2130903288, 2130903290, 2130903291, 2130903293};
    public static final int[] ARRAY_26 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130903188, 2130903189, 2130903192, 2130903193, 2130903195, 2130903196, 2130903197, 2130903199, 2130903200, 2130903201, 2130903202, 2130903203, 2130903204, 2130903205, 2130903210, 2130903211, 2130903212, 2130903214, 2130903224, 2130903225, 2130903226, 2130903227, 2130903228, 2130903229, 2130903230, 2130903414, 2130903504, 2130903516, 2130903521, 2130903884, 2130903913, 2130903916, 2130903927, 2130904121, 2130904125};
    public static final int[] ARRAY_27 = {2130903187, 2130903206, 2130903207, 2130903208, 2130903911, 2130903934, 2130903936};
    public static final int[] ARRAY_28 = {2130903532, 2130903534, 2130903535};
    public static final int[] ARRAY_29 = {2130903220, 2130903223};
    public static final int[] ARRAY_30 = {2130903221, 2130903706, 2130903912};
    public static final int[] ARRAY_31 = {2130903235, 2130903236, 2130903294, 2130903427, 2130903428, 2130903429, 2130903430, 2130903431, 2130903432, 2130903433, 2130903436, 2130903486, 2130903718, 2130903896, 2130903898, 2130904039, 2130904146, 2130904148, 2130904149, 2130904159};
    public static final int[] ARRAY_32 = {2130903590, 2130903591};
    public static final int[] ARRAY_33 = {16843173, 16843551, 16844359, 2130903090, 2130903577};
    public static final int[] ARRAY_34 = {16843015, 2130903165, 2130903172, 2130903173};
    /**
     * ARRAY_35 and ARRAY_38 share most values, but ARRAY_38 adds 16843189 and 16843190 after
     * 16843072 and 2130903344 after 2130903277. The same value therefore lands at different
     * positions: 2130903374 is at index 33 here and at index 36 in ARRAY_38.
     */
    public static final int[] ARRAY_35 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130903094, 2130903124, 2130903125, 2130903126, 2130903183, 2130903277, 2130903374, 2130903455, 2130903456, 2130903457, 2130903458, 2130903459, 2130903460, 2130903461, 2130903462, 2130903463, 2130903464, 2130903465, 2130903466, 2130903467, 2130903469, 2130903470, 2130903471, 2130903472, 2130903473, 2130903592, 2130903593, 2130903594, 2130903595, 2130903596, 2130903597, 2130903598, 2130903599, 2130903600, 2130903601, 2130903602, 2130903603, 2130903604, 2130903605, 2130903606, 2130903607, 2130903608, 2130903609, 2130903610, 2130903611, 2130903612, 2130903613, 2130903614, 2130903615, 2130903616, 2130903617, 2130903618, 2130903619, 2130903620, 2130903621, 2130903622, 2130903623, 2130903624, 2130903625, 2130903626, 2130903627, 2130903628, 2130903629, 2130903630, 2130903631, 2130903632, 2130903633, 2130903635, 2130903636, 2130903640, 2130903641, 2130903642, 2130903643, 2130903644, 2130903645, 2130903756, 2130903757, 2130903801, 2130903809, 2130904181, 2130904183, 2130904212};
    /**
     * ARRAY_36 overlaps ARRAY_35 but adds 16842965 through 16842969 near the front, which shifts
     * later entries. For example, 2130903124 is at index 14 here and at index 28 in ARRAY_35.
     */
    public static final int[] ARRAY_36 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843840, 2130903124, 2130903125, 2130903126, 2130903183, 2130903274, 2130903277, 2130903455, 2130903456, 2130903457, 2130903458, 2130903459, 2130903460, 2130903461, 2130903462, 2130903463, 2130903464, 2130903465, 2130903466, 2130903467, 2130903469, 2130903470, 2130903471, 2130903472, 2130903473, 2130903583, 2130903592, 2130903593, 2130903594, 2130903595, 2130903596, 2130903597, 2130903598, 2130903599, 2130903600, 2130903601, 2130903602, 2130903603, 2130903604, 2130903605, 2130903606, 2130903607, 2130903608, 2130903609, 2130903610, 2130903611, 2130903612, 2130903613, 2130903614, 2130903615, 2130903616, 2130903617, 2130903618, 2130903619, 2130903620, 2130903621, 2130903622, 2130903623, 2130903624, 2130903625, 2130903626, 2130903627, 2130903628, 2130903629, 2130903630, 2130903631, 2130903632, 2130903633, 2130903635, 2130903636, 2130903640, 2130903641, 2130903642, 2130903643, 2130903644, 2130903645, 2130903652};
    public static final int[] ARRAY_37 = {2130903279, 2130903814};
    /**
     * ARRAY_38 ends at 2130904183 and lacks the 2130904212 that closes ARRAY_35. Code that reads
     * the last element must use length - 1 for the specific array rather than assume the two tails
     * match.
     */
    public static final int[] ARRAY_38 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130903094, 2130903124, 2130903125, 2130903126, 2130903183, 2130903277, 2130903344, 2130903374, 2130903455, 2130903456, 2130903457, 2130903458, 2130903459, 2130903460, 2130903461, 2130903462, 2130903463, 2130903464, 2130903465, 2130903466, 2130903467, 2130903469, 2130903470, 2130903471, 2130903472, 2130903473, 2130903592, 2130903593, 2130903594, 2130903595, 2130903596, 2130903597, 2130903598, 2130903599, 2130903600, 2130903601, 2130903602, 2130903603, 2130903604, 2130903605, 2130903606, 2130903607, 2130903608, 2130903609, 2130903610, 2130903611, 2130903612, 2130903613, 2130903614, 2130903615, 2130903616, 2130903617, 2130903618, 2130903619, 2130903620, 2130903621, 2130903622, 2130903623, 2130903624, 2130903625, 2130903626, 2130903627, 2130903628, 2130903629, 2130903630, 2130903631, 2130903632, 2130903633, 2130903635, 2130903636, 2130903640, 2130903641, 2130903642, 2130903643, 2130903644, 2130903645, 2130903756, 2130903757, 2130903801, 2130903809, 2130904181, 2130904183};
    public static final int[] ARRAY_39 = {2130903576, 2130904037};
    public static final int[] ARRAY_40 = {16842931, 2130903587, 2130903588, 2130903589, 2130903634, 2130903646, 2130903647};
    public static final int[] ARRAY_41 = {2130903101, 2130903323, 2130903324, 2130903325, 2130903326, 2130903327, 2130903328, 2130903330, 2130903331};
    public static final int[] ARRAY_42 = {2130903099, 2130903100, 2130903123, 2130903238, 2130903383, 2130903490, 2130903943, 2130904128};
    public static final int[] ARRAY_43 = {2130903234, 2130903399, 2130903434, 2130903504, 2130903927, 2130903932};
    public static final int[] ARRAY_44 = {2130903127, 2130903128};
    public static final int[] ARRAY_45 = {16842766, 2130903118, 2130903119, 2130903138, 2130903399, 2130903414, 2130903442, 2130903443, 2130903504, 2130903514, 2130903716, 2130903834, 2130903884, 2130903913, 2130903916, 2130903927, 2130904206};
    /**
     * ARRAY_46's single value, 2130903127, is the first entry of ARRAY_44, so index 0 reads the
     * same value in both, while only ARRAY_44 has an index 1.
     */
    public static final int[] ARRAY_46 = {2130903127};
    public static final int[] ARRAY_47 = {2130903565, 2130903663};
    /**
     * ARRAY_48 is a gapless run from 2130903476 to 2130903482, so here a value's index equals the
     * value minus the first entry; 2130903480 is at index 4. Such arithmetic holds only for
     * unbroken runs like this one.
     */
    public static final int[] ARRAY_48 = {2130903476, 2130903477, 2130903478, 2130903479, 2130903480, 2130903481, 2130903482};
    public static final int[] ARRAY_49 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903474, 2130903483, 2130903484, 2130903485, 2130904188};
    public static final int[] ARRAY_50 = {16843017, 16843264, 2130903487};
    public static final int[] ARRAY_51 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] ARRAY_52 = {16843173, 16844052};
    public static final int[] ARRAY_53 = {2130903092, 2130903159, 2130903295, 2130903320, 2130903784, 2130903885, 2130903886, 2130903894, 2130904214};
    public static final int[] ARRAY_54 = {2130903786, 2130903788, 2130903789, 2130903792};
    /**
     * ARRAY_124 equals ARRAY_55's entries 1 through 11 without the leading 16843551, so index i in
     * ARRAY_124 holds the same value as index i + 1 in ARRAY_55. For example, 16843552 is at 0
     * there and at 1 here.
     */
    public static final int[] ARRAY_55 = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130903322, 2130903489, 2130903756, 2130903758, 2130904181, 2130904183};
    /**
     * ARRAY_56 and ARRAY_58 both have 20 entries and agree through index 15, then diverge:
     * ARRAY_56 ends 2130904216 to 2130904219 and ARRAY_58 ends 2130904215 to 2130904218. Index 16
     * gives 2130904216 here but 2130904215 in ARRAY_58.
     */
    public static final int[] ARRAY_56 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130903322, 2130903489, 2130903756, 2130903758, 2130904181, 2130904183, 2130904216, 2130904217, 2130904218, 2130904219};
    public static final int[] ARRAY_57 = {2130903322, 2130903374, 2130903489, 2130903574, 2130903758, 2130903801, 2130903803, 2130903804, 2130903805, 2130903806, 2130903937, 2130904181};
    public static final int[] ARRAY_58 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130903322, 2130903489, 2130903756, 2130903758, 2130904181, 2130904183, 2130904215, 2130904216, 2130904217, 2130904218};
    public static final int[] ARRAY_59 = {2130903489, 2130903758, 2130903759, 2130903760, 2130903775, 2130903777, 2130903778, 2130904185, 2130904186, 2130904187};
    public static final int[] ARRAY_60 = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130903124, 2130903125, 2130903126, 2130903183, 2130903277, 2130903592, 2130903593, 2130903594, 2130903595, 2130903596, 2130903597, 2130903598, 2130903599, 2130903600, 2130903601, 2130903602, 2130903603, 2130903604, 2130903605, 2130903606, 2130903607, 2130903608, 2130903609, 2130903610, 2130903611, 2130903612, 2130903613, 2130903614, 2130903615, 2130903616, 2130903617, 2130903618, 2130903619, 2130903620, 2130903621, 2130903622, 2130903624, 2130903625, 2130903626, 2130903627, 2130903628, 2130903629, 2130903630, 2130903631, 2130903632, 2130903633, 2130903635, 2130903636, 2130903640, 2130903641, 2130903642, 2130903643, 2130903644, 2130903645, 2130903715, 2130903720, 2130903730, 2130903734};
    public static final int[] ARRAY_61 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130903355, 2130903360, 2130903721, 2130903926};
    public static final int[] ARRAY_62 = {16842931, 16842996, 16842997, 16843137};
    public static final int[] ARRAY_63 = {2130903529, 2130903533};
    public static final int[] ARRAY_64 = {16843436, 16843437};
    public static final int[] ARRAY_65 = {2130903111, 2130903112, 2130903113, 2130903114};
    public static final int[] ARRAY_66 = {2130903683, 2130903684, 2130903685, 2130903686, 2130903687};
    public static final int[] ARRAY_67 = {16843296};
    public static final int[] ARRAY_68 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130903118, 2130903119, 2130903303, 2130903399, 2130903515, 2130903517, 2130903518, 2130903519, 2130903522, 2130903523, 2130903884, 2130903913, 2130903916, 2130904041, 2130904042};
    public static final int[] ARRAY_69 = {2130903186, 2130903911, 2130903936};
    public static final int[] ARRAY_70 = {16843277, 2130903333, 2130903334, 2130903335, 2130903336, 2130903772, 2130903843, 2130904239, 2130904240, 2130904241};
    public static final int[] ARRAY_71 = {16843191, 16843192, 16843193, 16843194, 2130903549, 2130903558, 2130903559, 2130903566, 2130903567, 2130903571};
    public static final int[] ARRAY_72 = {16843237, 2130903177, 2130903188, 2130903190, 2130903191, 2130903192, 2130903884, 2130903913, 2130903916, 2130904034, 2130904041, 2130904042};
    /**
     * ARRAY_73 and ARRAY_74 hold the same two values as separate objects, so == is false and
     * Arrays.equals is true. ARRAY_115's only value, 2130904207, is their index 1.
     */
    public static final int[] ARRAY_73 = {2130903172, 2130904207};
    public static final int[] ARRAY_74 = {2130903172, 2130904207};
    /**
     * The adjacent pair 2130903913, 2130903916 also appears inside many other arrays, including
     * ARRAY_23, ARRAY_26, ARRAY_45, ARRAY_68, ARRAY_72, ARRAY_91, ARRAY_105 and ARRAY_120, each
     * time at a different index.
     */
    public static final int[] ARRAY_75 = {2130903913, 2130903916};
    /**
     * ARRAY_76 and ARRAY_77 differ only at index 0, which holds 16843958 here and 16842804 there.
     * Indexes 1 and 2 match.
     */
    public static final int[] ARRAY_76 = {16843958, 16844159, 2130903662};
    public static final int[] ARRAY_77 = {16842804, 16844159, 2130903662};
    public static final int[] ARRAY_78 = {2130903222, 2130903575};
    public static final int[] ARRAY_79 = {2130903765, 2130904046, 2130904147};
    /**
     * ARRAY_81 contains five of ARRAY_80's six values but not 16843232, so a value being present
     * in ARRAY_80 does not mean it is present in ARRAY_81.
     */
    public static final int[] ARRAY_80 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] ARRAY_81 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130903053, 2130903073, 2130903075, 2130903091, 2130903280, 2130903522, 2130903523, 2130903774, 2130903921, 2130904165};
    public static final int[] ARRAY_82 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130903833, 2130904043};
    public static final int[] ARRAY_83 = {2130903735, 2130903736, 2130903737, 2130903738, 2130903739, 2130903740};
    public static final int[] ARRAY_84 = {2130903094, 2130903374, 2130903755, 2130903757, 2130903801, 2130904181};
    public static final int[] ARRAY_85 = {2130903776, 2130903779};
    public static final int[] ARRAY_86 = {2130903097, 2130903321, 2130903583, 2130903741, 2130903756, 2130903928};
    public static final int[] ARRAY_87 = {2130903337, 2130903584};
    public static final int[] ARRAY_88 = {2130904093, 2130904094, 2130904095};
    public static final int[] ARRAY_89 = {2130903118, 2130903399, 2130903548, 2130903553, 2130903554, 2130903557, 2130903569, 2130903570, 2130903571, 2130903580, 2130903722};
    public static final int[] ARRAY_90 = {2130903497, 2130903723};
    public static final int[] ARRAY_91 = {16842964, 16842973, 16843039, 2130903399, 2130903497, 2130903548, 2130903550, 2130903552, 2130903553, 2130903554, 2130903555, 2130903558, 2130903559, 2130903560, 2130903561, 2130903562, 2130903563, 2130903564, 2130903568, 2130903571, 2130903722, 2130903913, 2130903916};
    public static final int[] ARRAY_92 = {2130903219, 2130904092};
    public static final int[] ARRAY_93 = {2130903371, 2130903372, 2130903373, 2130903661, 2130903711, 2130903719, 2130903761, 2130903770, 2130903780, 2130904168, 2130904169, 2130904170};
    public static final int[] ARRAY_94 = {16843126, 16843465, 2130903783};
    public static final int[] ARRAY_95 = {2130904031};
    public static final int[] ARRAY_96 = {16842972, 16843551, 2130903623, 2130903756, 2130904212};
    public static final int[] ARRAY_97 = {2130903706};
    public static final int[] ARRAY_98 = {2130903732, 2130904209};
    public static final int[] ARRAY_99 = {2130903785, 2130903791};
    public static final int[] ARRAY_100 = {16842948, 16842987, 16842993, 2130903444, 2130903445, 2130903446, 2130903447, 2130903448, 2130903585, 2130903883, 2130903942, 2130904023};
    public static final int[] ARRAY_101 = {2130903540};
    public static final int[] ARRAY_102 = {2130903134};
    public static final int[] ARRAY_103 = {16842970, 16843039, 16843296, 16843364, 2130903224, 2130903273, 2130903338, 2130903492, 2130903524, 2130903582, 2130903839, 2130903840, 2130903899, 2130903900, 2130904044, 2130904053, 2130904213};
    /**
     * ARRAY_104 runs upward by one except that 2130903303 is absent. Subtracting the first value
     * gives the right index only up to 2130903302; 2130903304 sits at index 5, not 6.
     */
    public static final int[] ARRAY_104 = {2130903298, 2130903299, 2130903300, 2130903301, 2130903302, 2130903304, 2130903305, 2130903306, 2130903307, 2130903308};
    public static final int[] ARRAY_105 = {2130903287, 2130903288, 2130903289, 2130903290, 2130903291, 2130903292, 2130903293, 2130903913, 2130903916, 2130904041, 2130904042};
    public static final int[] ARRAY_106 = {16842766, 16842788, 16843078, 16843486, 16843487, 2130903494, 2130903495, 2130903578, 2130903579, 2130904129, 2130904130, 2130904131, 2130904132, 2130904133, 2130904137, 2130904138, 2130904139, 2130904143, 2130904172, 2130904173, 2130904174, 2130904176};
    public static final int[] ARRAY_107 = {2130903939, 2130903940, 2130903941};
    public static final int[] ARRAY_108 = {16843039, 2130903074, 2130903095, 2130903115, 2130903118, 2130903119, 2130903399, 2130903712};
    public static final int[] ARRAY_109 = {16842930, 16843126, 16843131, 16843362, 2130903817};
    public static final int[] ARRAY_110 = {16842960, 2130903278};
    public static final int[] ARRAY_111 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * ARRAY_112's single value, 16843161, is also the last entry of ARRAY_9 and the first entry of
     * ARRAY_10.
     */
    public static final int[] ARRAY_112 = {16843161};
    public static final int[] ARRAY_113 = {2130903339};
    public static final int[] ARRAY_114 = {16843044, 16843045, 16843074, 2130903930, 2130903950, 2130904057, 2130904058, 2130904062, 2130904134, 2130904135, 2130904136, 2130904171, 2130904178, 2130904179};
    public static final int[] ARRAY_115 = {2130904207};
    public static final int[] ARRAY_116 = {16842754, 16842994, 16843087};
    /**
     * ARRAY_117 has 26 values counting up by one except that 2130904088 is missing. Offset
     * arithmetic from the first entry therefore fails past the gap: 2130904089 is at index 23, not
     * 24.
     */
    public static final int[] ARRAY_117 = {2130904065, 2130904066, 2130904067, 2130904068, 2130904069, 2130904070, 2130904071, 2130904072, 2130904073, 2130904074, 2130904075, 2130904076, 2130904077, 2130904078, 2130904079, 2130904080, 2130904081, 2130904082, 2130904083, 2130904084, 2130904085, 2130904086, 2130904087, 2130904089, 2130904090, 2130904091};
    public static final int[] ARRAY_118 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130903475, 2130903484, 2130904096, 2130904124};
    public static final int[] ARRAY_119 = {2130904122};
    public static final int[] ARRAY_120 = {16842766, 16842906, 16843039, 16843071, 16843088, 2130903148, 2130903149, 2130903150, 2130903151, 2130903152, 2130903153, 2130903154, 2130903155, 2130903156, 2130903157, 2130903158, 2130903314, 2130903315, 2130903316, 2130903317, 2130903318, 2130903319, 2130903405, 2130903406, 2130903407, 2130903408, 2130903409, 2130903410, 2130903417, 2130903418, 2130903419, 2130903420, 2130903421, 2130903422, 2130903423, 2130903426, 2130903499, 2130903500, 2130903501, 2130903502, 2130903507, 2130903508, 2130903509, 2130903510, 2130903796, 2130903797, 2130903798, 2130903799, 2130903800, 2130903811, 2130903812, 2130903813, 2130903830, 2130903831, 2130903832, 2130903913, 2130903916, 2130904025, 2130904026, 2130904027, 2130904028, 2130904029, 2130904050, 2130904051, 2130904052};
    public static final int[] ARRAY_121 = {16842804, 2130903412, 2130903413};
    public static final int[] ARRAY_122 = {16842927, 16843072, 2130903166, 2130903232, 2130903233, 2130903281, 2130903282, 2130903283, 2130903284, 2130903285, 2130903286, 2130903680, 2130903681, 2130903713, 2130903722, 2130903763, 2130903764, 2130903817, 2130904045, 2130904047, 2130904048, 2130904146, 2130904150, 2130904151, 2130904152, 2130904153, 2130904154, 2130904155, 2130904156, 2130904157};
    public static final int[] ARRAY_123 = {16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130903118};
    public static final int[] ARRAY_124 = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840};
    public static final int[] ARRAY_125 = {16842960, 2130903108, 2130903275, 2130903276, 2130903394, 2130903584, 2130903753, 2130903801, 2130904024, 2130904180, 2130904182};
    public static final int[] ARRAY_126 = {2130903278, 2130903878, 2130903879, 2130903880, 2130903881};
    public static final int[] ARRAY_127 = {16842752, 16842970, 2130903787, 2130903790, 2130904126};
    public static final int[] ARRAY_128 = {16842964, 2130903118, 2130903119};
    /**
     * ARRAY_129 holds one value, so only index 0 is valid, and Arrays.binarySearch returns 0 for
     * 16842948 and a negative result for anything else.
     */
    public static final int[] ARRAY_129 = {16842948};
    public static final int[] ARRAY_130 = {16842960, 16842994, 16842995};
    /** The material check box's attributes, as material declares them. */
    public static final int[] MaterialCheckBox = com.google.android.material.R.styleable.MaterialCheckBox;
    /**
     * Android's generated styleable classes pair an attribute array with index fields that give
     * each attribute's position in it. This index is therefore meant for a TypedArray obtained
     * with MaterialCheckBox, as in obtainStyledAttributes(attrs, MaterialCheckBox) followed by
     * getColorStateList(MaterialCheckBox_buttonTint). Used with any other array in this class, it
     * would read an unrelated slot.
     */
    public static final int MaterialCheckBox_buttonTint = com.google.android.material.R.styleable.MaterialCheckBox_buttonTint;
    /**
     * This field follows the same convention: it is the position of useMaterialThemeColors in
     * MaterialCheckBox, read with TypedArray.getBoolean from the array obtained with that same
     * styleable. Because the array and both indexes come from one library class, they are taken
     * together rather than mixed with literals defined above.
     */
    public static final int MaterialCheckBox_useMaterialThemeColors = com.google.android.material.R.styleable.MaterialCheckBox_useMaterialThemeColors;
}
