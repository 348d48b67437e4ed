/*
 * Exposes Android resource ids as public static int fields so that other code can refer to them by
 * name. The first block gives each id as a literal number. The second block copies view ids from
 * the generated app.R.id class, so its values follow whatever that class holds. The class has no
 * methods: callers read the fields directly, and nothing maps a number back to a field name.
 */
package app.res;

/**
 * Drawable resource ids, each named after its hexadecimal value.
 */
public final class DrawableRes {
	/**
	 * Each literal here is a compile-time constant, so javac copies the number into every class
	 * that reads the field; after a value is edited, those classes must be recompiled or they keep
	 * the old number.
	 */
	public static final int drawable7f08018e = 2131231118;
	/**
	 * The field name and its value are separate literals that no code checks against each other,
	 * so changing one does not update the other, and renaming a field breaks every caller of the
	 * old name at compile time.
	 */
	public static final int drawable7f080368 = 2131231592;
	public static final int drawable7f0806be = 2131232446;
	public static final int drawable7f0801a5 = 2131231141;
	public static final int drawable7f08036e = 2131231598;
	public static final int drawable7f0806c5 = 2131232453;
	public static final int drawable7f0801b5 = 2131231157;
	public static final int drawable7f08039c = 2131231644;
	public static final int drawable7f0806cf = 2131232463;
	public static final int drawable7f0801b7 = 2131231159;
	public static final int drawable7f0803c6 = 2131231686;
	public static final int drawable7f0806d1 = 2131232465;
	public static final int drawable7f0801bd = 2131231165;
	public static final int drawable7f0803d5 = 2131231701;
	public static final int drawable7f0806e7 = 2131232487;
	public static final int drawable7f0801c0 = 2131231168;
	public static final int drawable7f0803f2 = 2131231730;
	public static final int drawable7f0806e8 = 2131232488;
	public static final int drawable7f0801cd = 2131231181;
	public static final int drawable7f0803f8 = 2131231736;
	public static final int drawable7f0806fb = 2131232507;
	public static final int drawable7f0801d7 = 2131231191;
	public static final int drawable7f0803fd = 2131231741;
	public static final int drawable7f080715 = 2131232533;
	public static final int drawable7f0801de = 2131231198;
	public static final int drawable7f080400 = 2131231744;
	public static final int drawable7f080716 = 2131232534;
	public static final int drawable7f0801ed = 2131231213;
	public static final int drawable7f080404 = 2131231748;
	public static final int drawable7f08071e = 2131232542;
	public static final int drawable7f0801f2 = 2131231218;
	public static final int drawable7f08042a = 2131231786;
	public static final int drawable7f08071f = 2131232543;
	public static final int drawable7f0801f4 = 2131231220;
	public static final int drawable7f080437 = 2131231799;
	public static final int drawable7f080720 = 2131232544;
	public static final int drawable7f0801fe = 2131231230;
	public static final int drawable7f080444 = 2131231812;
	public static final int drawable7f08073d = 2131232573;
	public static final int drawable7f080206 = 2131231238;
	public static final int drawable7f080445 = 2131231813;
	public static final int drawable7f08074c = 2131232588;
	public static final int drawable7f080207 = 2131231239;
	public static final int drawable7f080447 = 2131231815;
	public static final int drawable7f08074d = 2131232589;
	public static final int drawable7f08021b = 2131231259;
	public static final int drawable7f080451 = 2131231825;
	public static final int drawable7f080755 = 2131232597;
	public static final int drawable7f080226 = 2131231270;
	public static final int drawable7f080452 = 2131231826;
	public static final int drawable7f08075e = 2131232606;
	public static final int drawable7f080229 = 2131231273;
	public static final int drawable7f080455 = 2131231829;
	public static final int drawable7f08076d = 2131232621;
	public static final int drawable7f080234 = 2131231284;
	public static final int drawable7f080456 = 2131231830;
	public static final int drawable7f080770 = 2131232624;
	public static final int drawable7f080235 = 2131231285;
	public static final int drawable7f080459 = 2131231833;
	public static final int drawable7f080779 = 2131232633;
	public static final int drawable7f080240 = 2131231296;
	public static final int drawable7f08045b = 2131231835;
	public static final int drawable7f08077d = 2131232637;
	public static final int drawable7f080245 = 2131231301;
	public static final int drawable7f08045f = 2131231839;
	public static final int drawable7f08077f = 2131232639;
	public static final int drawable7f08025a = 2131231322;
	public static final int drawable7f080460 = 2131231840;
	public static final int drawable7f080780 = 2131232640;
	public static final int drawable7f080278 = 2131231352;
	public static final int drawable7f080465 = 2131231845;
	public static final int drawable7f080783 = 2131232643;
	public static final int drawable7f08028f = 2131231375;
	public static final int drawable7f080468 = 2131231848;
	public static final int drawable7f080785 = 2131232645;
	public static final int drawable7f080290 = 2131231376;
	public static final int drawable7f08046a = 2131231850;
	public static final int drawable7f080789 = 2131232649;
	/**
	 * Entries are not kept in numeric order, and field order has no effect on the values, so a new
	 * id can go anywhere in this block, but finding an existing one has to be done by name.
	 */
	public static final int drawable7f08005d = 2131230813;
	public static final int drawable7f080292 = 2131231378;
	public static final int drawable7f08046b = 2131231851;
	public static final int drawable7f08078a = 2131232650;
	public static final int drawable7f080077 = 2131230839;
	public static final int drawable7f08029b = 2131231387;
	public static final int drawable7f080471 = 2131231857;
	public static final int drawable7f080794 = 2131232660;
	public static final int drawable7f080082 = 2131230850;
	public static final int drawable7f0802a0 = 2131231392;
	public static final int drawable7f080475 = 2131231861;
	public static final int drawable7f08079c = 2131232668;
	public static final int drawable7f080084 = 2131230852;
	public static final int drawable7f0802a5 = 2131231397;
	public static final int drawable7f08047c = 2131231868;
	public static final int drawable7f08079d = 2131232669;
	public static final int drawable7f080093 = 2131230867;
	public static final int drawable7f0802a6 = 2131231398;
	public static final int drawable7f080484 = 2131231876;
	public static final int drawable7f08079e = 2131232670;
	public static final int drawable7f08009c = 2131230876;
	public static final int drawable7f0802ab = 2131231403;
	public static final int drawable7f080491 = 2131231889;
	public static final int drawable7f0807a0 = 2131232672;
	public static final int drawable7f08009d = 2131230877;
	public static final int drawable7f0802af = 2131231407;
	public static final int drawable7f08049e = 2131231902;
	public static final int drawable7f0807af = 2131232687;
	public static final int drawable7f08009e = 2131230878;
	public static final int drawable7f0802b3 = 2131231411;
	public static final int drawable7f0804aa = 2131231914;
	public static final int drawable7f0807b7 = 2131232695;
	public static final int drawable7f0800a5 = 2131230885;
	public static final int drawable7f0802be = 2131231422;
	public static final int drawable7f0804b0 = 2131231920;
	public static final int drawable7f0807c2 = 2131232706;
	public static final int drawable7f0800b5 = 2131230901;
	public static final int drawable7f0802d8 = 2131231448;
	public static final int drawable7f0804c8 = 2131231944;
	public static final int drawable7f0807cf = 2131232719;
	public static final int drawable7f0800b6 = 2131230902;
	public static final int drawable7f0802d9 = 2131231449;
	public static final int drawable7f0804e4 = 2131231972;
	public static final int drawable7f0807d1 = 2131232721;
	public static final int drawable7f0800b7 = 2131230903;
	public static final int drawable7f0802dd = 2131231453;
	public static final int drawable7f0804fd = 2131231997;
	public static final int drawable7f0807d3 = 2131232723;
	public static final int drawable7f0800c2 = 2131230914;
	public static final int drawable7f0802ec = 2131231468;
	public static final int drawable7f080507 = 2131232007;
	public static final int drawable7f0807d4 = 2131232724;
	public static final int drawable7f0800cb = 2131230923;
	public static final int drawable7f0802f5 = 2131231477;
	public static final int drawable7f080516 = 2131232022;
	public static final int drawable7f0807d9 = 2131232729;
	public static final int drawable7f0800dd = 2131230941;
	public static final int drawable7f0802f6 = 2131231478;
	public static final int drawable7f080518 = 2131232024;
	public static final int drawable7f0807dc = 2131232732;
	public static final int drawable7f0800e4 = 2131230948;
	public static final int drawable7f08030b = 2131231499;
	public static final int drawable7f080534 = 2131232052;
	public static final int drawable7f0807e3 = 2131232739;
	public static final int drawable7f0800ff = 2131230975;
	public static final int drawable7f08031e = 2131231518;
	public static final int drawable7f080535 = 2131232053;
	public static final int drawable7f0807e4 = 2131232740;
	public static final int drawable7f080100 = 2131230976;
	public static final int drawable7f080322 = 2131231522;
	public static final int drawable7f080536 = 2131232054;
	public static final int drawable7f0807e5 = 2131232741;
	public static final int drawable7f080122 = 2131231010;
	public static final int drawable7f080328 = 2131231528;
	public static final int drawable7f080546 = 2131232070;
	public static final int drawable7f0807f4 = 2131232756;
	public static final int drawable7f080141 = 2131231041;
	public static final int drawable7f08032d = 2131231533;
	public static final int drawable7f080547 = 2131232071;
	public static final int drawable7f08015c = 2131231068;
	public static final int drawable7f080333 = 2131231539;
	public static final int drawable7f08056c = 2131232108;
	public static final int drawable7f080168 = 2131231080;
	public static final int drawable7f080337 = 2131231543;
	public static final int drawable7f080573 = 2131232115;
	public static final int drawable7f08016a = 2131231082;
	public static final int drawable7f080340 = 2131231552;
	public static final int drawable7f08057b = 2131232123;
	public static final int drawable7f080180 = 2131231104;
	public static final int drawable7f080342 = 2131231554;
	public static final int drawable7f0806b3 = 2131232435;
	public static final int drawable7f080188 = 2131231112;
	public static final int drawable7f080359 = 2131231577;
	public static final int drawable7f0806bc = 2131232444;
	public static final int drawable7f080189 = 2131231113;
	public static final int drawable7f08035c = 2131231580;
	/**
	 * A literal only matches the resource build it was taken from; if resource ids are reassigned,
	 * these numbers do not follow, unlike the app.R.id copies below.
	 */
	public static final int drawable7f0806bd = 2131232445;
	/** The message line of the progress dialog (a view id). */
	public static final int messageText = app.R.id.loading_text;

	// View ids of the wallet pages (VIP card, diamonds), read through this class.
	public static final int iv_back = app.R.id.iv_back;
	/**
	 * Unlike the block above, these fields take their values from app.R.id, so each equals the id
	 * of the same name there; removing or renaming one of those ids makes this class fail to
	 * compile.
	 */
	public static final int tv_back_title = app.R.id.tv_back_title;
	public static final int tv_vip_privilege = app.R.id.tv_vip_privilege;
	/**
	 * Only the ids listed here can be read through this class; an id that exists in app.R.id but
	 * has no field here has to be read from app.R.id directly.
	 */
	public static final int tv_date = app.R.id.tv_date;
	public static final int tv_unlimited_vip = app.R.id.tv_unlimited_vip;
	public static final int tv_text_payment_method = app.R.id.tv_text_payment_method;
	public static final int tv_bot_privileges_title = app.R.id.tv_bot_privileges_title;
	public static final int tv_vip_copyright = app.R.id.tv_vip_copyright;
	public static final int rv_privileges = app.R.id.rv_privileges;
	public static final int tv_refund = app.R.id.tv_refund;
	public static final int tv_how_to_cancel = app.R.id.tv_how_to_cancel;
	public static final int tv_privacy_policy = app.R.id.tv_privacy_policy;
	public static final int tv_open_vip = app.R.id.tv_open_vip;
	public static final int tv_vip_areas_head = app.R.id.tv_vip_areas_head;
	public static final int tv_vip_areas_body = app.R.id.tv_vip_areas_body;
	public static final int rv_payment_method = app.R.id.rv_payment_method;
	public static final int tv_record = app.R.id.tv_record;
	public static final int tv_recharge = app.R.id.tv_recharge;
	public static final int tv_recharge_text = app.R.id.tv_recharge_text;
	public static final int tv_diamond_num = app.R.id.tv_diamond_num;
	/**
	 * Every field is public, static and final, so no caller can reassign an id at run time; the
	 * only way to change one is to edit this file.
	 */
	public static final int tv_diamonds_des = app.R.id.tv_diamonds_des;
}
