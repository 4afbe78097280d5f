package app.theme;

import androidx.compose.ui.graphics.ColorKt;

/**
 * Every color is computed once, when this class is first loaded.
 */
public abstract class ColorPalette {
    /**
     * Field initializers run in source order before the static block below. These five values are
     * therefore ready before any blank final is assigned.
     */
    public static final long grayLightest = ColorKt.Color(4294309365L);
    public static final long grayLighter = ColorKt.Color(4293717228L);
    public static final long grayLight = ColorKt.Color(4291217094L);
    public static final long gray = ColorKt.Color(4287532686L);
    public static final long grayDark = ColorKt.Color(4282664004L);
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
        ColorKt.Color(4282003762L);
        ColorKt.Color(4281344548L);
        ColorKt.Color(4280751386L);
        ColorKt.Color(4280290579L);
        greenLightest = ColorKt.Color(4294574063L);
        greenLighter = ColorKt.Color(4293917916L);
        ColorKt.Color(4292606649L);
        greenLight = ColorKt.Color(4290769556L);
        greenSoft = ColorKt.Color(4288800374L);
        green = ColorKt.Color(4286109259L);
        greenDark = ColorKt.Color(4284004406L);
        ColorKt.Color(4282161701L);
        ColorKt.Color(4280581143L);
        ColorKt.Color(4279526926L);
        mintLightest = ColorKt.Color(4292935654L);
        ColorKt.Color(4291361746L);
        ColorKt.Color(4287952816L);
        ColorKt.Color(4284278673L);
        mint = ColorKt.Color(4281585534L);
        emerald = ColorKt.Color(4278234982L);
        emeraldDark = ColorKt.Color(4278228582L);
        ColorKt.Color(4278222178L);
        ColorKt.Color(4278216025L);
        ColorKt.Color(4278211410L);
        ColorKt.Color(4293524223L);
        ColorKt.Color(4291292664L);
        blueLight = ColorKt.Color(4287747826L);
        ColorKt.Color(4283936218L);
        blue = ColorKt.Color(4281171894L);
        blueDark = ColorKt.Color(4278208902L);
        ColorKt.Color(4278204531L);
        ColorKt.Color(4278200928L);
        ColorKt.Color(4278197581L);
        ColorKt.Color(4278195520L);
        ColorKt.Color(4292869629L);
        ColorKt.Color(4290771452L);
        ColorKt.Color(4288539895L);
        ColorKt.Color(4286831600L);
        cyan = ColorKt.Color(4284203751L);
        ColorKt.Color(4282555078L);
        ColorKt.Color(4281169318L);
        ColorKt.Color(4280112261L);
        ColorKt.Color(4279319662L);
        ColorKt.Color(4294702750L);
        orangeLight = ColorKt.Color(4294946354L);
        orange = ColorKt.Color(4294941184L);
        orangeDark = ColorKt.Color(4293624064L);
        ColorKt.Color(4294963955L);
        ColorKt.Color(4294958559L);
        ColorKt.Color(4294953162L);
        ColorKt.Color(4294875035L);
        redLight = ColorKt.Color(4293478993L);
        red = ColorKt.Color(4293140006L);
        ColorKt.Color(4290123806L);
        ColorKt.Color(4285980657L);
        skyBlue = ColorKt.Color(4283156200L);
    }
}
