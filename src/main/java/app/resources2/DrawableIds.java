package app.resources2;

public final class DrawableIds {
    public static final int resLowerA = 2131230805;
    public static final int resA = 2131231122;
    public static final int resLowerA0 = 2131231404;
    public static final int resA0 = 2131231729;
    public static final int resLowerA1 = 2131232440;
    public static final int resA1 = 2131232699;
    public static final int resLowerB = 2131230810;
    public static final int resB = 2131231140;
    public static final int resLowerB0 = 2131231405;
    public static final int resB0 = 2131231738;
    public static final int resLowerB1 = 2131232441;
    public static final int resB1 = 2131232717;
    public static final int resLowerC = 2131230812;
    public static final int resC = 2131231149;
    public static final int resLowerC0 = 2131231412;
    public static final int resC0 = 2131231746;
    public static final int resLowerC1 = 2131232442;
    public static final int resC1 = 2131232731;
    public static final int resLowerD = 2131230814;
    public static final int resD = 2131231193;
    public static final int resLowerD0 = 2131231414;
    public static final int resD0 = 2131231772;
    public static final int resLowerD1 = 2131232476;
    public static final int resD1 = 2131232735;
    public static final int resLowerE = 2131230820;
    public static final int resE = 2131231201;
    public static final int resLowerE0 = 2131231433;
    public static final int resE0 = 2131231775;
    public static final int resLowerE1 = 2131232496;
    public static final int resE1 = 2131232737;
    public static final int resLowerF = 2131230824;
    public static final int resF = 2131231203;
    public static final int resLowerF0 = 2131231435;
    public static final int resF0 = 2131231782;
    public static final int resLowerF1 = 2131232501;
    public static final int resF1 = 2131232742;
    public static final int resLowerG = 2131230856;
    public static final int resG = 2131231214;
    public static final int resLowerG0 = 2131231451;
    public static final int resG0 = 2131231783;
    public static final int resLowerG1 = 2131232502;
    public static final int resG1 = 2131232748;
    public static final int resLowerH = 2131230861;
    public static final int resH = 2131231232;
    public static final int resLowerH0 = 2131231462;
    public static final int resH0 = 2131231789;
    public static final int resLowerH1 = 2131232506;
    public static final int resH1 = 2131232749;
    public static final int resLowerI = 2131230866;
    public static final int resI = 2131231242;
    public static final int resLowerI0 = 2131231465;
    public static final int resI0 = 2131231791;
    public static final int resLowerI1 = 2131232538;
    public static final int resLowerJ = 2131230879;
    public static final int resJ = 2131231252;
    public static final int resLowerJ0 = 2131231472;
    public static final int resJ0 = 2131231811;
    public static final int resLowerJ1 = 2131232553;
    public static final int resLowerK = 2131230906;
    public static final int resK = 2131231256;
    public static final int resLowerK0 = 2131231475;
    public static final int resK0 = 2131231849;
    public static final int resLowerK1 = 2131232577;
    public static final int resLowerL = 2131230915;
    public static final int resL = 2131231261;
    public static final int resLowerL0 = 2131231476;
    public static final int resL0 = 2131231854;
    public static final int resLowerL1 = 2131232580;
    public static final int resLowerM = 2131230937;
    public static final int resM = 2131231274;
    public static final int resLowerM0 = 2131231498;
    public static final int resM0 = 2131231857;
    public static final int resLowerM1 = 2131232586;
    public static final int resLowerN = 2131230938;
    public static final int resN = 2131231278;
    public static final int resLowerN0 = 2131231529;
    public static final int resN0 = 2131231858;
    public static final int resLowerN1 = 2131232612;
    public static final int resLowerO = 2131230946;
    public static final int resO = 2131231282;
    public static final int resLowerO0 = 2131231544;
    public static final int resO0 = 2131231860;
    public static final int resLowerO1 = 2131232625;
    public static final int resLowerP = 2131231002;
    public static final int resP = 2131231289;
    public static final int resLowerP0 = 2131231551;
    public static final int resP0 = 2131231863;
    public static final int resLowerP1 = 2131232634;
    public static final int resLowerQ = 2131231004;
    public static final int resQ = 2131231299;
    public static final int resLowerQ0 = 2131231553;
    public static final int resQ0 = 2131231900;
    public static final int resLowerQ1 = 2131232638;
    public static final int resLowerR = 2131231012;
    public static final int resR = 2131231321;
    public static final int resLowerR0 = 2131231579;
    public static final int resR0 = 2131231910;
    public static final int resLowerR1 = 2131232652;
    public static final int resLowerS = 2131231048;
    public static final int resS = 2131231330;
    public static final int resLowerS0 = 2131231590;
    public static final int resS0 = 2131231912;
    public static final int resLowerS1 = 2131232658;
    public static final int resLowerT = 2131231054;
    public static final int resT = 2131231335;
    public static final int resLowerT0 = 2131231650;
    public static final int resT0 = 2131231916;
    public static final int resLowerT1 = 2131232659;
    public static final int resLowerU = 2131231066;
    public static final int resU = 2131231357;
    public static final int resLowerU0 = 2131231659;
    public static final int resU0 = 2131231917;
    public static final int resLowerU1 = 2131232679;
    public static final int resLowerV = 2131231076;
    public static final int resV = 2131231362;
    public static final int resLowerV0 = 2131231703;
    public static final int resV0 = 2131231972;
    public static final int resLowerV1 = 2131232684;
    public static final int resLowerW = 2131231077;
    public static final int resW = 2131231366;
    public static final int resLowerW0 = 2131231706;
    public static final int resW0 = 2131232013;
    public static final int resLowerW1 = 2131232685;
    public static final int resLowerX = 2131231078;
    public static final int resX = 2131231370;
    public static final int resLowerX0 = 2131231712;
    public static final int resX0 = 2131232111;
    public static final int resLowerX1 = 2131232689;
    public static final int resLowerY = 2131231080;
    public static final int resY = 2131231390;
    public static final int resLowerY0 = 2131231721;
    public static final int resY0 = 2131232118;
    public static final int resLowerY1 = 2131232690;
    public static final int resLowerZ = 2131231117;
    public static final int resZ = 2131231394;
    public static final int resLowerZ0 = 2131231724;
    public static final int resZ0 = 2131232439;
    public static final int resLowerZ1 = 2131232691;

    /** The manga reader's views, looked up by the reader under these names. */
    public static final int rbLoadingView = app.R.id.rb_loading_view;
    /**
     * Like rbLoadingView above, these three take their values from app.R.id, so they change only
     * when those fields do.
     */
    public static final int rootView = app.R.id.root_view;
    public static final int rbCatalogView = app.R.id.rb_catalog_view;
    public static final int rbTranslateSettingView = app.R.id.rb_translate_setting_view;
}
