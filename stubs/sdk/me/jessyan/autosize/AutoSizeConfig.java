// Stand-in for AndroidAutoSize's AutoSizeConfig (me.jessyan.autosize), which the registry does not
// serve: the design width (in dp) that AutoSizeCompat.autoConvertDensityOfGlobal fits to the screen
// width, and whether the system font scale is left out of the text density. No design width is set
// until the app sets one (0 = none: the global conversion leaves the density alone).
package me.jessyan.autosize;

public final class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    private volatile int designWidthInDp;
    private volatile boolean excludeFontScale;

    private AutoSizeConfig() {
    }

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public int getDesignWidthInDp() {
        return designWidthInDp;
    }

    public void setDesignWidthInDp(int designWidthInDp) {
        this.designWidthInDp = designWidthInDp;
    }

    public boolean isExcludeFontScale() {
        return excludeFontScale;
    }

    public AutoSizeConfig setExcludeFontScale(boolean excludeFontScale) {
        this.excludeFontScale = excludeFontScale;
        return this;
    }
}
