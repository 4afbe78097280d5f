/*
 * Holds the app's named color constants, each made by passing a long literal to ColorOps.color
 * when the class is first loaded. The five gray fields are set by their own initializers, which
 * Java runs before the static block because they come first in the text. The remaining named
 * fields are assigned inside the static block in the order written. Reading any field, as AppTheme
 * does with green, emerald and grayDark, runs this whole initialization once.
 */
package app.theme;

import U0.ColorOps;

public abstract class ColorPalette {
    public static final long grayLightest = ColorOps.color(4294309365L);
    public static final long grayLighter = ColorOps.color(4293717228L);
    public static final long grayLight = ColorOps.color(4291217094L);
    public static final long gray = ColorOps.color(4287532686L);
    /**
     * grayDark fills two slots of the light scheme and is also the content color ThemedContent
     * provides.
     */
    public static final long grayDark = ColorOps.color(4282664004L);
    /**
     * These finals have no initializer, so each must be assigned exactly once in the static block
     * or the class will not compile.
     */
    public static final long greenLightest;
    public static final long greenLighter;
    public static final long greenLight;
    public static final long greenSoft;
    public static final long green;
    public static final long greenDark;
    public static final long mintLightest;
    public static final long mint;
    public static final long emerald;
    public static final long emeraldDark;
    public static final long blueLight;
    public static final long blue;
    public static final long blueDark;
    public static final long cyan;
    public static final long orangeLight;
    public static final long orange;
    public static final long orangeDark;
    public static final long redLight;
    public static final long red;
    public static final long skyBlue;

    static {
        ColorOps.color(4282003762L);
        ColorOps.color(4281344548L);
        ColorOps.color(4280751386L);
        ColorOps.color(4280290579L);
        greenLightest = ColorOps.color(4294574063L);
        greenLighter = ColorOps.color(4293917916L);
        ColorOps.color(4292606649L);
        greenLight = ColorOps.color(4290769556L);
        greenSoft = ColorOps.color(4288800374L);
        // green is the first argument of both AppTheme schemes, and the dark scheme uses it again
        // in a later slot.
        green = ColorOps.color(4286109259L);
        greenDark = ColorOps.color(4284004406L);
        ColorOps.color(4282161701L);
        ColorOps.color(4280581143L);
        ColorOps.color(4279526926L);
        mintLightest = ColorOps.color(4292935654L);
        ColorOps.color(4291361746L);
        ColorOps.color(4287952816L);
        ColorOps.color(4284278673L);
        mint = ColorOps.color(4281585534L);
        // emerald is the light scheme's second argument.
        emerald = ColorOps.color(4278234982L);
        emeraldDark = ColorOps.color(4278228582L);
        ColorOps.color(4278222178L);
        ColorOps.color(4278216025L);
        ColorOps.color(4278211410L);
        ColorOps.color(4293524223L);
        ColorOps.color(4291292664L);
        blueLight = ColorOps.color(4287747826L);
        ColorOps.color(4283936218L);
        blue = ColorOps.color(4281171894L);
        blueDark = ColorOps.color(4278208902L);
        ColorOps.color(4278204531L);
        ColorOps.color(4278200928L);
        ColorOps.color(4278197581L);
        ColorOps.color(4278195520L);
        ColorOps.color(4292869629L);
        ColorOps.color(4290771452L);
        ColorOps.color(4288539895L);
        ColorOps.color(4286831600L);
        cyan = ColorOps.color(4284203751L);
        ColorOps.color(4282555078L);
        ColorOps.color(4281169318L);
        ColorOps.color(4280112261L);
        ColorOps.color(4279319662L);
        ColorOps.color(4294702750L);
        orangeLight = ColorOps.color(4294946354L);
        orange = ColorOps.color(4294941184L);
        orangeDark = ColorOps.color(4293624064L);
        ColorOps.color(4294963955L);
        ColorOps.color(4294958559L);
        ColorOps.color(4294953162L);
        ColorOps.color(4294875035L);
        redLight = ColorOps.color(4293478993L);
        red = ColorOps.color(4293140006L);
        ColorOps.color(4290123806L);
        ColorOps.color(4285980657L);
        skyBlue = ColorOps.color(4283156200L);
    }
}
