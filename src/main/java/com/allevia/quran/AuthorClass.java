package com.allevia.quran;

/**
 * One playable sura: the sura, whether Path is a file on the device, and the file or web link.
 */
public class AuthorClass extends AyaClass
{
    public final boolean OnDevice;
    public final String Path;

    public AuthorClass(String AyaIndex, String SuraArabic, String SuraEnglish, boolean OnDevice, String Path)
    {
        super(AyaIndex, SuraArabic, SuraEnglish);
        this.OnDevice = OnDevice;
        this.Path = Path;
    }
}
