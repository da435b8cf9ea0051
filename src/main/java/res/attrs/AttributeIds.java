/*
 * Holds fixed tables of integer attribute ids, with one public static array per styled-attribute
 * lookup and no methods or other state. Every non-empty array lists its ids in strictly ascending
 * order, so where an array mixes eight-digit and ten-digit values the eight-digit ones come first.
 * A reader that works by index sees each id at its position in that particular array, so the same
 * id can sit at different indexes in different arrays. Many arrays are empty, and several share
 * identical or overlapping contents while remaining separate objects. The final modifier fixes
 * only each reference: elements stay writable, and since each array is one shared instance, a
 * write would be seen by every reader.
 */
package res.attrs;

/**
 * Attribute id arrays used for styled attribute lookups.
 */
public final class AttributeIds {
  
  /**
   * The two ids are two apart, and ascending order must hold, so a new id 2130969103 would have to
   * go at index 1 and push 2130969104 to index 2, moving its position for any index-based reader.
   */
  public static final int[] attrSet1 = {
  	2130969102, 2130969104};
  
  /**
   * An empty brace initializer gives a zero-length array, so a lookup with it requests no ids.
   * Each initializer creates its own instance, so this array is not == to the other empty arrays
   * in the class.
   */
  public static final int[] attrSet2 = {};
  
  /**
   * The single id 16842931 is also the first element of attrSet44 and attrSet78, so it sits at
   * index 0 in all three arrays.
   */
  public static final int[] attrSet3 = {
  	16842931};
  
  /**
   * The same id appears at index 9 of attrSet40 and at index 3 of attrSet147. A reader addressing
   * it by position must use the index that belongs to the array it passed.
   */
  public static final int[] attrSet4 = {
  	16843071};
  
  /**
   * Written as new int[0] rather than {}, but the result is the same: a zero-length array,
   * distinct by identity from every other empty array here.
   */
  public static final int[] attrSet5 = new int[0];
  
  public static final int[] attrSet6 = {
  	2130968651, 2130968658, 2130968789, 2130969071, 2130969542, 2130969638};
  
  public static final int[] attrSet7 = {
  	2130968980, 2130969105};
  
  public static final int[] attrSet8 = {};
  
  /**
   * Holds the same six ids in the same order as attrSet133, but the two are separate objects, so a
   * write to one element leaves the other unchanged.
   */
  public static final int[] attrSet9 = {
  	16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
  
  /**
   * The id 16843161 is at index 1 here but at index 0 in attrSet11 and attrSet134, because
   * 16842960 precedes it only in this array.
   */
  public static final int[] attrSet10 = {
  	16842960, 16843161};
  
  public static final int[] attrSet11 = {
  	16843161, 16843849, 16843850, 16843851};
  
  public static final int[] attrSet12 = {};
  
  public static final int[] attrSet13 = {
  	2130969527, 2130969528, 2130969530, 2130969531};
  
  public static final int[] attrSet14 = {
  	2130969212, 2130969213};
  
  public static final int[] attrSet15 = {
  	16843033, 2130969518, 2130969626, 2130969627};
  
  public static final int[] attrSet16 = {
  	16843074, 2130969623, 2130969624, 2130969625};
  
  public static final int[] attrSet17 = {
  	16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
  
  public static final int[] attrSet18 = {};
  
  public static final int[] attrSet19 = {};
  
  /**
   * Thirteen consecutive ids, so index i holds 2130968628 + i; for example, index 12 holds
   * 2130968640.
   */
  public static final int[] attrSet20 = {
  	2130968628, 2130968629, 2130968630, 2130968631, 2130968632, 2130968633, 2130968634, 2130968635, 2130968636, 2130968637, 2130968638, 2130968639, 2130968640};
  
  public static final int[] attrSet21 = {
  	2130968652, 2130968662, 2130968664, 2130969087, 2130969298, 2130969375, 2130969697};
  
  public static final int[] attrSet22 = {};
  
  public static final int[] attrSet23 = {};
  
  public static final int[] attrSet24 = {};
  
  public static final int[] attrSet25 = {};
  
  public static final int[] attrSet26 = {
  	2130968615};
  
  public static final int[] attrSet27 = {
  	2130969436, 2130969480};
  
  public static final int[] attrSet28 = {};
  
  public static final int[] attrSet29 = {};
  
  public static final int[] attrSet30 = {
  	2130968734, 2130968751, 2130968752, 2130968753, 2130969474, 2130969502, 2130969503};
  
  public static final int[] attrSet31 = {
  	2130968773, 2130968774, 2130968775, 2130968776};
  
  public static final int[] attrSet32 = {
  	2130968763, 2130968764, 2130968765, 2130968766, 2130968767, 2130968768, 2130968769, 2130968770};
  
  public static final int[] attrSet33 = {};
  
  public static final int[] attrSet34 = {
  	2130968857, 2130968858, 2130968859, 2130968860, 2130968861, 2130968862, 2130968863, 2130968864, 2130968865, 2130968866, 2130968867, 2130968868, 2130968869, 2130968870};
  
  public static final int[] attrSet35 = {};
  
  public static final int[] attrSet36 = {
  	2130969156, 2130969157};
  
  public static final int[] attrSet37 = {
  	16843173, 16843551, 2130968616};
  
  public static final int[] attrSet38 = {
  	16843015, 2130968703, 2130968710, 2130968711};
  
  public static final int[] attrSet39 = {};
  
  /**
   * This is the longest array, with 90 entries. The first 14 are eight-digit ids, followed by 6
   * scattered ten-digit ids, then the runs 2130969025 to 2130969037 and 2130969039 to 2130969043,
   * then 2130969150. That places 2130969158 at index 39 (14 + 6 + 13 + 5 + 1). The later run skips
   * 2130969200, 2130969209 and 2130969210.
   */
  public static final int[] attrSet40 = {
  	16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843840, 2130968666, 2130968667, 2130968668, 2130968731, 2130968818, 2130968821, 2130969025, 2130969026, 2130969027, 2130969028, 2130969029, 2130969030, 2130969031, 2130969032, 2130969033, 2130969034, 2130969035, 2130969036, 2130969037, 2130969039, 2130969040, 2130969041, 2130969042, 2130969043, 2130969150, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207, 2130969208, 2130969211};
  
  public static final int[] attrSet41 = {
  	2130968823, 2130969422};
  
  public static final int[] attrSet42 = {};
  
  public static final int[] attrSet43 = {
  	2130969140, 2130969532};
  
  /**
   * The ids 2130969200, 2130969209 and 2130969210 are exactly those skipped by attrSet40's long
   * run. The leading 16842931 is also the sole element of attrSet3.
   */
  public static final int[] attrSet44 = {
  	16842931, 2130969153, 2130969154, 2130969155, 2130969200, 2130969209, 2130969210};
  
  public static final int[] attrSet45 = {
  	2130968871, 2130968872, 2130968873, 2130968874, 2130968875, 2130968876, 2130968877, 2130968878, 2130968879, 2130968880, 2130968881, 2130968882, 2130968883, 2130968884, 2130968885, 2130968886, 2130968887, 2130968888, 2130968889, 2130968890, 2130968891, 2130968892, 2130968893, 2130968894, 2130968895, 2130968896, 2130968897, 2130968898, 2130968899, 2130968900, 2130968901, 2130968902};
  
  public static final int[] attrSet46 = {};
  
  public static final int[] attrSet47 = {
  	2130968917, 2130969643, 2130969718};
  
  public static final int[] attrSet48 = {};
  
  public static final int[] attrSet49 = {
  	2130968959, 2130968989, 2130969078, 2130969483, 2130969487};
  
  public static final int[] attrSet50 = {
  	2130968669, 2130968670};
  
  public static final int[] attrSet51 = {};
  
  /**
   * The single id is the first element of attrSet50, so it is at index 0 in both arrays.
   */
  public static final int[] attrSet52 = {
  	2130968669};
  
  /**
   * Thirty-nine consecutive ids, so index i holds 2130969306 + i, and the last, index 38, holds
   * 2130969344.
   */
  public static final int[] attrSet53 = {
  	2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344};
  
  public static final int[] attrSet54 = {
  	2130969505, 2130969506, 2130969507, 2130969508};
  
  public static final int[] attrSet55 = {
  	2130969131, 2130969219};
  
  public static final int[] attrSet56 = {
  	2130969045};
  
  public static final int[] attrSet57 = {
  	2130969055};
  
  public static final int[] attrSet58 = {
  	2130969047, 2130969048, 2130969049, 2130969050, 2130969051, 2130969052, 2130969053};
  
  public static final int[] attrSet59 = {};
  
  public static final int[] attrSet60 = {
  	2130969056};
  
  public static final int[] attrSet61 = {
  	16843017, 16843264, 2130969059};
  
  public static final int[] attrSet62 = {
  	16842755, 16842960, 16842961};
  
  /**
   * Matches attrSet62 without 16842960, so 16842961 moves from index 2 in attrSet62 to index 1
   * here.
   */
  public static final int[] attrSet63 = {
  	16842755, 16842961};
  
  public static final int[] attrSet64 = {};
  
  public static final int[] attrSet65 = {
  	16843173, 16844052};
  
  public static final int[] attrSet66 = {};
  
  public static final int[] attrSet67 = {
  	2130969386, 2130969388, 2130969389};
  
  public static final int[] attrSet68 = {};
  
  public static final int[] attrSet69 = {};
  
  public static final int[] attrSet70 = new int[0];
  
  public static final int[] attrSet71 = new int[0];
  
  public static final int[] attrSet72 = new int[0];
  
  public static final int[] attrSet73 = {};
  
  public static final int[] attrSet74 = {};
  
  public static final int[] attrSet75 = {};
  
  /**
   * Has 67 entries and shares most of attrSet40's long run. With only 9 eight-digit ids and 5
   * scattered ten-digit ids ahead of it, 2130969158 lands at index 14 here instead of 39. This run
   * skips 2130969189, which appears in attrSet115.
   */
  public static final int[] attrSet76 = {
  	16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968666, 2130968667, 2130968668, 2130968731, 2130968821, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207, 2130969208, 2130969299, 2130969303, 2130969345, 2130969347};
  
  public static final int[] attrSet77 = {};
  
  public static final int[] attrSet78 = {
  	16842931, 16842996, 16842997, 16843137};
  
  public static final int[] attrSet79 = {
  	16843436, 16843437};
  
  public static final int[] attrSet80 = {
  	2130968760, 2130969098, 2130969099};
  
  public static final int[] attrSet81 = {
  	2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256};
  
  public static final int[] attrSet82 = {};
  
  public static final int[] attrSet83 = {
  	2130968653, 2130968654, 2130968655, 2130968656};
  
  public static final int[] attrSet84 = {
  	2130969275, 2130969276, 2130969277, 2130969278, 2130969279};
  
  public static final int[] attrSet85 = {
  	16843296};
  
  public static final int[] attrSet86 = {};
  
  public static final int[] attrSet87 = {
  	2130968733, 2130969474, 2130969503};
  
  public static final int[] attrSet88 = {};
  
  public static final int[] attrSet89 = {};
  
  public static final int[] attrSet90 = {};
  
  public static final int[] attrSet91 = {
  	2130968710, 2130969694};
  
  /**
   * Identical in contents to attrSet91 but a separate object. Its second id, 2130969694, is also
   * the sole element of attrSet138.
   */
  public static final int[] attrSet92 = {
  	2130968710, 2130969694};
  
  public static final int[] attrSet93 = {
  	2130969448, 2130969449, 2130969450, 2130969451, 2130969452, 2130969453, 2130969454, 2130969455, 2130969456, 2130969457, 2130969458};
  
  public static final int[] attrSet94 = {
  	2130969475, 2130969478};
  
  public static final int[] attrSet95 = {
  	16844159, 2130969218};
  
  /**
   * Equals attrSet95 with 16842804 placed in front, so each id from attrSet95 sits one index later
   * here.
   */
  public static final int[] attrSet96 = {
  	16842804, 16844159, 2130969218};
  
  public static final int[] attrSet97 = {
  	16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
  
  public static final int[] attrSet98 = {};
  
  public static final int[] attrSet99 = {};
  
  public static final int[] attrSet100 = {
  	2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353};
  
  public static final int[] attrSet101 = {
  	2130968621, 2130968942, 2130969356, 2130969358, 2130969400, 2130969659};
  
  public static final int[] attrSet102 = {
  	2130969378, 2130969381};
  
  public static final int[] attrSet103 = {
  	2130968625, 2130968904, 2130969150, 2130969354, 2130969357, 2130969484};
  
  public static final int[] attrSet104 = {
  	2130968923, 2130969151};
  
  public static final int[] attrSet105 = {
  	2130969578, 2130969579, 2130969580};
  
  public static final int[] attrSet106 = {};
  
  public static final int[] attrSet107 = {
  	16842901, 16842904, 2130969368, 2130969369, 2130969370, 2130969371, 2130969372};
  
  public static final int[] attrSet108 = {
  	2130968781, 2130969577};
  
  public static final int[] attrSet109 = {};
  
  public static final int[] attrSet110 = {};
  
  public static final int[] attrSet111 = {
  	2130969415};
  
  public static final int[] attrSet112 = {
  	16843126, 16843465, 2130969383};
  
  public static final int[] attrSet113 = {
  	2130969526};
  
  public static final int[] attrSet114 = {
  	2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274};
  
  public static final int[] attrSet115 = {
  	16842972, 16843551, 2130969189, 2130969357, 2130969700};
  
  public static final int[] attrSet116 = {
  	2130969696};
  
  public static final int[] attrSet117 = {
  	2130969385, 2130969391};
  
  public static final int[] attrSet118 = {};
  
  public static final int[] attrSet119 = {
  	2130969667};
  
  public static final int[] attrSet120 = {
  	2130969063, 2130969417, 2130969418, 2130969459, 2130969639};
  
  public static final int[] attrSet121 = {
  	2130969106};
  
  public static final int[] attrSet122 = {
  	2130968676};
  
  public static final int[] attrSet123 = {};
  
  public static final int[] attrSet124 = {
  	2130969488, 2130969489, 2130969490, 2130969491, 2130969492, 2130969493, 2130969494, 2130969495, 2130969496, 2130969497, 2130969498, 2130969499, 2130969500};
  
  /**
   * Ten ids with 2130968845 absent, so index 4 holds 2130968844 and index 5 holds 2130968846, and
   * the rule base + i stops holding after index 4.
   */
  public static final int[] attrSet125 = {
  	2130968840, 2130968841, 2130968842, 2130968843, 2130968844, 2130968846, 2130968847, 2130968848, 2130968849, 2130968850};
  
  /**
   * Begins with the two ids of attrSet94, so indexes 0 and 1 agree between the two arrays, and the
   * two extra ids occupy indexes 2 and 3.
   */
  public static final int[] attrSet126 = {
  	2130969475, 2130969478, 2130969535, 2130969536};
  
  public static final int[] attrSet127 = {
  	2130968707, 2130968812, 2130969463};
  
  public static final int[] attrSet128 = {};
  
  public static final int[] attrSet129 = {
  	2130969510, 2130969511, 2130969512};
  
  public static final int[] attrSet130 = {};
  
  public static final int[] attrSet131 = {
  	16842930, 16843126, 16843131, 16843362, 2130969425};
  
  public static final int[] attrSet132 = {
  	16842960, 2130968822};
  
  public static final int[] attrSet133 = {
  	16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
  
  public static final int[] attrSet134 = {
  	16843161};
  
  public static final int[] attrSet135 = {
  	2130968926};
  
  public static final int[] attrSet136 = {};
  
  public static final int[] attrSet137 = {};
  
  public static final int[] attrSet138 = {
  	2130969694};
  
  public static final int[] attrSet139 = {
  	16842754, 16842994, 16843087};
  
  /**
   * Twenty-five ids with 2130969573 absent, so index 21 holds 2130969572 and index 22 holds
   * 2130969574, and base + i stops holding after index 21.
   */
  public static final int[] attrSet140 = {
  	2130969551, 2130969552, 2130969553, 2130969554, 2130969555, 2130969556, 2130969557, 2130969558, 2130969559, 2130969560, 2130969561, 2130969562, 2130969563, 2130969564, 2130969565, 2130969566, 2130969567, 2130969568, 2130969569, 2130969570, 2130969571, 2130969572, 2130969574, 2130969575, 2130969576};
  
  public static final int[] attrSet141 = {};
  
  public static final int[] attrSet142 = {
  	2130969607};
  
  public static final int[] attrSet143 = {};
  
  public static final int[] attrSet144 = {
  	16842804, 2130968969, 2130968970};
  
  public static final int[] attrSet145 = {
  	2130968627, 2130968761, 2130968938};
  
  public static final int[] attrSet146 = {};
  
  public static final int[] attrSet147 = {
  	16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968660};
  
  public static final int[] attrSet148 = {
  	16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840};
  
  public static final int[] attrSet149 = {};
  
  public static final int[] attrSet150 = {
  	2130968822, 2130969443, 2130969444, 2130969445, 2130969446};
  
  public static final int[] attrSet151 = {
  	16842752, 16842970, 2130969387, 2130969390, 2130969611};
  
  public static final int[] attrSet152 = {
  	16842964, 2130968660, 2130968661};
  
  public static final int[] attrSet153 = {
  	16842948};
  
  public static final int[] attrSet154 = {
  	16842960, 16842994, 16842995};
  
  public static final int[] attrSet155 = {
  	2130968624, 2130968972, 2130969060, 2130969061};
  
  /**
   * Made of two separate runs: 2130968712 to 2130968715 at indexes 0 to 3, and 2130969258 to
   * 2130969264 at indexes 4 to 10.
   */
  public static final int[] attrSet156 = {
  	2130968712, 2130968713, 2130968714, 2130968715, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264};
  
  /**
   * Three consecutive ids ending at 2130969670, the value just below the first id of attrSet158.
   */
  public static final int[] attrSet157 = {
  	2130969668, 2130969669, 2130969670};
  
  /**
   * Thirteen consecutive ids starting at 2130969671, so index 12 holds 2130969683, the highest
   * value in this array.
   */
  public static final int[] attrSet158 = {
  	2130969671, 2130969672, 2130969673, 2130969674, 2130969675, 2130969676, 2130969677, 2130969678, 2130969679, 2130969680, 2130969681, 2130969682, 2130969683};

  
}
